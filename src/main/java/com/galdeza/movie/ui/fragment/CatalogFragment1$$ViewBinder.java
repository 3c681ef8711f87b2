/*
 * Binds a catalog fragment's list, loading overlay layout and swipe-refresh container by id into
 * its fields. Every lookup is required, so a layout lacking any of the three ids fails when bound;
 * unbind clears the same fields so the fragment holds no views afterwards.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class CatalogFragment1$$ViewBinder<T extends CatalogFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<ListView>castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.<RelativeLayout>castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_refresh, "field 'mSwipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.rl_loading = null;
    target.mSwipeLayout = null;
  }
}
