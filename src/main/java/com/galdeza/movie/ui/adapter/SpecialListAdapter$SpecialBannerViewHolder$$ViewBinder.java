/*
 * Connects the banner holder's specialBanner field to the special_banner view when bind runs, and
 * clears it in unbind so the holder no longer references that view.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialListAdapter$SpecialBannerViewHolder$$ViewBinder<T extends SpecialListAdapter.SpecialBannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing special_banner id makes this lookup fail, and the error names the quoted
        // field.
        view = finder.findRequiredView(source, R.id.special_banner, "field 'specialBanner'");
        target.specialBanner = finder.castView(view, R.id.special_banner, "field 'specialBanner'");
    }

    @Override public void unbind(T target) {
        target.specialBanner = null;
    }
}
