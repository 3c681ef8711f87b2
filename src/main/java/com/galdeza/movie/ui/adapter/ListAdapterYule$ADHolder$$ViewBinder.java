/*
 * Fills ADHolder.layoutAd for ButterKnife: bind finds the required layout_ad view in the source
 * and casts it into the field, failing with the quoted field name if it is missing; unbind sets
 * the field back to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ListAdapterYule$ADHolder$$ViewBinder<T extends ListAdapterYule.ADHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_ad, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layout_ad, "field 'layoutAd'");
  }

  @Override public void unbind(T target) {
    target.layoutAd = null;
  }
}
