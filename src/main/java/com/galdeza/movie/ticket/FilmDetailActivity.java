/*
 * Shows one film's details from a FilmDetail passed in the "filmItem" extra and leads on to buying
 * tickets. onCreate sets up the back arrow, reads the extra and calls setupView, which fills the
 * bound views with labelled text and loads the poster. A click on the memo toggles how many lines
 * it shows, and both the buy button and the floating button open CinemaListActiviy with the same
 * film. Fields marked @Bind must be bound by the generated binder before setupView uses them.
 */
package com.galdeza.movie.ticket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.model.FilmDetail;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FilmDetailActivity extends BackBaseActivity {
    @Bind(R.id.tvMemo)
    TextView tvMemo;
    @Bind(R.id.tvIMDB)
    TextView tvIMDB;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.tvDirector)
    TextView tvDirector;
    @Bind(R.id.tvActors)
    TextView tvActors;
    @Bind(R.id.tvFilmType)
    TextView tvFilmType;
    @Bind(R.id.tvDuration)
    TextView tvDuration;
    @Bind(R.id.sdvFilmPoster)
    SimpleDraweeView sdvFilmPoster;
    @Bind(R.id.btnBuyTicket)
    Button btnBuyTicket;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    private FilmDetail mFilmDetail;
    /**
     * Toggled by each memo click; it picks the line limit applied on that click before being
     * flipped.
     */
    private boolean isExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_film_detail);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_abs_btn);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Without the extra there is no film to show, so the activity closes at once.
        if (getIntent().hasExtra("filmItem")) {
            mFilmDetail = getIntent().getParcelableExtra("filmItem");
            collapsing_toolbar.setTitle(mFilmDetail.getcName());
            setupView();
        } else {
            finish();
        }
    }

    private void setupView() {
        if (mFilmDetail != null) {
            setCustomTitle(mFilmDetail.getcName());
            tvIMDB.setText("IMDB：" + mFilmDetail.getImdbScore());
            tvScore.setText("评分：" + mFilmDetail.getScore());
            tvDirector.setText("导演：" + mFilmDetail.getDirector());
            tvActors.setText("演员：" + mFilmDetail.getActors());
            tvFilmType.setText("类型：" + mFilmDetail.getFilmType());
            tvDuration.setText("片长：" + mFilmDetail.getDuration());
            tvMemo.setText(mFilmDetail.getMemo());
            // %s takes the count in whatever form getNumOfPerson returns, e.g. 120 gives
            // "购票(120人购买)".
            btnBuyTicket.setText(String.format("购票(%s人购买)",mFilmDetail.getNumOfPerson()));
            // The poster is loaded only when a non-empty address is present; otherwise the view
            // keeps its layout default.
            if (!TextUtils.isEmpty(mFilmDetail.getPoster())) {
                sdvFilmPoster.setImageURI(Uri.parse(mFilmDetail.getPoster()));
            }
            // Video entries are only logged, at error level, and not shown.
            for(String video:mFilmDetail.getVideo()){
                LogUtils.LOGE(video);
            }
        }

    }

    @OnClick(R.id.tvMemo)
    void onTvMemoClick() {
        // The first click finds isExpanded false and limits the memo to 3 lines; the next finds it
        // true and allows 100, and so on alternately.
        if (isExpanded) {
            tvMemo.setMaxLines(100);
        } else {
            tvMemo.setMaxLines(3);
        }
        isExpanded = !isExpanded;
    }

    /**
     * Passes the film on, because CinemaListActiviy closes itself when the "filmItem" extra is
     * missing.
     */
    @OnClick(R.id.btnBuyTicket)
    void onBuyTicketClick() {
        Intent intent = new Intent(this, CinemaListActiviy.class);
        intent.putExtra("filmItem",mFilmDetail);
        startActivity(intent);
    }

    /**
     * Does the same as the buy button, so either control leads to the same cinema list.
     */
    @OnClick(R.id.fabBuyTicket)
    void onTicketClick() {
        Intent intent = new Intent(this, CinemaListActiviy.class);
        intent.putExtra("filmItem",mFilmDetail);
        startActivity(intent);
    }

}
