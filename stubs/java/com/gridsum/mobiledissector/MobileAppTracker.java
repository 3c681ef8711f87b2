/*
 * Plain stand-in for Gridsum's app tracker (an analytics service, not rebuilt): records nothing.
 */
package com.gridsum.mobiledissector;

import android.content.Context;

public class MobileAppTracker {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackEvent(String name, String label, String category, int value, Context context) {
    }
}
