/*
 * Wires the eight views of a PersonalInfoView to its fields and clears them again. bind looks up
 * each id under source through finder and casts the result to the field's type. A missing required
 * view or a wrong type makes the lookup fail, and the quoted description names the field in that
 * error. unbind nulls the same eight fields.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class PersonalInfoView$$ViewBinder<T extends PersonalInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. PersonalInfoView passes its freshly inflated root
   * view here, with itself as target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_personal_bg, "field 'ivPersonalBg'");
    target.ivPersonalBg = finder.castView(view, R.id.iv_personal_bg, "field 'ivPersonalBg'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutType = finder.castView(view, R.id.layout_type, "field 'layoutType'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
  }

  /**
   * Drops only the view references. The target and its layout stay in place, so the fields must be
   * bound again before they are used.
   */
  @Override public void unbind(T target) {
    target.ivPersonalBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.layoutType = null;
    target.tvDate = null;
    target.tvCity = null;
    target.ivFollow = null;
    target.tvDes = null;
  }
}
