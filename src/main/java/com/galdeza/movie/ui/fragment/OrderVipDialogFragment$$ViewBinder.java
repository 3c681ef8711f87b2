/*
 * Connects an OrderVipDialogFragment to its inflated layout. bind finds each id in the source
 * view, stores it in the matching field of the target, and wires the two buttons to onCancel and
 * onConfirm. unbind clears the stored fields again. The fragment calls bind in onCreateDialog and
 * unbind in onDestroy, so the fields are only set between those two calls.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class OrderVipDialogFragment$$ViewBinder<T extends OrderVipDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in the
    // error. Any layout given to the fragment must therefore contain every id looked up here.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.stock_txt, "field 'mStockText'");
    target.mStockText = finder.castView(view, R.id.stock_txt, "field 'mStockText'");
    view = finder.findRequiredView(source, R.id.rg_choose_days, "field 'mRadioGroupChooseDay'");
    target.mRadioGroupChooseDay = finder.castView(view, R.id.rg_choose_days, "field 'mRadioGroupChooseDay'");
    view = finder.findRequiredView(source, R.id.radio_alipay, "field 'mRadioAlipay'");
    target.mRadioAlipay = finder.castView(view, R.id.radio_alipay, "field 'mRadioAlipay'");
    view = finder.findRequiredView(source, R.id.choose_alipay, "field 'mChooseAlipay'");
    // No castView is needed here, because the field is declared as a plain View.
    target.mChooseAlipay = view;
    view = finder.findRequiredView(source, R.id.radio_wxpay, "field 'mRadioWXpay'");
    target.mRadioWXpay = finder.castView(view, R.id.radio_wxpay, "field 'mRadioWXpay'");
    view = finder.findRequiredView(source, R.id.choose_wxpay, "field 'mChooseWXpay'");
    target.mChooseWXpay = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls each target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the buttons.
    target.mTitle = null;
    target.mStockText = null;
    target.mRadioGroupChooseDay = null;
    target.mRadioAlipay = null;
    target.mChooseAlipay = null;
    target.mRadioWXpay = null;
    target.mChooseWXpay = null;
    target.progressBar = null;
  }
}
