package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.view.View;

import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.MovieDetailActivity;

/**
 * One role row of the cast page (director, actors, writers, producers): the people of the last
 * film page's film who hold the row's role, as the film page's cast block shows them.
 */
public class MovieActorView extends MovieDetailActorView {
    /** The rows' roles, as MovieActorActivity's heading names them. */
    private static final String[] ROLES = {"导演", "演员", "编剧", "制片人"};

    public MovieActorView(Context context) {
        super(context);
    }

    public void addItems(int position) {
        if (MovieDetailActivity.instance != null && MovieDetailActivity.instance.movieDetail != null) {
            addItems(MovieDetailActivity.instance.movieDetail);
        }
        for (int i = mGridView.getChildCount() - 1; i >= 0; i--) {
            if (!ROLES[position].equals(((MovieDetail.RetBean.AuthorListBean.ChildListBeanXX) mGridView.getChildAt(i).getTag()).getTitle())) {
                mGridView.removeViewAt(i);
            }
        }
        mChannelName.setText(ROLES[position]);
        mChannelMore.setVisibility(View.GONE);
    }
}
