/*
 * Pairs a CNVoiceMessage with a type string and an isUserSend flag, all passed to the only
 * constructor and changeable later by the setters.
 */
package com.galdeza.movie.model;

import com.galdeza.libs.util.chat.model.CNVoiceMessage;

public class VoiceMessage {

    private String type;//语音
    private CNVoiceMessage cnVoiceMessage;

    /**
     * Only constructor, so each instance starts with all three values; null is kept as given.
     */
    public VoiceMessage(String type, CNVoiceMessage cnVoiceMessage, boolean isUserSend) {
        this.type = type;
        this.cnVoiceMessage = cnVoiceMessage;
        this.isUserSend = isUserSend;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CNVoiceMessage getCnVoiceMessage() {
        return cnVoiceMessage;
    }

    public void setCnVoiceMessage(CNVoiceMessage cnVoiceMessage) {
        this.cnVoiceMessage = cnVoiceMessage;
    }

    public boolean isUserSend() {
        return isUserSend;
    }

    public void setUserSend(boolean userSend) {
        isUserSend = userSend;
    }

    /**
     * Package access and declared last; the constructor still sets it, since all instance fields
     * exist before the constructor body runs.
     */
    boolean isUserSend;
}
