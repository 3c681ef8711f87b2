/*
 * Connects the seven @Bind fields of ListAdapterYule.ImagesHolder, including the three thumbnails
 * image1 to image3 that populateImages fills, to views in the item_type_images row. bind runs from
 * ButterKnife.bind in the holder's constructor and looks up each id in the source view. It casts
 * each view to the field's type, so layout there must be a LinearLayout and each image id an
 * ImageView. A missing id fails with the quoted field name, and unbind nulls every field that bind
 * set.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ListAdapterYule$ImagesHolder$$ViewBinder<T extends ListAdapterYule.ImagesHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_information_title, "field 'tvInformationTitle'");
    target.tvInformationTitle = finder.castView(view, R.id.tv_information_title, "field 'tvInformationTitle'");
    view = finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'");
    target.tvInformationContent = finder.castView(view, R.id.tv_information_content, "field 'tvInformationContent'");
    view = finder.findRequiredView(source, R.id.layout_text, "field 'layoutText'");
    target.layoutText = finder.castView(view, R.id.layout_text, "field 'layoutText'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
  }

  /**
   * Clears all seven references in the same set bind filled, so the holder no longer holds the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.tvInformationTitle = null;
    target.tvInformationContent = null;
    target.layoutText = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
  }
}
