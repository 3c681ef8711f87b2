/*
 * Connects a host-message list row to its holder. bind looks up each required child view by id in
 * the source, casts it to the holder field's type and stores it, then sends clicks on the row
 * container to onItemClick; unbind clears the same fields. bind must run before the holder's
 * setData touches any field.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderHostMessage$$ViewBinder<T extends HolderHostMessage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the given field description when the id is
    // absent, so a row layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.<SimpleDraweeView>castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.<EmojiconTextView>castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.participate, "field 'participate'");
    // participate and list_more are plain View fields, so they are stored without a cast.
    target.participate = view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.<TextView>castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.list_more, "field 'list_more'");
    target.list_more = view;
    view = finder.findRequiredView(source, R.id.listiteam, "method 'onItemClick'");
    // The debouncing listener collapses rapid repeated taps into a single onItemClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onItemClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays on the view; only the field references are dropped
    // here.
    target.icon = null;
    target.name = null;
    target.message = null;
    target.time = null;
    target.participate = null;
    target.description = null;
    target.list_more = null;
  }
}
