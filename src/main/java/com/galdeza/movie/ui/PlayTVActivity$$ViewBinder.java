/*
 * Copies views from the activity's layout into the fields of a PlayTVActivity and clears them
 * again. bind runs the base binder first, then looks up each id through the ButterKnife finder and
 * casts it to the field's type. unbind nulls the same fields after the base class has run, so
 * after it the activity holds no view references.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.RQBaseActivity$$ViewBinder;

public class PlayTVActivity$$ViewBinder<T extends PlayTVActivity> extends RQBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // video_frame is looked up as optional, so mPlayerLayout may stay null when the layout lacks
    // that id, which matches the @Nullable on the field.
    view = finder.findOptionalView(source, R.id.video_frame, null);
    target.mPlayerLayout = finder.castView(view, R.id.video_frame, "field 'mPlayerLayout'");
    // Every other id is required: a missing view makes the finder fail at bind time, and the
    // quoted field name appears in its message.
    view = finder.findRequiredView(source, R.id.fivDetailIndicator, "field 'fivDetailIndicator'");
    target.fivDetailIndicator = finder.castView(view, R.id.fivDetailIndicator, "field 'fivDetailIndicator'");
    view = finder.findRequiredView(source, R.id.vpDetailViewPager, "field 'vpDetailViewPager'");
    target.vpDetailViewPager = finder.castView(view, R.id.vpDetailViewPager, "field 'vpDetailViewPager'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logo_image'");
    target.logo_image = finder.castView(view, R.id.logo_image, "field 'logo_image'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    // tvContent is declared as a plain View, so no cast is needed.
    target.tvContent = view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.reconnect, "field 'reconnect'");
    target.reconnect = finder.castView(view, R.id.reconnect, "field 'reconnect'");
    view = finder.findRequiredView(source, R.id.rl_net, "field 'rl_net'");
    target.rl_net = finder.castView(view, R.id.rl_net, "field 'rl_net'");
    view = finder.findRequiredView(source, R.id.btn_net, "field 'btn_net'");
    target.btn_net = finder.castView(view, R.id.btn_net, "field 'btn_net'");
    view = finder.findRequiredView(source, R.id.tv_net, "field 'tv_net'");
    target.tv_net = finder.castView(view, R.id.tv_net, "field 'tv_net'");
    view = finder.findRequiredView(source, R.id.tv_logotext, "field 'tv_logotext'");
    target.tv_logotext = finder.castView(view, R.id.tv_logotext, "field 'tv_logotext'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPlayerLayout = null;
    target.fivDetailIndicator = null;
    target.vpDetailViewPager = null;
    target.loading = null;
    target.logo_image = null;
    target.tvContent = null;
    target.pb_loading = null;
    target.reconnect = null;
    target.rl_net = null;
    target.btn_net = null;
    target.tv_net = null;
    target.tv_logotext = null;
  }
}
