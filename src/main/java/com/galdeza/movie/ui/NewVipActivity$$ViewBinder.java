/*
 * Connects each view field of a NewVipActivity to the widget with the matching id in its layout,
 * and later clears those fields again. bind lets the base binder fill the inherited fields first.
 * It then looks up every id through the Finder and casts the result to the field's declared type.
 * unbind runs the base unbind and then sets each field assigned in bind back to null. The two
 * methods must stay in step: a field added to one needs a matching line in the other, and every id
 * must exist in the layout the activity inflates.
 */
package com.galdeza.movie.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.RQBaseActivity$$ViewBinder;
import com.galdeza.movie.view.RoundImageView;

/**
 * The bound T extends NewVipActivity lets this binder write the activity's package-private fields
 * directly. Extending the base binder lets one bind call also cover the fields declared in the
 * base activity.
 */
public class NewVipActivity$$ViewBinder<T extends NewVipActivity> extends RQBaseActivity$$ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder knows how to search that kind of
   * object. Each quoted "field '...'" string only names the field in the exception thrown when its
   * id is missing or its view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fields are bound before any field of this class is touched, so a failure in the
    // base layout stops binding before these lookups run.
    super.bind(finder, target, source);

    // One local is reused for every lookup. findRequiredView throws instead of returning null, so
    // each field below is non-null once bind returns normally.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.<ImageView>castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.sdv_user_pic, "field 'sdv_user_pic'");
    target.sdv_user_pic = finder.<RoundImageView>castView(view, R.id.sdv_user_pic, "field 'sdv_user_pic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.<TextView>castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.iv_vip_pic, "field 'iv_vip_pic'");
    target.iv_vip_pic = finder.<ImageView>castView(view, R.id.iv_vip_pic, "field 'iv_vip_pic'");
    view = finder.findRequiredView(source, R.id.btn_open_vip, "field 'btn_open_vip'");
    // btn_open_vip is cast to TextView, not Button. The cast must match the field's declared type,
    // or castView fails at bind time with this description.
    target.btn_open_vip = finder.<TextView>castView(view, R.id.btn_open_vip, "field 'btn_open_vip'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tv_vip_time'");
    target.tv_vip_time = finder.<TextView>castView(view, R.id.tv_vip_time, "field 'tv_vip_time'");
    view = finder.findRequiredView(source, R.id.ll_wenhui, "field 'll_wenhui'");
    target.ll_wenhui = finder.<LinearLayout>castView(view, R.id.ll_wenhui, "field 'll_wenhui'");
    view = finder.findRequiredView(source, R.id.tv_wenhui_price, "field 'tv_wenhui_price'");
    target.tv_wenhui_price = finder.<TextView>castView(view, R.id.tv_wenhui_price, "field 'tv_wenhui_price'");
    // rb_wenhui is bound like the other radio buttons; the activity drives its checked state from
    // its own click handling.
    view = finder.findRequiredView(source, R.id.rb_wenhui, "field 'rb_wenhui'");
    target.rb_wenhui = finder.<RadioButton>castView(view, R.id.rb_wenhui, "field 'rb_wenhui'");
    view = finder.findRequiredView(source, R.id.rl_vip_pic1, "field 'rl_vip_pic1'");
    target.rl_vip_pic1 = finder.<RelativeLayout>castView(view, R.id.rl_vip_pic1, "field 'rl_vip_pic1'");
    view = finder.findRequiredView(source, R.id.rl_vip_pic2, "field 'rl_vip_pic2'");
    target.rl_vip_pic2 = finder.<RelativeLayout>castView(view, R.id.rl_vip_pic2, "field 'rl_vip_pic2'");
    view = finder.findRequiredView(source, R.id.rl_vip_pic3, "field 'rl_vip_pic3'");
    target.rl_vip_pic3 = finder.<RelativeLayout>castView(view, R.id.rl_vip_pic3, "field 'rl_vip_pic3'");
    view = finder.findRequiredView(source, R.id.rl_vip_pic4, "field 'rl_vip_pic4'");
    target.rl_vip_pic4 = finder.<RelativeLayout>castView(view, R.id.rl_vip_pic4, "field 'rl_vip_pic4'");
    view = finder.findRequiredView(source, R.id.rl_vip_picture1, "field 'rl_vip_picture1'");
    target.rl_vip_picture1 = finder.<RelativeLayout>castView(view, R.id.rl_vip_picture1, "field 'rl_vip_picture1'");
    view = finder.findRequiredView(source, R.id.rl_vip_picture2, "field 'rl_vip_picture2'");
    target.rl_vip_picture2 = finder.<RelativeLayout>castView(view, R.id.rl_vip_picture2, "field 'rl_vip_picture2'");
    view = finder.findRequiredView(source, R.id.rl_vip_picture3, "field 'rl_vip_picture3'");
    target.rl_vip_picture3 = finder.<RelativeLayout>castView(view, R.id.rl_vip_picture3, "field 'rl_vip_picture3'");
    view = finder.findRequiredView(source, R.id.rl_vip_picture4, "field 'rl_vip_picture4'");
    target.rl_vip_picture4 = finder.<RelativeLayout>castView(view, R.id.rl_vip_picture4, "field 'rl_vip_picture4'");
    view = finder.findRequiredView(source, R.id.rl_vip_login, "field 'rl_vip_login'");
    target.rl_vip_login = finder.<RelativeLayout>castView(view, R.id.rl_vip_login, "field 'rl_vip_login'");
    view = finder.findRequiredView(source, R.id.tv_vip_price_name1, "field 'tv_vip_price_name1'");
    target.tv_vip_price_name1 = finder.<TextView>castView(view, R.id.tv_vip_price_name1, "field 'tv_vip_price_name1'");
    view = finder.findRequiredView(source, R.id.tv_vip_price_name2, "field 'tv_vip_price_name2'");
    target.tv_vip_price_name2 = finder.<TextView>castView(view, R.id.tv_vip_price_name2, "field 'tv_vip_price_name2'");
    view = finder.findRequiredView(source, R.id.tv_vip_price_name3, "field 'tv_vip_price_name3'");
    target.tv_vip_price_name3 = finder.<TextView>castView(view, R.id.tv_vip_price_name3, "field 'tv_vip_price_name3'");
    view = finder.findRequiredView(source, R.id.tv_vip_price_name4, "field 'tv_vip_price_name4'");
    target.tv_vip_price_name4 = finder.<TextView>castView(view, R.id.tv_vip_price_name4, "field 'tv_vip_price_name4'");
    view = finder.findRequiredView(source, R.id.tv_vip_price1, "field 'tv_vip_price1'");
    target.tv_vip_price1 = finder.<TextView>castView(view, R.id.tv_vip_price1, "field 'tv_vip_price1'");
    view = finder.findRequiredView(source, R.id.tv_vip_price2, "field 'tv_vip_price2'");
    target.tv_vip_price2 = finder.<TextView>castView(view, R.id.tv_vip_price2, "field 'tv_vip_price2'");
    view = finder.findRequiredView(source, R.id.tv_vip_price3, "field 'tv_vip_price3'");
    target.tv_vip_price3 = finder.<TextView>castView(view, R.id.tv_vip_price3, "field 'tv_vip_price3'");
    view = finder.findRequiredView(source, R.id.tv_vip_price4, "field 'tv_vip_price4'");
    target.tv_vip_price4 = finder.<TextView>castView(view, R.id.tv_vip_price4, "field 'tv_vip_price4'");
    // The payment radio buttons and the rows that contain them are bound separately because the
    // activity listens for clicks on the rows.
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.<RadioButton>castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.rb_wxpay, "field 'rb_wxpay'");
    target.rb_wxpay = finder.<RadioButton>castView(view, R.id.rb_wxpay, "field 'rb_wxpay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay'");
    target.rl_alipay = finder.<RelativeLayout>castView(view, R.id.rl_alipay, "field 'rl_alipay'");
    view = finder.findRequiredView(source, R.id.rl_wxpay, "field 'rl_wxpay'");
    target.rl_wxpay = finder.<RelativeLayout>castView(view, R.id.rl_wxpay, "field 'rl_wxpay'");
    view = finder.findRequiredView(source, R.id.tv_vip_total, "field 'tv_vip_total'");
    target.tv_vip_total = finder.<TextView>castView(view, R.id.tv_vip_total, "field 'tv_vip_total'");
    view = finder.findRequiredView(source, R.id.tv_vip_total_tag, "field 'tv_vip_total_tag'");
    target.tv_vip_total_tag = finder.<TextView>castView(view, R.id.tv_vip_total_tag, "field 'tv_vip_total_tag'");
    view = finder.findRequiredView(source, R.id.tv_vip_total_pre, "field 'tv_vip_total_pre'");
    target.tv_vip_total_pre = finder.<TextView>castView(view, R.id.tv_vip_total_pre, "field 'tv_vip_total_pre'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.<Button>castView(view, R.id.btn_ok, "field 'btn_ok'");
    // Typed as ViewGroup so any container layout can be used here; the activity adds the banner
    // view to it at runtime.
    view = finder.findRequiredView(source, R.id.bannerContainer, "field 'bannerContainer'");
    target.bannerContainer = finder.<ViewGroup>castView(view, R.id.bannerContainer, "field 'bannerContainer'");
  }

  /**
   * After unbind, every field set in bind reads null. Any code that touches these views after this
   * call must check for null first.
   */
  @Override public void unbind(T target) {
    // The base fields are cleared first, in the same order that bind set them.
    super.unbind(target);

    target.iv_back = null;
    target.tv_title = null;
    target.sdv_user_pic = null;
    target.tv_user_name = null;
    target.iv_vip_pic = null;
    target.btn_open_vip = null;
    target.tv_vip_time = null;
    target.ll_wenhui = null;
    target.tv_wenhui_price = null;
    target.rb_wenhui = null;
    target.rl_vip_pic1 = null;
    target.rl_vip_pic2 = null;
    target.rl_vip_pic3 = null;
    target.rl_vip_pic4 = null;
    target.rl_vip_picture1 = null;
    target.rl_vip_picture2 = null;
    target.rl_vip_picture3 = null;
    target.rl_vip_picture4 = null;
    target.rl_vip_login = null;
    target.tv_vip_price_name1 = null;
    target.tv_vip_price_name2 = null;
    target.tv_vip_price_name3 = null;
    target.tv_vip_price_name4 = null;
    target.tv_vip_price1 = null;
    target.tv_vip_price2 = null;
    target.tv_vip_price3 = null;
    target.tv_vip_price4 = null;
    target.rb_alipay = null;
    target.rb_wxpay = null;
    target.rl_alipay = null;
    target.rl_wxpay = null;
    target.tv_vip_total = null;
    target.tv_vip_total_tag = null;
    target.tv_vip_total_pre = null;
    target.btn_ok = null;
    target.bannerContainer = null;
  }
}
