/*
 * Binds the required viewpager id to Poster2Activity's viewPager field, failing with an error
 * naming the field if the id is missing, and nulls the field on unbind.
 */
package com.galdeza.movie.ui;

import android.view.View;

import com.galdeza.movie.R;

// Generated code from Butter Knife. Do not modify!
public class Poster2Activity$$ViewBinder<T extends com.galdeza.movie.ui.Poster2Activity> extends com.galdeza.movie.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
  }
}
