/*
 * Binds the user-center row views into UserCenterEditAdapter.UserCenterEditHolder with
 * ButterKnife. It uses optional lookups so that one holder type can serve row layouts containing
 * only some of these five ids. unbind clears all five fields whether or not they were found.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserCenterEditAdapter$UserCenterEditHolder$$ViewBinder<T extends UserCenterEditAdapter.UserCenterEditHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null for an absent id, and castView then leaves the field null.
    // Callers must therefore know which layout the holder came from before touching a field.
    view = finder.findOptionalView(source, R.id.rlUserCenterEditRow, null);
    target.rlUserCenterEditRow = finder.castView(view, R.id.rlUserCenterEditRow, "field 'rlUserCenterEditRow'");
    view = finder.findOptionalView(source, R.id.tv_user_center_edit_name, null);
    target.tv_user_center_edit_name = finder.castView(view, R.id.tv_user_center_edit_name, "field 'tv_user_center_edit_name'");
    view = finder.findOptionalView(source, R.id.tv_user_center_edit_content, null);
    target.tv_user_center_edit_content = finder.castView(view, R.id.tv_user_center_edit_content, "field 'tv_user_center_edit_content'");
    view = finder.findOptionalView(source, R.id.iv_user_center_edit_img, null);
    target.iv_user_center_edit_img = finder.castView(view, R.id.iv_user_center_edit_img, "field 'iv_user_center_edit_img'");
    view = finder.findOptionalView(source, R.id.btn_logout, null);
    target.logout = finder.castView(view, R.id.btn_logout, "field 'logout'");
  }

  @Override public void unbind(T target) {
    target.rlUserCenterEditRow = null;
    target.tv_user_center_edit_name = null;
    target.tv_user_center_edit_content = null;
    target.iv_user_center_edit_img = null;
    target.logout = null;
  }
}
