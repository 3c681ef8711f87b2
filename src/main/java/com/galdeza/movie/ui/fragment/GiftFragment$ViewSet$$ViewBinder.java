/*
 * Binds one gift row. bind finds the name, value, icon and button-text views inside the row and
 * stores them on the ViewSet, and makes the row's click_view call onClick through a debounced
 * listener. unbind clears those four fields.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class GiftFragment$ViewSet$$ViewBinder<T extends GiftFragment.ViewSet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'vName'");
    target.vName = finder.castView(view, R.id.name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.value, "field 'vValue'");
    target.vValue = finder.castView(view, R.id.value, "field 'vValue'");
    view = finder.findRequiredView(source, R.id.icon, "field 'vIcon'");
    target.vIcon = finder.castView(view, R.id.icon, "field 'vIcon'");
    view = finder.findRequiredView(source, R.id.click_view_text, "field 'vClick'");
    target.vClick = finder.castView(view, R.id.click_view_text, "field 'vClick'");
    // click_view is bound only for its click, so no field holds it and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.click_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.vName = null;
    target.vValue = null;
    target.vIcon = null;
    target.vClick = null;
  }
}
