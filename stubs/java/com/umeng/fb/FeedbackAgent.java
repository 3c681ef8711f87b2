/*
 * Plain stand-in for Umeng feedback (a hosted feedback service, not rebuilt). The default
 * conversation is kept in this process only; the service's own feedback screen can't be had.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private static final Conversation defaultConversation = new Conversation();

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return defaultConversation;
    }

    public void startFeedbackActivity() {
        Log.i("FeedbackAgent", "the feedback service is not available");
    }
}
