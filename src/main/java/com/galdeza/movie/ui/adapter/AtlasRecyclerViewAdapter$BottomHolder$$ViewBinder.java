/*
 * Binds the bottom holder's single view: bind finds ll_bottom_layout in the item and casts it into
 * mBottomView, and unbind sets that field back to null so the holder stops referencing the view.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class AtlasRecyclerViewAdapter$BottomHolder$$ViewBinder<T extends AtlasRecyclerViewAdapter.BottomHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mBottomView'");
        target.mBottomView = finder.castView(view, R.id.ll_bottom_layout, "field 'mBottomView'");
    }

    @Override
    public void unbind(T target) {
        target.mBottomView = null;
    }
}
