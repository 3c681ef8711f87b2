package com.galdeza.movie.util;

import android.util.Log;

/**
 * Log lines of the app under one tag.
 */
public class LogUtils {
    private static final String TAG = "GaldezaMovie";

    public static void LOGE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void LOGE(String msg, Throwable error) {
        Log.e(TAG, String.valueOf(msg), error);
    }

    public static void LOGD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
