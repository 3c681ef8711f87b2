package com.quadezo.tools.lib.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdeza.stubs.server.ReplacementServer;
import com.quadezo.tools.lib.http.GetorPostRequest;
import com.quadezo.tools.lib.http.HttpGeneralRequest;
import com.quadezo.tools.lib.http.PostWithDataRequest;
import com.quadezo.tools.lib.json.IndexJiemu;
import com.quadezo.tools.lib.json.IndexLanmu;
import com.quadezo.tools.lib.json.JSONBeanF;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The portal's replies come from routes of this test on the local replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MainTaskControlTest {
    private static final String PORTAL = "http://localhost/quadezo/";
    private static final AtomicInteger brokenCalls = new AtomicInteger();

    @BeforeClass
    public static void portal() throws IOException {
        // login and index replies are gzip-compressed XML, order replies plain XML, JSON plain
        ReplacementServer.route("/quadezo/login.msp", ex -> ex.reply(200, "text/xml", gzip(
                "<html><header><version>2.1</version><session>" + ex.param("user", "") + "</session></header>"
                + "<body><response type=\"login\" serial=\"1\"><code>0</code><sessionID>S-" + ex.param("user", "")
                + "</sessionID><netType>WLAN</netType><phoneNum/></response></body></html>")));
        ReplacementServer.route("/quadezo/index.msp", ex -> {
            StringBuilder xml = new StringBuilder("<html><body><dataset>");
            for (int i = 1; i <= Integer.parseInt(ex.param("n", "1")); i++) {
                xml.append("<set cateId=\"c").append(i).append("\" cname=\"Channel ").append(i).append("\" nimage=\"n").append(i).append(".png\"/>");
                xml.append("<set contentName=\"Film ").append(i).append("\" cimg=\"f").append(i).append(".jpg\" contparam=\"id=").append(i).append("\"/>");
            }
            ex.reply(200, "text/xml", gzip(xml.append("</dataset></body></html>").toString()));
        });
        ReplacementServer.route("/quadezo/order.msp", ex -> {
            String content = new String(ex.body, StandardCharsets.UTF_8);
            ex.reply(200, "text/xml", "<html><body><node name=\"tt\" data=\"" + content + "\"/><dataset>"
                    + "<set ys=\"1\" typeName=\"single\" title=\"2\" desc=\"one film\" contparam=\"" + content + "\"/>"
                    + "<set typeName=\"no ys, no order\"/></dataset></body></html>");
        });
        ReplacementServer.route("/quadezo/playVideo.msp", ex -> ex.json(
                "{\"id\":\"" + ex.param("id", "") + "\",\"urls\":[\"http://localhost/v/" + ex.param("id", "") + ".mp4\"],\"drm\":null}"));
        ReplacementServer.route("/quadezo/broken", ex -> {
            brokenCalls.incrementAndGet();
            ex.reply(500, "text/plain", "down");
        });
        ReplacementServer.start();
    }

    @Test
    public void executeGivesTheHandlerTheParsedXmlAndJsonReplies() throws Exception {
        HashMap<String, Object> login = dataOf(get(1, PORTAL + "login.msp?user=ann"));
        assertEquals("2.1", login.get("version"));
        assertEquals("ann", login.get("session"));
        assertEquals("0", login.get("code"));
        assertEquals("S-ann", login.get("sessionid"));
        assertEquals("WLAN", login.get("nettype"));
        assertNull(login.get("phoneNum"));

        HashMap<String, Object> index = dataOf(get(6, PORTAL + "index.msp?n=2"));
        List<IndexLanmu> channels = (List<IndexLanmu>) index.get("index_lanmu_list");
        List<IndexJiemu> films = (List<IndexJiemu>) index.get("index_jiemu_list");
        assertEquals(2, channels.size());
        assertEquals("c2", channels.get(1).nodeId);
        assertEquals("Channel 2", channels.get(1).cname);
        assertEquals("n2.png", channels.get(1).defimage);
        assertEquals("Film 1", films.get(0).name);
        assertEquals("id=1", films.get(0).paramUrl);

        HashMap<String, Object> json = dataOf(get(0, PORTAL + "playVideo.msp?id=7"));
        assertEquals("7", json.get("id"));
        assertEquals(1, ((List<?>) json.get("urls")).size());
        assertNull(json.get("drm"));
    }

    @Test
    public void executePostDataTaskGivesTheHandlerTheParsedOrder() throws Exception {
        List<Message> messages = new ArrayList<>();
        PostWithDataRequest request = new PostWithDataRequest(PORTAL + "order.msp", 5, "contentId=9");
        request.setTaskBindingHandler(collector(messages));
        MainTaskControl.getInstance().executePostDataTask(request);
        HashMap<String, Object> order = dataOf(await(messages));
        assertEquals("contentId=9", order.get("order_tt"));
        List<JSONBeanF> fees = (List<JSONBeanF>) order.get("orderList");
        assertEquals(1, fees.size());
        assertEquals("single", fees.get(0).feeType);
        assertEquals("2", fees.get(0).price);
        assertEquals("contentId=9", fees.get(0).paramUrl);
    }

    @Test
    public void aPostedJsonReplyWithALessThanSignComesBackAsJson() throws Exception {
        List<Message> messages = new ArrayList<>();
        PostWithDataRequest request = new PostWithDataRequest(PORTAL + "playVideo.msp", 0, "id=1%3C2");
        request.setTaskBindingHandler(collector(messages));
        MainTaskControl.getInstance().executePostDataTask(request);
        assertEquals("1<2", dataOf(await(messages)).get("id"));
    }

    @Test
    public void aFailingRequestIsTriedThreeTimesThenReportsTheError() throws Exception {
        brokenCalls.set(0);
        Message message = get(1, PORTAL + "broken");
        assertEquals(HttpGeneralRequest.HTTP_ERROR_FAIL, message.what);
        assertEquals(3, brokenCalls.get());
    }

    private static Message get(int parseType, String url) throws InterruptedException {
        List<Message> messages = new ArrayList<>();
        GetorPostRequest request = new GetorPostRequest(GetorPostRequest.GET, parseType, url, 0);
        request.setHandler(collector(messages));
        MainTaskControl.getInstance().execute(request);
        return await(messages);
    }

    private static Handler collector(List<Message> messages) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
    }

    private static Message await(List<Message> messages) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> dataOf(Message message) {
        assertEquals(HttpGeneralRequest.DATA_RESPONSE, message.what);
        return (HashMap<String, Object>) message.obj;
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
