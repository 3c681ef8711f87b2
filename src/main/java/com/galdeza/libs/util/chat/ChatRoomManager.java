/*
 * Handles chat-room joining, quitting and messaging from a single shared instance. Both join
 * methods require ChatClient to report a connection. They then call ChatApi.checkOnline with the
 * room id and the current user's unprefixed id. Only an error code of "0" continues to
 * ChatRoomHelper; any other non-empty code becomes a listener error carrying the server's message,
 * and a missing entity or empty code is handled as an HTTP failure. Quitting prunes joinedRooms,
 * which is the list ChatStore.getRoomIds returned when this manager was first created.
 */
package com.galdeza.libs.util.chat;

import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.util.chat.api.ChatApi;
import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.DataEntity;
import com.galdeza.libs.util.chat.store.ChatStore;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public class ChatRoomManager {
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance.
     */
    private static volatile ChatRoomManager instance;
    /**
     * Captured once in the constructor; quitChatRoom removes entries from it after a successful
     * quit.
     */
    private ArrayList<String> joinedRooms;

    private ChatRoomManager() {
        joinedRooms = ChatStore.getInstance().getRoomIds();
    }

    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    synchronized (ChatRoomManager.class) {
                        instance = new ChatRoomManager();
                    }
                }
            }
        }
        return instance;

    }

    /**
     * Reports code 2 immediately when ChatClient is not connected. A current user must already be
     * stored, because its id is read directly for the check.
     */
    public void joinChatRoom(final String targetId, final int defMessageCount, final IChat.OnOperationListener listener) {
        if (!ChatClient.getInstance().isConnected()) {
            listener.onError(2, "请先连接");
            return;
        }
        // The room id goes to the backend as given, and the user id goes with its app id prefix
        // removed.
        ChatApi.checkOnline(targetId, ChatStore.removeAppIdPrefix(getUserInfo().getUserId()), new GenericsCallback(DataEntity.class) {
            @Override
            public void onResponse(Object o, Exception ex) {
                onCheckResult((DataEntity) o, ex);
            }

            @Override
            public void onError(Call call, Exception e) {
                // HTTP failure here reports 100006, whereas joinChatRoomWithAuth reports -10006
                // for the same case.
                if (listener != null)
                    listener.onError(100006, "鉴权失败");
            }

            public void onCheckResult(DataEntity dataEntity, Exception ex) {
                // For example, an errorCode of "0" proceeds to the join; "403" gives -10006 with
                // the server's errorMessage; a null entity or empty code falls to onError(null,
                // ex).
                if (dataEntity != null && "0".equals(dataEntity.getErrorCode())) {
                    // After the check passes, the live client status is read again, because the
                    // connection may have dropped while the request was in flight; anything other
                    // than CONNECTED reports -10006.
                    if (RongIMClient.getInstance().getCurrentConnectionStatus().getValue()
                            != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
                        if (listener != null)
                            listener.onError(-10006, "当前连接不可用（连接已经被释放）");
                    } else {
                        ChatRoomHelper.joinChatRoom(targetId, defMessageCount, listener);
                    }
                } else if (dataEntity != null && !TextUtils.isEmpty(dataEntity.getErrorCode())) {
                    if (listener != null)
                        listener.onError(-10006, dataEntity.getErrorMessage());
                } else {
                    // Routes a missing or code-less response into the HTTP failure path, with a
                    // null Call.
                    onError(null, ex);
                }
            }
        });
    }

    /**
     * Same flow as joinChatRoom, except that it joins through joinExistingChatRoom without
     * re-reading the client status, reports -10006 on HTTP failure and logs the exception.
     */
    public void joinChatRoomWithAuth(final String roomId, final int defMessageCount, final IChat.OnOperationListener listener) {
        if (!ChatClient.getInstance().isConnected()) {
            listener.onError(2, "请先连接");
            return;
        }
        ChatApi.checkOnline(roomId, ChatStore.removeAppIdPrefix(getUserInfo().getUserId()), new GenericsCallback(DataEntity.class) {
            @Override
            public void onResponse(Object o, Exception ex) {
                onCheckResult((DataEntity) o, ex);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onError(-10006, "鉴权失败");
                if (e != null)
                    Log.e("Chat", "error ", e);
            }

            public void onCheckResult(DataEntity dataEntity, Exception ex) {
                if (dataEntity != null && "0".equals(dataEntity.getErrorCode())) {
                    ChatRoomHelper.joinExistingChatRoom(roomId, defMessageCount, listener);
                } else if (dataEntity != null && !TextUtils.isEmpty(dataEntity.getErrorCode())) {
                    // listener is checked for null on this path as on the others.
                    if (listener != null)
                        listener.onError(-10006, dataEntity.getErrorMessage());
                } else {
                    onError(null, ex);
                }
            }
        });
    }


    /**
     * The client gets the prefixed id, but joinedRooms is compared against the bare roomId. The
     * listener is told before pruning, the iterator removes every matching entry, and a failed
     * quit leaves the list unchanged.
     */
    public void quitChatRoom(final String roomId, final IChat.OnOperationListener listener) {
        RongIMClient.getInstance().quitChatRoom(ChatStore.addAppIdPrefix(roomId), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (listener != null)
                    listener.onSuccess(100004, "退出聊天室成功");
                if (joinedRooms != null) {
                    for (Iterator<String> iterator = joinedRooms.iterator(); iterator.hasNext(); ) {
                        String room = iterator.next();
                        if (room.equals(roomId)) {
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null)
                    listener.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });

    }

    /**
     * Same relay as ChatMessageSender.sendMessage, but sent as a CHATROOM conversation with the
     * app id prefix added to the target id.
     */
    public void sendChatRoomMessage(String targetId, MessageContent messageContent, final IChat.OnSendMessageListener listener) {
        messageContent.setUserInfo(getUserInfo());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, ChatStore.addAppIdPrefix(targetId), messageContent, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (listener != null)
                    listener.onAttached(ChatStore.toCNMessage(message));
            }

            @Override
            public void onSuccess(Message message) {
                if (listener != null)
                    try {
                        listener.onSuccess(ChatStore.toCNMessage(message));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (listener != null)
                    listener.onError(ChatStore.toCNMessage(message), errorCode.getValue(), errorCode.getMessage());
            }
        });

    }

    /**
     * Read on every call; it is null until ChatManager.connect has stored a user.
     */
    private UserInfo getUserInfo() {
        return ChatStore.getUserInfo();
    }
}
