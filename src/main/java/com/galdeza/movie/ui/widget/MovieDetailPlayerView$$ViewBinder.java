/*
 * Copies the five views of the movie player layout into a MovieDetailPlayerView's fields and
 * clears them. The player id goes to videoLayout, the FrameLayout that VideoPlayer draws into, and
 * the other ids feed the poster image, the play icon and the two overlay layouts. bind must run
 * after the layout is inflated into source, and unbind nulls each field.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MovieDetailPlayerView$$ViewBinder<T extends MovieDetailPlayerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id has to exist under source, or findRequiredView reports an error naming the quoted
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.player, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.iv_play_def, "field 'ivPlayDef'");
    target.ivPlayDef = finder.castView(view, R.id.iv_play_def, "field 'ivPlayDef'");
    view = finder.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'");
    target.layoutPlay = finder.castView(view, R.id.layout_play, "field 'layoutPlay'");
    view = finder.findRequiredView(source, R.id.layout_default, "field 'layoutDefault'");
    target.layoutDefault = finder.castView(view, R.id.layout_default, "field 'layoutDefault'");
  }

  @Override public void unbind(T target) {
    target.videoLayout = null;
    target.ivDefault = null;
    target.ivPlayDef = null;
    target.layoutPlay = null;
    target.layoutDefault = null;
  }
}
