package com.galdeza.movie.util;

import android.content.Context;

public class UiUtils {

    public static int dip2px(Context context, float dip) {
        return SystemTools.dip2px(context, dip);
    }

    /** The height of a 16:9 player as wide as the screen. */
    public static int getVideoHeight(Context context) {
        return DeviceUtils.getScreenWidth(context) * 9 / 16;
    }
}
