package com.galdeza.movie.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return SystemTools.dip2px(context, dp);
    }
}
