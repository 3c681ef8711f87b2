/*
 * Binds the eight views of MoviePeopleActivity's header and list into its fields and clears them
 * again. bind finds each id in source through the finder, which names the missing field when a
 * view is absent, then casts it to the field's declared type, so iv_right is taken as whatever
 * type the activity declares for ivRight. unbind nulls all eight.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MoviePeopleActivity$$ViewBinder<T extends MoviePeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
  }

  /**
   * After this the activity's view fields are null, so nothing may touch them until the next bind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.layoutTop = null;
    target.ivBack = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.layoutSearch = null;
    target.tvName = null;
    target.tvSearch = null;
  }
}
