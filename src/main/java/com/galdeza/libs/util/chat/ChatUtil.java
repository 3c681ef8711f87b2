/*
 * Static entry points for chat: connecting, switching between guest and user, chat room
 * membership, sending messages and listener registration. Each call forwards to singletons such as
 * ChatClient, ChatManager, ChatRoomManager and ChatMessageSender, or to ChatRoomHelper. Connection
 * calls first add the listener to ChatRoomHelper and then pass the same listener to the client.
 * The send methods refuse with error code 2 while the client is not connected. Otherwise they
 * route on type "private" or "chatRoom" and prefix the target id with the app id through
 * ChatStore.
 */
package com.galdeza.libs.util.chat;

import android.net.Uri;

import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.ConnectionStatus;
import com.galdeza.libs.util.chat.store.ChatStore;

import io.rong.message.TextMessage;

public class ChatUtil {

    /**
     * 以游客身份登录
     *
     * @param listener the listener
     */
    public static void connect(IChat.OnConnectListener listener) {
        // The listener is both stored in ChatRoomHelper and handed to the client.
        // removeConnectListener only removes the ChatRoomHelper copy.
        ChatRoomHelper.addConnectListener(listener);
        ChatClient.getInstance().connectAsGuest(listener);
    }


    /**
     * 以指定用户身份连接
     *
     * @param userInfo the user info
     * @param listener the listener
     */
    public static void connect(CNUserInfo userInfo, IChat.OnConnectListener listener) {
        ChatRoomHelper.addConnectListener(listener);
        ChatClient.getInstance().connect(userInfo,listener);
    }

    /**
     * Does not disconnect. It switches the current client session to a guest identity.
     */
    public static void logOut(IChat.OnConnectListener listener){
        ChatRoomHelper.addConnectListener(listener);
        ChatClient.getInstance().switchToGuest(listener);
    }

    /**
     * Switches an existing session to the given user, whereas connect starts a connection for that
     * user.
     */
    public static void login(CNUserInfo userInfo, IChat.OnConnectListener listener){
        ChatRoomHelper.addConnectListener(listener);
        ChatClient.getInstance().switchUser(userInfo,listener);
    }

    /**
     * 加入聊天室
     *
     * @param chatRoomId          聊天室Id
     * @param messageCount        消息条数
     * @param onOperationListener the on joinChatRoom callback listener
     */
    public static void joinExistChatRoom(String chatRoomId, int messageCount, IChat.OnOperationListener onOperationListener) {
        // Goes through ChatRoomManager's authorised join. The NoCheck variant below calls
        // ChatRoomHelper directly and skips the manager.
        ChatRoomManager.getInstance().joinChatRoomWithAuth(chatRoomId, messageCount, onOperationListener);
    }

    public static void joinExistChatroomNoCheck(String chatRoomId, int messageCount, IChat.OnOperationListener operationListener) {
        ChatRoomHelper.joinExistingChatRoom(chatRoomId, messageCount, operationListener);
    }

    /**
     * 加入聊天室
     *
     * @param chatRoomId          聊天室Id
     * @param onOperationListener the on joinChatRoom callback listener
     */
    public static void joinChatRoom(String chatRoomId, int messageCount, IChat.OnOperationListener onOperationListener) {
        ChatRoomManager.getInstance().joinChatRoom(chatRoomId, messageCount, onOperationListener);
    }

    /**
     * Bypasses ChatRoomManager, just as joinExistChatroomNoCheck does for existing rooms.
     */
    public static void joinChatroomNoCheck(String chatRoomId, int messageCount, IChat.OnOperationListener operationListener) {
        ChatRoomHelper.joinChatRoom(chatRoomId, messageCount, operationListener);
    }

    public static void quitChatRoom(String chatRoomId, IChat.OnOperationListener onOperationListener) {
        ChatRoomManager.getInstance().quitChatRoom(chatRoomId, onOperationListener);
    }

    public static void getChatRoomInfo(String chatRoomId, int requestSize, CNChatRoomInfo.ChatRoomMemberOrder order, IChat.CNResultCallback<CNChatRoomInfo> callback) {
        ChatClient.getInstance().queryChatRoomMembers(chatRoomId, requestSize, order, callback);
    }

    /**
     * 断开链接
     */
    public static void disconnect(boolean isReceivePush) {
        ChatManager.getInstance().disconnect(isReceivePush);
    }


    /**
     * 发送文本消息，type 为 "private" 或 "chatRoom"
     */
    public static void sendMessage(String type, String targetId, String content, IChat.OnSendMessageListener listener) {
        // The connection is checked before the message is built. The listener must be non-null,
        // because its onError is called with a new placeholder object, code 2 and a fixed message.
        boolean isConnected = ChatClient.getInstance().isConnected();
        if (!isConnected) {
            listener.onError(new Object(), 2, "请先连接");
            return;
        }
        TextMessage message = TextMessage.obtain(content);
        // type must be non-null. Any value other than "private" or "chatRoom" sends nothing and
        // triggers no listener call here.
        if (type.equals("private")) {
            // Both branches pass the app-id-prefixed target, never the raw id.
            ChatMessageSender.getInstance().sendMessage(ChatStore.addAppIdPrefix(targetId), message, listener);
        } else if (type.equals("chatRoom")) {
            ChatRoomManager.getInstance().sendChatRoomMessage(ChatStore.addAppIdPrefix(targetId), message, listener);
        }
    }

