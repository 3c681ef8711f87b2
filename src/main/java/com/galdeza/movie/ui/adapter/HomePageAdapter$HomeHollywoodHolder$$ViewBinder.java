/*
 * Binds the required layout_grid view as the Hollywood holder's grid layout and nulls it on
 * unbind. The source must contain that id.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageAdapter$HomeHollywoodHolder$$ViewBinder<T extends HomePageAdapter.HomeHollywoodHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.layout_grid, "field 'gridLayout'");
  }

  @Override public void unbind(T target) {
    target.gridLayout = null;
  }
}
