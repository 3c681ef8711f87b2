/*
 * Replacement of RongCloud IMLib's ChatRoomInfo (IM cloud, not served): a chat room, how many
 * members it has, and the first members in the order asked for (by join time).
 */
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomInfo {
    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC(1), RC_CHAT_ROOM_MEMBER_DESC(2);

        private final int value;

        ChatRoomMemberOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String chatRoomId;
    private final int totalMemberCount;
    private final List<ChatRoomMemberInfo> memberInfo;
    private final ChatRoomMemberOrder memberOrder;

    public ChatRoomInfo(String chatRoomId, int totalMemberCount, List<ChatRoomMemberInfo> memberInfo, ChatRoomMemberOrder memberOrder) {
        this.chatRoomId = chatRoomId;
        this.totalMemberCount = totalMemberCount;
        this.memberInfo = memberInfo;
        this.memberOrder = memberOrder;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public List<ChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }

    public ChatRoomMemberOrder getMemberOrder() {
        return memberOrder;
    }
}
