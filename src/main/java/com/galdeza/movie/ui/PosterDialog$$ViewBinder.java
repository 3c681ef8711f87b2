/*
 * Fills the two ImageView fields of a PosterDialog from a view tree. ButterKnife calls bind to do
 * this and unbind to release them.
 */
package com.galdeza.movie.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class PosterDialog$$ViewBinder<T extends PosterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_poster, "field 'mImgPoster'");
    target.mImgPoster = finder.castView(view, R.id.img_poster, "field 'mImgPoster'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.btn_close, "field 'mCloseBtn'");
  }

  /**
   * Nulls both fields so the dialog drops its references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.mImgPoster = null;
    target.mCloseBtn = null;
  }
}
