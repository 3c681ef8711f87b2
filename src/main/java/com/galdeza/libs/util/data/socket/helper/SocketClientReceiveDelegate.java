/*
 * Receives events from a SocketClient: response packets, annotated non-null, and heartbeats, each
 * passed with the client that raised it.
 */
package com.galdeza.libs.util.data.socket.helper;

import android.support.annotation.NonNull;

import com.galdeza.libs.util.data.socket.SocketClient;

public interface SocketClientReceiveDelegate {

    void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket);

    void onHeartBeat(SocketClient client);

    /**
     * No-op adapter, so a listener can extend it and override only the event it needs.
     */
    class SimpleSocketClientReceiveDelegate implements SocketClientReceiveDelegate {

        @Override
        public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {

        }

        @Override
        public void onHeartBeat(SocketClient client) {

        }
    }
}
