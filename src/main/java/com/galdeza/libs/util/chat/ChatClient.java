/*
 * Connects the app to a RongIM chat server and wraps room messaging for it. A connect or switch
 * call builds a user record, either a device-id guest or the caller's user with nulls turned into
 * empty strings. It prefixes the record's id with the app id, fetches a token over HTTP through
 * ChatApi, and on a good reply hands user, token and listener to ChatSession to open the
 * connection. The connecting and loginState flags are shared by every caller of the singleton;
 * they block a second connect, and this class resets them only when a token request fails. Most
 * outcomes reach the connect listeners held by ChatManager rather than the listener argument, and
 * room ids are prefixed the same way before each RongIMClient room call.
 */
package com.galdeza.libs.util.chat;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.chat.api.ChatApi;
import com.galdeza.libs.util.chat.base.IChat.CNResultCallback;
import com.galdeza.libs.util.chat.base.IChat.OnChatRoomActionListener;
import com.galdeza.libs.util.chat.base.IChat.OnConnectListener;
import com.galdeza.libs.util.chat.base.IChat.OnConnectStatusListener;
import com.galdeza.libs.util.chat.base.IChat.OnKickedOfflineListener;
import com.galdeza.libs.util.chat.base.IChat.OnLatestMessageListener;
import com.galdeza.libs.util.chat.base.IChat.OnReceiveMessageListener;
import com.galdeza.libs.util.chat.base.IChat.OnSendMessageListener;
import com.galdeza.libs.util.chat.manager.ChatManager;
import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNMessage;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.DataEntity;
import com.galdeza.libs.util.chat.model.IMConnected;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Chat客户端访问接口
 */
public class ChatClient {

    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    private static ChatClient instance;
    /**
     * Stays 0 while idle; connect and connectAsGuest set it to 1003, and within this class only
     * requestToken's failure paths put it back to 0, so together with loginState it gates new
     * connection attempts.
     */
    public int connecting = 0; // 正在连接
    /**
     * -1 means no attempt is under way; connectAsGuest sets 1001 and connect sets 1003 before a
     * token is requested.
     */
    public int loginState = -1; // 连接状态

    /**
     * Reassigned from ChatManager at the start of each connect or switch call; requestToken's
     * callbacks read this field when the reply arrives, so they notify whichever list was fetched
     * last.
     */
    private ArrayList<OnConnectListener> connectListeners;

