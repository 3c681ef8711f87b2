/*
 * Binds the six view fields of RecommendInfoFragment, including the pull-to-refresh scroll view
 * and the article list. For each field, bind looks up the required id under the source, casts it
 * to the field's declared type and assigns it. unbind sets the same six fields back to null so the
 * fragment drops its view references. The two methods have to cover the same set of fields.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RecommendInfoFragment$$ViewBinder<T extends RecommendInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup in turn. The description string names the field in ButterKnife's
    // error when the view is missing or of another type.
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.list_article, "field 'listViewArticle'");
    target.listViewArticle = (NoScrollListView) finder.castView(view, R.id.list_article, "field 'listViewArticle'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'netNo'");
    target.netNo = (ImageView) finder.castView(view, R.id.net_no, "field 'netNo'");
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btnRestart'");
    target.btnRestart = (ImageView) finder.castView(view, R.id.btn_restart, "field 'btnRestart'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any use of these fields by the fragment finds null.
    target.pullRefreshScrollview = null;
    target.listViewArticle = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.netNo = null;
    target.btnRestart = null;
  }
}
