/*
 * Binds the views of a PosterLastFragment's layout to its fields and sends their clicks to its
 * click method. bind looks up each required view by id in source through the Finder and casts it
 * to the field's type. For play, share, back, fl_music and btn_top_close it also attaches a
 * debouncing listener that forwards the tapped view to target.click. unbind clears the seven
 * fields that bind set.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class PosterLastFragment$$ViewBinder<T extends com.galdeza.movie.ui.fragment.PosterLastFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error, so a layout missing any of these ids fails at bind time instead of
    // at first use.
    view = finder.findRequiredView(source, R.id.poster, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.poster, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.share_video, "field 'shareVideo'");
    target.shareVideo = finder.castView(view, R.id.share_video, "field 'shareVideo'");
    view = finder.findRequiredView(source, R.id.share_picture, "field 'sharePicture'");
    target.sharePicture = finder.castView(view, R.id.share_picture, "field 'sharePicture'");
    view = finder.findRequiredView(source, R.id.music, "field 'music'");
    target.music = finder.castView(view, R.id.music, "field 'music'");
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'click'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'click'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_indicator, "field 'indicator'");
    // The indicator field is a plain View, so no cast is needed.
    target.indicator = view;
    // back, fl_music and btn_top_close have no field; only their listeners are bound.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_music, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_top_close, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.draweeView = null;
    target.shareVideo = null;
    target.sharePicture = null;
    target.music = null;
    target.play = null;
    target.share = null;
    target.indicator = null;
  }
}
