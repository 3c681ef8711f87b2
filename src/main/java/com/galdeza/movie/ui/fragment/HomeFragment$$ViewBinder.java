/*
 * Binds HomeFragment's RecyclerView field to R.id.list after the base bindings and clears it on
 * unbind; a layout without that id fails at bind time.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
