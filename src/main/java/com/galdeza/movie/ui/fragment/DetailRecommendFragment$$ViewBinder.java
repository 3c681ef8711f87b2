/*
 * Finds the recommendation fragment's four views by id and stores them in its fields, and routes
 * clicks on the empty-state button to the fragment's reload handler. unbind clears the same four
 * fields, so the fragment keeps no view references once its view is gone.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class DetailRecommendFragment$$ViewBinder<T extends DetailRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvDetailRecommedList, "field 'mDetailRecommedList'");
    target.mDetailRecommedList = finder.castView(view, R.id.rvDetailRecommedList, "field 'mDetailRecommedList'");
    // android.R.id.empty is a platform id, and this view is stored as a plain View without a cast.
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.empty_load, "field 'mEmptyLoad'");
    target.mEmptyLoad = finder.castView(view, R.id.empty_load, "field 'mEmptyLoad'");
    view = finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyButton' and method 'onEmptyButtonClick'");
    target.mEmptyButton = finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not
    // start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDetailRecommedList = null;
    target.mEmptyView = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
  }
}
