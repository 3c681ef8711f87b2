/*
 * Ties UserLoginActivity's login layout to its fields and click methods after the base binder
 * runs. The login button, the three sign-in options, the forgot-password text, the register title
 * and the back button each get a field and a debounced click handler, while the two inputs and the
 * title text get fields only. unbind clears all ten fields after the base unbind.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description names both field and method, so a layout missing btn_login fails with a
    // message that says which binding needed it.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'loginUser'");
    // castView checks the view against the field's declared type, Button here, and reports the
    // field name when it does not match.
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginUser();
        }
      });
    // The three sign-in options are bound the same way, each calling its own login method; only
    // the target method differs.
    view = finder.findRequiredView(source, R.id.btn_sina_sso, "field 'btnSinaSso' and method 'loginSina'");
    target.btnSinaSso = finder.castView(view, R.id.btn_sina_sso, "field 'btnSinaSso'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginSina();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_qq_sso, "field 'btnQqSso' and method 'loginQQ'");
    target.btnQqSso = finder.castView(view, R.id.btn_qq_sso, "field 'btnQqSso'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wx_sso, "field 'btnWxSso' and method 'loginWX'");
    target.btnWxSso = finder.castView(view, R.id.btn_wx_sso, "field 'btnWxSso'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginWX();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'toReset'");
    target.tvForgotPwd = finder.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toReset();
        }
      });
    // The inputs and the title carry no listener: loginUser and finishLogin read the inputs, and
    // onCreate sets the title text.
    view = finder.findRequiredView(source, R.id.input_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.input_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.input_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.title_zhuce, "field 'title_zhuce' and method 'toRegist'");
    target.title_zhuce = finder.castView(view, R.id.title_zhuce, "field 'title_zhuce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toRegist();
        }
      });
    // Back only calls toBack, which finishes the activity.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'toBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBack();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every field releases the view references the activity holds once it is unbound.
    target.btnLogin = null;
    target.btnSinaSso = null;
    target.btnQqSso = null;
    target.btnWxSso = null;
    target.tvForgotPwd = null;
    target.mUserName = null;
    target.mPassword = null;
    target.toolbar_title = null;
    target.title_zhuce = null;
    target.back = null;
  }
}
