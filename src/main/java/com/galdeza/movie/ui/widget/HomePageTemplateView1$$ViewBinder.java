/*
 * Generated ButterKnife binder that copies ten views from an inflated HomePageTemplateView1 layout
 * into the widget's package-visible fields, and clears them again. ButterKnife.bind(this, view) in
 * the widget's init resolves to this class, so bind runs before addItems or any click can use the
 * fields. After unbind every field is null.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageTemplateView1$$ViewBinder<T extends HomePageTemplateView1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and its error names the field
    // given in the quoted text. castView then casts to the field's declared type, so a layout
    // whose view has a different class fails here rather than later.
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
    target.layout_head = finder.castView(view, R.id.layout_head, "field 'layout_head'");
    view = finder.findRequiredView(source, R.id.template_channel_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.template_channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.template_channel_more, "field 'mChannelMore'");
    target.mChannelMore = finder.castView(view, R.id.template_channel_more, "field 'mChannelMore'");
    view = finder.findRequiredView(source, R.id.template_channel_change, "field 'mChannelChange'");
    target.mChannelChange = finder.castView(view, R.id.template_channel_change, "field 'mChannelChange'");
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

  @Override
  public void unbind(T target) {
    // Clearing in unbind drops the widget's references to its child views; nothing here detaches
    // them from the layout.
    target.layout_head = null;
    target.mChannelName = null;
    target.mGridView = null;
    target.mChannelMore = null;
    target.mChannelChange = null;
    target.template_iv = null;
    target.template_more = null;
    target.tv_change = null;
    target.iv_change = null;
    target.ll_bg = null;
  }
}
