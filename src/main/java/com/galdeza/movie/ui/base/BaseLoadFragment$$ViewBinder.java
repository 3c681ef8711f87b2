/*
 * Fills the five optional view fields of BaseLoadFragment from a view source and clears them on
 * unbind. Each lookup uses findOptionalView, so a layout that lacks an id leaves that field null
 * and does not fail. castView gives the swipe layout and the text field their types, while the
 * other three stay plain Views.
 */
package com.galdeza.movie.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class BaseLoadFragment$$ViewBinder<T extends BaseLoadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.swipe_refresh, null);
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        view = finder.findOptionalView(source, android.R.id.empty, null);
        target.mEmptyView = view;
        view = finder.findOptionalView(source, R.id.empty_text, null);
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        view = finder.findOptionalView(source, R.id.empty_load, null);
        target.mEmptyLoad = view;
        view = finder.findOptionalView(source, R.id.empty_progressbar, null);
        target.mEmptyProgressbar = view;
    }

    @Override
    public void unbind(T target) {
        // Clears all five references so the fragment no longer holds views that have been torn
        // down.
        target.mSwipeRefreshLayout = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mEmptyLoad = null;
        target.mEmptyProgressbar = null;
    }
}
