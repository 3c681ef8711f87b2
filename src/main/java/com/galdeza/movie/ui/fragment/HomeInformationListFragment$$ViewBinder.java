/*
 * Connects the four view fields of HomeInformationListFragment to views in an inflated layout, and
 * later releases them. bind looks up each id in source and casts the view into the matching field.
 * unbind sets the same four fields back to null.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeInformationListFragment$$ViewBinder<T extends com.galdeza.movie.ui.fragment.HomeInformationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the lookup fail, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rvChannelList, "field 'mChannelList'");
    target.mChannelList = finder.castView(view, R.id.rvChannelList, "field 'mChannelList'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'empty'");
    target.empty = finder.castView(view, R.id.rl_loading, "field 'empty'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.pull_refresh_scrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
  }

  /**
   * Clearing the fields keeps the fragment from holding views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mChannelList = null;
    target.empty = null;
    target.iv_loading = null;
    target.pull_refresh_scrollview = null;
  }
}
