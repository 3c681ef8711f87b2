/*
 * Fills the five view fields of ChannelNewsAdapter's row holder from the inflated row, and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus $$ViewBinder. It then calls bind with the row view as the source.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ChannelNewsAdapter$ChannelListItemViewHolder$$ViewBinder<T extends ChannelNewsAdapter.ChannelListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: if an id is missing from the row, findRequiredView fails and puts the
   * quoted field name in its error message. castView then gives each view the type of its field.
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
   * Clears the same five references that bind set, so the holder no longer points at the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.itemBox = null;
    target.sdvMoviePoster = null;
    target.ivFreeFlag = null;
    target.tvMovieName = null;
    target.tvMovieDes = null;
  }
}
