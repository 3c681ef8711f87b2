/*
 * Holds a sender name, message text and icon as a barrage message; any field a constructor leaves
 * unset stays an empty string.
 */
package com.galdeza.movie.view;

import com.galdeza.libs.video.barrage.model.BarrageMessage;

public class BarrageBaseMessage extends ChatMessage implements BarrageMessage {
    String name = "";
    String message = "";
    String icon = "";
    public BarrageBaseMessage() {

    }

    public BarrageBaseMessage(String name, String message) {
        this.name = name;
        this.message = message;
    }
    public BarrageBaseMessage(String name,String message ,String icon){
        this.name=name;
        this.message = message;
        this.icon=icon;
    }
    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMessage() {
        return message;
    }
    /**
     * Always false, so BarrageBaseView draws every one of these messages with the "off"
     * background.
     */
    @Override
    public boolean isSelf() {
        return false;
    }
}
