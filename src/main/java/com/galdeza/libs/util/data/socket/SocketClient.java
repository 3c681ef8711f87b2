package com.galdeza.libs.util.data.socket;

/**
 * A socket connection to the library's message service, as a receive delegate is told of it.
 */
public class SocketClient {
}
