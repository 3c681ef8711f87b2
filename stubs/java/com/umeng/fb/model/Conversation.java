/*
 * Plain stand-in for Umeng feedback's conversation, kept in this process (the feedback service
 * can't be reached). A user reply waits with status "sending" until sync, which marks it "sent"
 * and reports it; no developer reply ever arrives, so onReceiveDevReply gets an empty list. The
 * listener is called on the main thread.
 */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private final String id = UUID.randomUUID().toString();
    private final List<Reply> replies = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        Reply reply = new Reply(content, id, "user_reply", System.currentTimeMillis());
        reply.status = "sending";
        replies.add(reply);
    }

    public void addReply(Reply reply) {
        replies.add(reply);
    }

    public void sync(final SyncListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<>();
                for (Reply reply : replies) {
                    if ("sending".equals(reply.status)) {
                        reply.status = "sent";
                        sent.add(reply);
                    }
                }
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(new ArrayList<Reply>());
            }
        });
    }
}
