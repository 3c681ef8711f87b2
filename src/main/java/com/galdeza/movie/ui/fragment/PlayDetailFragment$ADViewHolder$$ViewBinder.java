/*
 * Binds the three views of an ad list row (an image and two text views) onto an ADViewHolder by
 * id, and clears those fields again on unbind.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class PlayDetailFragment$ADViewHolder$$ViewBinder<T extends PlayDetailFragment.ADViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the row layout lacks the id, so the inflated row must contain image,
   * tv_title and tv_hint.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.image, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.tv_hint, "field 'mHint'");
  }

  @Override
  public void unbind(T target) {
    target.mPic = null;
    target.mTitle = null;
    target.mHint = null;
  }
}
