/*
 * Binds the one GridLayout with id layout_grid to HomeProgramItemView.mGridView and nulls it in
 * unbind; findRequiredView throws if the id is absent.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeProgramItemView$$ViewBinder<T extends HomeProgramItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
