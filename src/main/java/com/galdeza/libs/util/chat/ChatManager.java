/*
 * Wraps the RongIM client in one process-wide instance that handles setup, login, connection
 * status and chat-room events. init starts the client and ChatStore and creates a Handler. connect
 * logs in with a token, stores the current user, reports the result to every connect listener held
 * in ChatStore, then rejoins each room id the store remembers. Client status changes become
 * numeric codes for the store's status listeners; being kicked offline starts a guest reconnect
 * that is reported through the kicked-offline listener. Room events reach the one app-level room
 * listener through a single adapter built in the constructor, so init must run before connect or
 * any status change arrives.
 */
package com.galdeza.libs.util.chat;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.ConnectionStatus;
import com.galdeza.libs.util.chat.model.IMConnected;
import com.galdeza.libs.util.chat.store.ChatStore;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class ChatManager {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ChatManager instance;
    /**
     * Stays null until init runs; the kicked-offline branch of dispatchConnectStatus posts to it,
     * so that branch needs init to have been called first.
     */
    private Handler handler;
    /**
     * Adapter registered with the client by setChatRoomActionListener; it reads chatRoomListener
     * each time an event fires, so swapping the app listener needs no re-registration.
     */
    public RongIMClient.ChatRoomActionListener rongChatRoomListener;

    /**
     * Key passed to RongIMClient.init in init.
     */
    private final String appKey = "YOUR_RONG_APP_KEY";

    /**
     * Consulted only on the KICKED_OFFLINE_BY_OTHER_CLIENT path, after the guest reconnect reports
     * its outcome.
     */
    private IChat.OnKickedOfflineListener kickedOfflineListener;
    /**
     * Single app-level room listener; it also receives the outcome of the automatic rejoin done by
     * joinRooms after each successful connect.
     */
    private IChat.OnChatRoomActionListener chatRoomListener;

    private ChatManager() {
        // Each forwarding method checks chatRoomListener when the event arrives, so events that
        // come while no listener is set are dropped, not queued.
        rongChatRoomListener = new RongIMClient.ChatRoomActionListener() {
            //加入聊天室
            @Override
            public void onJoining(String s) {
                if (chatRoomListener != null)
                    chatRoomListener.onJoining(s);
            }

            @Override
            public void onJoined(String s) {
                if (chatRoomListener != null)
                    chatRoomListener.onJoined(s);
            }

            @Override
            public void onQuited(String s) {
                if (chatRoomListener != null)
                    chatRoomListener.onQuited(s);
            }

            @Override
            public void onError(String s, RongIMClient.ErrorCode errorCode) {
                // The client's ErrorCode is flattened to its int value and message, so callers
                // never handle the client's enum type.
                if (chatRoomListener != null)
                    chatRoomListener.onError(s, errorCode.getValue(), errorCode.getMessage());
            }
        };
    }

    /**
     * Double-checked creation: after the first call, every call returns the same instance.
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
     * Call once, before connect, from a thread with a Looper: the no-argument Handler constructor
     * binds to the calling thread's Looper and throws if there is none.
     */
    public void init() {
        RongIMClient.init(Config.getContext(), appKey);
        ChatStore.getInstance().init();
        handler = new Handler();
    }

    /**
     * Builds a fresh snapshot on each call by copying the client's current status value and
     * message into a ConnectionStatus.
     */
    public ConnectionStatus getConnectionStatus() {
        ConnectionStatus status = new ConnectionStatus();
        status.setValue(RongIMClient.getInstance().getCurrentConnectionStatus().getValue());
        status.setMessage(RongIMClient.getInstance().getCurrentConnectionStatus().getMessage());
        return status;
    }

    /**
     * The outcome goes to every connect listener registered in ChatStore; userInfo is stored as
     * the current user only when the connect succeeds.
     */
    public void connect(final CNUserInfo userInfo, String token, final IChat.OnConnectListener listener) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                // On token rejection, ChatClient's loginState and connecting flags are reset
                // before any listener runs.
                ChatClient.getInstance().loginState = -1;
                ChatClient.getInstance().connecting = 0;

                ArrayList<IChat.OnConnectListener> onConnectListeners = ChatStore.getInstance().getConnectListeners();
                // A null or empty listener list simply means nobody is notified; null entries
                // inside the list are skipped.
                if (onConnectListeners != null && onConnectListeners.size() > 0) {
                    for (IChat.OnConnectListener connectListener : onConnectListeners) {
                        if (connectListener != null)
                            connectListener.onTokenIncorrect("Token incorrect.IM");
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                // The success value is cast to String and treated as the token; a value that is
                // not a String would throw ClassCastException here.
                onTokenReady((String) o);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatClient.getInstance().loginState = -1;
                ChatClient.getInstance().connecting = 0;
                // The log tag is the error message and the log text is the numeric code.
                Log.d(errorCode.getMessage(), errorCode.getValue() + "");

                ArrayList<IChat.OnConnectListener> onConnectListeners = ChatStore.getInstance().getConnectListeners();
                if (onConnectListeners != null && onConnectListeners.size() > 0) {
                    for (IChat.OnConnectListener connectListener : onConnectListeners) {
                        if (connectListener != null)
                            connectListener.onError(errorCode.getValue(), errorCode.getMessage());
                    }
                }
            }

            public void onTokenReady(String token) {
                // Stored before the listeners run, so a listener reacting to onSuccess can already
                // read it.
                IMConnected.setS(token);
                ArrayList<IChat.OnConnectListener> onConnectListeners = ChatStore.getInstance().getConnectListeners();
                // The stored user id gets the app id prefix; getCurrentUser removes it again, so
                // callers always see the id they passed in.
                ChatStore.setUserInfo(new UserInfo(ChatStore.addAppIdPrefix(userInfo.getUserId()), userInfo.getUserName(),
                        Uri.parse(userInfo.getHeadUrl())));
                ChatClient.getInstance().connecting = 0;
                ChatClient.getInstance().loginState = -1;

                if (onConnectListeners != null && onConnectListeners.size() > 0) {
                    // Iterates over a copy, so a listener that adds or removes connect listeners
                    // during onSuccess does not disturb the loop. The error paths above iterate
                    // the live list.
                    for (IChat.OnConnectListener connectListener : new ArrayList<IChat.OnConnectListener>(onConnectListeners)) {
                        if (connectListener != null)
                            connectListener.onSuccess(token);
                    }
                }


                // Runs after the listeners have been told; every room id still held in ChatStore
                // is rejoined, for example rooms joined before a reconnect.
                final ArrayList<String> roomIds = ChatStore.getInstance().getRoomIds();
                joinRooms(roomIds);
            }
        });
    }

    /**
     * Sends one joinExistingChatRoom request per id, each with -1 as the message count; results go
     * to chatRoomListener, not to a per-call listener. The list must not be null, because isEmpty
     * is called on it directly.
     */
    private void joinRooms(final ArrayList<String> roomIds) {
        if (!roomIds.isEmpty()) {
            for (int i = 0; i < roomIds.size(); i++) {
                // The index is copied so the callback can capture it; the room id is read from the
                // list only when the callback fires.
                final int finalI = i;
                ChatRoomHelper.joinExistingChatRoom(roomIds.get(i), -1, new IChat.OnOperationListener() {
                    @Override
                    public void onError(int status, String message) {
                        if (chatRoomListener != null)
                            chatRoomListener.onError(roomIds.get(finalI), status, message);
                    }

                    @Override
                    public void onSuccess(int status, String result) {
                        if (chatRoomListener != null)
                            chatRoomListener.onJoined(roomIds.get(finalI) + "  " + result);
                    }
                });
            }
        }
    }

    /**
     * Returns null until a successful connect has stored a user; otherwise builds a CNUserInfo
     * with the prefix-stripped id, the name and the portrait URI as a string.
     */
    public CNUserInfo getCurrentUser() {
        CNUserInfo cnUserInfo = null;
        UserInfo userInfo = ChatStore.getUserInfo();
        if (userInfo != null) {
            cnUserInfo = new CNUserInfo();
            cnUserInfo.setUserId(ChatStore.removeAppIdPrefix(userInfo.getUserId()));
            cnUserInfo.setUserName(userInfo.getName());
            cnUserInfo.setHeadUrl(userInfo.getPortraitUri().toString());
        }
        return cnUserInfo;
    }

    /**
     * Empties ChatStore's status, receive and connect listener lists and its room id list, so old
     * listeners stop being called and the next connect rejoins no rooms. It then calls the
     * client's disconnect when unlinkToken is true and logout otherwise.
     */
    public void disconnect(boolean unlinkToken) {
        final ArrayList<String> roomIds = ChatStore.getInstance().getRoomIds();
        ArrayList<IChat.OnConnectStatusListener> statusListeners = ChatStore.getInstance().getStatusListeners();
        ArrayList<IChat.OnReceiveMessageListener> receiveMessageListeners = ChatStore.getInstance().getReceiveListeners();
        ArrayList<IChat.OnConnectListener> connectListeners = ChatStore.getInstance().getConnectListeners();
        if (statusListeners != null) {
            for (IChat.OnConnectStatusListener statusListener : statusListeners) {
            }
            statusListeners.clear();
        }
        if (receiveMessageListeners != null) {
            for (IChat.OnReceiveMessageListener receiveListener : receiveMessageListeners) {
            }
            receiveMessageListeners.clear();
        }
        if (connectListeners != null) {
            for (IChat.OnConnectListener onConnectListener : connectListeners) {
            }
            connectListeners.clear();
        }

        if (roomIds != null) {
            for (String roomId : roomIds) {
            }
            roomIds.clear();
        }

        if (unlinkToken) {
            RongIMClient.getInstance().disconnect();
        } else {
            RongIMClient.getInstance().logout();
        }

    }

    /**
     * Package-private. The order is mapped to the client's enum by comparing int values: only a
     * value equal to ASC's gives ASC, and any other value gives DESC. The callback is invoked
     * without a null check, so it must not be null.
     */
    void getChatRoomInfo(String roomId, int count,
                         CNChatRoomInfo.ChatRoomMemberOrder order, final IChat.CNResultCallback<CNChatRoomInfo> roomInfoResultCallback) {
        ChatRoomInfo.ChatRoomMemberOrder chatRoomMemberOrder;
        if (order.getValue() == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC.getValue())
            chatRoomMemberOrder = ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC;
        else
            chatRoomMemberOrder = ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC;
        RongIMClient.getInstance().getChatRoomInfo(roomId, count, chatRoomMemberOrder, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                // The client's ChatRoomInfo is converted with ChatStore.toCNChatRoomInfo before
                // the caller sees it.
                onChatRoomInfo(chatRoomInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                roomInfoResultCallback.onError(errorCode.getValue(), errorCode.getMessage());
            }

            public void onChatRoomInfo(ChatRoomInfo chatRoomInfo) {
                CNChatRoomInfo roomInfo = ChatStore.toCNChatRoomInfo(chatRoomInfo);
                roomInfoResultCallback.onSuccess(roomInfo);
            }
        });
    }

    /**
     * Only stored here; it is read at the moment a kicked-offline status arrives.
     */
    public void setKickedOfflineListener(IChat.OnKickedOfflineListener kickedOfflineListener) {
        this.kickedOfflineListener = kickedOfflineListener;
    }

    /**
     * Installs one client-level status listener that fetches ChatStore's status listener list on
     * every change, so listeners added later are included. Calling this again replaces the
     * client-level listener.
     */
    public void setConnectStatusListener(IChat.OnConnectStatusListener statusListener) {
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                ArrayList<IChat.OnConnectStatusListener> statusListeners = ChatStore.getInstance().getStatusListeners();
                dispatchConnectStatus(connectionStatus, statusListeners);
            }
        });
    }

    /**
     * Codes sent out: NETWORK_UNAVAILABLE -1, CONNECTED 0, CONNECTING 1, DISCONNECTED 2,
     * TOKEN_INCORRECT 4, SERVER_INVALID 5; other statuses produce nothing. Because the switch sits
     * inside the loop, nothing is dispatched, the kicked-offline handling included, when the store
     * holds no status listeners.
     */
    private void dispatchConnectStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus, ArrayList<IChat.OnConnectStatusListener> statusListeners) {
        if (statusListeners != null) {
            for (IChat.OnConnectStatusListener statusListener : statusListeners) {
                switch (connectionStatus) {
                    case NETWORK_UNAVAILABLE:
                        if (statusListener != null)
                            statusListener.onConnectStatus(-1, "Network is unavailable.");
                        break;
                    case CONNECTED:
                        if (statusListener != null)
                            statusListener.onConnectStatus(0, "Connect Success.");
                        break;
                    case CONNECTING:
                        if (statusListener != null)
                            statusListener.onConnectStatus(1, "Connecting");
                        break;
                    case DISCONNECTED:
                        if (statusListener != null)
                            statusListener.onConnectStatus(2, "Disconnected");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        //在其他设备上登录
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ChatClient.getInstance().connectAsGuest(new IChat.OnConnectListener() {

                                    @Override
                                    public void onTokenIncorrect(String message) {
                                        // A token rejection or an error both report code 10008
                                        // through disconnected; a success reports 10007 through
                                        // conByDevId.
                                        if (kickedOfflineListener != null)
                                            kickedOfflineListener.disconnected(10008, "在其他设备上登录，已断开连接");
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        if (kickedOfflineListener != null)
                                            kickedOfflineListener.conByDevId(10007, "用户在其他设备上登录，匿名登录成功");
                                    }

                                    @Override
                                    public void onError(int status, String message) {
                                        if (kickedOfflineListener != null)
                                            kickedOfflineListener.disconnected(10008, "在其他设备上登录，已断开连接");
                                    }
                                });

                            }
                        });
                        break;
                    case TOKEN_INCORRECT:
                        if (statusListener != null)
                            statusListener.onConnectStatus(4, "Token incorrect.");
                        break;
                    case SERVER_INVALID:
                        if (statusListener != null)
                            statusListener.onConnectStatus(5, "Server invalid.");
                        break;
                }
            }
        }
    }

    /**
     * The adapter is registered with the client only for a non-null listener; passing null leaves
     * it registered, but it then forwards nothing.
     */
    public void setChatRoomActionListener(IChat.OnChatRoomActionListener roomActionListener) {
        this.chatRoomListener = roomActionListener;
        if (roomActionListener != null) {
            registerChatRoomActionListener(rongChatRoomListener);
        }
    }

    /**
     * Thin wrapper kept so registration has a single call site.
     */
    private void registerChatRoomActionListener(RongIMClient.ChatRoomActionListener chatRoomActionListener) {
        RongIMClient.setChatRoomActionListener(chatRoomActionListener);
    }
}
