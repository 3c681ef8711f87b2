/*
 * Copies each view of the ChoiceFragment layout into the fragment's matching field, and clears
 * those fields again. bind looks up every id on the source through the Finder, requires that view
 * to exist and casts it to the type of the field it is assigned to. unbind sets the same fifteen
 * fields back to null. The quoted "field '...'" text only names the field, so a missing or
 * mistyped view can be reported.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ChoiceFragment$$ViewBinder<T extends ChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHistory, "field 'ivHistory'");
    target.ivHistory = finder.castView(view, R.id.ivHistory, "field 'ivHistory'");
    view = finder.findRequiredView(source, R.id.ivDaySign, "field 'ivDaySign'");
    target.ivDaySign = finder.castView(view, R.id.ivDaySign, "field 'ivDaySign'");
    view = finder.findRequiredView(source, R.id.search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_hot, "field 'tv_search_hot'");
    target.tv_search_hot = finder.castView(view, R.id.tv_search_hot, "field 'tv_search_hot'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.pull_refresh_scrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btn_restart'");
    target.btn_restart = finder.castView(view, R.id.btn_restart, "field 'btn_restart'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'net_no'");
    target.net_no = finder.castView(view, R.id.net_no, "field 'net_no'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'toolbar_choice'");
    target.toolbar_choice = finder.castView(view, R.id.top_layout, "field 'toolbar_choice'");
    view = finder.findRequiredView(source, R.id.rl_history_layout, "field 'rl_history_layout'");
    target.rl_history_layout = finder.castView(view, R.id.rl_history_layout, "field 'rl_history_layout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the fragment stops holding the views. Any
   * fragment code that runs after this and touches one of these fields reads null.
   */
  @Override public void unbind(T target) {
    target.ivHistory = null;
    target.ivDaySign = null;
    target.ivSearch = null;
    target.tv_search_hot = null;
    target.ll_search = null;
    target.mRecyclerView = null;
    target.container = null;
    target.rl_loading = null;
    target.iv_loading = null;
    target.pull_refresh_scrollview = null;
    target.btn_restart = null;
    target.net_no = null;
    target.toolbar_choice = null;
    target.rl_history_layout = null;
    target.tv_name = null;
  }
}
