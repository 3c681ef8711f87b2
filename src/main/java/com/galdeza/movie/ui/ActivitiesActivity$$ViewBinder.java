/*
 * Connects the activity's annotated view fields to the views in its layout, and clears them again
 * on unbind.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ActivitiesActivity$$ViewBinder<T extends com.galdeza.movie.ui.ActivitiesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each id, findRequiredView looks the view up in source and fails, naming the quoted
     * field, if it is absent. castView then casts the view to the field's type, so a mismatch
     * between layout and field type also fails here rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btnGoBack'");
        target.btnGoBack = finder.castView(view, R.id.btn_go_back, "field 'btnGoBack'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.btnGoBack = null;
        target.toolbarTitle = null;
        target.btnShare = null;
        target.listView = null;
    }
}
