/*
 * Connects a TV live row's poster, corner icon, title and description views to TVLiveItemHolder's
 * fields when ButterKnife binds it. Each id is found with findRequiredView, which fails when the
 * view is absent, and is cast to the field's type. unbind sets all four fields back to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TVLiveMoreAdapter$TVLiveItemHolder$$ViewBinder<T extends TVLiveMoreAdapter.TVLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name draweeView differs from the id, so the quoted label in error messages follows
    // the field and not the id.
    view = finder.findRequiredView(source, R.id.sdvMovieRecommendPoster, "field 'draweeView'");
    target.draweeView = finder.<SimpleDraweeView>castView(view, R.id.sdvMovieRecommendPoster, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    target.ivFreeFlag = finder.<SimpleDraweeView>castView(view, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    view = finder.findRequiredView(source, R.id.tvMovieRecommendName, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.tvMovieRecommendName, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvMovieRecommendDesc, "field 'desc'");
    target.desc = finder.<TextView>castView(view, R.id.tvMovieRecommendDesc, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.draweeView = null;
    target.ivFreeFlag = null;
    target.title = null;
    target.desc = null;
  }
}
