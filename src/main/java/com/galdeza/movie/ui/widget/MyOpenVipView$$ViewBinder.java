/*
 * Binds the title text and the grid of MyOpenVipView by resource id, casting each found view into
 * its field; unbind clears both fields again.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MyOpenVipView$$ViewBinder<T extends MyOpenVipView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout; the quoted field name only
    // labels that failure.
    view = finder.findRequiredView(source, R.id.my_openvip_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.my_openvip_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.my_openvip_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.my_openvip_grid, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mChannelName = null;
    target.mGridView = null;
  }
}
