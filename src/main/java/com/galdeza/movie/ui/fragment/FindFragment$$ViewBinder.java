/*
 * Copies the views of a FindFragment's layout into the fragment's fields, and later clears those
 * fields. bind looks up each view id in the given source, casts the view to the field's declared
 * type and assigns it. unbind sets each of the same thirteen fields back to null. bind has to run
 * before the fragment touches any of these fields, and after unbind every one of them is null, so
 * any callback that runs later must check for null.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding fails if the layout lacks any of these ids; the
   * quoted field name is the text used to describe the field that failed. castView converts the
   * view to the target field's type, so binding also fails if a view's class does not match its
   * field. The local view variable is reused for every id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewpager'");
    target.rlViewpager = finder.castView(view, R.id.rl_viewpager, "field 'rlViewpager'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'netNo'");
    target.netNo = finder.castView(view, R.id.net_no, "field 'netNo'");
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btnRestart'");
    target.btnRestart = finder.castView(view, R.id.btn_restart, "field 'btnRestart'");
    view = finder.findRequiredView(source, R.id.layout_ad, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layout_ad, "field 'layoutAd'");
    view = finder.findRequiredView(source, R.id.bannerContainer, "field 'bannerContainer'");
    target.bannerContainer = finder.castView(view, R.id.bannerContainer, "field 'bannerContainer'");
    view = finder.findRequiredView(source, R.id.find_list, "field 'findListView'");
    target.findListView = finder.castView(view, R.id.find_list, "field 'findListView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Nulls the same thirteen fields, in the same order that bind assigned them, so the fragment no
   * longer holds the views; any code that reads a view reference afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivLoading = null;
    target.rlLoading = null;
    target.viewpager = null;
    target.tvName = null;
    target.rlViewpager = null;
    target.llLayout = null;
    target.pullRefreshScrollview = null;
    target.netNo = null;
    target.btnRestart = null;
    target.layoutAd = null;
    target.bannerContainer = null;
    target.findListView = null;
    target.layout = null;
  }
}
