/*
 * Wires the live detail screen's layout views into the activity's fields and undoes that wiring.
 * bind runs the base binder first, then looks up each view by id, casts it to the field's type and
 * stores it. Every lookup here is required, so a layout lacking one of these ids fails binding
 * with an error naming the field. The ticket button also gets a click listener that calls
 * jumpToTicket. unbind clears the base fields first and then sets each of these fields back to
 * null.
 */
package com.galdeza.movie.ui;

import android.view.View;

import com.galdeza.movie.R;

// Generated code from Butter Knife. Do not modify!
public class LiveDetailActivity$$ViewBinder<T extends com.galdeza.movie.ui.LiveDetailActivity> extends com.galdeza.movie.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The last argument is only the text used in the error message when the id is not found.
    view = finder.findRequiredView(source, R.id.fivDetailIndicator, "field 'fivDetailIndicator'");
    target.fivDetailIndicator = finder.castView(view, R.id.fivDetailIndicator, "field 'fivDetailIndicator'");
    view = finder.findRequiredView(source, R.id.vpDetailViewPager, "field 'vpDetailViewPager'");
    target.vpDetailViewPager = finder.castView(view, R.id.vpDetailViewPager, "field 'vpDetailViewPager'");
    view = finder.findRequiredView(source, R.id.video_frame, "field 'videoPlayerContainer'");
    target.videoPlayerContainer = finder.castView(view, R.id.video_frame, "field 'videoPlayerContainer'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    // tvContent is declared as a plain View, so it is stored without a cast.
    target.tvContent = view;
    view = finder.findRequiredView(source, R.id.image_spread, "field 'image_spread'");
    target.image_spread = finder.castView(view, R.id.image_spread, "field 'image_spread'");
    view = finder.findRequiredView(source, R.id.image_spread_3d, "field 'image_spread_3d'");
    target.image_spread_3d = finder.castView(view, R.id.image_spread_3d, "field 'image_spread_3d'");
    view = finder.findRequiredView(source, R.id.tv_spread_title, "field 'tv_spread_title'");
    target.tv_spread_title = finder.castView(view, R.id.tv_spread_title, "field 'tv_spread_title'");
    view = finder.findRequiredView(source, R.id.tv_spread_subtitle, "field 'tv_spread_subtitle'");
    target.tv_spread_subtitle = finder.castView(view, R.id.tv_spread_subtitle, "field 'tv_spread_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_spread_score, "field 'tv_spread_score'");
    target.tv_spread_score = finder.castView(view, R.id.tv_spread_score, "field 'tv_spread_score'");
    view = finder.findRequiredView(source, R.id.btn_spread_ticket, "field 'btn_spread_ticket' and method 'jumpToTicket'");
    target.btn_spread_ticket = finder.castView(view, R.id.btn_spread_ticket, "field 'btn_spread_ticket'");
    // The debouncing listener ignores further clicks for a short moment after one is handled, so a
    // quick double tap calls jumpToTicket once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToTicket();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields means the activity no longer references these views after unbinding, and
    // code that null-checks them can tell the views are gone.
    target.fivDetailIndicator = null;
    target.vpDetailViewPager = null;
    target.videoPlayerContainer = null;
    target.tvContent = null;
    target.image_spread = null;
    target.image_spread_3d = null;
    target.tv_spread_title = null;
    target.tv_spread_subtitle = null;
    target.tv_spread_score = null;
    target.btn_spread_ticket = null;
  }
}
