package com.galdeza.libs.util.chat.model;

/**
 * The chat connection's state: its code (0 connected) and message.
 */
public class ConnectionStatus {
    private int value;
    private String message;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
