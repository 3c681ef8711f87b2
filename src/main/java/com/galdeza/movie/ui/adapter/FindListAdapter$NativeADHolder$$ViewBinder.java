/*
 * Connects a NativeADHolder's four fields to the views with ids layout_ad_native,
 * tv_information_title, tv_information_content and iv_poster, and sets them back to null on
 * unbind. Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind
 * time and names the field in the message. castView then gives each view the field's own type.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

public class FindListAdapter$NativeADHolder$$ViewBinder<T extends FindListAdapter.NativeADHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_ad_native, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layout_ad_native, "field 'layoutAd'");
    view = finder.findRequiredView(source, R.id.tv_information_title, "field 'tvInformationTitle'");
    target.tvInformationTitle = finder.castView(view, R.id.tv_information_title, "field 'tvInformationTitle'");
    view = finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'");
    target.tvInformationContent = finder.castView(view, R.id.tv_information_content, "field 'tvInformationContent'");
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'");
    target.ivPoster = finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
  }

  @Override public void unbind(T target) {
    target.layoutAd = null;
    target.tvInformationTitle = null;
    target.tvInformationContent = null;
    target.ivPoster = null;
  }
}
