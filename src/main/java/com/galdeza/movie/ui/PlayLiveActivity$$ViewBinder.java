/*
 * Copies views from the inflated layout into the fields of PlayLiveActivity once the base binder
 * has bound the base class's fields, and clears the same fields again on unbind. Each field is
 * looked up by its resource id and cast to the field's declared type. Only the video frame is
 * looked up as optional, so a layout without it leaves mPlayerLayout null instead of failing.
 */
package com.galdeza.movie.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.RQBaseActivity$$ViewBinder;

public class PlayLiveActivity$$ViewBinder<T extends PlayLiveActivity> extends RQBaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first, so the base-class fields are set before these. findRequiredView throws
   * an exception naming the field when an id is absent from the layout, and castView fails when
   * the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findOptionalView(source, R.id.video_frame, null);
    target.mPlayerLayout = (FrameLayout) finder.castView(view, R.id.video_frame, "field 'mPlayerLayout'");
    view = (View) finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (RelativeLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    // tvContent is declared as a plain View, so the found view is stored without a cast.
    target.tvContent = view;
    view = (View) finder.findRequiredView(source, R.id.interaction_layout, "field 'interaction_layout'");
    target.interaction_layout = (FrameLayout) finder.castView(view, R.id.interaction_layout, "field 'interaction_layout'");
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = (View) finder.findRequiredView(source, R.id.reconnect, "field 'reconnect'");
    target.reconnect = (ImageButton) finder.castView(view, R.id.reconnect, "field 'reconnect'");
    view = (View) finder.findRequiredView(source, R.id.rl_net, "field 'rl_net'");
    target.rl_net = (RelativeLayout) finder.castView(view, R.id.rl_net, "field 'rl_net'");
    view = (View) finder.findRequiredView(source, R.id.btn_net, "field 'btn_net'");
    target.btn_net = (Button) finder.castView(view, R.id.btn_net, "field 'btn_net'");
    view = (View) finder.findRequiredView(source, R.id.tv_net, "field 'tv_net'");
    target.tv_net = (TextView) finder.castView(view, R.id.tv_net, "field 'tv_net'");
    view = (View) finder.findRequiredView(source, R.id.tv_logotext, "field 'tv_logotext'");
    target.tv_logotext = (TextView) finder.castView(view, R.id.tv_logotext, "field 'tv_logotext'");
  }

  @Override public void unbind(T target) {
    // Each field bound above is set back to null so the activity no longer holds its views after
    // unbinding; the base binder clears its own fields.
    super.unbind(target);

    target.mPlayerLayout = null;
    target.loading = null;
    target.tvContent = null;
    target.interaction_layout = null;
    target.pb_loading = null;
    target.reconnect = null;
    target.rl_net = null;
    target.btn_net = null;
    target.tv_net = null;
    target.tv_logotext = null;
  }
}
