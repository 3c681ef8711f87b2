package com.galdeza.libs.util.chat.model;

/**
 * What the last successful IM connect returned (the connected user's id), for callers that find
 * the connection already up.
 */
public class IMConnected {
    private static String s;

    public static String getS() {
        return s;
    }

    public static void setS(String s) {
        IMConnected.s = s;
    }
}
