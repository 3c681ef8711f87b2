/*
 * Holds the XMPP server settings that SmackUtil reads when it builds a connection. The host can be
 * replaced at launch through the xmpp.host system property.
 */
package com.galdeza.movie.smack;

public class Constants {

    public static String SERVERDOMAIN = "chat.server.example";
    public static String SERVERHOST = System.getProperty("xmpp.host", "203.0.113.10");
    public static int SERVERPORT = 5222;
    public static String CHAT_ROOM_SERVER = "@conference.chat.server.example";
}
