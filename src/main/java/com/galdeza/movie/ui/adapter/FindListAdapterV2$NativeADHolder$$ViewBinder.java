/*
 * Fills the four view fields of a NativeADHolder from its row when ButterKnife.bind runs in that
 * holder's constructor, and sets them to null on unbind so the holder no longer refers to the
 * views. Lookups run in field order and stop at the first id that is missing or has the wrong view
 * type.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class FindListAdapterV2$NativeADHolder$$ViewBinder<T extends FindListAdapterV2.NativeADHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ad container is looked up by R.id.layout_ad_native rather than R.id.layout_ad,
        // although the field is still named layoutAd.
        view = finder.findRequiredView(source, R.id.layout_ad_native, "field 'layoutAd'");
        target.layoutAd = finder.castView(view, R.id.layout_ad_native, "field 'layoutAd'");
        view = finder.findRequiredView(source, R.id.tv_information_title, "field 'tvInformationTitle'");
        target.tvInformationTitle = finder.castView(view, R.id.tv_information_title, "field 'tvInformationTitle'");
        view = finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'");
        target.tvInformationContent = finder.castView(view, R.id.tv_information_content, "field 'tvInformationContent'");
        view = finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'");
        target.ivPoster = finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
    }

    @Override
    public void unbind(T target) {
        target.layoutAd = null;
        target.tvInformationTitle = null;
        target.tvInformationContent = null;
        target.ivPoster = null;
    }
}
