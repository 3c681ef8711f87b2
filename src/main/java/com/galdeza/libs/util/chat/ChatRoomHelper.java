/*
 * Static helpers for joining chat rooms and for editing the listener lists that ChatManager holds
 * and ChatClient reads. Both join methods refuse with code 2 unless ChatClient reports a live
 * connection, and they prefix the room id with the app id for the SDK. On success they record the
 * unprefixed id once in a room-id list fetched from ChatManager when the class loads. Only
 * joinChatRoom also registers the room with the server through ChatApi, and that reply is only
 * logged. The add methods skip null and duplicate listeners, and the remove methods take out the
 * first matching entry.
 */
package com.galdeza.libs.util.chat;

import com.galdeza.libs.util.chat.api.ChatApi;
import com.galdeza.libs.util.chat.base.IChat.OnConnectListener;
import com.galdeza.libs.util.chat.base.IChat.OnConnectStatusListener;
import com.galdeza.libs.util.chat.base.IChat.OnOperationListener;
import com.galdeza.libs.util.chat.base.IChat.OnReceiveMessageListener;
import com.galdeza.libs.util.chat.manager.ChatManager;
import com.galdeza.libs.util.chat.model.DataEntity;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * 聊天室帮助类
 */
public class ChatRoomHelper {

    /**
     * Captured once when the class loads; the join methods add to this same list object, and if it
     * is null they skip recording.
     */
    private static ArrayList<String> chatRoomIds = ChatManager.getInstance().getRoomIds();

    /**
     * 加入聊天室，成功后通知服务器聊天室已建立
     *
     * @param roomId       聊天室ID
     * @param messageCount 拉取的历史消息数量
     * @param listener     结果监听器
     */
    public static void joinChatRoom(final String roomId, final int messageCount, final OnOperationListener listener) {
        // Checks the SDK connection first; without one, the listener gets code 2 and no join is
        // attempted.
        if (!ChatClient.getInstance().isConnected()) {
            if (listener != null) {
                listener.onError(2, "请先连接");
            }
            return;
        }
        RongIMClient.getInstance().joinChatRoom(ChatManager.addAppIdPrefix(roomId), messageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Registration uses the unprefixed room id for both arguments, and its outcome is
                // only logged, so it neither delays nor changes the listener's result.
                ChatApi.register(roomId, roomId, new GenericsCallback(DataEntity.class) {
                    @Override
                    public void onResponse(Object response, Exception e) {
                        DataEntity dataEntity = (DataEntity) response;
                        handleResponse(dataEntity, e);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        android.util.Log.i("ChatHelper", "聊天室建立通知失败", e);
                    }

                    public void handleResponse(DataEntity dataEntity, Exception e) {
                        if (dataEntity == null) {
                            android.util.Log.i("ChatHelper", "聊天室建立通知失败", e);
                            return;
                        }
                        android.util.Log.i("ChatHelper", "聊天室建立通知响应 " + dataEntity.getErrorCode() + " : " + dataEntity.getErrorMessage());
                    }
                });
                if (listener != null) {
                    // Reported right after the registration request is sent, not after its reply
                    // arrives.
                    listener.onSuccess(100002, "加入聊天室成功");
                }
                // Stores the caller's unprefixed id only once; joining room "a" twice leaves a
                // single "a" in the list.
                if (chatRoomIds != null && !chatRoomIds.contains(roomId)) {
                    chatRoomIds.add(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    /**
     * 加入已存在的聊天室，不自动创建新的聊天室
     *
     * @param roomId          聊天室ID
     * @param defMessageCount 拉取的历史消息数量
     * @param listener        结果监听器
     */
    public static void joinExistingChatRoom(final String roomId, final int defMessageCount, final OnOperationListener listener) {
        if (!ChatClient.getInstance().isConnected()) {
            if (listener != null) {
                listener.onError(2, "请先连接");
            }
            return;
        }
        // Joins only a room that already exists and sends no server registration; success is
        // reported as 100003 rather than 100002.
        RongIMClient.getInstance().joinExistChatRoom(ChatManager.addAppIdPrefix(roomId), defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess(100003, "加入已存在聊天室成功");
                }
                if (chatRoomIds != null && !chatRoomIds.contains(roomId)) {
                    chatRoomIds.add(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    /**
     * 增加聊天接收监听器
     *
     * @param listener 返回消息的接收回调
     */
    public static void addMessageListener(final OnReceiveMessageListener listener) {
        ArrayList<OnReceiveMessageListener> listeners = ChatManager.getInstance().getReceiveListeners();
        // Adds only a non-null listener that is not already present, then hands the list back to
        // ChatManager.
        if (listeners != null && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            ChatManager.getInstance().setReceiveListeners(listeners);
        }
    }

    /**
     * 增加连接监听器
     *
     * @param listener 返回连接结果的回调
     */
    public static void addConnectListener(final OnConnectListener listener) {
        ArrayList<OnConnectListener> listeners = ChatManager.getInstance().getConnectListeners();
        // Same add rule as addMessageListener, applied to the connect listeners that ChatClient
        // notifies.
        if (listeners != null && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            ChatManager.getInstance().setConnectListeners(listeners);
        }
    }

    /**
     * 增加连接状态监听器
     *
     * @param listener 连接状态发送变化的回调
     */
    public static void addConnectStatusListener(final OnConnectStatusListener listener) {
        ArrayList<OnConnectStatusListener> listeners = ChatManager.getInstance().getStatusListeners();
        // Same add rule, applied to the status-listener list.
        if (listeners != null && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            ChatManager.getInstance().setStatusListeners(listeners);
        }
    }

    /**
     * 移除聊天信息接收监听器
     *
     * @param listener 返回消息的接收回调
     */
    public static void removeMessageListener(final OnReceiveMessageListener listener) {
        ArrayList<OnReceiveMessageListener> listeners = ChatManager.getInstance().getReceiveListeners();
        if (listeners != null) {
            // There is no null check on the argument: ArrayList.remove(null) takes out the first
            // null entry if one exists, and removing an absent listener leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    /**
     * 移除连接状态监听器
     *
     * @param listener 连接状态发送变化的回调
     */
    public static void removeConnectStatusListener(final OnConnectStatusListener listener) {
        ArrayList<OnConnectStatusListener> listeners = ChatManager.getInstance().getStatusListeners();
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 移除连接监听器
     *
     * @param listener 返回连接结果的回调
     */
    public static void removeConnectListener(final OnConnectListener listener) {
        ArrayList<OnConnectListener> listeners = ChatManager.getInstance().getConnectListeners();
        // Null arguments are skipped; otherwise the first matching entry is removed from
        // ChatManager's connect list.
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }
}
