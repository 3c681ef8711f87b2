/*
 * Binds UserEditItemActivity's four view fields from the layout, and findRequiredView throws if
 * any of them is absent. The et_name field is filled from the input_name ID. The delete button
 * both fills its field and calls deleteName through a debouncing listener. unbind runs the base
 * unbind and then nulls all four fields, so the activity holds no views after teardown.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class UserEditItemActivity$$ViewBinder<T extends UserEditItemActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.name_layout, "field 'name_layout'");
    target.name_layout = finder.castView(view, R.id.name_layout, "field 'name_layout'");
    view = (View) finder.findRequiredView(source, R.id.mobile_keycode_layout, "field 'mobile_keycode_layout'");
    target.mobile_keycode_layout = finder.castView(view, R.id.mobile_keycode_layout, "field 'mobile_keycode_layout'");
    view = (View) finder.findRequiredView(source, R.id.input_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.input_name, "field 'et_name'");
    // The lookup message names both uses, so a missing view reports the field and the click method
    // together.
    view = (View) finder.findRequiredView(source, R.id.delete_name, "field 'delete_name' and method 'deleteName'");
    target.delete_name = finder.castView(view, R.id.delete_name, "field 'delete_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteName();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.name_layout = null;
    target.mobile_keycode_layout = null;
    target.et_name = null;
    target.delete_name = null;
  }
}
