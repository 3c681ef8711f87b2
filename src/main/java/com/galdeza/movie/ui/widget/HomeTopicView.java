package com.galdeza.movie.ui.widget;

import android.content.Context;

/**
 * The horizontal block with big pictures: shows and opens its items as the horizontal block does.
 */
public class HomeTopicView extends HomePageHotView {

    public HomeTopicView(Context context) {
        super(context);
    }
}
