/*
 * Binds the five views of one channel list row to ChannelListAdapter's view holder: the clickable
 * item box, the poster, the flag icon, and the name and description texts. bind looks up each id
 * with findRequiredView and casts it into the matching field, and unbind sets all five fields back
 * to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelListAdapter$ChannelListItemViewHolder$$ViewBinder<T extends ChannelListAdapter.ChannelListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the row layout, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.list_item, "field 'itemBox'");
    target.itemBox = (RelativeLayout) finder.castView(view, R.id.list_item, "field 'itemBox'");
    view = finder.findRequiredView(source, R.id.sdv_home_movie_poster, "field 'sdvMoviePoster'");
    target.sdvMoviePoster = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_movie_poster, "field 'sdvMoviePoster'");
    view = finder.findRequiredView(source, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    target.ivFreeFlag = (ImageView) finder.castView(view, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    view = finder.findRequiredView(source, R.id.tv_home_movie_name, "field 'tvMovieName'");
    target.tvMovieName = (TextView) finder.castView(view, R.id.tv_home_movie_name, "field 'tvMovieName'");
    view = finder.findRequiredView(source, R.id.tv_home_movie_des, "field 'tvMovieDes'");
    target.tvMovieDes = (TextView) finder.castView(view, R.id.tv_home_movie_des, "field 'tvMovieDes'");
  }

  @Override public void unbind(T target) {
    target.itemBox = null;
    target.sdvMoviePoster = null;
    target.ivFreeFlag = null;
    target.tvMovieName = null;
    target.tvMovieDes = null;
  }
}
