/*
 * Sends one-to-one (PRIVATE) messages through the RongIM client from a single shared instance.
 * Each send first stamps the content with the current user held in ChatStore, which
 * ChatManager.connect sets. It then relays the client's attached, success and error callbacks to
 * an optional listener, converting the client Message with the ChatStore converter for that
 * message kind. Generic content, images and voice each have their own method and converter.
 */
package com.galdeza.libs.util.chat;

import android.net.Uri;

import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.store.ChatStore;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;

public class ChatMessageSender {
    /**
     * Created lazily by getInstance and reused for every send.
     */
    private static ChatMessageSender instance;

    private ChatMessageSender() {

    }

    /**
     * Double-checked lazy creation; the lock taken is ChatManager's class object, not this
     * class's.
     */
    public static ChatMessageSender getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    synchronized (ChatManager.class) {
                        instance = new ChatMessageSender();
                    }
                }
            }
        }
        return instance;

    }

    /**
     * The target id is passed to the client unchanged, so callers supply it in full; the image and
     * voice methods add the app id prefix themselves. The two nulls leave push content and push
     * data unset.
     */
    public void sendMessage(String targetId, MessageContent messageContent, final IChat.OnSendMessageListener listener) {
        // Sets the user on the caller's own content object before sending.
        messageContent.setUserInfo(getUserInfo());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, messageContent, null, null, new IRongCallback.ISendMessageCallback() {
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
     * Builds the message from the thumbnail and large-image URIs, with true passed as the
     * full-image flag. The target id gets the app id prefix, so callers pass the bare id.
     */
    public void sendImageMessage(String targetId, Uri thumUri, Uri largeUri, final IChat.OnSendMessageListener listener) {
        ImageMessage imageMessage = ImageMessage.obtain(thumUri, largeUri, true);
        imageMessage.setUserInfo(getUserInfo());
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, ChatStore.addAppIdPrefix(targetId), imageMessage, null, null,
                new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        if (listener != null)
                            listener.onAttached(ChatStore.toCNImgMessage(message));
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (listener != null)
                            listener.onError(ChatStore.toCNImgMessage(message), errorCode.getValue(), errorCode.getMessage());
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (listener != null)
                            try {
                                listener.onSuccess(ChatStore.toCNImgMessage(message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }

                    // Upload progress is not forwarded; the listener hears only attached, then
                    // success or error.
                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
    }

    /**
     * The duration is passed to VoiceMessage.obtain as given. The target id gets the app id
     * prefix, and sending goes through the generic sendMessage call rather than an upload-specific
     * one.
     */
    public void sendVoiceMessage(String targetId, Uri uri, int duration, final IChat.OnSendMessageListener listener) {
        final VoiceMessage voiceMessage = VoiceMessage.obtain(uri, duration);
        voiceMessage.setUserInfo(getUserInfo());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, ChatStore.addAppIdPrefix(targetId), voiceMessage, null,
                null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        if (listener != null)
                            listener.onAttached(ChatStore.toCNVoiceMessage(message));
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (listener != null)
                            try {
                                listener.onSuccess(ChatStore.toCNVoiceMessage(message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (listener != null)
                            listener.onError(ChatStore.toCNVoiceMessage(message), errorCode.getValue(), errorCode.getMessage());
                    }
                });
    }

    /**
     * Read fresh on every send, so a user stored by a later connect is picked up without
     * recreating this sender.
     */
    private UserInfo getUserInfo() {
        return ChatStore.getUserInfo();
    }
}
