/*
 * Binds the search list of a SearchFragment after the views its parent binder handles, and clears
 * that one reference again on unbind.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited views are in place before the search list is
    // looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_list, "field 'search_list'");
    target.search_list = (ExpandableListView) finder.castView(view, R.id.search_list, "field 'search_list'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.search_list = null;
  }
}
