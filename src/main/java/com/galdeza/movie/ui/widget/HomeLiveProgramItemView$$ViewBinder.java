/*
 * Connects the three child views of a HomeLiveProgramItemView to its fields and clears them again.
 * bind finds each id in the source, casts the view to the field's type and stores it;
 * findRequiredView throws if an id is missing, and the string names the field in that error.
 * unbind sets the same three fields back to null.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeLiveProgramItemView$$ViewBinder<T extends HomeLiveProgramItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
    target.mChannelMore = finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mChannelName = null;
    target.mChannelMore = null;
  }
}
