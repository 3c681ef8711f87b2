/*
 * Connects PlayDetailFragment to its inflated layout. bind looks up each view by resource id in
 * the source, casts it to the type of the matching field on the fragment and assigns it. It also
 * attaches click handlers that call the fragment's open and jumpToTicket methods. unbind clears
 * the same view fields, so the fragment drops its references to the view tree. The fragment calls
 * ButterKnife.bind in onCreateView before initView, so these fields are set before any of its
 * loaders read them.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class PlayDetailFragment$$ViewBinder<T extends PlayDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws IllegalStateException, quoting the description string, when an id is
   * absent, so the layout passed as source must contain every id looked up below. castView also
   * throws IllegalStateException with that text when the found view is not of the field's declared
   * type, for example if image_spread were not a SimpleDraweeView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_spread, "field 'image_spread'");
    target.image_spread = finder.castView(view, R.id.image_spread, "field 'image_spread'");
    view = finder.findRequiredView(source, R.id.image_spread_3d, "field 'image_spread_3d'");
    target.image_spread_3d = finder.castView(view, R.id.image_spread_3d, "field 'image_spread_3d'");
    view = finder.findRequiredView(source, R.id.tv_spread_title, "field 'tv_spread_title'");
    target.tv_spread_title = finder.castView(view, R.id.tv_spread_title, "field 'tv_spread_title'");
    view = finder.findRequiredView(source, R.id.tv_spread_score, "field 'tv_spread_score'");
    target.tv_spread_score = finder.castView(view, R.id.tv_spread_score, "field 'tv_spread_score'");
    view = finder.findRequiredView(source, R.id.rl_play_bottom_spr, "field 'rl_play_bottom_spr'");
    target.rl_play_bottom_spr = finder.castView(view, R.id.rl_play_bottom_spr, "field 'rl_play_bottom_spr'");
    view = finder.findRequiredView(source, R.id.tv_movie_publish_date, "field 'tvMoviePublishDate'");
    target.tvMoviePublishDate = finder.castView(view, R.id.tv_movie_publish_date, "field 'tvMoviePublishDate'");
    view = finder.findRequiredView(source, R.id.tv_movie_duration, "field 'tvMovieDuration'");
    target.tvMovieDuration = finder.castView(view, R.id.tv_movie_duration, "field 'tvMovieDuration'");
    view = finder.findRequiredView(source, R.id.tv_movie_director, "field 'tv_movie_director'");
    target.tv_movie_director = finder.castView(view, R.id.tv_movie_director, "field 'tv_movie_director'");
    view = finder.findRequiredView(source, R.id.tv_movie_actor, "field 'tv_movie_actor'");
    target.tv_movie_actor = finder.castView(view, R.id.tv_movie_actor, "field 'tv_movie_actor'");
    view = finder.findRequiredView(source, R.id.tv_movie_description, "field 'tvMovieDescription'");
    target.tvMovieDescription = finder.castView(view, R.id.tv_movie_description, "field 'tvMovieDescription'");
    // open_or_close is both a field and a click target, which is why the description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.open_or_close, "field 'open' and method 'open'");
    target.open = finder.castView(view, R.id.open_or_close, "field 'open'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled a reset
    // it posts after the first one. A fast double tap therefore toggles the description once
    // instead of expanding and collapsing it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = finder.findRequiredView(source, R.id.sl_detail, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sl_detail, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_adview, "field 'iv_ad'");
    target.iv_ad = finder.castView(view, R.id.layout_adview, "field 'iv_ad'");
    view = finder.findRequiredView(source, R.id.layout_ad_tx, "field 'layout_ad_tx'");
    target.layout_ad_tx = finder.castView(view, R.id.layout_ad_tx, "field 'layout_ad_tx'");
    view = finder.findRequiredView(source, R.id.bannerContainer, "field 'bannerContainer'");
    target.bannerContainer = finder.castView(view, R.id.bannerContainer, "field 'bannerContainer'");
    view = finder.findRequiredView(source, R.id.tv_bottom_about, "field 'aboutTitle'");
    target.aboutTitle = finder.castView(view, R.id.tv_bottom_about, "field 'aboutTitle'");
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'about'");
    target.about = finder.castView(view, R.id.layout_grid, "field 'about'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'll_about'");
    target.ll_about = finder.castView(view, R.id.ll_about, "field 'll_about'");
    view = finder.findRequiredView(source, R.id.layout_grid_guess, "field 'guess'");
    target.guess = finder.castView(view, R.id.layout_grid_guess, "field 'guess'");
    view = finder.findRequiredView(source, R.id.tv_bottom_guess, "field 'guessTitle'");
    target.guessTitle = finder.castView(view, R.id.tv_bottom_guess, "field 'guessTitle'");
    view = finder.findRequiredView(source, R.id.ll_guess, "field 'll_guess'");
    target.ll_guess = finder.castView(view, R.id.ll_guess, "field 'll_guess'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.tv_play_comment_num, "field 'tv_play_comment_num'");
    target.tv_play_comment_num = finder.castView(view, R.id.tv_play_comment_num, "field 'tv_play_comment_num'");
    view = finder.findRequiredView(source, R.id.iv_play_comment_user_pic, "field 'iv_play_comment_user_pic'");
    target.iv_play_comment_user_pic = finder.castView(view, R.id.iv_play_comment_user_pic, "field 'iv_play_comment_user_pic'");
    // click_view is declared as a plain View, so the found view is stored without a castView
    // check.
    view = finder.findRequiredView(source, R.id.click_view, "field 'click_view'");
    target.click_view = view;
    // detail_spread_area and detail_cmcc_ad_area are bound to fields whose names differ from their
    // ids. The field names must match the fragment's declarations exactly, not the ids.
    view = finder.findRequiredView(source, R.id.detail_spread_area, "field 'mTicketArea'");
    target.mTicketArea = finder.castView(view, R.id.detail_spread_area, "field 'mTicketArea'");
    view = finder.findRequiredView(source, R.id.detail_cmcc_ad_area, "field 'mCmccAdList'");
    target.mCmccAdList = finder.castView(view, R.id.detail_cmcc_ad_area, "field 'mCmccAdList'");
    view = finder.findRequiredView(source, R.id.list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.list, "field 'commentList'");
    // btn_spread_ticket has no field on the fragment; the view is looked up only to attach the
    // click that calls jumpToTicket.
    view = finder.findRequiredView(source, R.id.btn_spread_ticket, "method 'jumpToTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToTicket();
      }
    });
  }

  /**
   * Only the view fields are cleared. The two click listeners stay attached to their views and
   * still capture the target.
   */
  @Override
  public void unbind(T target) {
    target.image_spread = null;
    target.image_spread_3d = null;
    target.tv_spread_title = null;
    target.tv_spread_score = null;
    target.rl_play_bottom_spr = null;
    target.tvMoviePublishDate = null;
    target.tvMovieDuration = null;
    target.tv_movie_director = null;
    target.tv_movie_actor = null;
    target.tvMovieDescription = null;
    target.open = null;
    target.scrollView = null;
    target.iv_ad = null;
    target.layout_ad_tx = null;
    target.bannerContainer = null;
    target.aboutTitle = null;
    target.about = null;
    target.ll_about = null;
    target.guess = null;
    target.guessTitle = null;
    target.ll_guess = null;
    target.mEditText = null;
    target.tv_play_comment_num = null;
    target.iv_play_comment_user_pic = null;
    target.click_view = null;
    target.mTicketArea = null;
    target.mCmccAdList = null;
    target.commentList = null;
  }
}
