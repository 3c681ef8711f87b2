/*
 * Receives incoming chat messages through Smack's ChatMessageListener callback. For each message,
 * processMessage reads the sender address and the body text.
 */
package com.galdeza.movie.smack;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;

/**
 * 聊天消息监听者
 */

public class MyChatMessageListener implements ChatMessageListener {
    public MyChatMessageListener() {
    }

    @Override
    public void processMessage(Chat chat, Message message) {
        String from = message.getFrom();
        String body = message.getBody();

    }
}