    /**
     * Private so that getInstance is the only way to obtain the client.
     */
    private ChatClient() {

    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the ChatSession class lock keeps two racing threads from each building one.
     */
    public static ChatClient getInstance() {
        if (instance == null) {
            synchronized (ChatSession.class) {
                if (instance == null) {
                    synchronized (ChatSession.class) {
                        instance = new ChatClient();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 以游客身份登录聊天服务器
     *
     * @param listener 注册结果监听器
     */
    public synchronized void connectAsGuest(final OnConnectListener listener) {
        connectListeners = ChatManager.getInstance().getConnectListeners();
        if (!isConnected()) {
            // A new attempt starts only when both flags are idle; for example, a second call made
            // while the first token request is pending finds loginState 1001 and connecting 1003,
            // so it sends error 33006 to the listeners instead.
            if (loginState == -1 && connecting == 0) {
                loginState = 1001;
                connecting = 1003;
                TelephonyManager telephonyManager = (TelephonyManager) Config.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The user id comes only from the device id, while the name appends the current
                // time in milliseconds, so repeated guest logins from one device reuse one id
                // under a new name.
                String userId = telephonyManager.getDeviceId();
                String userName = "游客" + System.currentTimeMillis();
                String headUrl = "";
                CNUserInfo userInfo = new CNUserInfo(userId, userName, headUrl);
                // The listener argument is used only on this path, which opens a new connection;
                // the in-progress and already-connected branches report only to the ChatManager
                // list.
                requestToken(userInfo, listener);
            } else {
                // 正在连接中
                if (connectListeners != null && connectListeners.size() > 0) {
                    for (OnConnectListener connectListener : connectListeners) {
                        if (connectListener != null) {
                            connectListener.onError(33006, "正在连接");
                        }
                    }
                }
            }
        } else {
            if (connectListeners != null && connectListeners.size() > 0) {
                // Iterates a copy, so a listener that removes itself from the shared list during
                // onSuccess does not disturb the loop.
                for (OnConnectListener connectListener : new ArrayList<OnConnectListener>(connectListeners)) {
                    if (connectListener != null) {
                        connectListener.onSuccess(IMConnected.getS());
                    }
                }
            }
        }
    }

    /**
     * 以用户身份登录聊天服务器
     *
     * @param userInfo 用户信息
     * @param listener 注册结果监听器
     */
    public synchronized void connect(CNUserInfo userInfo, final OnConnectListener listener) {
        // A null userInfo returns without any callback.
        if (userInfo != null) {
            connectListeners = ChatManager.getInstance().getConnectListeners();
            if (!isConnected()) {
                if (connecting == 0 && loginState == -1) {
                    connecting = 1003;
                    loginState = 1003;
                    // Null fields become empty strings and a fresh CNUserInfo is built, so
                    // requestToken's in-place id prefixing changes this copy and not the caller's
                    // object.
                    String userId = userInfo.getUserId() == null ? "" : userInfo.getUserId();
                    String userName = userInfo.getUserName() == null ? "" : userInfo.getUserName();
                    String headUrl = userInfo.getHeadUrl() == null ? "" : userInfo.getHeadUrl();
                    CNUserInfo newUserInfo = new CNUserInfo(userId, userName, headUrl);
                    requestToken(newUserInfo, listener);
                } else {
                    // 正在连接中
                    if (connectListeners != null && connectListeners.size() > 0) {
                        for (OnConnectListener connectListener : connectListeners) {
                            if (connectListener != null) {
                                connectListener.onError(33006, "正在连接");
                            }
                        }
                    }
                }
            } else {
                if (connectListeners != null && connectListeners.size() > 0) {
                    for (OnConnectListener connectListener : connectListeners) {
                        if (connectListener != null) {
                            connectListener.onSuccess(IMConnected.getS());
                        }
                    }
                }
            }
        }
    }

    /**
     * 以用户身份切换登录聊天服务器
     *
     * @param userInfo 用户信息
     * @param listener 注册结果监听器
     */
    public synchronized void switchUser(CNUserInfo userInfo, final OnConnectListener listener) {
        if (userInfo != null) {
            connectListeners = ChatManager.getInstance().getConnectListeners();
            // Switching needs a live session: it logs the current user out and requests a token
            // for the new one without checking or changing connecting and loginState. When there
            // is no connection, the listeners get error 10009 instead.
            if (isConnected()) {
                RongIMClient.getInstance().logout();
                String userId = userInfo.getUserId() == null ? "" : userInfo.getUserId();
                String userName = userInfo.getUserName() == null ? "" : userInfo.getUserName();
                String headUrl = userInfo.getHeadUrl() == null ? "" : userInfo.getHeadUrl();
                CNUserInfo newUserInfo = new CNUserInfo(userId, userName, headUrl);
                requestToken(newUserInfo, listener);
            } else {
                if (connectListeners != null && connectListeners.size() > 0) {
                    for (OnConnectListener connectListener : connectListeners) {
                        if (connectListener != null) {
                            connectListener.onError(10009, "请先连接");
                        }
                    }
                }
            }
        }
    }

    /**
     * 以游客身份切换登录聊天服务器
     *
     * @param listener 注册结果监听器
     */
    public synchronized void switchToGuest(final OnConnectListener listener) {
        connectListeners = ChatManager.getInstance().getConnectListeners();
        if (isConnected()) {
            // Same flow as switchUser, but for a device-id guest record built the way
            // connectAsGuest builds it.
            RongIMClient.getInstance().logout();
            TelephonyManager telephonyManager = (TelephonyManager) Config.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String userId = telephonyManager.getDeviceId();
            String userName = "游客" + System.currentTimeMillis();
            String headUrl = "";
            CNUserInfo userInfo = new CNUserInfo(userId, userName, headUrl);
            requestToken(userInfo, listener);
        } else {
            if (connectListeners != null && connectListeners.size() > 0) {
                for (OnConnectListener connectListener : connectListeners) {
                    if (connectListener != null) {
                        connectListener.onError(10009, "请先连接");
                    }
                }
            }
        }
    }

    /**
     * Asks the server for a token for the prefixed user; a reply whose error code is the string
     * "0" passes user, token and listener on to ChatSession.connect, while any failure resets both
     * flags to their idle values so a later connect can start again.
     */
    private void requestToken(final CNUserInfo userInfo, final OnConnectListener listener) {
        // Mutates the passed object; every caller in this class passes a freshly built CNUserInfo.
        userInfo.setUserId(ChatManager.addAppIdPrefix(userInfo.getUserId()));
        ChatApi.getToken(userInfo, new GenericsCallback(DataEntity.class) {

            @Override
            public void onResponse(Object response, Exception e) {
                DataEntity dataEntity = (DataEntity) response;
                handleResponse(dataEntity, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A transport failure resets the gate and reports through onTokenIncorrect, with
                // the exception text appended to the message.
                ChatClient.getInstance().loginState = -1;
                ChatClient.getInstance().connecting = 0;
                if (connectListeners != null && connectListeners.size() > 0) {
                    for (OnConnectListener connectListener : connectListeners) {
                        if (connectListener != null) {
                            connectListener.onTokenIncorrect("Token incorrect.CN," + "Exception" + e.toString());
                        }
                    }
                }
            }

            public void handleResponse(DataEntity dataEntity, Exception e) {
                // A null body or any code other than "0" counts as failure; a code of "1" and a
                // null code both reset the flags, since "0".equals(null) is false.
                if (dataEntity == null || !"0".equals(dataEntity.getErrorCode())) {
                    ChatClient.getInstance().loginState = -1;
                    ChatClient.getInstance().connecting = 0;
                    if (connectListeners != null && connectListeners.size() > 0) {
                        for (OnConnectListener connectListener : connectListeners) {
                            if (connectListener != null) {
                                connectListener.onTokenIncorrect("Token incorrect.CN");
                            }
                        }
                    }

                } else {
                    // On success the flags stay as the connect call set them, and the attempt
                    // continues inside ChatSession with the listener that was handed to
                    // requestToken.
                    ChatSession.getInstance().connect(userInfo, dataEntity.getData().getToken(), listener);
                }
                // Logs the reply's code and message whenever a body arrived, successful replies
                // included.
                if (dataEntity != null) {
                    Log.d("Chat", "Error " + dataEntity.getErrorCode() + " : " + dataEntity.getErrorMessage(), e);
                }
            }
        });
    }

    /**
     * 是否已连接
     *
     * @return 返回连接状态
     */
    public boolean isConnected() {
        // Reads the SDK's live status on every call rather than the flags, treating status value 0
        // as connected.
        return RongIMClient.getInstance().getCurrentConnectionStatus().getValue() == 0;
    }

    /**
     * 注册消息接收器，统一监听消息通知
     */
    public void registerMessageReceiver() {
        // Replaces the SDK's single global receive listener; each received message is fanned out
        // to the receive listeners ChatManager holds at that moment.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {

            @Override
            public boolean onReceived(Message message, int i) {
                ArrayList<OnReceiveMessageListener> listeners = ChatManager.getInstance().getReceiveListeners();
                if (listeners != null && listeners.size() > 0) {
                    for (OnReceiveMessageListener listener : listeners) {
                        // Conversion runs inside the loop, so each listener gets its own converted
                        // object; content other than text, image or voice reaches no listener.
                        MessageContent messageContent = message.getContent();
                        if (listener != null) {
                            if (messageContent instanceof TextMessage) {
                                listener.processMessage(ChatManager.toCNMessage(message));
                            } else if (messageContent instanceof ImageMessage) {
                                listener.processMessage(ChatManager.toCNImgMessage(message));
                            } else if (messageContent instanceof VoiceMessage) {
                                listener.processMessage(ChatManager.toCNVoiceMessage(message));
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 从聊天服务器获取聊天室用户列表
     *
     * @param roomId 聊天室ID
     * @param count  请求用户数量
     * @param order  排序方式
     * @param result 回调
     */
    public void queryChatRoomMembers(final String roomId, final int count, final CNChatRoomInfo.ChatRoomMemberOrder order, final CNResultCallback<CNChatRoomInfo> result) {
        // Only the room id is prefixed; count, order and the result callback go to ChatSession
        // unchanged.
        ChatSession.getInstance().getChatRoomInfo(ChatManager.addAppIdPrefix(roomId), count, order, result);
    }

    /**
     * 注册聊天室事件监听器
     *
     * @param listener 回调
     */
    public void setChatRoomActionListener(final OnChatRoomActionListener listener) {
        // A null listener is ignored, so this setter cannot clear one set earlier.
        if (listener != null) {
            ChatSession.getInstance().setChatRoomActionListener(listener);
        }
    }

    /**
     * 注册被踢下线通知监听器
     *
     * @param listener 回调
     */
    public void setKickedOfflineListener(final OnKickedOfflineListener listener) {
        // Null is ignored here as well.
        if (listener != null) {
            ChatSession.getInstance().setKickedOfflineListener(listener);
        }
    }

    /**
     * 注册连接状态变化监听器
     *
     * @param listener 回调
     */
    public void setConnectStatusListener(final OnConnectStatusListener listener) {
        // Unlike the two setters above, a null listener is passed straight through to ChatSession.
        ChatSession.getInstance().setConnectStatusListener(listener);
    }

    /**
     * 更新用户个人信息
     *
     * @param userName 用户名
     * @param headUrl  用户头像地址
     */
    public boolean updateUserInfo(String userName, String headUrl) {
        // Edits the UserInfo object that ChatManager returns, in place, and returns false only
        // when there is none; a null name or head URL becomes an empty string, which for the
        // portrait is parsed into an empty Uri.
        UserInfo userInfo = ChatManager.getUserInfo();
        if (userInfo == null) {
            return false;
        }
        userInfo.setName(userName == null ? "" : userName);
        userInfo.setPortraitUri(Uri.parse(headUrl == null ? "" : headUrl));
        return true;
    }

    /**
     * 获取聊天室最新的聊天记录
     *
     * @param roomId   聊天室ID
     * @param count    获取消息数量
     * @param listener 用户与聊天室用户进行消息交互的监听器
     */
    public void getLatestRoomMessages(String roomId, int count, final OnLatestMessageListener listener) {
        // Requests up to count messages of the prefixed chatroom conversation; the SDK's untyped
        // result is cast to a message list in onSuccess.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.CHATROOM, ChatManager.addAppIdPrefix(roomId), count, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Message> messages = (List<Message>) o;
                handleMessages(messages);
            }

            public void handleMessages(List<Message> messages) {
                List<CNMessage> cnMessages = new ArrayList<>();
                // The listener takes CNMessage, the text converter's result, so other content
                // types are skipped.
                for (Message message : messages) {
                    if (message.getContent() instanceof TextMessage) {
                        cnMessages.add(ChatManager.toCNMessage(message));
                    }
                }
                // With a null listener the converted list is simply dropped.
                if (listener != null) {
                    listener.onSuccess(cnMessages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    // SDK errors are forwarded as their numeric value and message.
                    listener.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    /**
     * 获取最近的聊天记录
     *
     * @param roomId   聊天室ID
     * @param count    获取消息数量
     * @param listener 用户与聊天室用户进行消息交互的监听器
     */
    public void getRecentRoomMessages(String roomId, int count, final OnLatestMessageListener listener) {
        // Issues the same request with the same text-only filtering as getLatestRoomMessages.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.CHATROOM, ChatManager.addAppIdPrefix(roomId), count, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Message> messages = (List<Message>) o;
                handleMessages(messages);
            }

            public void handleMessages(List<Message> messages) {
                List<CNMessage> cnMessages = new ArrayList<>();
                for (Message message : messages) {
                    if (message.getContent() instanceof TextMessage) {
                        cnMessages.add(ChatManager.toCNMessage(message));
                    }
                }
                if (listener != null) {
                    listener.onSuccess(cnMessages);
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
     * 发送图片消息到聊天室
     *
     * @param roomId       聊天室ID
     * @param thumbUri     图片缩略图的 Uri 地址
     * @param originUri    图片原图的 Uri 地址
     * @param sendListener 发送结果回调
     */
    public void sendImageMessage(final String roomId, Uri thumbUri, Uri originUri, final OnSendMessageListener sendListener) {

        ImageMessage imageMessage = ImageMessage.obtain(thumbUri, originUri, true);
        imageMessage.setUserInfo(ChatManager.getUserInfo());

        // The two null arguments leave push content and push data unset; every callback runs the
        // SDK message through the image converter before forwarding it.
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.CHATROOM, ChatManager.addAppIdPrefix(roomId), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (sendListener != null) {
                    sendListener.onAttached(ChatManager.toCNImgMessage(message));
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (sendListener != null) {
                    sendListener.onError(ChatManager.toCNImgMessage(message), errorCode.getValue(), errorCode.getMessage());
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (sendListener != null) {
                    // A JSONException from the conversion or from the listener's onSuccess is only
                    // printed, so that send then produces no further callback.
                    try {
                        sendListener.onSuccess(ChatManager.toCNImgMessage(message));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Upload progress is not forwarded to the send listener.
            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * 发送语音消息到聊天室
     *
     * @param roomId   聊天室ID
     * @param voice    语音的本地 Uri 地址
     * @param duration 语音持续时间
     * @param listener 发送结果回调
     */
    public void sendVoiceMessage(final String roomId, Uri voice, int duration, final OnSendMessageListener listener) {

        VoiceMessage voiceMessage = VoiceMessage.obtain(voice, duration);
        voiceMessage.setUserInfo(ChatManager.getUserInfo());

        // Voice goes through the generic sendMessage with the same null push arguments, and its
        // callbacks use the voice converter.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, ChatManager.addAppIdPrefix(roomId), voiceMessage, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
                if (listener != null) {
                    listener.onAttached(ChatManager.toCNVoiceMessage(message));
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (listener != null) {
                    // As with images, a JSONException here is printed and the success notification
                    // is lost.
                    try {
                        listener.onSuccess(ChatManager.toCNVoiceMessage(message));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onError(ChatManager.toCNVoiceMessage(message), errorCode.getValue(), errorCode.getMessage());
                }
            }

        });
    }
}