    /**
     * Private images go through ChatMessageSender and chat room images through ChatClient. Both
     * downstream calls take the thumbnail before the image, the reverse of this method's parameter
     * order.
     */
    public static void sendImaMessage(String type, String targetId, Uri imageUri, Uri thumUri, IChat.OnSendMessageListener listener) {
        boolean isConnected = ChatClient.getInstance().isConnected();
        if (!isConnected) {
            listener.onError(new Object(), 2, "请先连接");
            return;
        }
        if (type.equals("private")) {
            ChatMessageSender.getInstance().sendImageMessage(ChatStore.addAppIdPrefix(targetId), thumUri, imageUri, listener);
        } else if (type.equals("chatRoom")) {
            ChatClient.getInstance().sendImageMessage(ChatStore.addAppIdPrefix(targetId), thumUri, imageUri, listener);
        }
    }

    /**
     * Routed like images: private through ChatMessageSender, chat room through ChatClient. The
     * duration is passed through unchanged.
     */
    public static void sendVoiceMessage(String type, String targetId, Uri voiceUri, int duration, IChat.OnSendMessageListener listener) {
        boolean isConnected = ChatClient.getInstance().isConnected();
        if (!isConnected) {
            listener.onError(new Object(), 2, "请先连接");
            return;
        }
        if (type.equals("private")) {
            ChatMessageSender.getInstance().sendVoiceMessage(ChatStore.addAppIdPrefix(targetId), voiceUri, duration, listener);
        } else if (type.equals("chatRoom")) {
            ChatClient.getInstance().sendVoiceMessage(ChatStore.addAppIdPrefix(targetId), voiceUri, duration, listener);
        }
    }

    /**
     * 获取当前连接状态
     *
     * @return 连接状态
     */
    public static ConnectionStatus getCurrentConnectionStatus() {
        return ChatManager.getInstance().getConnectionStatus();
    }

    /**
     * 获取当前登录的用户信息
     */
    public static CNUserInfo getCurrentUserInfo(){
        return ChatManager.getInstance().getCurrentUser();
    }

    public static void getPrivateLateMessage(String type, int count, IChat.OnLatestMessageListener listener) {
        // The type argument is forwarded as the first argument to getLatestRoomMessages.
        ChatClient.getInstance().getLatestRoomMessages(type, count, listener);
    }

    public static void getChatRoomMessage(String chatRoomId, int count, IChat.OnLatestMessageListener listener) {
        ChatClient.getInstance().getRecentRoomMessages(chatRoomId,count, listener);
    }

    /**
     * 修改用户名称
     *
     * @param nickname 新昵称
     */
    public static boolean modifyUser(String nickname, String successorFailure) {
        // Returns the client's result directly. The second argument is passed through unchanged.
        return ChatClient.getInstance().updateUserInfo(nickname,successorFailure);
    }

    /**
     * 融云SDK事件监听
     */
    public static void setOnConnectStatusListener(IChat.OnConnectStatusListener onConnectStatusListener) {
        // The listener is registered in two places, ChatRoomHelper and the client.
        // removeConnectStatusListener only undoes the ChatRoomHelper registration.
        ChatRoomHelper.addConnectStatusListener(onConnectStatusListener);
        ChatClient.getInstance().setConnectStatusListener(onConnectStatusListener);
    }

    public static void setOnReceiveMessageListener(IChat.OnReceiveMessageListener onReceiveMessageListener) {
        ChatRoomHelper.addMessageListener(onReceiveMessageListener);
        // The listener lives only in ChatRoomHelper, because registerMessageReceiver takes no
        // listener. Incoming messages are expected to reach it through ChatRoomHelper.
        ChatClient.getInstance().registerMessageReceiver();
    }

    public static void setKickedOfflineListener(IChat.OnKickedOfflineListener onKickedOfflineListener) {
        // Passed straight to the client. This class offers no matching remove method.
        ChatClient.getInstance().setKickedOfflineListener(onKickedOfflineListener);
    }

    public static void setOnChatRoomActionListener(IChat.OnChatRoomActionListener onChatRoomActionListener) {
        ChatClient.getInstance().setChatRoomActionListener(onChatRoomActionListener);
    }

    public static void removeConnectStatusListener(IChat.OnConnectStatusListener onConnectStatusListener) {
        // Removes the listener only from ChatRoomHelper. The copy set on ChatClient by
        // setOnConnectStatusListener is left in place.
        ChatRoomHelper.removeConnectStatusListener(onConnectStatusListener);
    }

    public static void removeReceiveMessageListener(IChat.OnReceiveMessageListener onReceiveMessageListener) {
        ChatRoomHelper.removeMessageListener(onReceiveMessageListener);
    }

    public static void removeConnectListener(IChat.OnConnectListener onConnectListener) {
        ChatRoomHelper.removeConnectListener(onConnectListener);
    }

}
