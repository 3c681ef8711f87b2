/*
 * Binds a VipGuessLike holder's gridLayout to the required view with id layout_grid inside the
 * source view, and unbind resets it to null. A missing id makes bind fail rather than leave the
 * field empty.
 */
package com.galdeza.movie.ui.adapter;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class VipAdapter$VipGuessLike$$ViewBinder<T extends VipAdapter.VipGuessLike> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.layout_grid, "field 'gridLayout'");
  }

  @Override public void unbind(T target) {
    target.gridLayout = null;
  }
}
