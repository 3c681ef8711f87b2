package com.galdeza.libs.util.chat.model;

/**
 * One text message of a chat room or private chat, as the chat library hands it out.
 */
public class CNMessage {
    private CNUserInfo userInfo;

    private String targetId;

    private String content;

    public CNUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CNUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The fields below are set independently of the ones above, and no setter checks that the two
     * groups agree.
     */
    private String conversationType;

    private int messageId;

    private String senderUserId;

    private long receivedTime;

    private long sentTime;

    /**
     * Keeps the exact UId spelling, so its accessors are getUId and setUId.
     */
    private String UId;


    public CNMessage() {
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }
}
