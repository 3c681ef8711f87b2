package com.galdeza.libs.util.chat;

/**
 * The RongCloud connection under the name that ChatClient uses: it is ChatManager, whose
 * getInstance() gives the one shared connection.
 */
public class ChatSession {

    public static ChatManager getInstance() {
        return ChatManager.getInstance();
    }
}
