/*
 * Binds the seven views of a home information list holder by resource id, and clears them on
 * unbind. Each lookup goes through findRequiredView and castView, so a missing id or a view of the
 * wrong type fails during binding rather than leaving a field null. The quoted field names serve
 * only to label that error. bind has to run before the holder is used, and unbind resets every
 * field to null so the holder no longer keeps the row's views.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class HomeInformationListAdapter$InformationViewHolder$$ViewBinder<T extends HomeInformationListAdapter.InformationViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field itemBox is bound to the view with id list_item, and moviePoster to iv_poster;
    // field and id names differ for these two.
    view = finder.findRequiredView(source, R.id.list_item, "field 'itemBox'");
    target.itemBox = finder.castView(view, R.id.list_item, "field 'itemBox'");
    view = finder.findRequiredView(source, R.id.layout_text, "field 'layout_text'");
    target.layout_text = finder.castView(view, R.id.layout_text, "field 'layout_text'");
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'moviePoster'");
    target.moviePoster = finder.castView(view, R.id.iv_poster, "field 'moviePoster'");
    view = finder.findRequiredView(source, R.id.tv_information_title, "field 'tv_information_title'");
    target.tv_information_title = finder.castView(view, R.id.tv_information_title, "field 'tv_information_title'");
    view = finder.findRequiredView(source, R.id.tv_information_content, "field 'tv_information_content'");
    target.tv_information_content = finder.castView(view, R.id.tv_information_content, "field 'tv_information_content'");
    view = finder.findRequiredView(source, R.id.tv_information_date, "field 'tv_information_date'");
    target.tv_information_date = finder.castView(view, R.id.tv_information_date, "field 'tv_information_date'");
    view = finder.findRequiredView(source, R.id.tv_information_author, "field 'tv_information_author'");
    target.tv_information_author = finder.castView(view, R.id.tv_information_author, "field 'tv_information_author'");
  }

  @Override public void unbind(T target) {
    target.itemBox = null;
    target.layout_text = null;
    target.moviePoster = null;
    target.tv_information_title = null;
    target.tv_information_content = null;
    target.tv_information_date = null;
    target.tv_information_author = null;
  }
}
