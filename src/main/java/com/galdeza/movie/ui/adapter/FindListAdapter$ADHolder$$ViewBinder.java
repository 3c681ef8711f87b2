/*
 * Fills an ADHolder's layoutAd field from the view with id layout_ad when ButterKnife binds the
 * holder, failing if that view is missing, and sets the field back to null on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class FindListAdapter$ADHolder$$ViewBinder<T extends FindListAdapter.ADHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_ad, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layout_ad, "field 'layoutAd'");
  }

  @Override public void unbind(T target) {
    target.layoutAd = null;
  }
}
