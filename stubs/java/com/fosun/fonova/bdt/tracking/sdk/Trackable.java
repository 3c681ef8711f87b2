/*
 * Plain stand-in for Fosun's BDT tracker (an analytics service, not rebuilt): records nothing.
 */
package com.fosun.fonova.bdt.tracking.sdk;

import java.util.Map;

public class Trackable {
    Trackable() {
    }

    public void trackScreen(String screen, String title, Map<String, String> params) {
    }

    public void trackEvent(String category, String label, String action, String value, Map<String, String> params) {
    }
}
