/*
 * Stand-in for the ad server of the bundled ad SDK com.zendarel.voiceads (an ad service, not
 * rebuilt). It decodes the SDK's gzip-encoded request bodies, answers ad requests for the ad
 * units of stubs/data/voiceads/inventory.json with ads built from the request's unit, size and
 * count, draws their images, serves their landing pages, click answers and APKs, answers
 * config syncs from the inventory's config, and keeps every tracking call and report it gets.
 */
package com.galdeza.stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceAdsBackend {
    private static final String PREFIX = "/voiceads/";
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void register() {
        ReplacementServer.route(PREFIX + "ad", exchange -> {
            try {
                exchange.json(ads(request(exchange.body), base(exchange)).toString());
            } catch (JSONException e) {
                exchange.reply(400, "text/plain", String.valueOf(e));
            }
        });
        ReplacementServer.route(PREFIX + "config", exchange -> {
            try {
                request(exchange.body);
                JSONObject config = inventory().getJSONObject("config");
                StringBuilder params = new StringBuilder();
                for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.append(params.length() > 0 ? "," : "").append(key).append('=').append(config.getString(key));
                }
                exchange.json(new JSONObject().put("rc", 70200).put("params", params.toString()).toString());
            } catch (JSONException e) {
                exchange.reply(400, "text/plain", String.valueOf(e));
            }
        });
        ReplacementServer.route(PREFIX + "report", exchange -> {
            try {
                JSONArray reports = request(exchange.body).getJSONArray("reports");
                for (int i = 0; i < reports.length(); i++) {
                    calls.add("report " + reports.getJSONObject(i));
                }
                exchange.json(new JSONObject().put("rc", 70200).toString());
            } catch (JSONException e) {
                exchange.reply(400, "text/plain", String.valueOf(e));
            }
        });
        ReplacementServer.route(PREFIX + "track/", exchange -> {
            calls.add("track " + exchange.path().substring((PREFIX + "track/").length()) + "?" + exchange.http.getRequestURI().getRawQuery());
            exchange.reply(200, "text/plain", "");
        });
        ReplacementServer.route(PREFIX + "img/", exchange -> exchange.reply(200, "image/png", image(exchange.path())));
        ReplacementServer.route(PREFIX + "landing/", exchange -> exchange.reply(200, "text/html; charset=utf-8",
                "<html><body><h1>" + exchange.path().substring((PREFIX + "landing/").length()) + "</h1></body></html>"));
        ReplacementServer.route(PREFIX + "click/", exchange -> {
            // a download ad's click: the APK to fetch and the click id for its tracking URLs
            String unit = exchange.path().substring((PREFIX + "click/").length());
            String clickId = "c" + nextId.getAndIncrement();
            calls.add("click " + unit + " " + clickId);
            try {
                exchange.json(new JSONObject().put("ret", 0).put("data", new JSONObject()
                        .put("dstlink", base(exchange) + "apk/" + unit + ".apk").put("clickid", clickId)).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        ReplacementServer.route(PREFIX + "apk/", exchange -> {
            calls.add("apk " + exchange.path().substring((PREFIX + "apk/").length()));
            exchange.reply(200, "application/vnd.android.package-archive", apk(exchange.path()));
        });
    }

    /** The tracking calls ("track impr?..."), clicks, APK downloads and reports received so far. */
    public static List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private static JSONObject request(byte[] body) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    private static JSONObject inventory() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(
                new File(ReplacementServer.dataDir(), "voiceads/inventory.json").toPath()), StandardCharsets.UTF_8));
    }

    /** The reply to an ad request: batch_cnt ads of the unit, sized adw x adh (else 640 x 100). */
    private static JSONObject ads(JSONObject request, String base) throws IOException, JSONException {
        String unitId = request.optString("adunitid");
        JSONObject unit = inventory().getJSONObject("units").optJSONObject(unitId);
        if (request.optString("appid").isEmpty()) {
            return new JSONObject().put("rc", 71006).put("info_en", "invalid appid");
        }
        if (unit == null) {
            return new JSONObject().put("rc", 70400).put("info_en", "invalid ad unit id");
        }
        int w = request.optInt("adw") > 0 ? request.optInt("adw") : 640;
        int h = request.optInt("adh") > 0 ? request.optInt("adh") : 100;
        int count = Math.max(1, Integer.parseInt(request.optString("batch_cnt", "1")));
        boolean download = "download".equals(unit.getString("adtype"));
        boolean inWebView = unit.getString("format").matches("banner|interstitial|fullscreen");
        JSONArray ads = new JSONArray();
        for (int i = 0; i < count; i++) {
            String id = unitId + "_" + nextId.getAndIncrement();
            String image = base + "img/" + id + "_" + w + "x" + h + ".png";
            String landing = !download ? base + "landing/" + id : inWebView ? base + "click/" + unitId : base + "apk/" + unitId + ".apk";
            JSONObject ad = new JSONObject()
                    .put("adtype", unit.getString("adtype"))
                    .put("title", "Ad " + id)
                    .put("sub_title", "for " + request.optString("pkg"))
                    .put("image", image)
                    .put("icon", base + "img/" + id + "_icon_64x64.png")
                    .put("admark", "广告").put("admarkflag", "1")
                    .put("adowner", "zendarel").put("adownerflag", "1")
                    .put("landing_url", landing)
                    .put("content", "<html><body style=\"margin:0\"><a href=\"" + landing + "\"><img src=\"" + image
                            + "\" width=\"100%\"/></a></body></html>")
                    .put("url", base + "video/" + id + ".mp4")
                    .put("duration", "15");
            for (String event : new String[] {"impr", "click", "close", "start", "middle", "over"}) {
                ad.put(event + "_url", new JSONArray().put(base + "track/" + event + "?ad=" + id));
            }
            if (download) {
                for (String event : new String[] {"download_start", "download_success", "install_success"}) {
                    // the click id is appended to the first URL
                    ad.put("url_" + event, new JSONArray().put(base + "track/" + event + "?ad=" + id + "&clickid=")
                            .put(base + "track/" + event + "_3rd?ad=" + id));
                }
                ad.put("package_name", unit.getString("package_name"));
            }
            ads.put(ad);
        }
        return new JSONObject().put("rc", 70200).put("info_en", "succes").put("matype", "content")
                .put("close_icon", base + "img/close_48x48.png").put("batch_cnt", count).put("batch_ma", ads);
    }

    /** A PNG of the size its name ends with, in one colour picked from the name. */
    private static byte[] image(String path) throws IOException {
        Matcher size = SIZE.matcher(path);
        int w = size.find() ? Math.min(2048, Integer.parseInt(size.group(1))) : 64;
        int h = size.find(0) ? Math.min(2048, Integer.parseInt(size.group(2))) : 64;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An APK-shaped archive naming the app it stands for. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + path + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static String base(ReplacementServer.Exchange exchange) {
        return "http://" + exchange.http.getRequestHeaders().getFirst("Host") + PREFIX;
    }
}
