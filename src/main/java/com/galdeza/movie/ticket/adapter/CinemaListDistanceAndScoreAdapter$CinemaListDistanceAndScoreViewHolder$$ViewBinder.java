/*
 * Wires the three text views of a cinema row into the holder's fields. bind looks each one up by
 * resource id in the source view and casts it, with the quoted field name used when a view is
 * missing or of the wrong type. unbind nulls the fields again, so the holder stops pointing at the
 * views.
 */
package com.galdeza.movie.ticket.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class CinemaListDistanceAndScoreAdapter$CinemaListDistanceAndScoreViewHolder$$ViewBinder<T extends CinemaListDistanceAndScoreAdapter.CinemaListDistanceAndScoreViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The same local view is reused for each lookup, and each lookup is followed straight away
        // by its cast into the matching field.
        view = finder.findRequiredView(source, R.id.area_child_zuo_or_dui, "field 'areaChildZuoOrDui'");
        target.areaChildZuoOrDui = finder.castView(view, R.id.area_child_zuo_or_dui, "field 'areaChildZuoOrDui'");
        view = finder.findRequiredView(source, R.id.area_child_cinema_name, "field 'areaChildCinemaName'");
        target.areaChildCinemaName = finder.castView(view, R.id.area_child_cinema_name, "field 'areaChildCinemaName'");
        view = finder.findRequiredView(source, R.id.area_child_info, "field 'areaChildInfo'");
        target.areaChildInfo = finder.castView(view, R.id.area_child_info, "field 'areaChildInfo'");
    }

    @Override
    public void unbind(T target) {
        // Clears only the three fields that bind set.
        target.areaChildZuoOrDui = null;
        target.areaChildCinemaName = null;
        target.areaChildInfo = null;
    }
}
