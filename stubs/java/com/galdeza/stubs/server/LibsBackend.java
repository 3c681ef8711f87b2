/*
 * Replacement of the com.galdeza.libs library's backends: the open API (/open/api2, and
 * /openapi/api2 on the debug hosts) with its server time, platform check, user centre, app token,
 * comment services and video info, the play addresses' playlists, and the two probe collectors.
 * Apps and videos come from stubs/data/libs.json; users, verification codes, comments and probes
 * are kept while the server runs. Every open API request but the time and the face upload (which
 * carries an access token) must come from a known app and carry the sign that HttpUtils_2
 * computes with that app's spKey.
 */
package com.galdeza.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class LibsBackend {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static JsonObject data;
    private static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> faces = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> probes = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static int nextId = 1000;

    static void register() {
        try (Reader in = new InputStreamReader(Files.newInputStream(ReplacementServer.dataDir().toPath().resolve("libs.json")), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/data/libs.json", e);
        }
        ReplacementServer.route("/open/api2/", LibsBackend::api);
        ReplacementServer.route("/openapi/api2/", LibsBackend::api);
        ReplacementServer.route("/media/", LibsBackend::playlist);
        ReplacementServer.route("/app.js", LibsBackend::probe);
        ReplacementServer.route("/do.js", LibsBackend::probe);
    }

    /** The verification code last texted to a mobile (the user's SMS inbox). */
    public static String smsTo(String mobile) {
        return codes.get(mobile);
    }

    /** The probes received, oldest first: their path and parameters. */
    public static List<Map<String, String>> probes() {
        synchronized (probes) {
            return new ArrayList<>(probes);
        }
    }

    /** The user reports received: reported id and message. */
    public static List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private static void api(ReplacementServer.Exchange ex) throws IOException {
        String path = ex.path().substring(ex.path().indexOf("/api2/") + 5);
        Map<String, String> p = ex.params;
        if (path.equals("/timestamp")) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            ex.http.getResponseHeaders().set("Date", format.format(new Date()));
            ex.json("{\"timestamp\":" + System.currentTimeMillis() / 1000 + "}");
            return;
        }
        if (path.startsWith("/user/face/")) {
            byte[] stored = faces.get(path.substring(11));
            ex.reply(stored == null ? 404 : 200, "image/jpeg", stored == null ? new byte[0] : stored);
            return;
        }
        byte[] face = path.equals("/user/updateUserFaceById") ? multipart(ex) : null;
        if (face == null && !signed(p)) {
            ex.json(app(p.get("appId")) == null ? result("1002", "bad app") : result("1003", "签名错误"));
            return;
        }
        synchronized (LibsBackend.class) {
            if (path.startsWith("/user/") || path.equals("/token")) {
                ex.json(user(path, p, ex, face));
            } else if (path.startsWith("/commentServices/commentForHd/")) {
                ex.json(comment(path.substring(30), p));
            } else if (path.equals("/platform/valid")) {
                ex.json(result("0", "认证成功"));
            } else if (path.equals("/video/vodInfo") || path.equals("/video/liveInfo")) {
                JsonObject video = video(path.equals("/video/vodInfo") ? "vod" : "live", path.equals("/video/vodInfo") ? p.get("vid") : p.get("cid"));
                ex.json(video == null ? result("4001", "节目不存在") : "{\"errorCode\":\"0\",\"errorMessage\":\"成功\",\"data\":" + video + "}");
            } else if (path.equals("/video/playUrl")) {
                String id = p.containsKey("vid") ? p.get("vid") : p.get("cid");
                String type = p.containsKey("vid") ? "vod" : "live";
                JsonObject view = view(type, id);
                if (view == null || !("," + view.get("rates").getAsString() + ",").contains("," + p.get("rate") + ",")) {
                    ex.reply(404, "application/json; charset=utf-8", result("4002", "无此码率"));
                    return;
                }
                ex.http.getResponseHeaders().set("Location", "http://" + data.get("mediaHost").getAsString()
                        + "/media/" + type + "/" + id + "/" + p.get("rate") + ".m3u8?attempt=" + p.get("attempt"));
                ex.reply(302, "text/plain", new byte[0]);
            } else {
                ex.reply(404, "text/plain", "no route for " + ex.path());
            }
        }
    }

    /** True when sign is SHA-1 of the other non-empty parameters, sorted, and "&key=" + the app's spKey. */
    static boolean signed(Map<String, String> p) {
        JsonObject app = app(p.get("appId"));
        if (app == null || p.get("sign") == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        text.append("&key=").append(app.get("spKey").getAsString());
        return sha1(text.toString()).equals(p.get("sign"));
    }

    private static String user(String path, Map<String, String> p, ReplacementServer.Exchange ex, byte[] face) {
        String mobile = p.get("mobile");
        Map<String, String> user;
        switch (path) {
            case "/token":
                JsonObject app = app(p.get("appId"));
                if (app == null || !app.get("secret").getAsString().equals(p.get("secret"))) {
                    return result("2007", "secret错误");
                }
                String accessToken = token();
                accessTokens.put(accessToken, p.get("appId"));
                return answer(result("0", "成功"), "accessToken", accessToken);
            case "/user/sendVerifyCode":
            case "/user/sendVerifyCodeForUnRegistered":
            case "/user/sendVerifyCodeForRegistered":
                if (empty(mobile)) {
                    return result("2008", "手机号为空");
                }
                boolean registered = byField("mobile", mobile) != null;
                if (path.endsWith("UnRegistered") && registered) {
                    return result("2001", "手机号已注册");
                }
                if (path.endsWith("ForRegistered") && !registered) {
                    return result("2002", "手机号未注册");
                }
                codes.put(mobile, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
                return result("0", "验证码已发送");
            case "/user/register":
                if (empty(p.get("userName")) || empty(p.get("pwd"))) {
                    return result("2008", "用户名或密码为空");
                }
                if (byField("userName", p.get("userName")) != null || byField("mobile", p.get("userName")) != null) {
                    return result("2001", "手机号已注册");
                }
                if (!codeOk(p.get("userName"), p.get("verificationCode"))) {
                    return result("2003", "验证码错误");
                }
                user = newUser(p.get("userName"));
                user.put("pwd", p.get("pwd"));
                return userData(user, true);
            case "/user/loginIn":
                user = byField("userName", p.get("userName"));
                if (user == null || !user.get("pwd").equals(p.get("pwd"))) {
                    return result("2004", "用户名或密码错误");
                }
                return userData(user, true);
            case "/user/loginInQuickly":
                if (!codeOk(p.get("userName"), p.get("verificationCode"))) {
                    return result("2003", "验证码错误");
                }
                user = byField("mobile", p.get("userName"));
                return userData(user != null ? user : newUser(p.get("userName")), true);
            case "/user/loginIn3rd":
                String thirdParty = p.get("thirdPartyPlat") + ":" + p.get("thirdPartyId");
                user = byField("thirdParty", thirdParty);
                if (user == null) {
                    user = newUser(null);
                    user.put("thirdParty", thirdParty);
                    for (String field : new String[]{"nickName", "gender", "location", "faceUrl"}) {
                        user.put(field, p.get(field) == null ? "" : p.get(field));
                    }
                }
                return userData(user, true);
            case "/user/updatePwdByMobile":
                user = byField("mobile", mobile);
                if (user == null) {
                    return result("2002", "手机号未注册");
                }
                if (!codeOk(mobile, p.get("verificationCode"))) {
                    return result("2003", "验证码错误");
                }
                user.put("pwd", p.get("newPwd"));
                return result("0", "成功");
            case "/user/userReport":
                Map<String, String> report = new LinkedHashMap<>();
                report.put("id", p.get("id"));
                report.put("msg", p.get("msg"));
                reports.add(report);
                return result("0", "成功");
            default:
        }
        user = users.get(String.valueOf(p.get("uid")));
        if (user == null) {
            return result("2006", "用户不存在");
        }
        if (!user.get("token").equals(p.get("token"))
                || path.equals("/user/updateUserFaceById") && !accessTokens.containsKey(String.valueOf(p.get("access_token")))) {
            return result("2005", "token无效");
        }
        switch (path) {
            case "/user/readUserById":
                Map<String, String> src = users.get(String.valueOf(p.get("srcUid")));
                return src == null ? result("2006", "用户不存在") : userData(src, src == user);
            case "/user/updateUserById":
                if (!java.util.Arrays.asList("nickName", "gender", "location").contains(p.get("type"))) {
                    return result("2008", "不能修改的资料");
                }
                user.put(p.get("type"), p.get("value"));
                return result("0", "成功");
            case "/user/updateUserExtInfo":
                user.put("extInfo", p.get("extInfo"));
                return result("0", "成功");
            case "/user/updateMobileById":
                if (byField("mobile", mobile) != null) {
                    return result("2001", "手机号已注册");
                }
                if (!codeOk(mobile, p.get("verificationCode"))) {
                    return result("2003", "验证码错误");
                }
                user.put("mobile", mobile);
                return result("0", "成功");
            case "/user/bind3rd":
                String bound = p.get("thirdPartyPlat") + ":" + p.get("thirdPartyId");
                if (byField("thirdParty", bound) != null) {
                    return result("2009", "已绑定其他用户");
                }
                user.put("thirdParty", bound);
                return result("0", "成功");
            case "/user/updateUserFaceById":
                if (face.length == 0) {
                    return result("2008", "头像为空");
                }
                faces.put(user.get("uid"), face);
                String host = ex.http.getRequestHeaders().getFirst("Host");
                user.put("faceUrl", (ex.http instanceof HttpsExchange ? "https://" : "http://") + host + ex.path().replace("updateUserFaceById", "face/" + user.get("uid")));
                return answer(result("0", "成功"), "faceUrl", user.get("faceUrl"));
            default:
                return result("404", "no route");
        }
    }

    private static String comment(String action, Map<String, String> p) {
        String id = String.valueOf(p.get("id"));
        List<Map<String, Object>> list = comments.get(id);
        switch (action) {
            case "insertComment":
                if (empty(p.get("id")) || empty(p.get("comment"))) {
                    return result("3003", "评论为空");
                }
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("commentId", String.valueOf(++nextId));
                comment.put("sid", p.get("sid"));
                comment.put("comment", p.get("comment"));
                comment.put("praise", 0);
                comment.put("time", System.currentTimeMillis());
                comment.put("praisedBy", new ArrayList<String>());
                comments.computeIfAbsent(id, k -> new ArrayList<>()).add(0, comment);
                return answer(result("0", "成功"), "commentId", (String) comment.get("commentId"));
            case "praiseComment":
                for (Map<String, Object> c : list == null ? new ArrayList<Map<String, Object>>() : list) {
                    if (c.get("commentId").equals(p.get("commentId"))) {
                        @SuppressWarnings("unchecked")
                        List<String> praisedBy = (List<String>) c.get("praisedBy");
                        if (praisedBy.contains(p.get("sid"))) {
                            return result("3002", "已赞过");
                        }
                        praisedBy.add(p.get("sid"));
                        c.put("praise", (Integer) c.get("praise") + 1);
                        return result("0", "成功");
                    }
                }
                return result("3001", "评论不存在");
            case "readAllComment":
                int page = Math.max(1, parse(p.get("page"), 1));
                int size = Math.max(1, parse(p.get("pageSize"), 10));
                List<Map<String, Object>> all = list == null ? new ArrayList<Map<String, Object>>() : list;
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> c : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
                    Map<String, Object> copy = new LinkedHashMap<>(c);
                    copy.remove("praisedBy");
                    shown.add(copy);
                }
                return "{\"errorCode\":\"0\",\"errorMessage\":\"成功\",\"total\":" + all.size() + ",\"data\":" + GSON.toJson(shown) + "}";
            case "readCommentCountById":
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (String each : String.valueOf(p.get("ids")).split(",")) {
                    List<Map<String, Object>> of = comments.get(each.trim());
                    counts.put(each.trim(), of == null ? 0 : of.size());
                }
                return "{\"errorCode\":\"0\",\"errorMessage\":\"成功\",\"data\":" + GSON.toJson(counts) + "}";
            default:
                return result("404", "no route");
        }
    }

    /** An HLS playlist of a play address: a programme in 10 s segments, or a live window. */
    private static void playlist(ReplacementServer.Exchange ex) throws IOException {
        String[] parts = ex.path().split("/");
        JsonObject view = parts.length == 5 ? view(parts[2], parts[3]) : null;
        if (view == null) {
            ex.reply(404, "text/plain", "no such stream");
            return;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        JsonObject video = video(parts[2], parts[3]) != null ? video(parts[2], parts[3]) : owner(parts[2], parts[3]);
        double left = parts[2].equals("vod") ? video.get("duration").getAsDouble() : 30;
        for (int i = 0; left > 0; i++, left -= 10) {
            m3u8.append("#EXTINF:").append(Math.min(10, left)).append(",\n").append(parts[4].replace(".m3u8", "")).append('_').append(i).append(".ts\n");
        }
        ex.reply(200, "application/vnd.apple.mpegurl", m3u8.append(parts[2].equals("vod") ? "#EXT-X-ENDLIST\n" : "").toString());
    }

    private static void probe(ReplacementServer.Exchange ex) throws IOException {
        Map<String, String> probe = new LinkedHashMap<>();
        probe.put("path", ex.path());
        probe.putAll(ex.params);
        probes.add(probe);
        ex.reply(200, "application/javascript", "");
    }

    private static JsonObject app(String appId) {
        for (JsonElement app : data.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("appId").getAsString().equals(appId)) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    private static String idKey(String type) {
        return type.equals("vod") ? "vId" : "channelId";
    }

    private static JsonObject video(String type, String id) {
        JsonArray list = data.getAsJsonArray(type);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(idKey(type)).getAsString().equals(id)) {
                return list.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** The programme that has the view id as its main view or one of its extra views. */
    private static JsonObject owner(String type, String id) {
        JsonArray list = data.getAsJsonArray(type);
        for (int i = 0; list != null && i < list.size(); i++) {
            for (JsonElement ext : list.get(i).getAsJsonObject().getAsJsonArray("extViews")) {
                if (ext.getAsJsonObject().get(idKey(type)).getAsString().equals(id)) {
                    return list.get(i).getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject view(String type, String id) {
        JsonObject video = video(type, id);
        if (video != null || owner(type, id) == null) {
            return video;
        }
        for (JsonElement ext : owner(type, id).getAsJsonArray("extViews")) {
            if (ext.getAsJsonObject().get(idKey(type)).getAsString().equals(id)) {
                return ext.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> newUser(String mobile) {
        Map<String, String> user = new ConcurrentHashMap<>();
        user.put("uid", String.valueOf(++nextId));
        user.put("userName", mobile == null ? "u" + nextId : mobile);
        user.put("nickName", mobile == null ? "u" + nextId : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.put("mobile", mobile == null ? "" : mobile);
        user.put("pwd", "");
        user.put("token", token());
        users.put(user.get("uid"), user);
        return user;
    }

    private static Map<String, String> byField(String field, String value) {
        for (Map<String, String> user : users.values()) {
            if (value != null && !value.isEmpty() && value.equals(user.get(field))) {
                return user;
            }
        }
        return null;
    }

    /** A code is good once: the one last texted to that mobile. */
    private static boolean codeOk(String mobile, String code) {
        return mobile != null && code != null && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    /** The user's public fields; their own read and a login also give the mobile and the token. */
    private static String userData(Map<String, String> user, boolean own) {
        JsonObject json = GSON.toJsonTree(new TreeMap<>(user)).getAsJsonObject();
        json.remove("pwd");
        json.remove("thirdParty");
        if (!own) {
            json.remove("token");
            json.remove("mobile");
        }
        json.addProperty("errorCode", "0");
        json.addProperty("errorMessage", "成功");
        return json.toString();
    }

    /** Puts a multipart form's fields into the parameters and returns its file (empty if none). */
    static byte[] multipart(ReplacementServer.Exchange ex) {
        String type = String.valueOf(ex.http.getRequestHeaders().getFirst("Content-Type"));
        byte[] file = new byte[0];
        if (!type.contains("boundary=")) {
            return file;
        }
        String body = new String(ex.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                ex.params.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String result(String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", code);
        json.addProperty("errorMessage", message);
        return json.toString();
    }

    private static String answer(String result, String key, String value) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        json.addProperty(key, value);
        return json.toString();
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
