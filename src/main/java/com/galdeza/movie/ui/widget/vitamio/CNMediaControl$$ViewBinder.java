/*
 * Connects a CNMediaControl to the views of whichever control layout was just inflated into it,
 * and clears those references again on unbind. Every lookup is optional, so a layout that lacks a
 * view leaves the matching field null and gets no listener, rather than failing. The four quality
 * options send taps to onDefinitionClick. Pause, full screen, favorite, the quality label, share
 * and download send taps to onClick. Share and download get listeners but no field.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class CNMediaControl$$ViewBinder<T extends CNMediaControl> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs again after each inflation that initControl does, so the fields always point at the views
   * of the current layout. A view missing from that layout leaves its field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of throwing when the id is absent, and castView then
    // passes that null through. The listener is attached only when the view exists.
    view = finder.findOptionalView(source, R.id.pause, null);
    target.mBtnPause = finder.castView(view, R.id.pause, "field 'mBtnPause'");
    if (view != null) {
      // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
      // so a double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.video_title, null);
    target.mTextTitle = finder.castView(view, R.id.video_title, "field 'mTextTitle'");
    view = finder.findOptionalView(source, R.id.mediacontroller_progress, null);
    target.mSeekBar = finder.castView(view, R.id.mediacontroller_progress, "field 'mSeekBar'");
    view = finder.findOptionalView(source, R.id.time_end, null);
    target.mTextTimeEnd = finder.castView(view, R.id.time_end, "field 'mTextTimeEnd'");
    view = finder.findOptionalView(source, R.id.time_current, null);
    target.mTextTimeCurrent = finder.castView(view, R.id.time_current, "field 'mTextTimeCurrent'");
    view = finder.findOptionalView(source, R.id.time_duration, null);
    target.mTextTimeDuration = finder.castView(view, R.id.time_duration, "field 'mTextTimeDuration'");
    view = finder.findOptionalView(source, R.id.fullscreen, null);
    target.mBtnFullScreen = finder.castView(view, R.id.fullscreen, "field 'mBtnFullScreen'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // right_layout is declared as a plain View, so it is assigned without a cast.
    view = finder.findOptionalView(source, R.id.player_control_right, null);
    target.right_layout = view;
    view = finder.findOptionalView(source, R.id.media_favorite, null);
    target.mTextFavorite = finder.castView(view, R.id.media_favorite, "field 'mTextFavorite'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.bottom_layout, null);
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findOptionalView(source, R.id.text_loading_layout, null);
    target.loadingLayout = finder.castView(view, R.id.text_loading_layout, "field 'loadingLayout'");
    view = finder.findOptionalView(source, R.id.text_stream_name, null);
    target.streamName = finder.castView(view, R.id.text_stream_name, "field 'streamName'");
    // The four quality options share onDefinitionClick, which tells them apart by view id.
    view = finder.findOptionalView(source, R.id.deinition_low, null);
    target.low = finder.castView(view, R.id.deinition_low, "field 'low'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDefinitionClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.deinition_custom, null);
    target.custom = finder.castView(view, R.id.deinition_custom, "field 'custom'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDefinitionClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.deinition_high, null);
    target.high = finder.castView(view, R.id.deinition_high, "field 'high'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDefinitionClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.deinition_super_high, null);
    target.sHigh = finder.castView(view, R.id.deinition_super_high, "field 'sHigh'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDefinitionClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.deinition_layout, null);
    target.definitionLayout = finder.castView(view, R.id.deinition_layout, "field 'definitionLayout'");
    view = finder.findOptionalView(source, R.id.deinition_init, null);
    target.initView = finder.castView(view, R.id.deinition_init, "field 'initView'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Share and download are only click targets. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findOptionalView(source, R.id.media_share, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.media_download, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Nulls all eighteen fields that bind set, so the control keeps no references to views of a
   * discarded layout. Click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnPause = null;
    target.mTextTitle = null;
    target.mSeekBar = null;
    target.mTextTimeEnd = null;
    target.mTextTimeCurrent = null;
    target.mTextTimeDuration = null;
    target.mBtnFullScreen = null;
    target.right_layout = null;
    target.mTextFavorite = null;
    target.bottomLayout = null;
    target.loadingLayout = null;
    target.streamName = null;
    target.low = null;
    target.custom = null;
    target.high = null;
    target.sHigh = null;
    target.definitionLayout = null;
    target.initView = null;
  }
}
