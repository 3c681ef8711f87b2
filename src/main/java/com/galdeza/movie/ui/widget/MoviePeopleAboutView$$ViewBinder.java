/*
 * Connects a MoviePeopleAboutView to the views of its inflated layout. bind looks up each of the
 * ten ids in source, casts the view to the field's type and assigns it to the target. unbind sets
 * the same ten fields back to null. Both methods must stay in step with the view's @Bind fields.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MoviePeopleAboutView$$ViewBinder<T extends com.galdeza.movie.ui.widget.MoviePeopleAboutView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
        target.mChannelName = (TextView) finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
        view = (View) finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
        // This binder casts to the framework android.widget.GridLayout. That matches the type
        // MoviePeopleAboutView declares, not the support-library class used by the poster and
        // friends views.
        target.mGridView = (GridLayout) finder.castView(view, R.id.layout_grid, "field 'mGridView'");
        view = (View) finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
        target.mChannelMore = (LinearLayout) finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
        view = (View) finder.findRequiredView(source, R.id.template_channel_change, "field 'mChannelChange'");
        target.mChannelChange = (LinearLayout) finder.castView(view, R.id.template_channel_change, "field 'mChannelChange'");
        view = (View) finder.findRequiredView(source, R.id.ll_channel, "field 'mChannel'");
        target.mChannel = (LinearLayout) finder.castView(view, R.id.ll_channel, "field 'mChannel'");
        view = (View) finder.findRequiredView(source, R.id.template_iv, "field 'template_iv'");
        target.template_iv = (ImageView) finder.castView(view, R.id.template_iv, "field 'template_iv'");
        view = (View) finder.findRequiredView(source, R.id.template_tv_more, "field 'template_more'");
        target.template_more = (TextView) finder.castView(view, R.id.template_tv_more, "field 'template_more'");
        view = (View) finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
        target.tv_change = (TextView) finder.castView(view, R.id.tv_change, "field 'tv_change'");
        view = (View) finder.findRequiredView(source, R.id.iv_change, "field 'iv_change'");
        target.iv_change = (ImageView) finder.castView(view, R.id.iv_change, "field 'iv_change'");
        view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
        target.ll_bg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    }

    @Override
    public void unbind(T target) {
        target.mChannelName = null;
        target.mGridView = null;
        target.mChannelMore = null;
        target.mChannelChange = null;
        target.mChannel = null;
        target.template_iv = null;
        target.template_more = null;
        target.tv_change = null;
        target.iv_change = null;
        target.ll_bg = null;
    }
}
