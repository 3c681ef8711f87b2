/*
 * Binds the four child views that HomeTemplateView1 uses, namely the channel title text, the
 * program grid, the more link and the change link, into its fields, casting each one to the
 * field's type. unbind clears all four. Every lookup is required, so a layout that lacks any of
 * these ids makes findRequiredView throw instead of leaving a field null.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeTemplateView1$$ViewBinder<T extends HomeTemplateView1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
    target.mChannelMore = finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
    view = finder.findRequiredView(source, R.id.template_channel_change, "field 'mChannelChange'");
    target.mChannelChange = finder.castView(view, R.id.template_channel_change, "field 'mChannelChange'");
  }

  @Override public void unbind(T target) {
    target.mChannelName = null;
    target.mGridView = null;
    target.mChannelMore = null;
    target.mChannelChange = null;
  }
}
