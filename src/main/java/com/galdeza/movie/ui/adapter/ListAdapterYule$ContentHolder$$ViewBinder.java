/*
 * Connects the six @Bind fields of ListAdapterYule.ContentHolder to views in a row layout.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches bind here, which looks up
 * each id in the source view and casts it to the field's declared type. A layout that lacks an id,
 * or holds a different widget type under it, therefore fails at bind time with an error naming the
 * field. unbind clears the same fields so the holder stops referencing the row's views.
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

public class ListAdapterYule$ContentHolder$$ViewBinder<T extends ListAdapterYule.ContentHolder> implements ButterKnife.ViewBinder<T> {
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

  /**
   * Must null exactly the fields bind sets; a field bound above but left out here would keep its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.tvInformationTitle = null;
    target.tvInformationContent = null;
    target.layoutText = null;
    target.ivPoster = null;
    target.ivTab = null;
  }
}
