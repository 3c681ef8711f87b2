/*
 * Holds shared chat state and converts the chat SDK's message and room models into the app's CN
 * models. One instance, obtained through getInstance and prepared by init, keeps room ids and
 * three listener lists, while the user info sits in a static field. The converters run every user,
 * target and room id through removeAppIdPrefix, and addAppIdPrefix does the reverse, so both must
 * derive the prefix from Config.getAppId() the same way.
 */
package com.galdeza.libs.util.chat.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNChatRoomMemberInfo;
import com.galdeza.libs.util.chat.model.CNImgMessage;
import com.galdeza.libs.util.chat.model.CNMessage;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.CNVoiceMessage;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatManager {

    /**
     * Static, so it is shared apart from any instance and reached through the static accessors
     * below.
     */
    private static UserInfo userInfo;
    private ArrayList<IChat.OnConnectListener> connectListeners;
    private ArrayList<IChat.OnReceiveMessageListener> receiveListeners;

    private ArrayList<IChat.OnConnectStatusListener> statusListeners;
    /**
     * There is no setter, so this list changes from outside only through the reference getRoomIds
     * returns.
     */
    private ArrayList<String> roomIds;

    private static ChatManager instance;

    /**
     * Creates the instance on first call and checks for null again while holding the class lock;
     * the inner synchronized block re-enters the lock already held.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    synchronized (ChatManager.class) {
                        instance = new ChatManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * All four lists stay null until this runs. They are created only while roomIds is null, so
     * repeated calls keep existing rooms and listeners, and lists swapped in through the setters
     * are not reset here.
     */
    public void init() {
        if(roomIds == null){
            roomIds = new ArrayList<>();
            connectListeners = new ArrayList<>();
            receiveListeners = new ArrayList<>();
            statusListeners = new ArrayList<>();
        }
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        ChatManager.userInfo = userInfo;
    }

    public ArrayList<IChat.OnConnectListener> getConnectListeners() {
        return connectListeners;
    }

    public void setConnectListeners(ArrayList<IChat.OnConnectListener> connectListeners) {
        this.connectListeners = connectListeners;
    }


    public ArrayList<String> getRoomIds() {
        return roomIds;
    }

    public ArrayList<IChat.OnReceiveMessageListener> getReceiveListeners() {
        return receiveListeners;
    }

    public void setReceiveListeners(ArrayList<IChat.OnReceiveMessageListener> receiveListeners) {
        this.receiveListeners = receiveListeners;
    }

    public ArrayList<IChat.OnConnectStatusListener> getStatusListeners() {
        return statusListeners;
    }

    public void setStatusListeners(ArrayList<IChat.OnConnectStatusListener> statusListeners) {
        this.statusListeners = statusListeners;
    }

    /**
     * Treats the content as a TextMessage and copies its text with the message ids, times and
     * sender, so only text messages may be passed, since other content types fail the cast.
     */
    public static CNMessage toCNMessage(Message message) {
        CNMessage cnMessage = new CNMessage();
        cnMessage.setContent(((TextMessage) (message.getContent() == null ? "" : message.getContent())).getContent());
        // The target id loses its app prefix so it matches the ids the app uses; a null target
        // becomes an empty string.
        cnMessage.setTargetId(removeAppIdPrefix(message.getTargetId() == null ? "" : message.getTargetId()));
        cnMessage.setMessageId(message.getMessageId() == 0 ? 0 : message.getMessageId());
        cnMessage.setUId(message.getUId() == null ? "" : message.getUId());
        cnMessage.setReceivedTime(message.getReceivedTime() == 0 ? 0 : message.getReceivedTime());
        cnMessage.setSentTime(message.getSentTime() == 0 ? 0 : message.getSentTime());
        cnMessage.setSenderUserId(message.getSenderUserId() == null ? "" : message.getSenderUserId());
        // An SDK conversation type value of 1 becomes "private" and 4 becomes "chatRoom"; any
        // other value, such as 3, yields "".
        cnMessage.setConversationType(message.getConversationType().getValue() == 1 ? "private" : message.getConversationType().getValue() == 4 ? "chatRoom" : "");
        // When the content carries sender details, the id is stripped of its app prefix and a
        // missing name or portrait becomes an empty string; otherwise no user info is set here.
        if(message.getContent().getUserInfo() != null) {
            String userId = message.getContent().getUserInfo().getUserId() == null ? "" : message.getContent().getUserInfo().getUserId();
            String userName = message.getContent().getUserInfo().getName() == null ? "" : message.getContent().getUserInfo().getName();
            String headUrl = message.getContent().getUserInfo().getPortraitUri() == null ? "" : message.getContent().getUserInfo().getPortraitUri().toString();
            CNUserInfo cnUserInfo = new CNUserInfo();
            cnUserInfo.setUserId(removeAppIdPrefix(userId));
            cnUserInfo.setUserName(userName);
            cnUserInfo.setHeadUrl(headUrl);
            cnMessage.setUserInfo(cnUserInfo);
        }
        return cnMessage;
    }

    /**
     * Same mapping as toCNMessage for image content; null remote or thumbnail URIs are replaced by
     * Uri.parse("") so the CN message holds a Uri object.
     */
    public static CNImgMessage toCNImgMessage(Message message) {
        CNImgMessage cnImgMessage = new CNImgMessage();
        ImageMessage imageMessage = (ImageMessage) (message.getContent() == null ? "" : message.getContent());
        cnImgMessage.setRemoteUri(imageMessage.getRemoteUri() == null ? Uri.parse("") : imageMessage.getRemoteUri());
        cnImgMessage.setThumUri(imageMessage.getThumUri() == null ? Uri.parse("") : imageMessage.getThumUri());
        cnImgMessage.setFull(imageMessage.isFull());
        cnImgMessage.setTargetId(removeAppIdPrefix(message.getTargetId() == null ? "" : message.getTargetId()));
        cnImgMessage.setMessageId(message.getMessageId() == 0 ? 0 : message.getMessageId());
        cnImgMessage.setUId(message.getUId() == null ? "" : message.getUId());
        cnImgMessage.setReceivedTime(message.getReceivedTime() == 0 ? 0 : message.getReceivedTime());
        cnImgMessage.setSentTime(message.getSentTime() == 0 ? 0 : message.getSentTime());
        cnImgMessage.setSenderUserId(message.getSenderUserId() == null ? "" : message.getSenderUserId());
        cnImgMessage.setConversationType(message.getConversationType().getValue() == 1 ? "private" : message.getConversationType().getValue() == 4 ? "chatRoom" : "");
        if(message.getContent().getUserInfo() != null) {
            String userId = message.getContent().getUserInfo().getUserId() == null ? "" : message.getContent().getUserInfo().getUserId();
            String userName = message.getContent().getUserInfo().getName() == null ? "" : message.getContent().getUserInfo().getName();
            String headUrl = message.getContent().getUserInfo().getPortraitUri() == null ? "" : message.getContent().getUserInfo().getPortraitUri().toString();
            CNUserInfo cnUserInfo = new CNUserInfo();
            cnUserInfo.setUserId(removeAppIdPrefix(userId));
            cnUserInfo.setUserName(userName);
            cnUserInfo.setHeadUrl(headUrl);
            cnImgMessage.setUserInfo(cnUserInfo);
        }
        return cnImgMessage;
    }

    /**
     * Voice variant of the same mapping; the voice URI and duration are copied without the
     * substitution used for image URIs.
     */
    public static CNVoiceMessage toCNVoiceMessage(Message message) {
        CNVoiceMessage cnVoiceMessage = new CNVoiceMessage();
        VoiceMessage voiceMessage = (VoiceMessage) (message.getContent() == null ? "" : message.getContent());
        cnVoiceMessage.setVoiceUri(voiceMessage.getUri());
        cnVoiceMessage.setVoiceTime(voiceMessage.getDuration());
        cnVoiceMessage.setTargetId(removeAppIdPrefix(message.getTargetId() == null ? "" : message.getTargetId()));
        cnVoiceMessage.setMessageId(message.getMessageId() == 0 ? 0 : message.getMessageId());
        cnVoiceMessage.setUId(message.getUId() == null ? "" : message.getUId());
        cnVoiceMessage.setReceivedTime(message.getReceivedTime() == 0 ? 0 : message.getReceivedTime());
        cnVoiceMessage.setSentTime(message.getSentTime() == 0 ? 0 : message.getSentTime());
        cnVoiceMessage.setSenderUserId(message.getSenderUserId() == null ? "" : message.getSenderUserId());
        cnVoiceMessage.setConversationType(message.getConversationType().getValue() == 1 ? "private" : message.getConversationType().getValue() == 4 ? "chatRoom" : "");
        if(message.getContent().getUserInfo() != null) {
            String userId = message.getContent().getUserInfo().getUserId() == null ? "" : message.getContent().getUserInfo().getUserId();
            String userName = message.getContent().getUserInfo().getName() == null ? "" : message.getContent().getUserInfo().getName();
            String headUrl = message.getContent().getUserInfo().getPortraitUri() == null ? "" : message.getContent().getUserInfo().getPortraitUri().toString();
            CNUserInfo cnUserInfo = new CNUserInfo();
            cnUserInfo.setUserId(removeAppIdPrefix(userId));
            cnUserInfo.setUserName(userName);
            cnUserInfo.setHeadUrl(headUrl);
            cnVoiceMessage.setUserInfo(cnUserInfo);
        }
        return cnVoiceMessage;
    }

    /**
     * 去掉appid_前缀,与addAppIdPrefix()成对使用
     * @param chatRoomId 127.0.0.1_000000001=>000000001
     */
    public static String removeAppIdPrefix(String chatRoomId) {
        // Null or empty input returns "", never null, and ids containing the anchor status marker
        // come back unchanged.
        if(TextUtils.isEmpty(chatRoomId)) {
            chatRoomId = "";
        } else if (chatRoomId.contains("GaldeZaAnchorStatus_")) {//带此标识的Id不处理
            //do nothing
        } else {
            // The prefix is the app id text before its first underscore. With app id abc_key,
            // abc_0001 becomes 0001, abc_abc_7 becomes abc_7 because only the first segment goes,
            // and def_0001 stays. An app id with no underscore gives an empty prefix, so nothing
            // is stripped.
            String appId = Config.getAppId();
            String appIdPrefix = appId.contains("_") ? appId.substring(0, appId.indexOf("_")) : "";
            String chatRoomIdPrefix = chatRoomId.contains("_") ? chatRoomId.substring(0, chatRoomId.indexOf("_")) : "";
            if(!TextUtils.isEmpty(appIdPrefix) && appIdPrefix.equals(chatRoomIdPrefix)) {
                chatRoomId = chatRoomId.substring(chatRoomId.indexOf("_") + 1, chatRoomId.length());
            }
        }
        return chatRoomId;
    }

    /**
     * 为Id加上appid_前缀
     * @param id 000000001=>127.0.0.1_000000001
     */
    public static String addAppIdPrefix(String id) {
        // Empty and marker ids are handled exactly as in removeAppIdPrefix so the pair stays
        // symmetric.
        if(TextUtils.isEmpty(id)) {
            id = "";
        } else if (id.contains("GaldeZaAnchorStatus_")) {//带此标识的Id不处理
            //do nothing
        } else {
            String appId = Config.getAppId();
            String appIdPrefix = appId.contains("_") ? appId.substring(0, appId.indexOf("_")) : "";
            // An id already holding the prefix between underscores, such as x_abc_1 for app id
            // abc_key, is left alone.
            if(!id.contains("_" + appIdPrefix + "_")) {
                String idPrefix = id.contains("_") ? id.substring(0, id.indexOf("_")) : "";
                // Otherwise the prefix is added unless the id already starts with it: 0001 becomes
                // abc_0001, room_7 becomes abc_room_7, and abc_0001 stays. removeAppIdPrefix turns
                // each result back into its input.
                if(!TextUtils.isEmpty(appIdPrefix) && !appIdPrefix.equals(idPrefix)) {
                    id = appIdPrefix + "_"  + id;
                }
            }
        }
        return id;
    }

    public static CNChatRoomInfo toCNChatRoomInfo(ChatRoomInfo info) {
        // Fills the object returned by CNChatRoomInfo.getInstance() and overwrites its room id,
        // member list, order and total count on each call.
        CNChatRoomInfo cnChatRoomInfo = CNChatRoomInfo.getInstance();
        cnChatRoomInfo.setChatRoomId(removeAppIdPrefix(info.getChatRoomId()));
        fillMemberInfo(info, cnChatRoomInfo);
        cnChatRoomInfo.setMemberOrder(convertMemberOrder(info));
        cnChatRoomInfo.setTotalMemberCount(info.getTotalMemberCount());
        return cnChatRoomInfo;
    }

    private static void fillMemberInfo(ChatRoomInfo info, CNChatRoomInfo cnChatRoomInfo) {
        List<ChatRoomMemberInfo> memberInfos = info.getMemberInfo();
        ArrayList<CNChatRoomMemberInfo> cnMemberInfos = new ArrayList<>();
        // Members keep the SDK order and each gets its join time and a prefix-stripped id; an
        // empty SDK list yields an empty list.
        for (final ChatRoomMemberInfo roomMemberInfo : memberInfos) {
            CNChatRoomMemberInfo cnChatRoomMemberInfo = CNChatRoomMemberInfo.getInstance();
            final long joinTime = roomMemberInfo.getJoinTime();
            final String userId = roomMemberInfo.getUserId();
            cnChatRoomMemberInfo.setJoinTime(joinTime);
            cnChatRoomMemberInfo.setUserId(removeAppIdPrefix(userId));
            cnMemberInfos.add(cnChatRoomMemberInfo);
        }

        cnChatRoomInfo.setMemberInfo(cnMemberInfos);
    }

    private static CNChatRoomInfo.ChatRoomMemberOrder convertMemberOrder(ChatRoomInfo info) {
        CNChatRoomInfo.ChatRoomMemberOrder cnChatRoomMemberOrder = null;
        // Compares numeric values with the CN ascending constant; any other SDK order maps to
        // descending.
        if (info.getMemberOrder().getValue() == CNChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC.getValue()) {
            cnChatRoomMemberOrder = CNChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC;
        } else {
            cnChatRoomMemberOrder = CNChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC;
        }
        return cnChatRoomMemberOrder;
    }
}
