/*
 * Connects CNPayOrder's seven annotated fields to their views by id in bind, and sets all of them
 * back to null in unbind.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class CNPayOrder$$ViewBinder<T extends CNPayOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two layout fields are plain View, so the found view is assigned directly without a cast.
    // The other five go through castView to become a TextView or a Button.
    view = finder.findRequiredView(source, R.id.layout_vip, "field 'vipLayout'");
    target.vipLayout = view;
    view = finder.findRequiredView(source, R.id.layout_once, "field 'onceLayout'");
    target.onceLayout = view;
    view = finder.findRequiredView(source, R.id.tv_pay_order_tag_vip, "field 'tvPayOrderTagVip'");
    target.tvPayOrderTagVip = finder.castView(view, R.id.tv_pay_order_tag_vip, "field 'tvPayOrderTagVip'");
    view = finder.findRequiredView(source, R.id.pay_order_btn_vip, "field 'payOrderBtnVip'");
    target.payOrderBtnVip = finder.castView(view, R.id.pay_order_btn_vip, "field 'payOrderBtnVip'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_tag_once, "field 'tvPayOrderTagOnce'");
    target.tvPayOrderTagOnce = finder.castView(view, R.id.tv_pay_order_tag_once, "field 'tvPayOrderTagOnce'");
    view = finder.findRequiredView(source, R.id.pay_order_btn_once, "field 'payOrderBtnOnce'");
    target.payOrderBtnOnce = finder.castView(view, R.id.pay_order_btn_once, "field 'payOrderBtnOnce'");
    // findRequiredView fails when an id is absent, so the bound view must contain all seven ids.
    view = finder.findRequiredView(source, R.id.click_refresh, "field 'clickRefresh'");
    target.clickRefresh = finder.castView(view, R.id.click_refresh, "field 'clickRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any click handling or checkResponse call on the target would meet null fields.
    target.vipLayout = null;
    target.onceLayout = null;
    target.tvPayOrderTagVip = null;
    target.payOrderBtnVip = null;
    target.tvPayOrderTagOnce = null;
    target.payOrderBtnOnce = null;
    target.clickRefresh = null;
  }
}
