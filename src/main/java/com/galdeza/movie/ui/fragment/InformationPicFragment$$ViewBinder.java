/*
 * Fills the four view fields of an InformationPicFragment from an inflated layout and clears them
 * again. bind is called from ButterKnife.bind in onCreateView, and unbind is called from
 * ButterKnife.unbind in onDestroyView.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class InformationPicFragment$$ViewBinder<T extends InformationPicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its R.id in source and cast to the field's declared type. The
   * quoted field name is passed along so that a missing or mistyped view can be reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.listView, "field 'findListView'");
    target.findListView = (RecyclerView) finder.castView(view, R.id.listView, "field 'findListView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
  }

  /**
   * Nulling the fields is what the fragment's null checks on rlLoading and pullRefreshScrollview
   * rely on to tell that its view is gone.
   */
  @Override public void unbind(T target) {
    target.ivLoading = null;
    target.rlLoading = null;
    target.findListView = null;
    target.pullRefreshScrollview = null;
  }
}
