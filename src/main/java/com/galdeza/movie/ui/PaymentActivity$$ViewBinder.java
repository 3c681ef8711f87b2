/*
 * Wires PaymentActivity's two pay buttons after the base class's bindings. findRequiredView throws
 * if the Alipay or weixin button is missing from the layout. Each button calls its activity method
 * through a DebouncingOnClickListener, which ignores rapid repeat taps. No fields are bound, so
 * unbind only calls the base class.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.btnAlipay, "method 'alipayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.alipayClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnWeixinPay, "method 'weixinPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weixinPayClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
