/*
 * Builds form parameters and posts them asynchronously to the chat service for three operations:
 * fetching a token, checking online status in a chat room, and registering a room. Each request
 * carries the app id from Config and hands the reply to the caller's callback. Config.debug
 * selects both the host and, for getToken and register, a different path.
 */
package com.galdeza.libs.util.chat.api;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils_2;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.DataEntity;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

public class ChatApi {

    /**
     * Debug builds use the test host with paths under /user or /chatroom; release builds use the
     * shorter /getToken and /register paths but keep /user/checkOnline.
     */
    private static final String baseUrl = Config.debug ? "http://test-im.chatservice.example:8080/chat_room/api" : "https://api.chatservice.example/open/api2/im_chat";

    /** 获取token，getToken **/
    public static void getToken(CNUserInfo cnUserInfo, GenericsCallback<DataEntity> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Config.getAppId());
        // The user id is sent under the key sid, the same key checkOnline uses for its user id.
        params.put("sid", cnUserInfo.getUserId());
        params.put("nickName", cnUserInfo.getUserName());
        params.put("faceUrl", cnUserInfo.getHeadUrl());
        HttpUtils_2.doPostAsyn(baseUrl + (Config.debug ? "/user/getToken" : "/getToken"), params, callback);
    }

    /** 校验聊天室在线状态，checkOnline **/
    public static void checkOnline(String cnChatRoomId, String cnUserId, GenericsCallback<DataEntity> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Config.getAppId());
        params.put("chatroomId", cnChatRoomId);
        params.put("sid", cnUserId);
        HttpUtils_2.doPostAsyn(baseUrl + "/user/checkOnline", params, callback);
    }

    /** 聊天室注册，register **/
    public static void register(String name, String cnChatRoomId, GenericsCallback<DataEntity> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Config.getAppId());
        params.put("chatroomId", cnChatRoomId);
        params.put("name", name);
        HttpUtils_2.doPostAsyn(baseUrl + (Config.debug ? "/chatroom/register" : "/register"), params, callback);
    }
}
