/*
 * Implements ButterKnife's ViewBinder for PopupDialogFragment: bind looks up iv_popup and
 * iv_popup_close in the given source and assigns them to the fragment's fields, and unbind sets
 * both fields back to null.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

/**
 * Bind Dialog views
 */
public class PopupDialogFragment$$ViewBinder<T extends PopupDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, and the string names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.iv_popup, "field 'iv_popup'");
        target.iv_popup = finder.castView(view, R.id.iv_popup, "field 'iv_popup'");
        view = finder.findRequiredView(source, R.id.iv_popup_close, "field 'iv_popup_close'");
        target.iv_popup_close = finder.castView(view, R.id.iv_popup_close, "field 'iv_popup_close'");
    }

    @Override
    public void unbind(T target) {
        target.iv_popup = null;
        target.iv_popup_close = null;
    }
}
