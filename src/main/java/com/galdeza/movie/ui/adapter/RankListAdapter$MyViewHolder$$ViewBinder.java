/*
 * Looks up the image, rank flag, title, row layout and description views of a rank list row and
 * assigns them to the holder. The view with id layout goes into the field search_result_layout.
 * Each lookup fails if its id is missing from the row. Unbind nulls all five fields again.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankListAdapter$MyViewHolder$$ViewBinder<T extends RankListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label passed with each id is the field name that appears in the error if that view is
    // not found.
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.ivFreeFlag, "field 'flag'");
    target.flag = (ImageView) finder.castView(view, R.id.ivFreeFlag, "field 'flag'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'search_result_layout'");
    target.search_result_layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'search_result_layout'");
    view = (View) finder.findRequiredView(source, R.id.describion, "field 'desc'");
    target.desc = (TextView) finder.castView(view, R.id.describion, "field 'desc'");
  }

  /**
   * All five fields are cleared, so a holder that is kept alive does not pin the row's views in
   * memory.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.flag = null;
    target.title = null;
    target.search_result_layout = null;
    target.desc = null;
  }
}
