/*
 * Binds and releases RecommendFragment's view fields for ButterKnife. bind looks up each required
 * view by resource id in the given source and casts it into the matching target field. unbind sets
 * the same eleven fields back to null. ButterKnife.bind(this, view) in
 * RecommendFragment.onCreateView is what runs bind, so every id listed must exist in the inflated
 * layout.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so a layout that drops any of these
   * ids fails here instead of leaving a null field. The quoted string only labels the field in
   * that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivDaySign, "field 'ivDaySign'");
    target.ivDaySign = finder.castView(view, R.id.ivDaySign, "field 'ivDaySign'");
    // The id search fills the field ivSearch. Likewise view_pager, tab_layout and top_layout fill
    // mViewPager, mTabLayout and toolbar_choice, so renaming either an id or a field means
    // changing both sides here.
    view = finder.findRequiredView(source, R.id.search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_hot, "field 'tv_search_hot'");
    target.tv_search_hot = finder.castView(view, R.id.tv_search_hot, "field 'tv_search_hot'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'toolbar_choice'");
    target.toolbar_choice = finder.castView(view, R.id.top_layout, "field 'toolbar_choice'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btn_restart'");
    target.btn_restart = finder.castView(view, R.id.btn_restart, "field 'btn_restart'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'net_no'");
    target.net_no = finder.castView(view, R.id.net_no, "field 'net_no'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no view references after
   * unbinding. Any field added to bind has to be added here too.
   */
  @Override
  public void unbind(T target) {
    target.ivDaySign = null;
    target.ivSearch = null;
    target.tv_search_hot = null;
    target.ll_search = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.toolbar_choice = null;
    target.rl_loading = null;
    target.iv_loading = null;
    target.btn_restart = null;
    target.net_no = null;
  }
}
