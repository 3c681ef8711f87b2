/*
 * Connects the holder's gridLayout field to the view with id layout_grid inside the bound item
 * view, and clears that field again on unbind.
 */
package com.galdeza.movie.ui.adapter;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class AppShopAdapter$ShopWonderfulHolder$$ViewBinder<T extends AppShopAdapter.ShopWonderfulHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is absent from the source view.
		view = finder.findRequiredView(source, R.id.layout_grid, "field 'gridLayout'");
		target.gridLayout = finder.castView(view, R.id.layout_grid, "field 'gridLayout'");
	}

	@Override public void unbind(T target) {
		target.gridLayout = null;
	}
}
