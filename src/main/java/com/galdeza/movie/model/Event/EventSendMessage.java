package com.galdeza.movie.model.Event;

public class EventSendMessage {
    private final EventShowInput.MsgType msgType;
    private final String message;
    
    public EventSendMessage(EventShowInput.MsgType msgType, String message) {
        this.msgType = msgType;
        this.message = message;
    }

}
