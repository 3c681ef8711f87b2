package com.galdeza.movie.ui.adapter;

import android.widget.ImageView;

import java.util.List;

/**
 * The live page's banner: the find page's banner, with the paddings that the live page gives each of
 * its image views.
 */
public class LiveBannerAdapter extends FindBannerAdapter {
    public static int sWidthPadding;
    public static int sHeightPadding;

    public LiveBannerAdapter(List<ImageView> images) {
        super(images);
    }
}
