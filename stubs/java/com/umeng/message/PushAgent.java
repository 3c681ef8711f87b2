/*
 * Plain stand-in for Umeng push's agent (a push service, not rebuilt): no push server is reached.
 * Messages reach the app as intents to its UmengBaseIntentService subclass.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
