/*
 * Connects the fields of a MovieDetailAboutMovieView to the child views found by id in a given
 * source, and clears them again. bind looks up each required view, casts it to its field's type
 * and assigns it. unbind sets the same seven fields back to null, so bind must run before any of
 * them is read.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MovieDetailAboutMovieView$$ViewBinder<T extends MovieDetailAboutMovieView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so the inflated layout must contain every id listed here.
        view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
        target.mChannelName = finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
        view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
        target.mChannelMore = finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
        view = finder.findRequiredView(source, R.id.ll_channel, "field 'mChannel'");
        target.mChannel = finder.castView(view, R.id.ll_channel, "field 'mChannel'");
        view = finder.findRequiredView(source, R.id.template_iv, "field 'template_iv'");
        target.template_iv = finder.castView(view, R.id.template_iv, "field 'template_iv'");
        view = finder.findRequiredView(source, R.id.template_tv_more, "field 'template_more'");
        target.template_more = finder.castView(view, R.id.template_tv_more, "field 'template_more'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
        target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    }

    /**
     * After this, each of the seven fields is null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mChannelName = null;
        target.mGridView = null;
        target.mChannelMore = null;
        target.mChannel = null;
        target.template_iv = null;
        target.template_more = null;
        target.ll_bg = null;
    }
}
