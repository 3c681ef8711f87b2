/*
 * Butter Knife binder that, after the base binder has run, fills the activity's tab indicator and
 * pager fields from the layout and clears them again on unbind.
 */
package com.galdeza.movie.ticket;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class CinemaListActiviy$$ViewBinder<T extends CinemaListActiviy> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both lookups are required, so a layout lacking either id fails binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.cinemaListIndicator, "field 'cinemaListIndicator'");
    target.cinemaListIndicator = finder.castView(view, R.id.cinemaListIndicator, "field 'cinemaListIndicator'");
    view = finder.findRequiredView(source, R.id.cinemaListPager, "field 'cinemaListPager'");
    target.cinemaListPager = finder.castView(view, R.id.cinemaListPager, "field 'cinemaListPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cinemaListIndicator = null;
    target.cinemaListPager = null;
  }
}
