/*
 * Binds rvChannelList from the fragment's view by resource id, failing with the quoted field name
 * if it is missing or mismatched. unbind nulls it again.
 */
package com.galdeza.movie.ticket.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class CinemaListDistanceAndScoreFragment$$ViewBinder<T extends CinemaListDistanceAndScoreFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvChannelList, "field 'rvChannelList'");
        target.rvChannelList = (RecyclerView) finder.castView(view, R.id.rvChannelList, "field 'rvChannelList'");
    }

    @Override
    public void unbind(T target) {
        // After this, rvChannelList is null, which refreshCinemaData reads as having no view.
        target.rvChannelList = null;
    }
}
