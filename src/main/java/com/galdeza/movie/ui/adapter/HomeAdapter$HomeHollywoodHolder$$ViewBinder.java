/*
 * Binds the Hollywood holder's gridLayout field to the layout_grid view inside its template view,
 * and clears that field again on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeAdapter$HomeHollywoodHolder$$ViewBinder<T extends com.galdeza.movie.ui.adapter.HomeAdapter.HomeHollywoodHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if layout_grid is absent from
        // the holder's view.
        view = finder.findRequiredView(source, R.id.layout_grid, "field 'gridLayout'");
        target.gridLayout = finder.castView(view, R.id.layout_grid, "field 'gridLayout'");
    }

    @Override
    public void unbind(T target) {
        target.gridLayout = null;
    }
}
