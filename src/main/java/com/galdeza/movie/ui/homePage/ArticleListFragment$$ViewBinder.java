/*
 * Wires and clears the two views the article list fragment uses: bind looks up each required view
 * by id in the source and casts it into the target's field, and unbind sets both fields to null so
 * the fragment keeps no view references.
 */
package com.galdeza.movie.ui.homePage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ArticleListFragment$$ViewBinder<T extends com.galdeza.movie.ui.homePage.ArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error reported when the id cannot be found or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.find_list, "field 'findListView'");
    target.findListView = (RecyclerView) finder.castView(view, R.id.find_list, "field 'findListView'");
  }

  @Override
  public void unbind(T target) {
    target.pullRefreshScrollview = null;
    target.findListView = null;
  }
}
