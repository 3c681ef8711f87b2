/*
 * Finds the nickname, date, comment text and avatar views of a comment row by id, and stores each
 * in the holder, cast to its field's type. unbind sets the four fields back to null. When an id is
 * missing, findRequiredView fails with the given field description in its message.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieCommendAdapter$MovieCommendHolder$$ViewBinder<T extends MovieCommendAdapter.MovieCommendHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail_comment_nick, "field 'nick'");
    target.nick = finder.castView(view, R.id.iv_detail_comment_nick, "field 'nick'");
    view = finder.findRequiredView(source, R.id.iv_detail_comment_date, "field 'date'");
    target.date = finder.castView(view, R.id.iv_detail_comment_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.iv_detail_comment_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.iv_detail_comment_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.iv_detail_comment_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_detail_comment_image, "field 'image'");
  }

  /**
   * Clears every bound field so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.nick = null;
    target.date = null;
    target.comment = null;
    target.image = null;
  }
}
