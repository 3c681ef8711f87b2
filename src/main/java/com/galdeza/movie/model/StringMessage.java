/*
 * Pairs a CNMessage with a type string and an isUserSend flag, all supplied by the only
 * constructor and replaceable later through the setters.
 */
package com.galdeza.movie.model;

import com.galdeza.libs.util.chat.model.CNMessage;

public class StringMessage {
    private String type;//文本
    private CNMessage cnMessage;

    /**
     * Only constructor, so every instance starts with all three values; null is kept as given.
     */
    public StringMessage(String type, CNMessage cnMessage, boolean isUserSend) {
        this.type = type;
        this.cnMessage = cnMessage;
        this.isUserSend = isUserSend;
    }

    /**
     * Package access, so same-package code may set it directly; the constructor above can assign
     * it because declaration order does not limit where a field is used in a constructor.
     */
    boolean isUserSend;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CNMessage getCnMessage() {
        return cnMessage;
    }

    public void setCnMessage(CNMessage cnMessage) {
        this.cnMessage = cnMessage;
    }

    public boolean isUserSend() {
        return isUserSend;
    }

    public void setUserSend(boolean userSend) {
        isUserSend = userSend;
    }

}
