/*
 * Finds each view that AppShopChannelActivity's bound fields need in the source and assigns it,
 * cast to the field's type. The parent binder runs first and binds the base class fields.
 * findRequiredView fails with the quoted field description when an id is missing, so every id here
 * must exist in the layout the activity has already inflated. unbind clears the same fields so the
 * activity stops holding the views.
 */
package com.galdeza.movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed on T so that a subclass of AppShopChannelActivity can reuse this binding.
 */
public class AppShopChannelActivity$$ViewBinder<T extends AppShopChannelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class fields are bound before this class's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.appshop_image, "field 'appshop_image'");
    target.appshop_image = finder.castView(view, R.id.appshop_image, "field 'appshop_image'");
    view = finder.findRequiredView(source, R.id.tv_appshop_name, "field 'tv_appshop_name'");
    target.tv_appshop_name = finder.castView(view, R.id.tv_appshop_name, "field 'tv_appshop_name'");
    view = finder.findRequiredView(source, R.id.tv_appshop_size, "field 'tv_appshop_size'");
    target.tv_appshop_size = finder.castView(view, R.id.tv_appshop_size, "field 'tv_appshop_size'");
    view = finder.findRequiredView(source, R.id.tv_appshop_num, "field 'tv_appshop_num'");
    target.tv_appshop_num = finder.castView(view, R.id.tv_appshop_num, "field 'tv_appshop_num'");
    view = finder.findRequiredView(source, R.id.ima_appshop_download, "field 'ima_appshop_download'");
    target.ima_appshop_download = finder.castView(view, R.id.ima_appshop_download, "field 'ima_appshop_download'");
    view = finder.findRequiredView(source, R.id.tv_appshop_introduce, "field 'tv_appshop_introduce'");
    target.tv_appshop_introduce = finder.castView(view, R.id.tv_appshop_introduce, "field 'tv_appshop_introduce'");
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btn_go_back'");
    target.btn_go_back = finder.castView(view, R.id.btn_go_back, "field 'btn_go_back'");
    // The toolbar_title id fills the field named title, so the description names the field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Clears the base class fields first, then nulls the eight fields set in bind.
    super.unbind(target);

    target.appshop_image = null;
    target.tv_appshop_name = null;
    target.tv_appshop_size = null;
    target.tv_appshop_num = null;
    target.ima_appshop_download = null;
    target.tv_appshop_introduce = null;
    target.btn_go_back = null;
    target.title = null;
  }
}
