/*
 * Wires the today holder to its two poster-and-caption pairs. bind stores both posters, both
 * captions and the first free-flag image in the holder. Only the two posters get debouncing click
 * listeners, and both call imageClick, which uses the poster id to pick program 0 or program 1.
 * unbind sets all five fields to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class HomeAdapter$HomeTodayHolder$$ViewBinder<T extends com.galdeza.movie.ui.adapter.HomeAdapter.HomeTodayHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this one view fills
        // moviePoster1 and also receives clicks.
        view = finder.findRequiredView(source, R.id.sdv_home_movie_poster1, "field 'moviePoster1' and method 'imageClick'");
        target.moviePoster1 = finder.castView(view, R.id.sdv_home_movie_poster1, "field 'moviePoster1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick(p0);
            }
        });
        // freeFlag1 is only stored and gets no listener, and the second card has no matching flag
        // lookup.
        view = finder.findRequiredView(source, R.id.ivFreeFlag1, "field 'freeFlag1'");
        target.freeFlag1 = finder.castView(view, R.id.ivFreeFlag1, "field 'freeFlag1'");
        view = finder.findRequiredView(source, R.id.tv_home_movie_des1, "field 'movieDes1'");
        target.movieDes1 = finder.castView(view, R.id.tv_home_movie_des1, "field 'movieDes1'");
        view = finder.findRequiredView(source, R.id.sdv_home_movie_poster2, "field 'moviePoster2' and method 'imageClick'");
        target.moviePoster2 = finder.castView(view, R.id.sdv_home_movie_poster2, "field 'moviePoster2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick(p0);
            }
        });
        // The second caption is looked up after the second poster's listener is attached, because
        // the shared view variable is overwritten here.
        view = finder.findRequiredView(source, R.id.tv_home_movie_des2, "field 'movieDes2'");
        target.movieDes2 = finder.castView(view, R.id.tv_home_movie_des2, "field 'movieDes2'");
    }

    @Override
    public void unbind(T target) {
        target.moviePoster1 = null;
        target.freeFlag1 = null;
        target.movieDes1 = null;
        target.moviePoster2 = null;
        target.movieDes2 = null;
    }
}
