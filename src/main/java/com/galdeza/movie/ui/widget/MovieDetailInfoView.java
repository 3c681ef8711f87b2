/*
 * Shows the header of a movie detail screen: poster, title, score with a five-star row, country,
 * release date and description. The constructor inflates the layout, binds its views and sizes the
 * poster and left column from the screen width. setData then copies fields from the MovieDetail's
 * ret object into the views and turns the score into stars through initStar. A tap on ivScore
 * reveals the rating view held by the static MovieDetailActivity.instance, so that activity must
 * be set up for the tap to have any effect.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.MovieDetailActivity;
import com.galdeza.movie.util.DeviceUtils;

public class MovieDetailInfoView extends RelativeLayout implements View.OnClickListener {
    private Context context;

    @Bind(R.id.layout_left)
    RelativeLayout layoutLeft;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_classify)
    LinearLayout layoutClassify;

    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.layout_score)
    LinearLayout layoutScore;

    @Bind(R.id.tv_country)
    TextView tvCountry;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.iv_play)
    ImageView ivPlay;

    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.iv_spread)
    ImageView ivSpread;

    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.iv_score)
    ImageView ivScore;
    @Bind(R.id.iv_star1)
    ImageView ivStar1;
    @Bind(R.id.iv_star2)
    ImageView ivStar2;
    @Bind(R.id.iv_star3)
    ImageView ivStar3;
    @Bind(R.id.iv_star4)
    ImageView ivStar4;
    @Bind(R.id.iv_star5)
    ImageView ivStar5;
    /**
     * Numeric form of score, parsed in setData and read by initStar to pick how many stars are
     * full.
     */
    private double scoreValue;
    private String score;
    private MovieDetail data;
    float screen_width;

    protected int item_height;
    protected int item_width;
    protected int margin;

    public MovieDetailInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Sizes are fractions of the screen width in pixels, cast down to int. For a 1080-pixel screen
     * the poster becomes 334 by 482 (1080 × 0.31 × 1.44 = 482.1) and the left column 691 wide.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_movie_detail_info, this);
        // Binding has to follow the inflate, because the views are looked up inside the inflated
        // layout and the sizing code below dereferences them.
        ButterKnife.bind(this, view);

        screen_width = DeviceUtils.getScreenWidth(getContext());

        ivPic.getLayoutParams().width= (int) (screen_width*0.31);
        ivPic.getLayoutParams().height= (int) (screen_width*0.31 *1.44);

        layoutLeft.getLayoutParams().width= (int) (screen_width*0.64);

        // Only ivScore gets this view as its click listener, so onClick only ever sees that id
        // here.
        ivScore.setOnClickListener(this);
    }

    public void setData(MovieDetail data) {
        this.data = data;
        // A null argument is still stored in data. A later setData(null) therefore clears the
        // reference but leaves the views showing the previous movie.
        if (data == null){
            return;
        }
        score = data.getRet().getScore();
        // Double.valueOf throws NumberFormatException for a score that is not a number and
        // NullPointerException for a null one. In either case initStar and the text updates below
        // are never reached.
        scoreValue = Double.valueOf(score);
        initStar();
        Glide.with(context).load(Uri.parse(data.getRet().getMoviePicVer())).into(ivPic);
        tvName.setText(data.getRet().getMovieTitle());
        tvScore.setText(score);
        tvCountry.setText(data.getRet().getCountry());
        tvDate.setText(data.getRet().getReleaseTime());
        tvDesc.setText(data.getRet().getDes());
    }

    /**
     * Maps the 0–10 score onto five stars in steps of two, with each upper bound inclusive: 7.5
     * falls in (6, 8] and gives four full stars, 8.0 also gives four, and 8.1 gives five. Every
     * score up to 2, including negatives, gives one full star. A score above 10, or NaN, matches
     * no branch, so the stars keep whatever images they had before.
     */
    private void initStar() {

        if (scoreValue <= 2) {
            ivStar1.setImageResource(R.drawable.star_full);
            ivStar2.setImageResource(R.drawable.star_null);
            ivStar3.setImageResource(R.drawable.star_null);
            ivStar4.setImageResource(R.drawable.star_null);
            ivStar5.setImageResource(R.drawable.star_null);
        }
        else if (2 < scoreValue && scoreValue <= 4) {
            ivStar1.setImageResource(R.drawable.star_full);
            ivStar2.setImageResource(R.drawable.star_full);
            ivStar3.setImageResource(R.drawable.star_null);
            ivStar4.setImageResource(R.drawable.star_null);
            ivStar5.setImageResource(R.drawable.star_null);
        }

        else if (4 < scoreValue && scoreValue <= 6) {
            ivStar1.setImageResource(R.drawable.star_full);
            ivStar2.setImageResource(R.drawable.star_full);
            ivStar3.setImageResource(R.drawable.star_full);
            ivStar4.setImageResource(R.drawable.star_null);
            ivStar5.setImageResource(R.drawable.star_null);
        }

        else if (6 < scoreValue && scoreValue <= 8) {
            ivStar1.setImageResource(R.drawable.star_full);
            ivStar2.setImageResource(R.drawable.star_full);
            ivStar3.setImageResource(R.drawable.star_full);
            ivStar4.setImageResource(R.drawable.star_full);
            ivStar5.setImageResource(R.drawable.star_null);
        }

        else if (8 < scoreValue && scoreValue <= 10) {
            ivStar1.setImageResource(R.drawable.star_full);
            ivStar2.setImageResource(R.drawable.star_full);
            ivStar3.setImageResource(R.drawable.star_full);
            ivStar4.setImageResource(R.drawable.star_full);
            ivStar5.setImageResource(R.drawable.star_full);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_score:
                // Both the activity's static instance and its ratingStarView are checked, because
                // the tap can arrive while neither exists. If either is null, the tap does
                // nothing.
                if (MovieDetailActivity.instance!=null && MovieDetailActivity.instance.ratingStarView!=null){
                    MovieDetailActivity.instance.ratingStarView.setVisibility(View.VISIBLE);

                }
                break;
            default:break;
        }
    }
}
