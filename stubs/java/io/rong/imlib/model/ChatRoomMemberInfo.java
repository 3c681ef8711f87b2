/*
 * Replacement of RongCloud IMLib's ChatRoomMemberInfo (IM cloud, not served): a member of a chat
 * room and when it joined (milliseconds).
 */
package io.rong.imlib.model;

public class ChatRoomMemberInfo {
    private final String userId;
    private final long joinTime;

    public ChatRoomMemberInfo(String userId, long joinTime) {
        this.userId = userId;
        this.joinTime = joinTime;
    }

    public String getUserId() {
        return userId;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
