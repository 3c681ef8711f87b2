package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

/**
 * Inject template for <code>PosterListFragment</code>. <em>DO NOT EDIT</em>!
 */
public class PosterListFragment$$ViewBinder<T extends PosterListFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.poster, "field 'draweeView'");
    target.draweeView = (ImageView) finder.castView(view, R.id.poster, "field 'draweeView'");
    view = (View) finder.findRequiredView(source, R.id.share_video, "field 'shareVideo'");
    target.shareVideo = (ImageView) finder.castView(view, R.id.share_video, "field 'shareVideo'");
    view = (View) finder.findRequiredView(source, R.id.share_picture, "field 'sharePicture'");
    target.sharePicture = (ImageView) finder.castView(view, R.id.share_picture, "field 'sharePicture'");
    view = (View) finder.findRequiredView(source, R.id.music, "field 'music'");
    target.music = (ImageView) finder.castView(view, R.id.music, "field 'music'");
    view = (View) finder.findRequiredView(source, R.id.play, "field 'play' and method 'click'");
    target.play = (ImageView) finder.castView(view, R.id.play, "field 'play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.more_indicator, "field 'indicator'");
    target.indicator = view;
    view = (View) finder.findRequiredView(source, R.id.share, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_music, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_top_close, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  public void unbind(T target) {
    target.draweeView = null;
    target.shareVideo = null;
    target.sharePicture = null;
    target.music = null;
    target.play = null;
    target.indicator = null;
  }
}
