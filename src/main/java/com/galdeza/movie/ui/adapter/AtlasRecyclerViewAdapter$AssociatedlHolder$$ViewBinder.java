/*
 * Wires the associated-content holder of AtlasRecyclerViewAdapter to its layout. bind looks up the
 * grid, the outer linear layout and the top layout by id, and casts each one into the holder's
 * matching field. unbind clears all three references.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class AtlasRecyclerViewAdapter$AssociatedlHolder$$ViewBinder<T extends AtlasRecyclerViewAdapter.AssociatedlHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if this id is absent from the inflated item. The quoted field
        // name is what its error message reports.
        view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridLayout'");
        target.mGridLayout = finder.castView(view, R.id.layout_grid, "field 'mGridLayout'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.ll_layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.ll_top_layout, "field 'mTopLayout'");
        target.mTopLayout = finder.castView(view, R.id.ll_top_layout, "field 'mTopLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mGridLayout = null;
        target.mLayout = null;
        target.mTopLayout = null;
    }
}
