package com.galdeza.movie.model.Event;

public class EventType {
    public int getType() {
        return type;
    }

    private final int type;
    
    public EventType(int type) {
        this.type = type;
    }

}
