/*
 * Wires the five views of a film tile into the holder: the poster drawee, the length, rate and
 * name text views, and the row's RelativeLayout. bind finds each one by resource id in the source
 * and casts it to the field's type, with the quoted field name used when a view is missing or
 * mismatched. unbind nulls all five fields.
 */
package com.galdeza.movie.ticket.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TicketAdapter$HomeTicketViewHolder$$ViewBinder<T extends TicketAdapter.HomeTicketViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sdvHomeTicketPoster, "field 'sdvHomeTicketPoster'");
        // The cast keeps the generic castView result typed to the field.
        target.sdvHomeTicketPoster = (SimpleDraweeView) finder.castView(view, R.id.sdvHomeTicketPoster, "field 'sdvHomeTicketPoster'");
        view = finder.findRequiredView(source, R.id.tvTicketMovieLength, "field 'tvTicketMovieLength'");
        target.tvTicketMovieLength = (TextView) finder.castView(view, R.id.tvTicketMovieLength, "field 'tvTicketMovieLength'");
        view = finder.findRequiredView(source, R.id.tvTicketMovieRate, "field 'tvTicketMovieRate'");
        target.tvTicketMovieRate = (TextView) finder.castView(view, R.id.tvTicketMovieRate, "field 'tvTicketMovieRate'");
        view = finder.findRequiredView(source, R.id.tvTicketMovieName, "field 'tvTicketMovieName'");
        target.tvTicketMovieName = (TextView) finder.castView(view, R.id.tvTicketMovieName, "field 'tvTicketMovieName'");
        // listItem is the clickable area whose tag later carries the film.
        view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
        target.listItem = (RelativeLayout) finder.castView(view, R.id.list_item, "field 'listItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields in the same order that bind set them.
        target.sdvHomeTicketPoster = null;
        target.tvTicketMovieLength = null;
        target.tvTicketMovieRate = null;
        target.tvTicketMovieName = null;
        target.listItem = null;
    }
}
