package com.galdeza.movie.util;

import android.content.Context;

public class CacheClearHelper {

    /** Empties the app's internal and external cache folders. */
    public static void clearCache(Context context) {
        DataCleanManager.deleteFile(context.getCacheDir());
        DataCleanManager.deleteFile(context.getExternalCacheDir());
    }
}
