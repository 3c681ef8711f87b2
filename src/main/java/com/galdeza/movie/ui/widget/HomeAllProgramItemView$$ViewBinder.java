/*
 * Finds the required horizontal recycler view by id in a HomeAllProgramItemView, casts it into
 * mRecyclerView, and clears that field again when unbound.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeAllProgramItemView$$ViewBinder<T extends HomeAllProgramItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (HorizontalRecyclerView) finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
