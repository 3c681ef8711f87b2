/*
 * Binds the search result list and the no-results text after the base binder has bound its own
 * fields. The view with id layout gets only a debouncing click listener that calls layoutClick and
 * is stored in no field, so unbind clears just the list and the text along with the base fields.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class NewSearchResultDataFragment$$ViewBinder<T extends NewSearchResultDataFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content_null, "field 'content_null'");
    target.content_null = finder.castView(view, R.id.content_null, "field 'content_null'");
    // The description names only the method because this view has no field to fill.
    view = finder.findRequiredView(source, R.id.layout, "method 'layoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.listView = null;
    target.content_null = null;
  }
}
