/*
 * Connects the eight view fields of a FavoriteListAdapter1 row holder to views found in a row
 * layout, and releases them. bind finds each resource id in source using the finder, then casts
 * the view to the field's declared type. The quoted text identifies the field in any error raised
 * when an id is absent. unbind nulls every field so the holder holds no views afterwards. The
 * checkbox id fills delete_check and the layout id fills favorite_layout, so those names do not
 * match their ids.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class FavoriteListAdapter1$SoftViewHolder$$ViewBinder<T extends FavoriteListAdapter1.SoftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'delete_check'");
    target.delete_check = finder.castView(view, R.id.checkbox, "field 'delete_check'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.rating_count, "field 'rating_count'");
    target.rating_count = finder.castView(view, R.id.rating_count, "field 'rating_count'");
    view = finder.findRequiredView(source, R.id.layout, "field 'favorite_layout'");
    target.favorite_layout = finder.castView(view, R.id.layout, "field 'favorite_layout'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.show_time = null;
    target.duration = null;
    target.delete_check = null;
    target.rating = null;
    target.rating_count = null;
    target.favorite_layout = null;
  }
}
