/*
 * Connects the code-input dialog's inflated layout to its fields and click handlers. bind looks up
 * the text field, the progress view and the title by id and stores them on the target, then wires
 * the clear and submit buttons through debouncing listeners. unbind nulls the three stored fields
 * again.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class OrderCodeInputDialogFragment$$ViewBinder<T extends OrderCodeInputDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every view named
    // here must exist in the layout passed as source.
    view = (View) finder.findRequiredView(source, R.id.code_edit, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.code_edit, "field 'mEditText'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.delete_name, "method 'onCleanTextButtonClick'");
    // The debouncing listener drops a click that follows too closely on one it already handled, so
    // a quick double tap on submit does not send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanTextButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.code_submit, "method 'onSubmitButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEditText = null;
    target.mProgressBar = null;
    target.mTitle = null;
  }
}
