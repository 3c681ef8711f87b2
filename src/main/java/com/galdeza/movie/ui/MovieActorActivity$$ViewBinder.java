/*
 * Binds the five views of MovieActorActivity's layout into its fields and clears them again. bind
 * looks each id up in source through the finder, which fails with the quoted field name when a
 * view is absent, then casts the view to the field's type; unbind nulls the same five fields.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MovieActorActivity$$ViewBinder<T extends MovieActorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_actor_title, "field 'tvActorTitle'");
    target.tvActorTitle = finder.castView(view, R.id.tv_actor_title, "field 'tvActorTitle'");
    view = finder.findRequiredView(source, R.id.layout_navigation, "field 'layoutNavigation'");
    target.layoutNavigation = finder.castView(view, R.id.layout_navigation, "field 'layoutNavigation'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvActorTitle = null;
    target.layoutNavigation = null;
  }
}
