/*
 * Wires AllTypeItemAdapter.HomeTypeHodler's textView to the home_live_item_title view when
 * ButterKnife.bind runs on that holder, and sets it back to null on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class AllTypeItemAdapter$HomeTypeHodler$$ViewBinder<T extends AllTypeItemAdapter.HomeTypeHodler> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the row layout lacks this id.
        view = finder.findRequiredView(source, R.id.home_live_item_title, "field 'textView'");
        target.textView = finder.castView(view, R.id.home_live_item_title, "field 'textView'");
    }

    @Override public void unbind(T target) {
        target.textView = null;
    }
}
