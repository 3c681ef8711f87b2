/*
 * Wires the free-coupon dialog's cancel and confirm buttons to onCancel and onConfirm through
 * debouncing click listeners. No views are stored on the target, so unbind has nothing to clear.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class OrderFreeCouponDialogFragment$$ViewBinder<T extends OrderFreeCouponDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the layout, or binding fails.
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
