/*
 * Binds QQnumberActivity's call view to its field and sends its clicks to call(); the base binder
 * runs first on both bind and unbind.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class QQnumberActivity$$ViewBinder<T extends QQnumberActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout has no call view.
    view = finder.findRequiredView(source, R.id.call, "field 'call' and method 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.call();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.call = null;
  }
}
