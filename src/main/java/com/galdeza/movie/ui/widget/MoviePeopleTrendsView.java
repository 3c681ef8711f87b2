package com.galdeza.movie.ui.widget;

import android.content.Context;

/**
 * A person page's news block: the film page's news block.
 */
public class MoviePeopleTrendsView extends MovieDetailInformationView {

    public MoviePeopleTrendsView(Context context) {
        super(context);
    }
}
