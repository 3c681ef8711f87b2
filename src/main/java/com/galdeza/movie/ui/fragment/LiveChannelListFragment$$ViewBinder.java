/*
 * Extends the base load fragment's binder, calling the parent first so the inherited fields are
 * bound before this fragment's own views. It binds the channel list, the progress bar and the
 * loading overlay. unbind mirrors this, clearing the base fields first and then these three.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class LiveChannelListFragment$$ViewBinder<T extends LiveChannelListFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rvChannelList, "field 'mChannelList'");
    target.mChannelList = finder.castView(view, R.id.rvChannelList, "field 'mChannelList'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    // rl_loading is cast to the field's RelativeLayout type; a view of a different type at this id
    // would fail the cast.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mChannelList = null;
    target.mProgressbar = null;
    target.rl_loading = null;
  }
}
