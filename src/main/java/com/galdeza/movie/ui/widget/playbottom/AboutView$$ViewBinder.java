/*
 * Binds AboutView's text view and grid to tv_bottom_about and layout_grid in the given source,
 * throwing if either is missing or of the wrong type; unbind clears both fields.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class AboutView$$ViewBinder<T extends AboutView> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only name the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bottom_about, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_bottom_about, "field 'textView'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.mGridView = null;
  }
}
