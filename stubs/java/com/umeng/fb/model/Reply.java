/*
 * Plain stand-in for Umeng feedback's reply: one message of a conversation.
 */
package com.umeng.fb.model;

public class Reply {
    public String content;
    public String type;
    public String status;

    public Reply(String content, String from, String type, long time) {
        this.content = content;
        this.type = type;
    }
}
