/*
 * Binds the catalog fragment's ten views to its fields, and clears them again. For each field,
 * bind looks up the view by its resource id and casts it to the field's type. The description
 * string passed with each call names the field, so a layout that lacks one of these ids fails
 * during bind with a message naming the field. unbind resets the same ten fields, in the same
 * order bind sets them. The pair is driven by ButterKnife.bind on the fragment's inflated view.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CatalogFragment$$ViewBinder<T extends CatalogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup, and each view is cast and assigned before the
    // next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'fl_search'");
    target.fl_search = finder.castView(view, R.id.fl_search, "field 'fl_search'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_catalog_banner, "field 'rl_catalog_banner'");
    target.rl_catalog_banner = finder.castView(view, R.id.rl_catalog_banner, "field 'rl_catalog_banner'");
    view = finder.findRequiredView(source, R.id.viewpager_bottm, "field 'viewpager_bottm'");
    target.viewpager_bottm = finder.castView(view, R.id.viewpager_bottm, "field 'viewpager_bottm'");
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btn_restart'");
    target.btn_restart = finder.castView(view, R.id.btn_restart, "field 'btn_restart'");
    view = finder.findRequiredView(source, R.id.net_no, "field 'net_no'");
    target.net_no = finder.castView(view, R.id.net_no, "field 'net_no'");
  }

  /**
   * Setting every bound field back to null stops the fragment from referring to views from a
   * layout it no longer shows; any later use before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.fl_search = null;
    target.rl_loading = null;
    target.iv_loading = null;
    target.ll_layout = null;
    target.scrollView = null;
    target.rl_catalog_banner = null;
    target.viewpager_bottm = null;
    target.btn_restart = null;
    target.net_no = null;
  }
}
