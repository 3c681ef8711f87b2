/*
 * Looks up the three views of a home live item row by id and stores them in the holder's fields,
 * and unbind clears those fields again. findRequiredView fails with the given field description in
 * its message when an id is missing, and castView converts the found view to the field's declared
 * type.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomePageLiveAdapter$HomeLiveItemHolder$$ViewBinder<T extends HomePageLiveAdapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed here because the holder declares liveProgramRow as a plain View.
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    target.liveProgramRow = view;
    view = finder.findRequiredView(source, R.id.home_live_item_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.home_live_item_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.home_live_item_title, "field 'textView'");
    target.textView = finder.castView(view, R.id.home_live_item_title, "field 'textView'");
  }

  /**
   * Nulls each bound field so the holder stops referencing the views of a released row.
   */
  @Override public void unbind(T target) {
    target.liveProgramRow = null;
    target.draweeView = null;
    target.textView = null;
  }
}
