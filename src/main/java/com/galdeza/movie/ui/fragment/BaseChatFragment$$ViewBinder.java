/*
 * Binds and unbinds the chat fragment's refresh, empty-state and reconnect views by resource id.
 * Every lookup uses findOptionalView, matching the @Nullable fields, so a layout may leave any of
 * these ids out. Typed fields go through castView, which is given the field name for its error
 * text. Plain View fields take the found view as is.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class BaseChatFragment$$ViewBinder<T extends BaseChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.swipe_refresh, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.mEmptyView = view;
    view = finder.findOptionalView(source, R.id.empty_text, null);
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findOptionalView(source, R.id.empty_load, null);
    target.mEmptyLoad = view;
    view = finder.findOptionalView(source, R.id.empty_button, null);
    target.mEmptyButton = finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
    view = finder.findOptionalView(source, R.id.empty_progressbar, null);
    target.mEmptyProgressbar = view;
    view = finder.findOptionalView(source, R.id.reconnect_msg, null);
    target.vReconnectMsg = finder.castView(view, R.id.reconnect_msg, "field 'vReconnectMsg'");
  }

  /**
   * Clears all seven bound fields, so the fragment keeps no references to views after they are
   * released.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyLoad = null;
    target.mEmptyButton = null;
    target.mEmptyProgressbar = null;
    target.vReconnectMsg = null;
  }
}
