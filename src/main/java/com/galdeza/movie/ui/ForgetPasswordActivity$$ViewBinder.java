/*
 * Binds the forgot-password screen's views into its target after the base binder has run. Four
 * text fields and two buttons are looked up by id, cast to their widget types and stored in the
 * target's fields. Each button also gets a click listener that calls the matching target method.
 * unbind clears the same six fields after the base class does, so bind must run before any of
 * those fields are read.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class ForgetPasswordActivity$$ViewBinder<T extends com.galdeza.movie.ui.ForgetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder binds its own fields first, and this subclass only adds the fields the
        // activity declares.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a renamed id shows up at bind time rather than as a later null field.
        view = (View) finder.findRequiredView(source, R.id.input_user_mobile, "field 'input_user_mobile'");
        target.input_user_mobile = (android.widget.EditText) finder.castView(view, R.id.input_user_mobile, "field 'input_user_mobile'");
        view = (View) finder.findRequiredView(source, R.id.input_keycode, "field 'input_keycode'");
        target.input_keycode = (android.widget.EditText) finder.castView(view, R.id.input_keycode, "field 'input_keycode'");
        view = (View) finder.findRequiredView(source, R.id.input_new_password, "field 'input_new_password'");
        target.input_new_password = (android.widget.EditText) finder.castView(view, R.id.input_new_password, "field 'input_new_password'");
        view = (View) finder.findRequiredView(source, R.id.password_sure, "field 'password_sure'");
        target.password_sure = (android.widget.EditText) finder.castView(view, R.id.password_sure, "field 'password_sure'");
        // One lookup serves both the button field and its click handler, which is why the
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code' and method 'getMobileIdentifyCode'");
        target.btn_mobile_identify_code = (android.widget.Button) finder.castView(view, R.id.getmobile_identify_code, "field 'btn_mobile_identify_code'");
        // DebouncingOnClickListener drops a second click that arrives before its posted reset
        // runs, so a fast double tap requests the code only once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.getMobileIdentifyCode();
            }
          });
        view = (View) finder.findRequiredView(source, R.id.btn_ensure, "field 'btn_ensure' and method 'onUpdateClick'");
        target.btn_ensure = (android.widget.Button) finder.castView(view, R.id.btn_ensure, "field 'btn_ensure'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onUpdateClick();
            }
          });
    }

    @Override
    public void unbind(T target) {
        // The subclass clears its fields only after the base class has cleared its own, in the
        // same order that bind set them.
        super.unbind(target);
        target.input_user_mobile = null;
        target.input_keycode = null;
        target.input_new_password = null;
        target.password_sure = null;
        target.btn_mobile_identify_code = null;
        target.btn_ensure = null;
    }
}
