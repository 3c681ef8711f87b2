/*
 * Counts the app's started activities to detect when it moves into and out of the foreground. It
 * records the wall-clock time of each change in shared static fields. The first start after a
 * background period stores startTime and sends a start event. The stop that brings the count back
 * to zero stores stopTime and sends an exit event carrying the elapsed milliseconds. Both events
 * are sent only when the user module class can be loaded by name.
 */
package com.galdeza.libs.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Written on entering the foreground and read by probeAppStop to compute how long the app
     * stayed there.
     */
    public static long startTime;
    public static long stopTime;

    /**
     * Static, so every registered instance shares one count. Starts are counted rather than
     * resumes because, on a switch between two activities, the new one starts before the old one
     * stops, so the count stays above zero.
     */
    private static int activityCount = 0;
    private static boolean inForeground = false;

    public AppLifecycleTracker() {

    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        if (!inForeground) {
            inForeground = true;
            startTime = System.currentTimeMillis();
            probeAppStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // The inForeground check makes the exit event fire once per foreground period.
        if (activityCount == 0 && inForeground) {
            inForeground = false;

            stopTime = System.currentTimeMillis();
            probeAppStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /*
     * App启动
     */
    private void probeAppStart() {
        boolean hasUserUtil;
        hasUserUtil = ProbeUtil.isClassAvailable("com.galdeza.libs.user.UserUtil");
        if (hasUserUtil) {
            ProbeUtil.probeApp(Config.SDK_USER, Config.SDK_USER_VERSION, Config.EVENT_START, null, null, null);
        }
    }

    /*
     * App停留
     */
    private void probeAppStop(Activity activity) {
        boolean hasUserUtil;
        hasUserUtil = ProbeUtil.isClassAvailable("com.galdeza.libs.user.UserUtil");
        if (hasUserUtil) {
            // The duration goes in the uri slot as text. For example, startTime 1000 and stopTime
            // 61000 send "60000".
            ProbeUtil.probeApp(Config.SDK_USER, Config.SDK_USER_VERSION, Config.EVENT_EXIT, null, null, (stopTime - startTime) + "");
        }
    }

}
