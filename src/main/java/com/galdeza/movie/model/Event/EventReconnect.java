package com.galdeza.movie.model.Event;

/**
 * Asks the chat to reconnect or rejoin its room.
 */
public class EventReconnect {
    public enum Type {
        reconnect, reconnectin, rejoin
    }

    private final Type type;

    public EventReconnect(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
