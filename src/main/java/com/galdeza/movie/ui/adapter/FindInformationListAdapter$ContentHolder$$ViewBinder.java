/*
 * Binds the six views of a find-list item holder by resource id, and clears them again on unbind.
 * bind must run before the holder's fields are read. Each lookup is required, so a layout that
 * lacks one of the ids, or holds a view of another type there, fails during binding instead of
 * leaving a null field. unbind nulls every field so the holder no longer references the row's
 * views.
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

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class FindInformationListAdapter$ContentHolder$$ViewBinder<T extends FindInformationListAdapter.ContentHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text only labels the error raised when the id is missing or the cast fails.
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
