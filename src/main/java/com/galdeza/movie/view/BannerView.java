package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The detail pages' banner strip: a row of pictures scrolled sideways.
 */
public class BannerView extends Gallery {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
