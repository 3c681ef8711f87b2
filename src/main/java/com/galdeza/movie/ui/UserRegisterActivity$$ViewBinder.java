/*
 * Connects UserRegisterActivity's annotated views and click handlers to the inflated layout. bind
 * looks up each view by id, casts it into the matching field and attaches click listeners. unbind
 * clears those fields again. Both methods call the base binder first, so inherited bindings are
 * handled too.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup throws when the id is absent from the source, and the quoted description names the
   * field or method in the message. super.bind runs first so the base activity's views are bound
   * before these.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.input_user_mobile, "field 'input_user_mobile'");
    target.input_user_mobile = finder.castView(view, R.id.input_user_mobile, "field 'input_user_mobile'");
    // This id serves both a field and a click method, so the same view is stored in the field and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code' and method 'getMobileIdentifyCode'");
    target.btn_mobile_identify_code = finder.castView(view, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code'");
    // Taps go through ButterKnife's debouncing listener, which ignores repeated clicks that arrive
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMobileIdentifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.input_keycode, "field 'input_keycode'");
    target.input_keycode = finder.castView(view, R.id.input_keycode, "field 'input_keycode'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'input_password'");
    target.input_password = finder.castView(view, R.id.input_password, "field 'input_password'");
    view = finder.findRequiredView(source, R.id.reinput_password, "field 'reinput_password'");
    target.reinput_password = finder.castView(view, R.id.reinput_password, "field 'reinput_password'");
    view = finder.findRequiredView(source, R.id.show_pwd, "field 'show_pwd'");
    target.show_pwd = finder.castView(view, R.id.show_pwd, "field 'show_pwd'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.click_text, "field 'click_text'");
    target.click_text = finder.castView(view, R.id.click_text, "field 'click_text'");
    // The register button is looked up only for its listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  /**
   * Nulls the eight bound fields after the base unbind; the listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.input_user_mobile = null;
    target.btn_mobile_identify_code = null;
    target.input_keycode = null;
    target.input_password = null;
    target.reinput_password = null;
    target.show_pwd = null;
    target.checkbox = null;
    target.click_text = null;
  }
}
