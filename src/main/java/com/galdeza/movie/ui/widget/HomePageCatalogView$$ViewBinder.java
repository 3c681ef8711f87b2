/*
 * Connects a HomePageCatalogView to its grid. bind looks up R.id.layout_grid in the source and
 * stores it in mGridView, and unbind clears that field.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomePageCatalogView$$ViewBinder<T extends HomePageCatalogView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is the text used in the error if the required view is missing or
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
    }
}
