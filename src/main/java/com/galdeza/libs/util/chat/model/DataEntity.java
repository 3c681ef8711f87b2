package com.galdeza.libs.util.chat.model;

/**
 * The chat service's reply: its result and, for a token request, the IM token.
 */
public class DataEntity extends ErrorMessage {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
