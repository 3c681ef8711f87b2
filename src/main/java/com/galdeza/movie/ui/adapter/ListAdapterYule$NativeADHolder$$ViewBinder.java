/*
 * Binds the four fields of ListAdapterYule.NativeADHolder when its constructor calls
 * ButterKnife.bind. The id layout_ad_native lands in the field named layoutAd, which has to be a
 * RelativeLayout. The other three ids must hold a TextView, a TextView and a RoundCornerImageView,
 * and each lookup fails with the quoted field name if its id is absent.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

public class ListAdapterYule$NativeADHolder$$ViewBinder<T extends ListAdapterYule.NativeADHolder> implements ButterKnife.ViewBinder<T> {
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

  /**
   * Releases the same four views that bind assigned.
   */
  @Override public void unbind(T target) {
    target.layoutAd = null;
    target.tvInformationTitle = null;
    target.tvInformationContent = null;
    target.ivPoster = null;
  }
}
