package com.galdeza.libs.util.data.socket.helper;

/**
 * One packet that a socket client received.
 */
public class SocketResponsePacket {
}
