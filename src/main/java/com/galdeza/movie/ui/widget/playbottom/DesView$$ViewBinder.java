/*
 * Binds DesView's eight text views by id in the source, throwing if any is missing or of the wrong
 * type. It wires open_or_close to call target.open() through a debouncing click listener. unbind
 * nulls every bound field but leaves the listener on the view.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class DesView$$ViewBinder<T extends DesView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_movie_publish_date, "field 'tvMoviePublishDate'");
    target.tvMoviePublishDate = finder.castView(view, R.id.tv_movie_publish_date, "field 'tvMoviePublishDate'");
    view = finder.findRequiredView(source, R.id.tv_movie_duration, "field 'tvMovieDuration'");
    target.tvMovieDuration = finder.castView(view, R.id.tv_movie_duration, "field 'tvMovieDuration'");
    view = finder.findRequiredView(source, R.id.tv_movie_director, "field 'tv_movie_director'");
    target.tv_movie_director = finder.castView(view, R.id.tv_movie_director, "field 'tv_movie_director'");
    view = finder.findRequiredView(source, R.id.tv_movie_actor, "field 'tv_movie_actor'");
    target.tv_movie_actor = finder.castView(view, R.id.tv_movie_actor, "field 'tv_movie_actor'");
    view = finder.findRequiredView(source, R.id.tv_movie_area, "field 'tv_movie_area'");
    target.tv_movie_area = finder.castView(view, R.id.tv_movie_area, "field 'tv_movie_area'");
    view = finder.findRequiredView(source, R.id.tv_movie_category, "field 'tv_movie_category'");
    target.tv_movie_category = finder.castView(view, R.id.tv_movie_category, "field 'tv_movie_category'");
    view = finder.findRequiredView(source, R.id.tv_movie_description, "field 'tvMovieDescription'");
    target.tvMovieDescription = finder.castView(view, R.id.tv_movie_description, "field 'tvMovieDescription'");
    // The description names both a field and a method because this one view is both the toggle's
    // label and its click target.
    view = finder.findRequiredView(source, R.id.open_or_close, "field 'open' and method 'open'");
    target.open = finder.castView(view, R.id.open_or_close, "field 'open'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable step runs on the
    // main thread, so a double tap within one frame toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.open();
      }
    });
  }

  /**
   * Only the target's references are cleared; the views themselves are not modified.
   */
  @Override public void unbind(T target) {
    target.tvMoviePublishDate = null;
    target.tvMovieDuration = null;
    target.tv_movie_director = null;
    target.tv_movie_actor = null;
    target.tv_movie_area = null;
    target.tv_movie_category = null;
    target.tvMovieDescription = null;
    target.open = null;
  }
}
