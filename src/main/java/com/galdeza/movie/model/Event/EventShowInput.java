package com.galdeza.movie.model.Event;

/**
 * Opens the chat input; MsgType says what the typed message is for.
 */
public class EventShowInput {
    public enum MsgType {
    }
}
