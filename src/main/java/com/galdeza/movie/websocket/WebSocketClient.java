/*
 * Keeps one lazily created WebSocket connection to a server channel chosen by activity ID. Each
 * received text message is posted to the default EventBus as an EventReceiveSocketMessage. The
 * connection opens asynchronously, and onOpen stores the socket. A failure after opening schedules
 * a reconnect five seconds later through a Handler, using the stored activity ID. closeToWebSocket
 * and onClose both cancel any pending reconnect.
 */
package com.galdeza.movie.websocket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blueware.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.galdeza.movie.model.Event.EventReceiveSocketMessage;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

public class WebSocketClient {

    private static WebSocketClient instance;
    private static final int retry_time = 5000;
    private static final String tag = "CNWebShocket";

    private WebSocketHandler mHandler = new WebSocketHandler();
    private WebSocket mWebSocket;
    private String url;
    private String activityID;
    private OkHttpClient client;

    public static WebSocketClient getInstance(){
        if(instance == null){
            instance = new WebSocketClient();
        }
        return instance;
    }

    private WebSocketClient() {
        this.client = new OkHttpClient();
        // A one-day read timeout keeps OkHttp from dropping the socket while it sits idle waiting
        // for server pushes.
        client.setReadTimeout(1, TimeUnit.DAYS);
    }

    public void connectToWebSocket(String activityID){
        this.activityID = activityID;
        // The activity ID becomes the cid query parameter, so ID 42 connects with "?cid=42".
        url = "ws://wsk.example:8080/WebSkt/connect?cid="+activityID;
        Request request = OkHttp2Instrumentation.build(new Request.Builder().url(url));
        WebSocketCall call = WebSocketCall.create(client, request);
        call.enqueue(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Request request, Response response) throws IOException {
                mWebSocket = webSocket;
                Log.i(tag, " open ");
            }
            @Override
            public void onMessage(BufferedSource payload, WebSocket.PayloadType type)
                    throws IOException {
                String message_body = payload.readUtf8();
                EventBus.getDefault().post(new EventReceiveSocketMessage(message_body));
                Log.e(tag, " message " + message_body);
                // Closed after the whole payload is read, so the frame's source is not left open.
                payload.close();
            }

            @Override
            public void onPong(Buffer payload) {
                Log.i(tag, " pong \uff1a");
            }

            @Override
            public void onClose(int code, String reason) {
                Log.i(tag, " close ");
                // Cancels a pending reconnect (what 0), so a normal close is not followed by a new
                // connection.
                mHandler.removeMessages(0);
                mWebSocket = null;
            }

            @Override
            public void onFailure(IOException e) {
                Log.w(tag, " failure ", e);
                // Reconnects only if the socket had opened; a failure during the handshake leaves
                // mWebSocket null and ends without a retry.
                WebSocket opened = mWebSocket;
                mWebSocket = null;
                if(opened != null)
                    mHandler.sendEmptyMessageDelayed(0, retry_time);
            }
        });
    }

    public void closeToWebSocket(){
        // Removing what 0 first stops a queued reconnect from reopening the connection after this
        // close.
        mHandler.removeMessages(0);
        if(null != mWebSocket){
            try {
                // Code 1000 is the WebSocket normal-closure status.
                mWebSocket.close(1000, "Close client");
            } catch (IOException e) {
                Log.w(tag, "", e);
            }
            mWebSocket = null;
        }
    }

    private class WebSocketHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // reconnect to the same activity
                    connectToWebSocket(activityID);
                    break;
            }
        }
    }
}
