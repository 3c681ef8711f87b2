/*
 * Attaches PosterActivity1's pager: bind runs the base binder, then finds R.id.viewpager in the
 * source and casts it into viewPager, and unbind clears that field after the base unbind.
 */
package com.galdeza.movie.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class PosterActivity1$$ViewBinder<T extends PosterActivity1> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.viewPager = null;
  }
}
