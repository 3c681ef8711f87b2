/*
 * A collapsible movie description panel. setData writes labelled air time, duration, director,
 * actors, region, type and synopsis into text views, then collapses the panel. Tapping
 * open_or_close switches between show and hide, and the expanded flag tracks which state is
 * current. Publish date and duration are never hidden. Every collapse posts EventToListTop on the
 * default EventBus, including the one at the end of setData.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.model.Event.EventToListTop;

import de.greenrobot.event.EventBus;

public class DesView extends RelativeLayout {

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
    @Bind(R.id.open_or_close)
    TextView open;

    protected MovieDetailBean mMovieItem;

    /**
     * Starts false; show sets it true, hide sets it false, and the toggle's label follows it.
     */
    boolean expanded = false;

    public DesView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_dec, this);
        ButterKnife.bind(this, view);
    }

    public void setData(MovieDetailBean vodDetail) {
        this.mMovieItem = vodDetail;
        if (tvMoviePublishDate != null)
            tvMoviePublishDate.setText("上映：" + this.mMovieItem.getRet().getAirTime());
        if (tvMovieDuration != null)
            tvMovieDuration.setText("时长：" + this.mMovieItem.getRet().getDuration());
        // Director, actors and region are written only when non-null and non-empty; otherwise the
        // view keeps the text from the layout or from an earlier setData.
        if (tv_movie_director != null && mMovieItem.getRet().getDirector() != null&&!mMovieItem.getRet().getDirector().equals(""))
            tv_movie_director.setText("导演：" + this.mMovieItem.getRet().getDirector());
        if (tv_movie_actor != null  && mMovieItem.getRet().getActors() != null&&!mMovieItem.getRet().getActors().equals(""))
            tv_movie_actor.setText("主演：" + this.mMovieItem.getRet().getActors());
        if (tv_movie_area != null && mMovieItem.getRet().getRegion() != null && !mMovieItem.getRet().getRegion().equals(""))
            tv_movie_area.setText("区域：" + this.mMovieItem.getRet().getRegion());
        if (tv_movie_category != null)
            tv_movie_category.setText("类型：" + this.mMovieItem.getRet().getVideoType());
        if (tvMovieDescription != null)
            tvMovieDescription.setText("剧情简介：\n" + this.mMovieItem.getRet().getDescription());
        // Ending with hide makes every new data set start collapsed and post EventToListTop.
        hide();
    }
    /**
     * Called both through the annotation and from the binder's debouncing listener.
     */
    @OnClick(R.id.open_or_close)
    public void open() {
        if (expanded) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Reveals the same five detail views that hide removes, then relabels the toggle.
     */
    private void show() {
        if(tv_movie_director!=null)
            tv_movie_director.setVisibility(VISIBLE);
        if(tv_movie_actor!=null)
            tv_movie_actor.setVisibility(VISIBLE);
        if(tv_movie_area!=null)
            tv_movie_area.setVisibility(VISIBLE);
        if(tv_movie_category!=null)
            tv_movie_category.setVisibility(VISIBLE);
        if(tvMovieDescription!=null)
            tvMovieDescription.setVisibility(VISIBLE);
        open.setText("收起");
        expanded = true;
    }

    /**
     * Because setData also calls this, listeners receive EventToListTop on each collapse, whether
     * it comes from a tap or from loading data.
     */
    private void hide() {
        if(tv_movie_director!=null)
            tv_movie_director.setVisibility(GONE);
        if(tv_movie_actor!=null)
            tv_movie_actor.setVisibility(GONE);
        if(tv_movie_area!=null)
            tv_movie_area.setVisibility(GONE);
        if(tv_movie_category!=null)
            tv_movie_category.setVisibility(GONE);
        if(tvMovieDescription!=null)
            tvMovieDescription.setVisibility(GONE);
        open.setText("展开");
        expanded = false;
        EventBus.getDefault().post(new EventToListTop());
    }
}
