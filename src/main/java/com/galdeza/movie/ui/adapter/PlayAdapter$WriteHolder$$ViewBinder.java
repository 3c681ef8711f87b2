/*
 * Fills a PlayAdapter write row's edit box and click overlay from its layout when ButterKnife
 * binds it, and clears both fields on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class PlayAdapter$WriteHolder$$ViewBinder<T extends PlayAdapter.WriteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.<EditText>castView(view, R.id.edit_text, "field 'mEditText'");
    // click_view is declared as View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.click_view, "field 'click_view'");
    target.click_view = view;
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.click_view = null;
  }
}
