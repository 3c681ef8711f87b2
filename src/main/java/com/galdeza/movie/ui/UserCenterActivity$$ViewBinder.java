/*
 * Forwards clicks on UserCenterActivity's search view to searchClick() after the base binder's own
 * work; with no field bound here, unbind only defers to the base.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search, "method 'searchClick'");
    // Debouncing drops a second tap that arrives before the main thread resets the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
