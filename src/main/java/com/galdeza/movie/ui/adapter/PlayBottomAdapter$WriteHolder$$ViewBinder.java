/*
 * Binds the write row holder's text field and click view by id from the source view, and unbind
 * clears both fields.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class PlayBottomAdapter$WriteHolder$$ViewBinder<T extends PlayBottomAdapter.WriteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
    // click_view is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.click_view, "field 'click_view'");
    target.click_view = view;
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.click_view = null;
  }
}
