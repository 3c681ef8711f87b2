/*
 * Plain stand-in for Alibaba's cloud feedback SDK (a hosted feedback service, not rebuilt). Its
 * feedback screen is the service's own and can't be had, so nothing opens.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

import org.json.JSONObject;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "the feedback service is not available");
    }

    public static void setAppExtInfo(JSONObject info) {
    }
}
