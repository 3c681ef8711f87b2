/*
 * Plain stand-in for Fosun's BDT tracking SDK application (an analytics service, not rebuilt):
 * the Application that hands out the tracker, which records nothing.
 */
package com.fosun.fonova.bdt.tracking.sdk;

import android.app.Application;

public class TrackApplication extends Application {
    private final Trackable tracker = new Trackable();

    public Trackable getTracker() {
        return tracker;
    }
}
