/*
 * Binds the movie intro layout's seven text views into the target fragment's fields in a fixed
 * order. Each view is fetched with findRequiredView and then cast with castView. A layout missing
 * any of the ids, or holding a view of another type under one, therefore fails the bind with an
 * error that quotes the field description string. Every bound field is a TextView, and the strings
 * name the fields exactly as they are declared, including the underscored ones.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class DetailIntroFragment$$ViewBinder<T extends DetailIntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_movie_publish_date, "field 'tvMoviePublishDate'");
    target.tvMoviePublishDate = finder.<TextView>castView(view, R.id.tv_movie_publish_date, "field 'tvMoviePublishDate'");
    view = finder.findRequiredView(source, R.id.tv_movie_duration, "field 'tvMovieDuration'");
    target.tvMovieDuration = finder.<TextView>castView(view, R.id.tv_movie_duration, "field 'tvMovieDuration'");
    view = finder.findRequiredView(source, R.id.tv_movie_director, "field 'tv_movie_director'");
    target.tv_movie_director = finder.<TextView>castView(view, R.id.tv_movie_director, "field 'tv_movie_director'");
    view = finder.findRequiredView(source, R.id.tv_movie_actor, "field 'tv_movie_actor'");
    target.tv_movie_actor = finder.<TextView>castView(view, R.id.tv_movie_actor, "field 'tv_movie_actor'");
    view = finder.findRequiredView(source, R.id.tv_movie_area, "field 'tv_movie_area'");
    target.tv_movie_area = finder.<TextView>castView(view, R.id.tv_movie_area, "field 'tv_movie_area'");
    view = finder.findRequiredView(source, R.id.tv_movie_category, "field 'tv_movie_category'");
    target.tv_movie_category = finder.<TextView>castView(view, R.id.tv_movie_category, "field 'tv_movie_category'");
    view = finder.findRequiredView(source, R.id.tv_movie_description, "field 'tvMovieDescription'");
    target.tvMovieDescription = finder.<TextView>castView(view, R.id.tv_movie_description, "field 'tvMovieDescription'");
  }

  /**
   * All seven fields are nulled, so the fragment keeps no references to the views after unbind,
   * and the null checks in DetailIntroFragment.update skip them.
   */
  @Override public void unbind(T target) {
    target.tvMoviePublishDate = null;
    target.tvMovieDuration = null;
    target.tv_movie_director = null;
    target.tv_movie_actor = null;
    target.tv_movie_area = null;
    target.tv_movie_category = null;
    target.tvMovieDescription = null;
  }
}
