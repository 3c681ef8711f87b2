/*
 * Shows a movie's details as labelled text lines. The host calls update with a bean. If both the
 * bean and the fragment's view exist, a runnable is posted to the view that fills each line with a
 * label plus a value from getRet(). The same runnable then hides lines whose value is empty, or
 * whose air time is 0. A call made while no view exists is dropped, and nothing is cached, so the
 * data must be pushed again after the view is recreated.
 */
package com.galdeza.movie.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.base.BaseFragment;

public class DetailIntroFragment extends BaseFragment {

    @Bind(R.id.tv_movie_publish_date)
    TextView tvMoviePublishDate;

    @Bind(R.id.tv_movie_duration)
    TextView tvMovieDuration;

    @Bind(R.id.tv_movie_director)
    TextView tv_movie_director;

    @Bind(R.id.tv_movie_actor)
    TextView tv_movie_actor;

    @Bind(R.id.tv_movie_area)
    TextView tv_movie_area;

    @Bind(R.id.tv_movie_category)
    TextView tv_movie_category;

    @Bind(R.id.tv_movie_description)
    TextView tvMovieDescription;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_intro;
    }
    public void update(final  MovieDetailBean mMovieItem){
        if (mMovieItem != null && getView() != null) {
            // View.post runs the block later on the UI thread, which is why every field is checked
            // for null again inside it.
            getView().post(new Runnable() {
                @Override
                public void  run() {
                    if (tvMoviePublishDate != null) {
                        // The air time is appended as a raw number, with no formatting.
                        tvMoviePublishDate.setText("上映："+mMovieItem.getRet().getAirTime());
                    }
                    if (tvMovieDuration != null) {
                        tvMovieDuration.setText("时长：" + mMovieItem.getRet().getDuration());
                    }
                    if (tv_movie_director != null) {
                        tv_movie_director.setText("导演："+mMovieItem.getRet().getDirector());
                    }
                    if (tv_movie_actor != null) {
                        tv_movie_actor.setText("主演："+mMovieItem.getRet().getActors());
                    }
                    if (tv_movie_area != null) {
                        tv_movie_area.setText("区域："+mMovieItem.getRet().getRegion());
                    }
                    if (tv_movie_category != null) {
                        tv_movie_category.setText("类型："+mMovieItem.getRet().getVideoType());
                    }
                    if (tvMovieDescription != null) {
                        tvMovieDescription.setText("剧情简介：\n"+mMovieItem.getRet().getDescription());
                    }
                    // Hiding runs after all text is set. Nothing here sets a line back to VISIBLE,
                    // so a line hidden by one update stays hidden after a later update that has a
                    // value.
                    if (mMovieItem.getRet().getAirTime() == 0 && tvMoviePublishDate !=null) {
                        tvMoviePublishDate.setVisibility(View.GONE);
                    }
                    // TextUtils.isEmpty treats null and "" alike, so a null director briefly gets
                    // "null" text but the line is then hidden.
                    if (TextUtils.isEmpty(mMovieItem.getRet().getDirector()) && tv_movie_director != null) {
                        tv_movie_director.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(mMovieItem.getRet().getActors()) && tv_movie_actor != null) {
                        tv_movie_actor.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(mMovieItem.getRet().getRegion()) && tv_movie_area != null) {
                        tv_movie_area.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(mMovieItem.getRet().getVideoType()) && tv_movie_category != null) {
                        tv_movie_category.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
