/*
 * Binds the ten views of MovieDataActivity's layout into the activity's fields: back and search,
 * the video and picture tab buttons with their labels and frames, and the bottom container. bind
 * finds each id in source through the finder, which reports the quoted field name when the view is
 * missing, and casts it to the field's declared type; unbind clears them.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MovieDataActivity$$ViewBinder<T extends MovieDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups has no effect on the result, because each field is set from its own id;
   * adding a view means adding one find-and-cast pair here and one null in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo'");
    target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.btn_pic, "field 'btnPic'");
    target.btnPic = finder.castView(view, R.id.btn_pic, "field 'btnPic'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.layout_pic, "field 'layoutPic'");
    target.layoutPic = finder.castView(view, R.id.layout_pic, "field 'layoutPic'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
  }

  /**
   * Nulls all ten bound fields so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.layoutSearch = null;
    target.btnVideo = null;
    target.tvVideo = null;
    target.layoutVideo = null;
    target.btnPic = null;
    target.tvPic = null;
    target.layoutPic = null;
    target.rlLayout = null;
    target.layoutBottom = null;
  }
}
