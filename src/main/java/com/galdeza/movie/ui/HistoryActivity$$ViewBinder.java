/*
 * Binds the history screen's list, two layouts and two buttons into the target after the base
 * binder has run, and hooks the buttons to the target's select-all and delete methods. unbind
 * clears those five fields after the base class does.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class HistoryActivity$$ViewBinder<T extends com.galdeza.movie.ui.HistoryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The list is looked up as optional, so a missing id gives no failure here, matching the
        // field's Nullable mark; the other four ids must exist in the layout.
        view = (View) finder.findOptionalView(source, R.id.list_view, null);
        target.list_view = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.list_view, "field 'list_view'");
        view = (View) finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
        target.linear_delete_layout = (android.widget.LinearLayout) finder.castView(view, R.id.linear_delete_layout, "field 'linear_delete_layout'");
        view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_layout = (android.widget.LinearLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
        // One lookup serves both the select_all field and its click handler.
        view = (View) finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'clickSelectAll'");
        target.select_all = (android.widget.Button) finder.castView(view, R.id.select_all, "field 'select_all'");
        // The debouncing listener ignores a second click that arrives before its posted reset
        // runs, so one quick double tap toggles the selection only once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.clickSelectAll();
            }
          });
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickDelete'");
        target.delete = (android.widget.Button) finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.clickDelete();
            }
          });
    }

    @Override
    public void unbind(T target) {
        // The subclass clears its fields only after the base class has cleared its own.
        super.unbind(target);
        target.list_view = null;
        target.linear_delete_layout = null;
        target.empty_layout = null;
        target.select_all = null;
        target.delete = null;
    }
}
