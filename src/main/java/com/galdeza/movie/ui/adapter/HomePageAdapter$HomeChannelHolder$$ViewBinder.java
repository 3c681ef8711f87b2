/*
 * Looks up three required views in the channel holder's source and stores them in its fields. On
 * unbind it nulls all three, so the holder keeps no view references.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageAdapter$HomeChannelHolder$$ViewBinder<T extends HomePageAdapter.HomeChannelHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.layout_home_channle, "field 'layout_home_channle'");
    target.layout_home_channle = finder.castView(view, R.id.layout_home_channle, "field 'layout_home_channle'");
    view = finder.findRequiredView(source, R.id.rl_channel_bg, "field 'rl_channel_bg'");
    // The field is typed as a plain View, so no cast is applied here.
    target.rl_channel_bg = view;
    view = finder.findRequiredView(source, R.id.iv_fu, "field 'iv_fu'");
    target.iv_fu = finder.castView(view, R.id.iv_fu, "field 'iv_fu'");
  }

  @Override public void unbind(T target) {
    target.layout_home_channle = null;
    target.rl_channel_bg = null;
    target.iv_fu = null;
  }
}
