/*
 * Binds the eight view fields of HistoryListAdapter.SoftViewHolder to their views in a history row
 * layout when ButterKnife.bind runs on the holder, and clears all of them on unbind. Every lookup
 * is required, so a row layout missing any of these ids fails at bind time.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HistoryListAdapter$SoftViewHolder$$ViewBinder<T extends HistoryListAdapter.SoftViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
        target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
        view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
        target.duration = finder.castView(view, R.id.duration, "field 'duration'");
        // The checkbox id maps to a field with a different name, delete_check.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'delete_check'");
        target.delete_check = finder.castView(view, R.id.checkbox, "field 'delete_check'");
        view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
        target.rating = finder.castView(view, R.id.rating, "field 'rating'");
        view = finder.findRequiredView(source, R.id.rating_count, "field 'rating_count'");
        target.rating_count = finder.castView(view, R.id.rating_count, "field 'rating_count'");
        // The generic layout id maps to history_layout, which the adapter uses as the clickable
        // row.
        view = finder.findRequiredView(source, R.id.layout, "field 'history_layout'");
        target.history_layout = finder.castView(view, R.id.layout, "field 'history_layout'");
    }

    /**
     * The fields are set to null in the same order as bind, so the holder no longer refers to the
     * row's views.
     */
    @Override public void unbind(T target) {
        target.image = null;
        target.title = null;
        target.show_time = null;
        target.duration = null;
        target.delete_check = null;
        target.rating = null;
        target.rating_count = null;
        target.history_layout = null;
    }
}
