package com.galdeza.libs.util.chat.model;

import java.util.ArrayList;

/**
 * A chat room's id, its total member count and the first members in the order asked for.
 */
public class CNChatRoomInfo {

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

    private String chatRoomId;
    private ArrayList<CNChatRoomMemberInfo> memberInfo;
    private ChatRoomMemberOrder memberOrder;
    private int totalMemberCount;

    /** A new, empty info each call. */
    public static CNChatRoomInfo getInstance() {
        return new CNChatRoomInfo();
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public ArrayList<CNChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(ArrayList<CNChatRoomMemberInfo> memberInfo) {
        this.memberInfo = memberInfo;
    }

    public ChatRoomMemberOrder getMemberOrder() {
        return memberOrder;
    }

    public void setMemberOrder(ChatRoomMemberOrder memberOrder) {
        this.memberOrder = memberOrder;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }
}
