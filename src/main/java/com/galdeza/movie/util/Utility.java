package com.galdeza.movie.util;

import android.content.Context;

public class Utility {

    public static int getCurrentScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getCurrentScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }
}
