/*
 * Replacement of the chat service that com.galdeza.libs.util.chat.api.ChatApi calls (the
 * /chat_room/api paths of the debug host and /open/api2/im_chat of the release host): it gives
 * each user the IM token that the IM cloud replacement (io.rong.imlib.RongCloudService) issues
 * for the user's id, tells whether a user holds one (the online check before a room is joined),
 * and registers the chat rooms that the app reports as set up. Every request must come from a
 * known app and carry HttpUtils_2's sign (as LibsBackend checks it).
 */
package com.galdeza.stubs.server;

import com.google.gson.JsonObject;

import io.rong.imlib.RongCloudService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatBackend {
    /** Users that took a token: id as sent (with the app's id prefix) to nickname. */
    private static final Map<String, String> users = new ConcurrentHashMap<>();
    /** Registered chat rooms: id to name. */
    private static final Map<String, String> rooms = new ConcurrentHashMap<>();

    static void register() {
        ReplacementServer.route("/chat_room/api/", ChatBackend::api);
        ReplacementServer.route("/open/api2/im_chat/", ChatBackend::api);
    }

    /** The chat rooms registered so far: id to name. */
    public static Map<String, String> rooms() {
        return rooms;
    }

    private static void api(ReplacementServer.Exchange ex) throws IOException {
        Map<String, String> p = ex.params;
        String path = ex.path();
        JsonObject reply = new JsonObject();
        if (!LibsBackend.signed(p)) {
            reply.addProperty("errorCode", "-1");
            reply.addProperty("errorMessage", "签名错误");
        } else if (path.endsWith("/getToken")) {
            String userId = p.get("sid");
            users.put(userId, p.get("nickName"));
            JsonObject data = new JsonObject();
            data.addProperty("token", RongCloudService.getToken(userId));
            reply.add("data", data);
        } else if (path.endsWith("/user/checkOnline")) {
            // The app sends this id without its prefix (the part of appId before "_").
            String appId = p.get("appId");
            String prefix = appId.contains("_") ? appId.substring(0, appId.indexOf('_')) + "_" : "";
            String userId = p.get("sid");
            if (!users.containsKey(userId) && !users.containsKey(prefix + userId)) {
                reply.addProperty("errorCode", "-1");
                reply.addProperty("errorMessage", "用户不在线");
            }
        } else if (path.endsWith("/register")) {
            rooms.put(p.get("chatroomId"), p.get("name"));
        } else {
            ex.reply(404, "text/plain", "no route for " + path);
            return;
        }
        if (!reply.has("errorCode")) {
            reply.addProperty("errorCode", "0");
            reply.addProperty("errorMessage", "成功");
        }
        ex.json(reply.toString());
    }
}
