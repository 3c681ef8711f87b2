/*
 * Wires the related-articles holder to its row layout: bind looks up the grid, the outer container
 * and the top container by resource id and casts each into the matching holder field, and unbind
 * clears those three fields so the holder drops its view references.
 */
package com.galdeza.movie.ui.adapter;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class GraphicRecyclerViewAdapter$AssociatedlHolder$$ViewBinder<T extends GraphicRecyclerViewAdapter.AssociatedlHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if this id is absent
    // from the inflated row.
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridLayout'");
    target.mGridLayout = finder.castView(view, R.id.layout_grid, "field 'mGridLayout'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.ll_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.ll_top_layout, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.ll_top_layout, "field 'mTopLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mGridLayout = null;
    target.mLayout = null;
    target.mTopLayout = null;
  }
}
