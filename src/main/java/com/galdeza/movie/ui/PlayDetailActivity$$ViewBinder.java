/*
 * Connects PlayDetailActivity's fields and click handlers to the views of its layout, on top of
 * whatever the BaseActivity binder sets up. bind first delegates to the superclass, then looks up
 * each view by id, casts it into the matching field on target and, for five views, attaches a
 * DebouncingOnClickListener that forwards the tap to a method on target. unbind mirrors this by
 * calling the superclass and then nulling every field that bind assigned, releasing those view
 * references. The binder keeps no state of its own; all results live in the target.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets one binder serve PlayDetailActivity and its subclasses, while the
 * superclass binder handles the fields declared in BaseActivity.
 */
public class PlayDetailActivity$$ViewBinder<T extends PlayDetailActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * target is final so the anonymous click listeners below can call its methods whenever a tap
     * arrives later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first, so a failure there stops binding before any field in this
        // class is touched.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the layout; the quoted text names the
        // field and method involved so the error says what could not be bound.
        view = finder.findRequiredView(source, R.id.iv_go_back, "field 'goBack' and method 'back'");
        target.goBack = finder.castView(view, R.id.iv_go_back, "field 'goBack'");
        // Tapping this view calls target.back(); logo_image further down calls the same method,
        // giving two ways back.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.back();
              }
            });
        // The only optional lookup: when video_frame is absent, view is null, the cast passes null
        // through and mPlayerLayout ends up null instead of bind failing, so code using that field
        // must allow for null.
        view = finder.findOptionalView(source, R.id.video_frame, null);
        target.mPlayerLayout = finder.castView(view, R.id.video_frame, "field 'mPlayerLayout'");
        // tvContent receives the raw View with no castView, so the field accepts any view type;
        // mFreeLengthView below is handled the same way.
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = view;
        view = finder.findRequiredView(source, R.id.iv_net_no, "field 'iv_net_no'");
        target.iv_net_no = finder.castView(view, R.id.iv_net_no, "field 'iv_net_no'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'progress'");
        target.progress = finder.castView(view, R.id.pb_loading, "field 'progress'");
        view = finder.findRequiredView(source, R.id.reconnect, "field 'restart'");
        target.restart = finder.castView(view, R.id.reconnect, "field 'restart'");
        view = finder.findRequiredView(source, R.id.pay_order_free_length, "field 'mFreeLengthView'");
        target.mFreeLengthView = view;
        // Both a field and a click method hang off pay_order_timer1, so the description string
        // lists both and a missing-view error mentions each.
        view = finder.findRequiredView(source, R.id.pay_order_timer1, "field 'mPayOrderTimer' and method 'onPayOrderTimerClick'");
        target.mPayOrderTimer = finder.castView(view, R.id.pay_order_timer1, "field 'mPayOrderTimer'");
        // DebouncingOnClickListener drops rapid repeat taps, here or on any other debounced view,
        // until the main thread has run again, so a quick double tap runs the handler once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.onPayOrderTimerClick();
              }
            });
        // From here on each required lookup follows the same find-then-cast pattern; a layout
        // missing any of these ids makes bind throw and leaves every later field unset.
        view = finder.findRequiredView(source, R.id.payOrder, "field 'mPayOrder'");
        target.mPayOrder = finder.castView(view, R.id.payOrder, "field 'mPayOrder'");
        view = finder.findRequiredView(source, R.id.pay_order_btn_vip, "field 'payOrderBtnVip'");
        target.payOrderBtnVip = finder.castView(view, R.id.pay_order_btn_vip, "field 'payOrderBtnVip'");
        view = finder.findRequiredView(source, R.id.pay_order_btn_once, "field 'payOrderBtnOnce'");
        target.payOrderBtnOnce = finder.castView(view, R.id.pay_order_btn_once, "field 'payOrderBtnOnce'");
        // logo_image1 is only stored as payBackBtn with no listener here, unlike logo_image
        // further down, which is wired to back().
        view = finder.findRequiredView(source, R.id.logo_image1, "field 'payBackBtn'");
        target.payBackBtn = finder.castView(view, R.id.logo_image1, "field 'payBackBtn'");
        view = finder.findRequiredView(source, R.id.detail_share, "field 'detailShare'");
        target.detailShare = finder.castView(view, R.id.detail_share, "field 'detailShare'");
        view = finder.findRequiredView(source, R.id.rl_ad, "field 'ad'");
        target.ad = finder.castView(view, R.id.rl_ad, "field 'ad'");
        view = finder.findRequiredView(source, R.id.ib_ad_close, "field 'adClose'");
        target.adClose = finder.castView(view, R.id.ib_ad_close, "field 'adClose'");
        view = finder.findRequiredView(source, R.id.iv_ad, "field 'iv_ad'");
        target.iv_ad = finder.castView(view, R.id.iv_ad, "field 'iv_ad'");
        view = finder.findRequiredView(source, R.id.rl_net_unicom, "field 'rl_net_unicom'");
        target.rl_net_unicom = finder.castView(view, R.id.rl_net_unicom, "field 'rl_net_unicom'");
        view = finder.findRequiredView(source, R.id.btn_net_unicom, "field 'btn_net_unicom'");
        target.btn_net_unicom = finder.castView(view, R.id.btn_net_unicom, "field 'btn_net_unicom'");
        view = finder.findRequiredView(source, R.id.tv_net_unicom, "field 'tv_net_unicom'");
        target.tv_net_unicom = finder.castView(view, R.id.tv_net_unicom, "field 'tv_net_unicom'");
        view = finder.findRequiredView(source, R.id.rl_net, "field 'rl_net'");
        target.rl_net = finder.castView(view, R.id.rl_net, "field 'rl_net'");
        view = finder.findRequiredView(source, R.id.btn_net_buy, "field 'btn_net_buy'");
        target.btn_net_buy = finder.castView(view, R.id.btn_net_buy, "field 'btn_net_buy'");
        view = finder.findRequiredView(source, R.id.tv_net, "field 'tv_net'");
        target.tv_net = finder.castView(view, R.id.tv_net, "field 'tv_net'");
        view = finder.findRequiredView(source, R.id.tv_net_product, "field 'tv_net_product'");
        target.tv_net_product = finder.castView(view, R.id.tv_net_product, "field 'tv_net_product'");
        view = finder.findRequiredView(source, R.id.btn_net_next, "field 'btn_net_next'");
        target.btn_net_next = finder.castView(view, R.id.btn_net_next, "field 'btn_net_next'");
        view = finder.findRequiredView(source, R.id.rl_play_end, "field 'rl_play_end'");
        target.rl_play_end = finder.castView(view, R.id.rl_play_end, "field 'rl_play_end'");
        view = finder.findRequiredView(source, R.id.btn_end_restart, "field 'btn_end_restart'");
        target.btn_end_restart = finder.castView(view, R.id.btn_end_restart, "field 'btn_end_restart'");
        view = finder.findRequiredView(source, R.id.tv_play_end, "field 'tv_play_end'");
        target.tv_play_end = finder.castView(view, R.id.tv_play_end, "field 'tv_play_end'");
        view = finder.findRequiredView(source, R.id.rl_play_end_fast, "field 'rl_play_end_fast'");
        target.rl_play_end_fast = finder.castView(view, R.id.rl_play_end_fast, "field 'rl_play_end_fast'");
        view = finder.findRequiredView(source, R.id.btn_end_replay, "field 'btn_end_replay'");
        target.btn_end_replay = finder.castView(view, R.id.btn_end_replay, "field 'btn_end_replay'");
        view = finder.findRequiredView(source, R.id.tv_play_end_text, "field 'tv_play_end_text'");
        target.tv_play_end_text = finder.castView(view, R.id.tv_play_end_text, "field 'tv_play_end_text'");
        view = finder.findRequiredView(source, R.id.iv_guide_play, "field 'iv_guide_play'");
        target.iv_guide_play = finder.castView(view, R.id.iv_guide_play, "field 'iv_guide_play'");
        view = finder.findRequiredView(source, R.id.layout_adview, "field 'adContainer'");
        target.adContainer = finder.castView(view, R.id.layout_adview, "field 'adContainer'");
        view = finder.findRequiredView(source, R.id.videoView1, "field 'mVideoView'");
        target.mVideoView = finder.castView(view, R.id.videoView1, "field 'mVideoView'");
        view = finder.findRequiredView(source, R.id.cutdown, "field 'cutdown'");
        target.cutdown = finder.castView(view, R.id.cutdown, "field 'cutdown'");
        view = finder.findRequiredView(source, R.id.text_mark, "field 'text_mark'");
        target.text_mark = finder.castView(view, R.id.text_mark, "field 'text_mark'");
        view = finder.findRequiredView(source, R.id.img_mark, "field 'image_mark'");
        target.image_mark = finder.castView(view, R.id.img_mark, "field 'image_mark'");
        view = finder.findRequiredView(source, R.id.text_owner, "field 'text_owner'");
        target.text_owner = finder.castView(view, R.id.text_owner, "field 'text_owner'");
        view = finder.findRequiredView(source, R.id.img_owner, "field 'image_owner'");
        target.image_owner = finder.castView(view, R.id.img_owner, "field 'image_owner'");
        view = finder.findRequiredView(source, R.id.tv_play_bottom_title, "field 'tv_play_bottom_title'");
        target.tv_play_bottom_title = finder.castView(view, R.id.tv_play_bottom_title, "field 'tv_play_bottom_title'");
        view = finder.findRequiredView(source, R.id.detail_collect_img, "field 'detail_collect_img'");
        target.detail_collect_img = finder.castView(view, R.id.detail_collect_img, "field 'detail_collect_img'");
        view = finder.findRequiredView(source, R.id.tv_play_bottom_collect, "field 'tv_play_bottom_collect'");
        target.tv_play_bottom_collect = finder.castView(view, R.id.tv_play_bottom_collect, "field 'tv_play_bottom_collect'");
        view = finder.findRequiredView(source, R.id.tv_logotext, "field 'tv_logotext'");
        target.tv_logotext = finder.castView(view, R.id.tv_logotext, "field 'tv_logotext'");
        view = finder.findRequiredView(source, R.id.spotAdContainer, "field 'spotAdContainer'");
        target.spotAdContainer = finder.castView(view, R.id.spotAdContainer, "field 'spotAdContainer'");
        view = finder.findRequiredView(source, R.id.adLayout, "field 'adLayout'");
        target.adLayout = finder.castView(view, R.id.adLayout, "field 'adLayout'");
        // These last three ids are looked up only to attach click handlers; no field on target
        // receives them, so the description names just the method.
        view = finder.findRequiredView(source, R.id.pay_order_timer_close, "method 'onFreeLengthCloseBtnClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.onFreeLengthCloseBtnClick();
              }
            });
        view = finder.findRequiredView(source, R.id.logo_image, "method 'back'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.back();
              }
            });
        // onCollectClick is attached to detail_collect, while its icon detail_collect_img and
        // label tv_play_bottom_collect were stored as separate fields above.
        view = finder.findRequiredView(source, R.id.detail_collect, "method 'onCollectClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                target.onCollectClick();
              }
            });
      }

  /**
   * Clears only fields; the click listeners set in bind stay attached to their views and keep
   * their reference to target.
   */
  @Override public void unbind(T target) {
    // Base fields are cleared first, matching the order used in bind.
    super.unbind(target);

    // Each field assigned in bind is reset here, including the optional mPlayerLayout; the three
    // handler-only ids never had a field, so nothing is cleared for them.
    target.goBack = null;
    target.mPlayerLayout = null;
    target.tvContent = null;
    target.iv_net_no = null;
    target.loading = null;
    target.progress = null;
    target.restart = null;
    target.mFreeLengthView = null;
    target.mPayOrderTimer = null;
    target.mPayOrder = null;
    target.payOrderBtnVip = null;
    target.payOrderBtnOnce = null;
    target.payBackBtn = null;
    target.detailShare = null;
    target.ad = null;
    target.adClose = null;
    target.iv_ad = null;
    target.rl_net_unicom = null;
    target.btn_net_unicom = null;
    target.tv_net_unicom = null;
    target.rl_net = null;
    target.btn_net_buy = null;
    target.tv_net = null;
    target.tv_net_product = null;
    target.btn_net_next = null;
    target.rl_play_end = null;
    target.btn_end_restart = null;
    target.tv_play_end = null;
    target.rl_play_end_fast = null;
    target.btn_end_replay = null;
    target.tv_play_end_text = null;
    target.iv_guide_play = null;
    target.adContainer = null;
    target.mVideoView = null;
    target.cutdown = null;
    target.text_mark = null;
    target.image_mark = null;
    target.text_owner = null;
    target.image_owner = null;
    target.tv_play_bottom_title = null;
    target.detail_collect_img = null;
    target.tv_play_bottom_collect = null;
    target.tv_logotext = null;
    target.spotAdContainer = null;
    target.adLayout = null;
  }
}
