/*
 * Binds the ADHolder field layoutAd to the R.id.layout_ad view when ButterKnife.bind runs for that
 * holder, failing if the view is missing, and sets the field back to null on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class FindListAdapterV2$ADHolder$$ViewBinder<T extends FindListAdapterV2.ADHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_ad, "field 'layoutAd'");
        target.layoutAd = finder.castView(view, R.id.layout_ad, "field 'layoutAd'");
    }

    @Override
    public void unbind(T target) {
        target.layoutAd = null;
    }
}
