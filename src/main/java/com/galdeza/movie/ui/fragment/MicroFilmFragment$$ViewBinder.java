/*
 * Binds the micro-film fragment's list and progress bar after letting the base load binder bind
 * its own fields. unbind mirrors this, clearing the base fields first and then these two.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class MicroFilmFragment$$ViewBinder<T extends MicroFilmFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.mProgressbar = null;
  }
}
