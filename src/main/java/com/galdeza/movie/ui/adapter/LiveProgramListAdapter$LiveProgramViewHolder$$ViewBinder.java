/*
 * Finds the logo image, title text and clickable row of a live program list item by id and stores
 * them in the holder; unbind clears them. The logo and title are cast to their field types, while
 * the row is kept as a plain View.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveProgramListAdapter$LiveProgramViewHolder$$ViewBinder<T extends LiveProgramListAdapter.LiveProgramViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdvLiveLogo, "field 'sdvLiveLogo'");
    target.sdvLiveLogo = finder.castView(view, R.id.sdvLiveLogo, "field 'sdvLiveLogo'");
    view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    target.liveProgramRow = view;
  }

  /**
   * Nulls the fields so the holder no longer references views of a released row.
   */
  @Override public void unbind(T target) {
    target.sdvLiveLogo = null;
    target.tvLiveTitle = null;
    target.liveProgramRow = null;
  }
}
