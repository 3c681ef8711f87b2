/*
 * Stand-in for the vellavik ad server (an ad service, not rebuilt): answers the SDK's banner and
 * full-screen requests with ads built from the request, draws their images, serves landing pages
 * and a small video made for it (stubs/data/vellavik/ad.mp4), and keeps the show, click and
 * full-screen reports it gets.
 */
package com.galdeza.stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VellavikAdsBackend {
    /** Click types the SDK knows: web landing page, video, big picture. */
    private static final String[] CLICK_TYPES = {"1", "5", "3"};
    private static final Pattern IMAGE = Pattern.compile("/ad/img/(\\d+)_(\\d+)x(\\d+)\\.png");

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    static void register() {
        ReplacementServer.route("/ad/banner", exchange -> {
            String base = base(exchange);
            int w = Integer.parseInt(exchange.param("w", "320"));
            int h = Integer.parseInt(exchange.param("h", "50"));
            int n = Integer.parseInt(exchange.param("n", "3"));
            JSONArray ads = new JSONArray();
            try {
                for (int i = 0; i < n; i++) {
                    int id = nextId.getAndIncrement();
                    String clickType = CLICK_TYPES[i % CLICK_TYPES.length];
                    JSONObject ad = new JSONObject()
                            .put("title", "Ad " + id)
                            .put("viewtype", i % 2 == 0 ? "2" : "3")
                            .put("viewurl1", base + "img/" + id + "_" + w + "x" + h + ".png")
                            .put("viewurl2", base + "img/" + id + "_" + h + "x" + h + ".png")
                            .put("viewparam1", "Ad " + id + " for " + exchange.param("pkg", ""))
                            .put("clicktype", clickType)
                            .put("clickurl1", clickType.equals("5") ? base + "video/" + id + ".mp4" : base + "landing/" + id)
                            .put("viewnotify", new JSONArray().put(base + "track/show/" + id))
                            .put("clicknotify", new JSONArray().put(base + "track/click/" + id));
                    if (clickType.equals("3")) {
                        ad.put("clickurl2", base + "img/" + id + "_" + w + "x" + (w * 3 / 2) + ".png");
                    }
                    ads.put(ad);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            exchange.json(ads.toString());
        });
        ReplacementServer.route("/ad/fullscreen", exchange -> {
            String base = base(exchange);
            int id = nextId.getAndIncrement();
            try {
                exchange.json(new JSONObject()
                        .put("url", base + "img/" + id + "_" + exchange.param("w", "480") + "x" + exchange.param("h", "800") + ".png")
                        .put("reporturl", base + "track/fullscreen/" + id)
                        .put("showtime", "5").toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        ReplacementServer.route("/ad/img/", exchange -> {
            Matcher m = IMAGE.matcher(exchange.path());
            if (!m.matches()) {
                exchange.reply(404, "text/plain", "no image " + exchange.path());
                return;
            }
            exchange.reply(200, "image/png", image(Integer.parseInt(m.group(1)),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        });
        ReplacementServer.route("/ad/landing/", exchange -> {
            String id = exchange.path().substring("/ad/landing/".length());
            exchange.reply(200, "text/html; charset=utf-8",
                    "<html><body><h1>Ad " + id + "</h1><p>The advertiser's page of ad " + id + ".</p></body></html>");
        });
        ReplacementServer.route("/ad/video/", exchange -> exchange.reply(200, "video/mp4",
                Files.readAllBytes(new File(ReplacementServer.dataDir(), "vellavik/ad.mp4").toPath())));
        ReplacementServer.route("/ad/track/", exchange -> {
            // "/ad/track/<show|click|fullscreen>/<id>"
            reports.add(exchange.path().substring("/ad/track/".length()));
            exchange.reply(200, "text/plain", "ok");
        });
    }

    /** The reports taken so far, each "event/id" (show, click or fullscreen). */
    public static List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private static String base(ReplacementServer.Exchange exchange) {
        return "http://" + exchange.http.getRequestHeaders().getFirst("Host") + "/ad/";
    }

    /** A w x h picture of one colour, chosen by the ad's id, with a white frame. */
    private static byte[] image(int id, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((id * 0.27f) % 1f, 0.7f, 0.75f));
        g.fillRect(2, 2, w - 4, h - 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
