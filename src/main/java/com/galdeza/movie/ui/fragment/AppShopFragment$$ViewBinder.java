/*
 * Binds the list and empty views of an AppShopFragment's layout into its fields after the base
 * class binds its own. On unbind it clears them again, so the fragment keeps no view references.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class AppShopFragment$$ViewBinder<T extends AppShopFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.empty = null;
  }
}
