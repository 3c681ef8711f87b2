/*
 * Wires the three views that HomeTemplateView2 declares with @Bind. bind looks up each view by
 * resource id in the source view, casts it and assigns the matching field. unbind clears the same
 * fields so the template no longer holds them.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeTemplateView2$$ViewBinder<T extends HomeTemplateView2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the inflated layout; the quoted field
    // name only labels that error.
    view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
    target.mChannelMore = finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
  }

  @Override
  public void unbind(T target) {
    target.mChannelName = null;
    target.mGridView = null;
    target.mChannelMore = null;
  }
}
