package com.galdeza.movie.util;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class Utility {

    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getCurrentScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
