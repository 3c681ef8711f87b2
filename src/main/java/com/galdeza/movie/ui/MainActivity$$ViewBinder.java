/*
 * Binds the main screen's eight layout views into MainActivity's fields once the base binder has
 * bound its own, and clears them again on unbind. Each view is looked up by resource id through
 * the Finder and then cast to the field's declared type. The quoted text passed with each call
 * names the field, for use in error messages.
 */
package com.galdeza.movie.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.RQBaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends RQBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base-class fields are in place before these are set, and
    // unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws instead of returning null when the id is missing from
    // the layout, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'send_button'");
    target.send_button = finder.castView(view, R.id.btn_sign_in, "field 'send_button'");
    view = finder.findRequiredView(source, R.id.iv_guide, "field 'iv_guide'");
    target.iv_guide = finder.castView(view, R.id.iv_guide, "field 'iv_guide'");
    view = finder.findRequiredView(source, R.id.iv_guide_tickets, "field 'iv_guide_tickets'");
    target.iv_guide_tickets = finder.castView(view, R.id.iv_guide_tickets, "field 'iv_guide_tickets'");
    view = finder.findRequiredView(source, R.id.bg_main, "field 'bg_main'");
    target.bg_main = finder.castView(view, R.id.bg_main, "field 'bg_main'");
    view = finder.findRequiredView(source, R.id.home_radio_group, "field 'home_radio_group'");
    target.home_radio_group = finder.castView(view, R.id.home_radio_group, "field 'home_radio_group'");
    view = finder.findRequiredView(source, R.id.iv_bottom_point, "field 'iv_bottom_point'");
    target.iv_bottom_point = finder.castView(view, R.id.iv_bottom_point, "field 'iv_bottom_point'");
    view = finder.findRequiredView(source, R.id.spotAdContainer, "field 'spotAdContainer'");
    target.spotAdContainer = finder.castView(view, R.id.spotAdContainer, "field 'spotAdContainer'");
    view = finder.findRequiredView(source, R.id.adLayout, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.adLayout, "field 'adLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the references drops this object's hold on the views, and any read of these fields
    // after unbind sees null until the next bind.
    target.send_button = null;
    target.iv_guide = null;
    target.iv_guide_tickets = null;
    target.bg_main = null;
    target.home_radio_group = null;
    target.iv_bottom_point = null;
    target.spotAdContainer = null;
    target.adLayout = null;
  }
}
