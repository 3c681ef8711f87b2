/*
 * Butter Knife binder that, after the base binder has run, fills the film detail activity's text
 * views, poster, buy button and collapsing toolbar from the layout. The memo text, the buy button
 * and the floating action button also get click listeners that call the activity's click methods.
 * unbind clears every field that bind set; the floating button has no field, so there is nothing
 * of it to clear.
 */
package com.galdeza.movie.ticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class FilmDetailActivity$$ViewBinder<T extends FilmDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This view is bound both as a field and as a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tvMemo, "field 'tvMemo' and method 'onTvMemoClick'");
    target.tvMemo = finder.castView(view, R.id.tvMemo, "field 'tvMemo'");
    // Butter Knife's debouncing listener drops a click that arrives before its posted re-enable
    // has run, so a fast double tap calls the target method only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTvMemoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvIMDB, "field 'tvIMDB'");
    target.tvIMDB = finder.castView(view, R.id.tvIMDB, "field 'tvIMDB'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvDirector, "field 'tvDirector'");
    target.tvDirector = finder.castView(view, R.id.tvDirector, "field 'tvDirector'");
    view = finder.findRequiredView(source, R.id.tvActors, "field 'tvActors'");
    target.tvActors = finder.castView(view, R.id.tvActors, "field 'tvActors'");
    view = finder.findRequiredView(source, R.id.tvFilmType, "field 'tvFilmType'");
    target.tvFilmType = finder.castView(view, R.id.tvFilmType, "field 'tvFilmType'");
    view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    // The view is cast to the field's type, a SimpleDraweeView; a view of another type fails
    // binding here.
    view = finder.findRequiredView(source, R.id.sdvFilmPoster, "field 'sdvFilmPoster'");
    target.sdvFilmPoster = finder.castView(view, R.id.sdvFilmPoster, "field 'sdvFilmPoster'");
    view = finder.findRequiredView(source, R.id.btnBuyTicket, "field 'btnBuyTicket' and method 'onBuyTicketClick'");
    target.btnBuyTicket = finder.castView(view, R.id.btnBuyTicket, "field 'btnBuyTicket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBuyTicketClick();
        }
      });
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    target.collapsing_toolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    // Looked up only to attach its click method; no field of the activity holds this view.
    view = finder.findRequiredView(source, R.id.fabBuyTicket, "method 'onTicketClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTicketClick();
        }
      });
  }

  /**
   * Nulls the ten fields set in bind so the activity does not keep views from a released layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvMemo = null;
    target.tvIMDB = null;
    target.tvScore = null;
    target.tvDirector = null;
    target.tvActors = null;
    target.tvFilmType = null;
    target.tvDuration = null;
    target.sdvFilmPoster = null;
    target.btnBuyTicket = null;
    target.collapsing_toolbar = null;
  }
}
