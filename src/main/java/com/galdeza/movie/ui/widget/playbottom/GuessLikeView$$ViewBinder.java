/*
 * Connects GuessLikeView's two annotated fields to their views by id. bind looks up each view and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class GuessLikeView$$ViewBinder<T extends GuessLikeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name
    // identifies the field in that failure.
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_bottom_guess, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_bottom_guess, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
    target.textView = null;
  }
}
