package com.galdeza.libs.util.chat.model;

/**
 * One member of a chat room and when the member joined.
 */
public class CNChatRoomMemberInfo {
    private String userId;
    private long joinTime;

    /** A new member info each call. */
    public static CNChatRoomMemberInfo getInstance() {
        return new CNChatRoomMemberInfo();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
