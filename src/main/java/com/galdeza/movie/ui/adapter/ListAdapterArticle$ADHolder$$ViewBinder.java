/*
 * Fills an ADHolder's layoutAd field from its row view by the R.id.layout_ad id when ButterKnife
 * binds the holder, and sets the field back to null on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ListAdapterArticle$ADHolder$$ViewBinder<T extends ListAdapterArticle.ADHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.layoutAd = finder.castView((View) finder.findRequiredView(source, R.id.layout_ad, "field 'layoutAd'"), R.id.layout_ad, "field 'layoutAd'");
	}

	@Override
	public void unbind(T target) {
		target.layoutAd = null;
	}
}
