/*
 * Connects the six view fields of HomePageTopicMoreFragment to views in an inflated layout, and
 * later releases them. bind looks up each id in source and casts the view into the matching field,
 * in the same order as the fields are cleared. unbind sets every one of those fields back to null,
 * so the fragment no longer holds the views.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageTopicMoreFragment$$ViewBinder<T extends com.galdeza.movie.ui.fragment.HomePageTopicMoreFragment> implements ButterKnife.ViewBinder<T> {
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
    // The restart button and the no-network image are two views beyond what the information list
    // binder connects. The fragment shows them when the network check fails.
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btn_restart'");
    target.btn_restart = finder.castView(view, R.id.btn_restart, "field 'btn_restart'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'net_no'");
    target.net_no = finder.castView(view, R.id.net_no, "field 'net_no'");
  }

  /**
   * Clears the same six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mChannelList = null;
    target.empty = null;
    target.iv_loading = null;
    target.pull_refresh_scrollview = null;
    target.btn_restart = null;
    target.net_no = null;
  }
}
