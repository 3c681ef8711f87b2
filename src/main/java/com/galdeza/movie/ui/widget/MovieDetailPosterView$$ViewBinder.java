/*
 * Connects a MovieDetailPosterView to the views of its inflated layout. bind looks up each id
 * through the finder and stores the cast view in the matching field of the target. unbind clears
 * the same seven fields, so a field added to the view needs a pair of lines in both methods.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MovieDetailPosterView$$ViewBinder<T extends com.galdeza.movie.ui.widget.MovieDetailPosterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
        target.mChannelName = (TextView) finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
        view = (View) finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
        // The cast targets the support-library GridLayout imported here, which has to be the same
        // class the view declares for mGridView.
        target.mGridView = (GridLayout) finder.castView(view, R.id.layout_grid, "field 'mGridView'");
        view = (View) finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
        target.mChannelMore = (LinearLayout) finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
        view = (View) finder.findRequiredView(source, R.id.ll_channel, "field 'mChannel'");
        target.mChannel = (LinearLayout) finder.castView(view, R.id.ll_channel, "field 'mChannel'");
        view = (View) finder.findRequiredView(source, R.id.template_iv, "field 'template_iv'");
        target.template_iv = (ImageView) finder.castView(view, R.id.template_iv, "field 'template_iv'");
        view = (View) finder.findRequiredView(source, R.id.template_tv_more, "field 'template_more'");
        target.template_more = (TextView) finder.castView(view, R.id.template_tv_more, "field 'template_more'");
        view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
        target.ll_bg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    }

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
