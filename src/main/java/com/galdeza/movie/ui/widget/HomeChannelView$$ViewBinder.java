/*
 * Sets HomeChannelView's grid and background fields from their view ids when bound, and sets them
 * back to null on unbind.
 */
package com.galdeza.movie.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class HomeChannelView$$ViewBinder<T extends HomeChannelView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing; the quoted field name is used only in that
        // failure message.
        view = finder.findRequiredView(source, R.id.layout_home_channle, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.layout_home_channle, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.rl_channel_bg, "field 'layout_bg'");
        target.layout_bg = finder.castView(view, R.id.rl_channel_bg, "field 'layout_bg'");
    }

    @Override public void unbind(T target) {
        target.mGridView = null;
        target.layout_bg = null;
    }
}
