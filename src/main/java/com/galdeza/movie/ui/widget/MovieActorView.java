package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdeza.movie.R;

/**
 * One role row of the cast page (director, actors, writers, producers): the row's block, whose
 * heading the page shows above the list.
 */
public class MovieActorView extends RelativeLayout {

    public MovieActorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_movie_head_product, this);
    }

    public void addItems() {
        findViewById(R.id.template_channel_more).setVisibility(View.GONE);
    }
}
