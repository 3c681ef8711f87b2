/*
 * Binds the topic list screen's views from its layout onto a TopicListActivity and wires the back
 * button's click, extending the base activity's binder so its views are bound first. bind looks up
 * each required view by id and casts it to the field's type. unbind clears the same eight fields
 * after the base class clears its own, so a torn-down activity no longer holds the views.
 */
package com.galdeza.movie.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type bound is generic in T so subclasses of TopicListActivity can reuse this binder with
 * their own fields.
 */
public class TopicListActivity$$ViewBinder<T extends TopicListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base activities are set before this
    // screen's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.rvChannelList = finder.castView((view = finder.findRequiredView(source, R.id.rvChannelList, "field 'rvChannelList'")), R.id.rvChannelList, "field 'rvChannelList'");
    target.layout_topic = finder.castView((view = finder.findRequiredView(source, R.id.layout_topic, "field 'layout_topic'")), R.id.layout_topic, "field 'layout_topic'");
    target.pull_refresh_scrollview = finder.castView((view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'")), R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.btn_share = finder.castView((view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share'")), R.id.btn_share, "field 'btn_share'");
    // The field and id names differ here: mEmptyLoad is the rl_loading view, and tv_title below is
    // toolbar_title.
    target.mEmptyLoad = finder.castView((view = finder.findRequiredView(source, R.id.rl_loading, "field 'mEmptyLoad'")), R.id.rl_loading, "field 'mEmptyLoad'");
    target.iv_loading = finder.castView((view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'")), R.id.iv_loading, "field 'iv_loading'");
    target.tv_title = finder.castView((view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tv_title'")), R.id.toolbar_title, "field 'tv_title'");
    // The shared view variable still holds btn_go_back after this line, which is why the listener
    // that follows is attached to that button.
    target.btn_go_back = finder.castView((view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btn_go_back' and method 'onEmptyButtonClick'")), R.id.btn_go_back, "field 'btn_go_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEmptyButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvChannelList = null;
    target.layout_topic = null;
    target.pull_refresh_scrollview = null;
    target.btn_share = null;
    target.mEmptyLoad = null;
    target.iv_loading = null;
    target.tv_title = null;
    target.btn_go_back = null;
  }
}
