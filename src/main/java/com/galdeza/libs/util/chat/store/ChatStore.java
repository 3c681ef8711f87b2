package com.galdeza.libs.util.chat.store;

import com.galdeza.libs.util.chat.manager.ChatManager;

import io.rong.imlib.model.UserInfo;

/**
 * The chat store under the name that the newer chat classes use: it is manager.ChatManager, whose
 * getInstance() gives the one shared store.
 */
public class ChatStore extends ChatManager {

    public static UserInfo getUserInfo() {
        return ChatManager.getUserInfo();
    }
}
