/*
 * Connects a MoviePeoplePlayerView to its layout. bind looks up the title text, the channel row
 * and the VideoView by id and casts each to its field's type. unbind nulls all three fields, so
 * the target drops those views.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class MoviePeoplePlayerView$$ViewBinder<T extends com.galdeza.movie.ui.widget.MoviePeoplePlayerView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.template_channel_name, "field 'templateChannelName'");
        target.templateChannelName = (TextView) finder.castView(view, R.id.template_channel_name, "field 'templateChannelName'");
        view = (View) finder.findRequiredView(source, R.id.ll_channel, "field 'llChannel'");
        target.llChannel = (LinearLayout) finder.castView(view, R.id.ll_channel, "field 'llChannel'");
        view = (View) finder.findRequiredView(source, R.id.player, "field 'player'");
        target.player = (VideoView) finder.castView(view, R.id.player, "field 'player'");
    }

    @Override
    public void unbind(T target) {
        target.templateChannelName = null;
        target.llChannel = null;
        target.player = null;
    }
}
