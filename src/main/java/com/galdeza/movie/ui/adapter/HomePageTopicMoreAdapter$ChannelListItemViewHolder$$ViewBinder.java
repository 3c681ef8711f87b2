/*
 * Binds the five view fields of a channel list item holder to views found by id in the source, and
 * clears them again on unbind. Bind has to run before any of those fields is read.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageTopicMoreAdapter$ChannelListItemViewHolder$$ViewBinder<T extends com.galdeza.movie.ui.adapter.HomePageTopicMoreAdapter.ChannelListItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks up the id in source and fails with
   * the quoted field name when the view is absent. castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'itemBox'");
    target.itemBox = finder.castView(view, R.id.list_item, "field 'itemBox'");
    view = finder.findRequiredView(source, R.id.sdv_home_movie_poster, "field 'sdvMoviePoster'");
    target.sdvMoviePoster = finder.castView(view, R.id.sdv_home_movie_poster, "field 'sdvMoviePoster'");
    view = finder.findRequiredView(source, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    target.ivFreeFlag = finder.castView(view, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    view = finder.findRequiredView(source, R.id.tv_home_movie_name, "field 'tvMovieName'");
    target.tvMovieName = finder.castView(view, R.id.tv_home_movie_name, "field 'tvMovieName'");
    view = finder.findRequiredView(source, R.id.tv_home_movie_des, "field 'tvMovieDes'");
    target.tvMovieDes = finder.castView(view, R.id.tv_home_movie_des, "field 'tvMovieDes'");
  }

  /**
   * Nulling each reference lets the holder let go of its views. Any field read after this returns
   * null.
   */
  @Override public void unbind(T target) {
    target.itemBox = null;
    target.sdvMoviePoster = null;
    target.ivFreeFlag = null;
    target.tvMovieName = null;
    target.tvMovieDes = null;
  }
}
