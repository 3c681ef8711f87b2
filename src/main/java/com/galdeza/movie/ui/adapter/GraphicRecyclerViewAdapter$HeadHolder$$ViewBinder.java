/*
 * Fills the header holder's six view fields from its inflated row: bind finds each view by
 * resource id and casts it to the field's declared type, covering title, time, author, digest,
 * column name text and the column container, and unbind nulls all six. The adapter's header bind
 * then writes text into these fields and toggles the column container.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class GraphicRecyclerViewAdapter$HeadHolder$$ViewBinder<T extends GraphicRecyclerViewAdapter.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: an id missing from the header layout, or a view of the wrong type
    // at castView, stops binding with an error that quotes the field name.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.tv_author, "field 'mAuthor'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mMsg'");
    target.mMsg = finder.castView(view, R.id.tv_msg, "field 'mMsg'");
    view = finder.findRequiredView(source, R.id.tv_column_name, "field 'mColumnName'");
    target.mColumnName = finder.castView(view, R.id.tv_column_name, "field 'mColumnName'");
    view = finder.findRequiredView(source, R.id.rl_column_name, "field 'rlColumnName'");
    target.rlColumnName = finder.castView(view, R.id.rl_column_name, "field 'rlColumnName'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mTime = null;
    target.mAuthor = null;
    target.mMsg = null;
    target.mColumnName = null;
    target.rlColumnName = null;
  }
}
