/*
 * Binds ChannelFragment's five view fields to their layout ids after the base fragment's bindings,
 * and clears them on unbind. Each lookup is required, so a layout that lacks any of these ids
 * fails at bind time with the quoted field name in the message.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.glCmZone, "field 'glCmZone'");
    target.glCmZone = finder.castView(view, R.id.glCmZone, "field 'glCmZone'");
    // Two fields bind to ids with different names: moreChannel to R.id.more and cooperativePartner
    // to R.id.partner.
    view = finder.findRequiredView(source, R.id.more, "field 'moreChannel'");
    target.moreChannel = finder.castView(view, R.id.more, "field 'moreChannel'");
    view = finder.findRequiredView(source, R.id.partner, "field 'cooperativePartner'");
    target.cooperativePartner = finder.castView(view, R.id.partner, "field 'cooperativePartner'");
    view = finder.findRequiredView(source, R.id.more_channel, "field 'more_channel'");
    target.more_channel = finder.castView(view, R.id.more_channel, "field 'more_channel'");
    view = finder.findRequiredView(source, R.id.partner_channel, "field 'partner_channel'");
    target.partner_channel = finder.castView(view, R.id.partner_channel, "field 'partner_channel'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Once these are nulled, the fragment's null checks skip the views that are gone.
    target.glCmZone = null;
    target.moreChannel = null;
    target.cooperativePartner = null;
    target.more_channel = null;
    target.partner_channel = null;
  }
}
