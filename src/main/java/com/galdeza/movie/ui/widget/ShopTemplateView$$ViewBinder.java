/*
 * Looks up the grid and the channel-change row in the source view, casts them and stores them in a
 * ShopTemplateView's fields; unbind clears them again.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class  ShopTemplateView$$ViewBinder<T extends com.galdeza.movie.ui.widget.ShopTemplateView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup uses the required variant, so the layout must contain both ids; the quoted
        // field name appears in the failure message.
        view = (View) finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
        target.mGridView = (GridLayout) finder.castView(view, R.id.layout_grid, "field 'mGridView'");
        view = (View) finder.findRequiredView(source, R.id.template_channel_change, "field 'mChannelChange'");
        target.mChannelChange = (LinearLayout) finder.castView(view, R.id.template_channel_change, "field 'mChannelChange'");
    }

    @Override 
    public void unbind(T target) {
        // Nulling the fields drops the view references once the target is unbound.
        target.mGridView = null;
        target.mChannelChange = null;
    }
}
