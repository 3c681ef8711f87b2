/*
 * Binds CommentListView's recyclerView field to rv_detail_comment_list in the source, throwing if
 * the view is missing or not a RecyclerView; unbind nulls the field.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class CommentListView$$ViewBinder<T extends CommentListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_detail_comment_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_detail_comment_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
