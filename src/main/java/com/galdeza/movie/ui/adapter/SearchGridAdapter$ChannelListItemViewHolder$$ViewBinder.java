/*
 * Finds the item box, poster, free or paid flag, name and description views of a search result
 * cell by their ids. It stores them in the matching holder fields. A missing id makes the lookup
 * fail and names the field in the error. Unbind sets each of the five fields back to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchGridAdapter$ChannelListItemViewHolder$$ViewBinder<T extends SearchGridAdapter.ChannelListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row's root id list_item maps to itemBox, the view whose size and click handler the
    // adapter sets.
    view = (View) finder.findRequiredView(source, R.id.list_item, "field 'itemBox'");
    target.itemBox = (RelativeLayout) finder.castView(view, R.id.list_item, "field 'itemBox'");
    view = (View) finder.findRequiredView(source, R.id.sdv_home_movie_poster, "field 'sdvMoviePoster'");
    target.sdvMoviePoster = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_movie_poster, "field 'sdvMoviePoster'");
    // The flag view is required even when the adapter will hide it, so every cell layout must
    // still contain it.
    view = (View) finder.findRequiredView(source, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    target.ivFreeFlag = (ImageView) finder.castView(view, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_movie_name, "field 'tvMovieName'");
    target.tvMovieName = (TextView) finder.castView(view, R.id.tv_home_movie_name, "field 'tvMovieName'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_movie_des, "field 'tvMovieDes'");
    target.tvMovieDes = (TextView) finder.castView(view, R.id.tv_home_movie_des, "field 'tvMovieDes'");
  }

  /**
   * Clearing the fields keeps a detached holder from holding on to views after the cell is
   * dropped.
   */
  @Override public void unbind(T target) {
    target.itemBox = null;
    target.sdvMoviePoster = null;
    target.ivFreeFlag = null;
    target.tvMovieName = null;
    target.tvMovieDes = null;
  }
}
