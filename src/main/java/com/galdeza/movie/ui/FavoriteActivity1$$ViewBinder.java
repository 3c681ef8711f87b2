/*
 * Binds FavoriteActivity1's list, delete bar, empty layout and two buttons after the base binder
 * has run, and nulls those five fields on unbind. Only the list lookup is optional, so a layout
 * without it leaves list_view null while the other views must be present. Debouncing listeners
 * send taps on select_all and delete to clickSelectAll and clickDelete.
 */
package com.galdeza.movie.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class FavoriteActivity1$$ViewBinder<T extends FavoriteActivity1> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing list_view yields null rather than an error, which is why FavoriteActivity1 wires
    // its adapter only when the list exists.
    view = finder.findOptionalView(source, R.id.list_view, null);
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    target.linear_delete_layout = finder.castView(view, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'clickSelectAll'");
    target.select_all = finder.castView(view, R.id.select_all, "field 'select_all'");
    // Taps go through the debouncing listener before reaching the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickSelectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickDelete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickDelete();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are cleared after the base class unbinds its own, so the activity's null checks skip
    // views that are no longer bound.
    target.list_view = null;
    target.linear_delete_layout = null;
    target.empty_layout = null;
    target.select_all = null;
    target.delete = null;
  }
}
