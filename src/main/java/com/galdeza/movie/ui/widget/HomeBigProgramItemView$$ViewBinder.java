/*
 * Binds the channel title text, the program grid and the "more" container of a
 * HomeBigProgramItemView by their ids, with findRequiredView failing if any is missing. All three
 * fields are set back to null on unbind, so the widget no longer holds those views afterwards.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeBigProgramItemView$$ViewBinder<T extends HomeBigProgramItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
    target.mChannelName = (TextView) finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = (GridLayout) finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
    target.mChannelMore = (LinearLayout) finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
  }

  @Override public void unbind(T target) {
    target.mChannelName = null;
    target.mGridView = null;
    target.mChannelMore = null;
  }
}
