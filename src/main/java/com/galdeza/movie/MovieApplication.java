package com.galdeza.movie;

import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;

/**
 * The Application under the name that the oldest screens use: they read the China Mobile SDK
 * key through it, statically and from the running Application.
 */
public class MovieApplication extends TrackApplication {
    public static String key = "";
}
