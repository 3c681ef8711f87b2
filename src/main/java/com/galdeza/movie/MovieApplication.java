package com.galdeza.movie;

import android.app.Application;

/**
 * The Application under the name that the oldest screens use: they read the China Mobile SDK
 * key through it, statically and from the running Application.
 */
public class MovieApplication extends Application {
    public static String key = "";
}
