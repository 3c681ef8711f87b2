/*
 * Binds HomeLiveAdapter.HomeLiveItemHolder's row, image and title fields to their views in the
 * live item layout when ButterKnife.bind runs, and clears them on unbind. All three lookups are
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeLiveAdapter$HomeLiveItemHolder$$ViewBinder<T extends HomeLiveAdapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
        // The row field is declared as a plain View, so the found view is assigned without a cast.
        target.liveProgramRow = view;
        view = finder.findRequiredView(source, R.id.home_live_item_img, "field 'draweeView'");
        target.draweeView = finder.castView(view, R.id.home_live_item_img, "field 'draweeView'");
        view = finder.findRequiredView(source, R.id.home_live_item_title, "field 'textView'");
        target.textView = finder.castView(view, R.id.home_live_item_title, "field 'textView'");
    }

    @Override public void unbind(T target) {
        target.liveProgramRow = null;
        target.draweeView = null;
        target.textView = null;
    }
}
