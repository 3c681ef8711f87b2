/*
 * Binds each view field of HomePageHotView to the matching view in its inflated layout, and clears
 * those fields again. bind assigns ten fields from views found by id in source, including the
 * change row with its label and icon. unbind sets the same ten fields back to null.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageHotView$$ViewBinder<T extends HomePageHotView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted description if the id is
   * absent from source; castView then casts to the field's declared type, so a layout that doesn't
   * match fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
    target.mChannelMore = finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
    // The change row, its label and its icon are required as well, so the layout must contain all
    // three even when a block keeps them hidden.
    view = finder.findRequiredView(source, R.id.template_channel_change, "field 'mChannelChange'");
    target.mChannelChange = finder.castView(view, R.id.template_channel_change, "field 'mChannelChange'");
    view = finder.findRequiredView(source, R.id.ll_channel, "field 'mChannel'");
    target.mChannel = finder.castView(view, R.id.ll_channel, "field 'mChannel'");
    view = finder.findRequiredView(source, R.id.template_iv, "field 'template_iv'");
    target.template_iv = finder.castView(view, R.id.template_iv, "field 'template_iv'");
    view = finder.findRequiredView(source, R.id.template_tv_more, "field 'template_more'");
    target.template_more = finder.castView(view, R.id.template_tv_more, "field 'template_more'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
  }

  /**
   * Unbinding drops only the references; the views stay where they are.
   */
  @Override
  public void unbind(T target) {
    target.mChannelName = null;
    target.mGridView = null;
    target.mChannelMore = null;
    target.mChannelChange = null;
    target.mChannel= null;
    target.template_iv = null;
    target.template_more = null;
    target.tv_change = null;
    target.iv_change = null;
    target.ll_bg = null;
  }
}
