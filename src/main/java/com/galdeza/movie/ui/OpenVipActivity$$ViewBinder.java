/*
 * Binds the optional list_view RecyclerView into OpenVipActivity and clears it on unbind; if the
 * layout has no such id, the field is set to null instead of binding failing.
 */
package com.galdeza.movie.ui;

import android.view.View;

import com.galdeza.movie.R;

// Generated code from Butter Knife. Do not modify!
public class OpenVipActivity$$ViewBinder<T extends com.galdeza.movie.ui.OpenVipActivity> extends com.galdeza.movie.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.list_view, null);
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.list_view = null;
  }
}
