/*
 * ButterKnife binder that fills the view fields of a CommentAdapter.CommentItemHolder from a
 * comment row and clears them again. The holder's constructor reaches it through ButterKnife.bind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentAdapter$CommentItemHolder$$ViewBinder<T extends CommentAdapter.CommentItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail with the quoted field
   * name in its message. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    // rating_layout is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.rating_layout, "field 'rating_layout'");
    target.rating_layout = view;
  }

  /**
   * Nulls each view field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.rating = null;
    target.rating_layout = null;
  }
}
