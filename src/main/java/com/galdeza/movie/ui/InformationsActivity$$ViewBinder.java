/*
 * Connects the information detail screen's layout views to the activity's fields. bind looks up
 * each view by resource id in the source and casts it to the field's type when needed. unbind sets
 * every field back to null. bind must run after the layout is inflated, because findRequiredView
 * fails when an id is missing from it.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class InformationsActivity$$ViewBinder<T extends com.galdeza.movie.ui.InformationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when this id cannot be found, so
    // a missing view points straight at btnGoBack.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btnGoBack'");
    target.btnGoBack = finder.castView(view, R.id.btn_go_back, "field 'btnGoBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    view = finder.findRequiredView(source, R.id.line_video_sel, "field 'lineVideoSel'");
    // The divider lines are declared as plain View, so the found view is assigned directly without
    // a cast.
    target.lineVideoSel = view;
    view = finder.findRequiredView(source, R.id.line_video_nor, "field 'lineVideoNor'");
    target.lineVideoNor = view;
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.line_pic_sel, "field 'linePicSel'");
    target.linePicSel = view;
    view = finder.findRequiredView(source, R.id.line_pic_nor, "field 'linePicNor'");
    target.linePicNor = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Each reference set in bind is cleared here, so the activity stops holding its views once
    // unbound.
    target.btnGoBack = null;
    target.toolbarTitle = null;
    target.btnShare = null;
    target.tvVideo = null;
    target.lineVideoSel = null;
    target.lineVideoNor = null;
    target.tvPic = null;
    target.linePicSel = null;
    target.linePicNor = null;
    target.viewPager = null;
  }
}
