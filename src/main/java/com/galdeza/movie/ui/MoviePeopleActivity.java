/*
 * Shows a person's page as a list fetched by the intent's id, with a header that changes its look
 * as the list scrolls. onCreate sets the static handle, binds the views, adds a scroll listener
 * and starts the request; onNext keeps the reply, and onCompleted turns it into the list when its
 * code is "200". The listener gives the header one style while row 0 is on top and another,
 * showing the name, otherwise, and it starts the person's player when row 1 reaches the top.
 * onDestroy cancels the request, drops the handle and unbinds the views.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.ui.adapter.MoviePeopleAdapter;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.ui.widget.MoviePeoplePlayerView;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.UiUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * @explain 影人
 */

public class MoviePeopleActivity extends SwipeBackActivity {
    /**
     * Static handle to the most recently created instance, set in onCreate and cleared in onDestroy.
     */
    public static MoviePeopleActivity instance;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_top)
    RelativeLayout layoutTop;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    LinearLayout ivRight;
    @Bind(R.id.layout_search)
    RelativeLayout layoutSearch;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    private MoviePeopleAdapter adapter;
    private Subscription moviePeopleSub;
    /**
     * Set by onNext; onCompleted builds the list only once it is non-null.
     */
    private MoviePeople moviePeople;
    private String filmId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_movie_people);
        // Must follow setContentView, because the scroll listener and initData use the bound
        // fields.
        ButterKnife.bind(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout position of the top visible row, read on each scroll callback.
                int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                LogUtils.LOGE("dx = " + dx + "; dy = " + dy);
                // Row 0 on top gives a bg_alpha header with white search text and icons and the
                // name hidden; any other row gives a white header with gray text and icons and the
                // name shown. Every scroll event reapplies one of the two styles.
                if (position == 0) {
                    layoutTop.setBackgroundResource(R.color.bg_alpha);
                    tvSearch.setTextColor(getResources().getColor(R.color.color_white));
                    tvName.setVisibility(View.GONE);

                    ivLeft.setImageResource(R.drawable.movie_people_search_white_left);
                    ivRight.setBackgroundResource(R.drawable.movie_people_search_white_right);
                } else {
                    layoutTop.setBackgroundResource(R.color.color_white);
                    tvSearch.setTextColor(getResources().getColor(R.color.text_input_color));
                    tvName.setVisibility(View.VISIBLE);

                    ivLeft.setImageResource(R.drawable.movie_people_search_gray_left);
                    ivRight.setBackgroundResource(R.drawable.movie_people_search_gray_right);
                }

                // Depends on MoviePeoplePlayerView.instance and its player being set when row 1 is
                // at the top; start is called again on each scroll event while that row stays
                // there.
                if (position == 1) {
                    MoviePeoplePlayerView.instance.player.start();
                }
            }
        });

        initData();

    }

    private void initData() {
        // the film (or person) the opening view handed on as "infoId"
        filmId = getIntent().getStringExtra("infoId");
        // Cancels an earlier request first, so only one reply can fill moviePeople.
        ApiServiceUtil.unsubscribe(moviePeopleSub);
        moviePeopleSub = ApiServiceUtil.moviePeople(this, filmId)
                .subscribe(new Subscriber<MoviePeople>() {
                    @Override
                    public void onCompleted() {
                        // A reply with any other code leaves the list empty.
                        if (moviePeople != null && "200".equals(moviePeople.getCode())) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MoviePeopleActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter == null ? new MoviePeopleAdapter(MoviePeopleActivity.this, moviePeople) : adapter);

                            DividerLine dividerLine = new DividerLine(MoviePeopleActivity.this, DividerLine.VERTICAL, R.drawable.user_center_line);
                            dividerLine.setSize(UiUtils.dip2px(MoviePeopleActivity.this, 5.0F));
                            recyclerView.addItemDecoration(dividerLine);
                        }
                    }

                    // Failures are ignored here: no message is shown, and the list stays empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MoviePeople movie) {
                        moviePeople = movie;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled and the handle dropped before super.onDestroy; the handle is
        // cleared only if no newer page has taken it.
        ApiServiceUtil.unsubscribe(moviePeopleSub);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        // Unbinding last nulls the view fields after everything that used them has stopped.
        ButterKnife.unbind(this);
    }

}
