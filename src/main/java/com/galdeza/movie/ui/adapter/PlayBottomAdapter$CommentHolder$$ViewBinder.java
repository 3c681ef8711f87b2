/*
 * Fills a comment row holder's view fields from its layout and clears them again: bind looks up
 * each view by id in the source and assigns it to the holder, and unbind sets the same six fields
 * back to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlayBottomAdapter$CommentHolder$$ViewBinder<T extends PlayBottomAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail with the
   * quoted field name. castView converts each view to the declared type of its field.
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
