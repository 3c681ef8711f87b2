/*
 * Replacement of RongCloud IMLib's RongIMClient (IM cloud, not served): this process's client of
 * the in-process RongCloudService. connect() takes a token that the service gave out; chat rooms
 * deliver what is sent in them to the other members; joining a room hands over its latest
 * messages (-1: none, 0: 10, at most 50). Every result and event comes on the main thread.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.List;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected."),
        NOT_IN_CHATROOM(23406, "Not in the chat room."),
        RC_CHATROOM_NOT_EXIST(23410, "The chat room does not exist.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        /** result: the id of the connected user. */
        public abstract void onSuccess(Object result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages follow in this batch. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface ChatRoomActionListener {
        void onJoining(String roomId);

        void onJoined(String roomId);

        void onQuited(String roomId);

        void onError(String roomId, ErrorCode errorCode);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static ChatRoomActionListener chatRoomActionListener;

    private String appKey;
    private volatile String userId;
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    private RongIMClient() {
    }

    public static void init(Context context, String appKey) {
        instance.appKey = appKey;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                String user = RongCloudService.userOf(token);
                if (user == null) {
                    instance.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    callback.onTokenIncorrect();
                    return;
                }
                if (instance.userId != null && !user.equals(instance.userId)) {
                    RongCloudService.disconnected(instance, instance.userId);
                }
                instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
                instance.userId = user;
                RongCloudService.connected(instance);
                instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(user);
            }
        });
        return instance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomActionListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Leaves the chat rooms and goes offline; the user stays known for the next connect. */
    public void disconnect() {
        post(new Runnable() {
            @Override
            public void run() {
                goOffline();
            }
        });
    }

    /** Like disconnect, and forgets the user. */
    public void logout() {
        post(new Runnable() {
            @Override
            public void run() {
                goOffline();
                userId = null;
            }
        });
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        join(roomId, defMessageCount, true, callback);
    }

    /** Joins only a room that exists already. */
    public void joinExistChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        join(roomId, defMessageCount, false, callback);
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                    return;
                }
                RongCloudService.quit(roomId, userId);
                callback.onSuccess();
                if (chatRoomActionListener != null) {
                    chatRoomActionListener.onQuited(roomId);
                }
            }
        });
    }

    public void getChatRoomInfo(final String roomId, final int count, final ChatRoomInfo.ChatRoomMemberOrder order,
                                final ResultCallback<ChatRoomInfo> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                    return;
                }
                ChatRoomInfo info = RongCloudService.roomInfo(roomId, count, order);
                if (info == null) {
                    callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
                } else {
                    callback.onSuccess(info);
                }
            }
        });
    }

    /** The latest count messages of the conversation, newest first. */
    public void getLatestMessages(final Conversation.ConversationType type, final String targetId, final int count,
                                  final ResultCallback<List<Message>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                    return;
                }
                callback.onSuccess(RongCloudService.latest(type, userId, targetId, count));
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final Message message = RongCloudService.newMessage(userId, targetId, type, content);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                ErrorCode error = deliver(message);
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, final ImageMessage content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        final Message message = RongCloudService.newMessage(userId, targetId, type, content);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                if (isConnected()) {
                    content.setRemoteUri(content.getLocalUri());
                    callback.onProgress(message, 100);
                }
                ErrorCode error = deliver(message);
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            }
        });
    }

    String userId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? userId : null;
    }

    void receive(final Message message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (receiveMessageListener != null) {
                    receiveMessageListener.onReceived(message, 0);
                }
            }
        });
    }

    private ErrorCode deliver(Message message) {
        if (!isConnected()) {
            return ErrorCode.RC_NET_CHANNEL_INVALID;
        }
        if (!RongCloudService.send(message)) {
            return ErrorCode.NOT_IN_CHATROOM;
        }
        return null;
    }

    private void join(final String roomId, final int defMessageCount, final boolean create, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                    return;
                }
                if (chatRoomActionListener != null) {
                    chatRoomActionListener.onJoining(roomId);
                }
                List<Message> history = RongCloudService.join(roomId, userId, create);
                if (history == null) {
                    callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
                    if (chatRoomActionListener != null) {
                        chatRoomActionListener.onError(roomId, ErrorCode.RC_CHATROOM_NOT_EXIST);
                    }
                    return;
                }
                callback.onSuccess();
                if (chatRoomActionListener != null) {
                    chatRoomActionListener.onJoined(roomId);
                }
                int count = defMessageCount < 0 ? 0 : defMessageCount == 0 ? 10 : Math.min(defMessageCount, 50);
                List<Message> latest = history.subList(Math.max(0, history.size() - count), history.size());
                for (int i = 0; i < latest.size(); i++) {
                    if (receiveMessageListener != null) {
                        receiveMessageListener.onReceived(latest.get(i), latest.size() - 1 - i);
                    }
                }
            }
        });
    }

    private boolean isConnected() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    private void goOffline() {
        if (userId != null) {
            RongCloudService.disconnected(this, userId);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
