/*
 * Connects PlayInteractionActivity's player, loading, content, interaction and reconnect views to
 * its fields after the base binder runs, and clears them after the base unbind. The video frame
 * lookup is optional, so a layout without it leaves mPlayerLayout null. Every other lookup is
 * required and fails with an error naming the field when its id is missing.
 */
package com.galdeza.movie.ui;

import android.view.View;

import com.galdeza.movie.R;

// Generated code from Butter Knife. Do not modify!
public class PlayInteractionActivity$$ViewBinder<T extends com.galdeza.movie.ui.PlayInteractionActivity> extends com.galdeza.movie.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.video_frame, null);
    target.mPlayerLayout = finder.castView(view, R.id.video_frame, "field 'mPlayerLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    // tvContent is stored as a plain View, with no cast.
    target.tvContent = view;
    view = finder.findRequiredView(source, R.id.interaction_layout, "field 'interaction_layout'");
    target.interaction_layout = finder.castView(view, R.id.interaction_layout, "field 'interaction_layout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.reconnect, "field 'reconnect'");
    target.reconnect = finder.castView(view, R.id.reconnect, "field 'reconnect'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPlayerLayout = null;
    target.loading = null;
    target.tvContent = null;
    target.interaction_layout = null;
    target.pb_loading = null;
    target.reconnect = null;
  }
}
