/*
 * Wires a NativeADHolder to its row view for ButterKnife. bind finds four required views by id and
 * casts each into its field, and unbind nulls them. A missing id makes the lookup fail with an
 * exception that names the field.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ListAdapterArticle$NativeADHolder$$ViewBinder<T extends ListAdapterArticle.NativeADHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// layoutAd is taken from R.id.layout_ad_native here, not from the R.id.layout_ad id used
		// by ADHolder's binder, so a view bound as NativeADHolder must contain layout_ad_native.
		target.layoutAd = finder.castView((View) finder.findRequiredView(source, R.id.layout_ad_native, "field 'layoutAd'"), R.id.layout_ad_native, "field 'layoutAd'");
		target.tvInformationTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_information_title, "field 'tvInformationTitle'"), R.id.tv_information_title, "field 'tvInformationTitle'");
		target.tvInformationContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'"), R.id.tv_information_content, "field 'tvInformationContent'");
		target.ivPoster = finder.castView((View) finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'"), R.id.iv_poster, "field 'ivPoster'");
	}

	@Override
	public void unbind(T target) {
		target.layoutAd = null;
		target.tvInformationTitle = null;
		target.tvInformationContent = null;
		target.ivPoster = null;
	}
}
