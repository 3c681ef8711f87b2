package com.galdeza.movie.util;

import android.content.Context;

public class UiUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A 16:9 player as wide as the screen. */
    public static int getVideoHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
