/*
 * Binds the optional iv_ad view into an ad holder's ad field, and clears that field on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageAdapter$HomeADHolder$$ViewBinder<T extends HomePageAdapter.HomeADHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // This is an optional lookup, so a layout without iv_ad leaves ad null instead of failing.
    view = finder.findOptionalView(source, R.id.iv_ad, null);
    target.ad = finder.castView(view, R.id.iv_ad, "field 'ad'");
  }

  @Override public void unbind(T target) {
    target.ad = null;
  }
}
