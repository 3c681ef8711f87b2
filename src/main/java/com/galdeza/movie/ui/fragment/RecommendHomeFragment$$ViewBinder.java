/*
 * Binds the six view fields of RecommendHomeFragment to views looked up by layout id, and clears
 * them again. bind finds each required id under the source, casts the view to the field's widget
 * type and assigns it. unbind sets the same six fields to null, so the fragment keeps no view
 * references once its layout is gone.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class RecommendHomeFragment$$ViewBinder<T extends RecommendHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id names the
    // target field in ButterKnife's error when the view is absent or has another type.
    View view;
    view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'mBannerPager'");
    target.mBannerPager = (ViewPager) finder.castView(view, R.id.banner_view_pager, "field 'mBannerPager'");
    view = finder.findRequiredView(source, R.id.tv_pager_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_pager_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btn_restart'");
    target.btn_restart = (ImageView) finder.castView(view, R.id.btn_restart, "field 'btn_restart'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'net_no'");
    target.net_no = (ImageView) finder.castView(view, R.id.net_no, "field 'net_no'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind assigns, so a field added to bind needs a matching line
    // here.
    target.mBannerPager = null;
    target.mTitle = null;
    target.rl_loading = null;
    target.iv_loading = null;
    target.btn_restart = null;
    target.net_no = null;
  }
}
