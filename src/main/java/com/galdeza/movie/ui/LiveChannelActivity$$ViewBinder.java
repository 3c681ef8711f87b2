/*
 * Attaches LiveChannelActivity's tab strip and pager to their views. bind looks up
 * channel_indicator and channel_pager in the source and casts them into mIndicator and mPager, and
 * unbind clears both fields.
 */
package com.galdeza.movie.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class LiveChannelActivity$$ViewBinder<T extends LiveChannelActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited BackBaseActivity fields are bound before these
    // two.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.channel_indicator, "field 'mIndicator'");
    target.mIndicator = (TabLayout) finder.castView(view, R.id.channel_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.channel_pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.channel_pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mIndicator = null;
    target.mPager = null;
  }
}
