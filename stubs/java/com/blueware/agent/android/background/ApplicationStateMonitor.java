/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's app state monitor (monitoring is not
 * rebuilt): records nothing.
 */
package com.blueware.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor instance = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return instance;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
