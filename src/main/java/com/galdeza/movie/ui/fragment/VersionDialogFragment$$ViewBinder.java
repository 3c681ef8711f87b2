/*
 * Binds views to VersionDialogFragment for ButterKnife: list_version is looked up and assigned to
 * the target's field, and a click on iv_version_close calls onConfirm through a debouncing
 * listener. findRequiredView fails if either id is missing from the layout. unbind clears only the
 * list field.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class VersionDialogFragment$$ViewBinder<T extends VersionDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_version, "field 'list_version'");
        target.list_version = (ListView) finder.castView(view, R.id.list_version, "field 'list_version'");
        view = (View) finder.findRequiredView(source, R.id.iv_version_close, "method 'onConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.list_version = null;
    }
}
