/*
 * Binds the topic list's RecyclerView and progress bar into a ChannelTopicFragment. The
 * BaseLoadFragment binder handles the base class's views first in both bind and unbind. Each
 * lookup is required, so a layout missing either id fails when bound.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class ChannelTopicFragment$$ViewBinder<T extends ChannelTopicFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rvChannelList, "field 'mChannelList'");
    target.mChannelList = finder.<RecyclerView>castView(view, R.id.rvChannelList, "field 'mChannelList'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.<ProgressBar>castView(view, R.id.progressbar, "field 'mProgressbar'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mChannelList = null;
    target.mProgressbar = null;
  }
}
