/*
 * Wires the news holder to its three views: the two ticker title lines and the "more" row. bind
 * looks up each required view, stores it in msg_1, msg_2 or more, and attaches a debouncing
 * listener. All three listeners call the single imageClick method, which tells the views apart by
 * id. unbind sets all three fields to null.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class HomeAdapter$HomeNewsHodler$$ViewBinder<T extends com.galdeza.movie.ui.adapter.HomeAdapter.HomeNewsHodler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for each lookup, so each listener is attached before the
        // next lookup replaces it.
        view = finder.findRequiredView(source, R.id.trend_title1, "field 'msg_1' and method 'imageClick'");
        target.msg_1 = finder.castView(view, R.id.trend_title1, "field 'msg_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.trend_title2, "field 'msg_2' and method 'imageClick'");
        target.msg_2 = finder.castView(view, R.id.trend_title2, "field 'msg_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick(p0);
            }
        });
        // The more row shares imageClick with the titles; imageClick opens the news list when it
        // sees the template_channel_more id.
        view = finder.findRequiredView(source, R.id.template_channel_more, "field 'more' and method 'imageClick'");
        target.more = finder.castView(view, R.id.template_channel_more, "field 'more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.msg_1 = null;
        target.msg_2 = null;
        target.more = null;
    }
}
