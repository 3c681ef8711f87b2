/*
 * Connects a ContentHolder's six view fields to the views found by id under the bound source, and
 * releases them on unbind. bind looks each view up with findRequiredView, which fails with the
 * quoted field description when the id is absent. castView then converts the view to the field's
 * declared type, such as RoundCornerImageView for ivPoster. unbind sets every field back to null,
 * so the holder keeps no reference to the row's views.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

public class FindListAdapter$ContentHolder$$ViewBinder<T extends FindListAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up under the same source, so the item layout must contain all six ids or
   * binding stops at the first one missing.
   */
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
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'");
    target.ivPoster = finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
    view = finder.findRequiredView(source, R.id.iv_tab, "field 'ivTab'");
    target.ivTab = finder.castView(view, R.id.iv_tab, "field 'ivTab'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.tvInformationTitle = null;
    target.tvInformationContent = null;
    target.layoutText = null;
    target.ivPoster = null;
    target.ivTab = null;
  }
}
