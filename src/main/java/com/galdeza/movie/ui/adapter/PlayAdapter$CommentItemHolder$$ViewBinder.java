/*
 * Connects a PlayAdapter comment row's fields to the views of its inflated layout for ButterKnife.
 * bind looks up each id in source, failing through findRequiredView when a view is absent, and
 * casts it to the field's type. unbind clears the same six fields so the holder stops referencing
 * the views.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlayAdapter$CommentItemHolder$$ViewBinder<T extends PlayAdapter.CommentItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field only for the error raised when the view is missing; it plays
    // no part in the lookup.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.<SimpleDraweeView>castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<TextView>castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.<TextView>castView(view, R.id.rating, "field 'rating'");
    // rating_layout is a plain View field, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.rating_layout, "field 'rating_layout'");
    target.rating_layout = view;
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.rating = null;
    target.rating_layout = null;
  }
}
