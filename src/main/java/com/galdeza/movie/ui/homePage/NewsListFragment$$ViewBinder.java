/*
 * Binds NewsListFragment's three view fields to their layout views by id, and clears them again on
 * unbind.
 */
package com.galdeza.movie.ui.homePage;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.galdeza.movie.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from
		// source, so all three views must exist in the layout.
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
		target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
		view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
		target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
	}

	@Override public void unbind(T target) {
		// Nulling the fields drops the fragment's references to the views after unbinding.
		target.mRefreshLayout = null;
		target.mFlContent = null;
		target.mRvNews = null;
	}
}
