/*
 * Binds the picture holder: bind finds the banner image, the description text and the counter text
 * by id and casts them into mBanner, mDesc and mNum, and unbind clears them.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class AtlasRecyclerViewAdapter$ImageHolder$$ViewBinder<T extends AtlasRecyclerViewAdapter.ImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView throws if the view found under this id is not the field's declared type, so the
        // layout and field types must match.
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.iv_banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
        target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mNum'");
        target.mNum = finder.castView(view, R.id.tv_num, "field 'mNum'");
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
        target.mDesc = null;
        target.mNum = null;
    }
}
