/*
 * Binds the footer holder's single bottom container by id in bind and clears it in unbind, so the
 * holder stops referencing the view once unbound.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class GraphicRecyclerViewAdapter$BottomHolder$$ViewBinder<T extends GraphicRecyclerViewAdapter.BottomHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with a message naming mBottomView.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.ll_bottom_layout, "field 'mBottomView'");
  }

  @Override
  public void unbind(T target) {
    target.mBottomView = null;
  }
}
