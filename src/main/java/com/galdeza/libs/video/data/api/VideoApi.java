package com.galdeza.libs.video.data.api;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils_2;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The video service: a programme's play info (views and rates) and the play address of one view
 * and rate, all signed.
 */
public class VideoApi {
    private static final String BASE_URL = Config.debug ? "http://test.open.service.example/openapi/api2" : "https://api.service.example/open/api2";

    /** Delivers a PlayInfoPage. */
    public static void fetchVodInfo(String vid, GenericsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("vid", vid);
        HttpUtils_2.doGetAsyn(BASE_URL + "/video/vodInfo", params, callback);
    }

    /** Delivers a PlayInfoPage. */
    public static void fetchLiveInfo(String cid, GenericsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("cid", cid);
        HttpUtils_2.doGetAsyn(BASE_URL + "/video/liveInfo", params, callback);
    }

    /** Delivers the play address that the signed address redirects to (the attempt-th server's). */
    public static void fetchPlayUrl(String cOrvId, boolean isVod, String rate, String attempt, String type, GenericsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put(isVod ? "vid" : "cid", cOrvId);
        params.put("rate", rate);
        params.put("attempt", attempt);
        params.put("type", type);
        HttpUtils_2.getUrlAsyn(BASE_URL + "/video/playUrl", true, params, callback);
    }
}
