/*
 * Extends the interaction binder. bind lets InteractionFragment's binder fill its fields first,
 * then sets the gift list container and success view. unbind clears the parent's fields before
 * these two.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.fragment.interaction.InteractionFragment$$ViewBinder;

public class GiftFragment$$ViewBinder<T extends GiftFragment> extends InteractionFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list_layout, "field 'vLayout'");
    target.vLayout = finder.castView(view, R.id.list_layout, "field 'vLayout'");
    view = finder.findRequiredView(source, R.id.success_view, "field 'success_view'");
    target.success_view = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.vLayout = null;
    target.success_view = null;
  }
}
