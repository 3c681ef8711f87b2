/*
 * Copies the views of an inflated movie-info layout into the fields of a MovieDetailInfoView and
 * clears them again. bind looks up each id under source with findRequiredView and casts it to the
 * field's declared type with castView, so it must run after the layout has been inflated into
 * source. unbind sets the same nineteen fields back to null, so the target no longer holds the
 * views.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

/**
 * The type bound T is MovieDetailInfoView or a subclass. The binder sits in the same package, so
 * it can write that class's package-private fields directly.
 */
public class MovieDetailInfoView$$ViewBinder<T extends MovieDetailInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view by id and then assigns it. The quoted text names
   * the target field and appears in the error ButterKnife reports when the id is absent or the
   * view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_classify, "field 'layoutClassify'");
    target.layoutClassify = finder.castView(view, R.id.layout_classify, "field 'layoutClassify'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is declared as a plain View, so the found view is assigned without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'");
    target.layoutScore = finder.castView(view, R.id.layout_score, "field 'layoutScore'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tv_country, "field 'tvCountry'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_spread, "field 'ivSpread'");
    target.ivSpread = finder.castView(view, R.id.iv_spread, "field 'ivSpread'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_score, "field 'ivScore'");
    target.ivScore = finder.castView(view, R.id.iv_score, "field 'ivScore'");
    // The five star images are bound in order from one to five, and MovieDetailInfoView.initStar
    // sets them full or empty from left to right by score, so swapping these ids changes which
    // stars light up.
    view = finder.findRequiredView(source, R.id.iv_star1, "field 'ivStar1'");
    target.ivStar1 = finder.castView(view, R.id.iv_star1, "field 'ivStar1'");
    view = finder.findRequiredView(source, R.id.iv_star2, "field 'ivStar2'");
    target.ivStar2 = finder.castView(view, R.id.iv_star2, "field 'ivStar2'");
    view = finder.findRequiredView(source, R.id.iv_star3, "field 'ivStar3'");
    target.ivStar3 = finder.castView(view, R.id.iv_star3, "field 'ivStar3'");
    view = finder.findRequiredView(source, R.id.iv_star4, "field 'ivStar4'");
    target.ivStar4 = finder.castView(view, R.id.iv_star4, "field 'ivStar4'");
    view = finder.findRequiredView(source, R.id.iv_star5, "field 'ivStar5'");
    target.ivStar5 = finder.castView(view, R.id.iv_star5, "field 'ivStar5'");
  }

  /**
   * Only the field references are nulled; the views themselves and their listeners, such as the
   * click listener MovieDetailInfoView sets on ivScore, are left as they are.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.layoutLeft = null;
    target.tvName = null;
    target.layoutClassify = null;
    target.line = null;
    target.tvScore = null;
    target.layoutScore = null;
    target.tvCountry = null;
    target.tvDate = null;
    target.ivPlay = null;
    target.tvDesc = null;
    target.ivSpread = null;
    target.ivCollect = null;
    target.ivScore = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
  }
}
