/*
 * Wires the three views of a MyOpenVipProduct holder to its fields by id, then clears them again.
 * bind looks up each id as a required view and casts it to the field's type; unbind sets all three
 * fields to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VipAdapter$MyOpenVipProduct$$ViewBinder<T extends VipAdapter.MyOpenVipProduct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_image, "field 'vip_image'");
    target.vip_image = finder.castView(view, R.id.vip_image, "field 'vip_image'");
    view = finder.findRequiredView(source, R.id.vip_price, "field 'vip_price'");
    target.vip_price = finder.castView(view, R.id.vip_price, "field 'vip_price'");
    view = finder.findRequiredView(source, R.id.vip_judgment, "field 'vip_judgment'");
    target.vip_judgment = finder.castView(view, R.id.vip_judgment, "field 'vip_judgment'");
  }

  /**
   * Dropping the references lets the holder stop keeping the old views alive.
   */
  @Override public void unbind(T target) {
    target.vip_image = null;
    target.vip_price = null;
    target.vip_judgment = null;
  }
}
