/*
 * Pairs a CNImgMessage with a type string and an isUserSend flag, all set by the only constructor
 * and replaceable later through the setters.
 */
package com.galdeza.movie.model;

import com.galdeza.libs.util.chat.model.CNImgMessage;

public class ImagMessage {

    private String type;
    private CNImgMessage cnImgMessage;

    /**
     * Package access, unlike the other two fields, so code in the same package can change it
     * directly.
     */
    boolean isUserSend;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CNImgMessage getCnImgMessage() {
        return cnImgMessage;
    }

    public void setCnImgMessage(CNImgMessage cnImgMessage) {
        this.cnImgMessage = cnImgMessage;
    }

    public boolean isUserSend() {
        return isUserSend;
    }

    public void setUserSend(boolean userSend) {
        isUserSend = userSend;
    }

    /**
     * Being the only constructor, it makes every instance start with all three values; null is
     * stored as given.
     */
    public ImagMessage(String type, CNImgMessage cnImgMessage, boolean isUserSend) {
        this.type = type;
        this.cnImgMessage = cnImgMessage;
        this.isUserSend = isUserSend;
    }
}
