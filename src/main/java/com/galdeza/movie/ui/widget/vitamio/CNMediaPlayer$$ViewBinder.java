/*
 * Connects a CNMediaPlayer to the views of its inflated layout. bind looks up each id through the
 * supplied Finder and casts it into the matching field of the target. It also attaches debounced
 * click listeners that forward taps to the target's handler methods. unbind clears the same
 * fields, so those fields are only usable between bind and unbind. The string passed with each
 * lookup names the field or method it serves, for the error reported when a required view is
 * missing.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class CNMediaPlayer$$ViewBinder<T extends CNMediaPlayer> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // A required lookup fails at bind time rather than leaving the field null, so every id
      // looked up this way must exist in the layout held by source.
      view = finder.findRequiredView(source, R.id.vvPlayer, "field 'vvPlayer'");
      target.vvPlayer = finder.castView(view, R.id.vvPlayer, "field 'vvPlayer'");
      view = finder.findRequiredView(source, R.id.video_frame, "field 'videoPlayerContainer'");
      target.videoPlayerContainer = finder.castView(view, R.id.video_frame, "field 'videoPlayerContainer'");
      view = finder.findRequiredView(source, R.id.vvTouchView, "field 'vvTouchView'");
      target.vvTouchView = finder.castView(view, R.id.vvTouchView, "field 'vvTouchView'");
      view = finder.findRequiredView(source, R.id.controller, "field 'mediaController'");
      target.mediaController = finder.castView(view, R.id.controller, "field 'mediaController'");
      view = finder.findRequiredView(source, R.id.pay_order_free_length, "field 'mFreeLengthView'");
      // This field is assigned the raw View without a cast, so it keeps whatever view type the
      // layout declares.
      target.mFreeLengthView = view;
      view = finder.findRequiredView(source, R.id.pay_order_timer1, "field 'mPayOrderTimer' and method 'onPayOrderTimerClick'");
      target.mPayOrderTimer = finder.castView(view, R.id.pay_order_timer1, "field 'mPayOrderTimer'");
      // The same view serves as the mPayOrderTimer field and as a click target, and its clicks
      // pass through ButterKnife's debouncing wrapper before reaching onPayOrderTimerClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPayOrderTimerClick();
        }
      });
      view = finder.findRequiredView(source, R.id.payOrder, "field 'mPayOrder'");
      target.mPayOrder = finder.castView(view, R.id.payOrder, "field 'mPayOrder'");
      view = finder.findRequiredView(source, R.id.media_prepare_view, "field 'mMediaPrepareView'");
      target.mMediaPrepareView = finder.castView(view, R.id.media_prepare_view, "field 'mMediaPrepareView'");
      view = finder.findRequiredView(source, R.id.media_prepare_tag, "field 'mMediaPrepareTag'");
      target.mMediaPrepareTag = finder.castView(view, R.id.media_prepare_tag, "field 'mMediaPrepareTag'");
      view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
      target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
      view = finder.findRequiredView(source, R.id.reconnect, "field 'ibReconnect' and method 'OnRetryButtonClick'");
      target.ibReconnect = finder.castView(view, R.id.reconnect, "field 'ibReconnect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnRetryButtonClick();
        }
      });
      // Optional lookups pass no description, and these two fields stay null when the layout lacks
      // the ids, so code reading loadingLayout or streamName must allow for null.
      view = finder.findOptionalView(source, R.id.text_loading_layout, null);
      target.loadingLayout = finder.castView(view, R.id.text_loading_layout, "field 'loadingLayout'");
      view = finder.findOptionalView(source, R.id.text_stream_name, null);
      target.streamName = finder.castView(view, R.id.text_stream_name, "field 'streamName'");
      // These two views are bound only for their click handlers and get no field, which is why
      // unbind has nothing to clear for them.
      view = finder.findRequiredView(source, R.id.pay_order_timer_close, "method 'onFreeLengthCloseBtnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFreeLengthCloseBtnClick();
        }
      });
      view = finder.findRequiredView(source, R.id.logo_image, "method 'onBackClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
    }

    /**
     * Clears each field that bind assigned, in the same order, so the target no longer holds
     * references to the layout's views.
     */
    @Override public void unbind(T target) {
      target.vvPlayer = null;
      target.videoPlayerContainer = null;
      target.vvTouchView = null;
      target.mediaController = null;
      target.mFreeLengthView = null;
      target.mPayOrderTimer = null;
      target.mPayOrder = null;
      target.mMediaPrepareView = null;
      target.mMediaPrepareTag = null;
      target.pbLoading = null;
      target.ibReconnect = null;
      target.loadingLayout = null;
      target.streamName = null;
    }
  }
