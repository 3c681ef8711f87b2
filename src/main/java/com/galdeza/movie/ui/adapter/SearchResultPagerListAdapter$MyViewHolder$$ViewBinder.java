/*
 * Binds the seven child views of a search-result row into
 * SearchResultPagerListAdapter.MyViewHolder with ButterKnife. bind finds each view by id under
 * source and casts it to the type of the holder field, and unbind clears those same fields so the
 * holder drops its view references.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchResultPagerListAdapter$MyViewHolder$$ViewBinder<T extends SearchResultPagerListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id stops binding with an error naming the field. Some
    // field names differ from their ids: flag reads ivFreeFlag, desc reads describion and
    // search_result_layout reads layout.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.ivFreeFlag, "field 'flag'");
    target.flag = finder.castView(view, R.id.ivFreeFlag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.layout, "field 'search_result_layout'");
    target.search_result_layout = finder.castView(view, R.id.layout, "field 'search_result_layout'");
    view = finder.findRequiredView(source, R.id.describion, "field 'desc'");
    target.desc = finder.castView(view, R.id.describion, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.flag = null;
    target.title = null;
    target.show_time = null;
    target.duration = null;
    target.search_result_layout = null;
    target.desc = null;
  }
}
