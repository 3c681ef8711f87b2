/*
 * Fills the six view fields of DetailRecommendListAdapter's row holder from the inflated row, and
 * clears them in unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus $$ViewBinder. It calls bind with the row view as the source, and each
 * lookup below must succeed for binding to finish.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class DetailRecommendListAdapter$DetailRecommendListItemViewHolder$$ViewBinder<T extends DetailRecommendListAdapter.DetailRecommendListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and the quoted field name in each call names the
   * culprit in the error message. castView converts each view to the declared type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_recommend_list_item, "field 'detail_recommend_list_item'");
    target.detail_recommend_list_item = finder.castView(view, R.id.detail_recommend_list_item, "field 'detail_recommend_list_item'");
    view = finder.findRequiredView(source, R.id.sdvMovieRecommendPoster, "field 'sdvMovieRecommendPoster'");
    target.sdvMovieRecommendPoster = finder.castView(view, R.id.sdvMovieRecommendPoster, "field 'sdvMovieRecommendPoster'");
    view = finder.findRequiredView(source, R.id.tvMovieRecommendName, "field 'tvMovieRecommendName'");
    target.tvMovieRecommendName = finder.castView(view, R.id.tvMovieRecommendName, "field 'tvMovieRecommendName'");
    view = finder.findRequiredView(source, R.id.tvMovieRecommendRate, "field 'tvMovieRecommendRate'");
    target.tvMovieRecommendRate = finder.castView(view, R.id.tvMovieRecommendRate, "field 'tvMovieRecommendRate'");
    view = finder.findRequiredView(source, R.id.tvMovieRecommendDesc, "field 'tvMovieRecommendDesc'");
    target.tvMovieRecommendDesc = finder.castView(view, R.id.tvMovieRecommendDesc, "field 'tvMovieRecommendDesc'");
    view = finder.findRequiredView(source, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    target.ivFreeFlag = finder.castView(view, R.id.ivFreeFlag, "field 'ivFreeFlag'");
  }

  /**
   * Sets all six references back to null so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.detail_recommend_list_item = null;
    target.sdvMovieRecommendPoster = null;
    target.tvMovieRecommendName = null;
    target.tvMovieRecommendRate = null;
    target.tvMovieRecommendDesc = null;
    target.ivFreeFlag = null;
  }
}
