/*
 * Fills the twelve view fields of UserCenterAdapter.UserCenterHolder from a row view, and later
 * clears them. bind looks up each id as optional and casts it to the field's type, so an id that
 * the inflated row layout lacks leaves that field null. unbind sets all twelve fields back to null
 * so the holder no longer keeps its views.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserCenterAdapter$UserCenterHolder$$ViewBinder<T extends UserCenterAdapter.UserCenterHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is optional because the adapter binds this one holder class against four different
   * row layouts, and each layout holds only some of these ids. The quoted third argument of
   * castView names the field in ButterKnife's error message if the found view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_user_center_viptime, null);
    target.tvTime = finder.castView(view, R.id.tv_user_center_viptime, "field 'tvTime'");
    view = finder.findOptionalView(source, R.id.user_vip_pic, null);
    target.uservippic = finder.castView(view, R.id.user_vip_pic, "field 'uservippic'");
    view = finder.findOptionalView(source, R.id.btn_logout, null);
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findOptionalView(source, R.id.sdv_user_center_avatar, null);
    target.sdv_user_center_avatar = finder.castView(view, R.id.sdv_user_center_avatar, "field 'sdv_user_center_avatar'");
    view = finder.findOptionalView(source, R.id.layout_user_info, null);
    target.lyUserInfo = finder.castView(view, R.id.layout_user_info, "field 'lyUserInfo'");
    view = finder.findOptionalView(source, R.id.tv_user_name, null);
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findOptionalView(source, R.id.layout_login_zhuce, null);
    // The field btnLogin is filled from the layout_login_zhuce id, so the field name and the id
    // name differ here.
    target.btnLogin = finder.castView(view, R.id.layout_login_zhuce, "field 'btnLogin'");
    view = finder.findOptionalView(source, R.id.rlUserCenterRow, null);
    // Stored without castView because the field is declared as a plain View.
    target.rlUserCenterRow = view;
    view = finder.findOptionalView(source, R.id.iv_user_center_img, null);
    target.mUserCenterImg = finder.castView(view, R.id.iv_user_center_img, "field 'mUserCenterImg'");
    view = finder.findOptionalView(source, R.id.tv_user_center_name, null);
    target.mUserCenterName = finder.castView(view, R.id.tv_user_center_name, "field 'mUserCenterName'");
    view = finder.findOptionalView(source, R.id.message, null);
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findOptionalView(source, R.id.score, null);
    target.score = finder.castView(view, R.id.score, "field 'score'");
  }

  /**
   * Clears exactly the fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.uservippic = null;
    target.btnLogout = null;
    target.sdv_user_center_avatar = null;
    target.lyUserInfo = null;
    target.tv_user_name = null;
    target.btnLogin = null;
    target.rlUserCenterRow = null;
    target.mUserCenterImg = null;
    target.mUserCenterName = null;
    target.message = null;
    target.score = null;
  }
}
