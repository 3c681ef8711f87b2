package com.galdeza.movie.model.Event;

public class EventReceiveSocketMessage {
    private final String body;
    
    public EventReceiveSocketMessage(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

}
