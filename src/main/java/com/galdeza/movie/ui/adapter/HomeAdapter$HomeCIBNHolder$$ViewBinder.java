/*
 * Connects the CIBN holder to its layout. bind finds the required view with id cibn, stores it in
 * the holder's cibn field and routes its clicks to onBannerClick. unbind clears the field so the
 * holder no longer references the view.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class HomeAdapter$HomeCIBNHolder$$ViewBinder<T extends com.galdeza.movie.ui.adapter.HomeAdapter.HomeCIBNHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cibn, "field 'cibn' and method 'onBannerClick'");
        target.cibn = finder.castView(view, R.id.cibn, "field 'cibn'");
        // The debouncing listener forwards a click to onBannerClick; that method reads the program
        // tag set during onBindViewHolder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBannerClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.cibn = null;
    }
}
