package com.galdeza.movie.websocket;

import com.galdeza.movie.model.Event.EventReceiveSocketMessage;
import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.SocketBackend;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {
    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();

    public void onEvent(EventReceiveSocketMessage event) {
        bodies.add(event.getBody());
    }

    @Test
    public void aFrameOfTheActivityIsPostedOnEventBus() throws Exception {
        ReplacementServer.start();
        EventBus.getDefault().register(this);
        WebSocketClient.getInstance().connectToWebSocket("a100");
        // pushed until the socket is open
        String body = null;
        for (int i = 0; i < 100 && body == null; i++) {
            SocketBackend.push("a100", "{\"type\":\"gift\"}");
            body = bodies.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("{\"type\":\"gift\"}", body);
        WebSocketClient.getInstance().closeToWebSocket();
        EventBus.getDefault().unregister(this);
    }
}
