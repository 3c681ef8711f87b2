/*
 * Sends fire-and-forget analytics pings as HTTP GET requests. probeSDK builds its query string by
 * hand and records in shared preferences whether the server answered 200 or 304. The flag is
 * cleared before each attempt. probeApp wraps its arguments in a ProbeParameter, and
 * sendProbeParameter adds a persisted device id, a timestamp, the session id and app metadata,
 * then sends them in a fixed order. Endpoints switch between test and release hosts on
 * Config.debug. Small helpers map video types to id kinds, build error event ids and test whether
 * a class can be loaded.
 */
package com.galdeza.libs.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttp3.Response;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;
import com.galdeza.libs.util.model.ProbeParameter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProbeUtil {
    /**
     * Static final, so the host is chosen once when the class is initialised.
     */
    private final static String appProbeUrl = Config.debug ? "http://test.app-stats.example/app.js" : "https://app-stats.example/app.js";
    private final static String doProbeUrl = Config.debug ? "http://test.do-stats.example/do.js" : "https://do-stats.example/do.js";
    private static String sessionId;

    /**
     * Maps a null session id to an empty string so the sid parameter carries no "null" text.
     */
    private static String getSessionId() {
        if (null == sessionId) {
            return "";
        }
        return sessionId;
    }

    /**
     * 发送SDK探活
     *
     * @param eventId 事件ID
     */

    public static void probeSDK(final String eventId) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(Config.getContext());
        if (null != helper) {
            // Cleared first, so the flag stays false if the request fails or never answers. Only a
            // successful response sets it back to true.
            helper.setValue("galdeza_probe_commit_state", false);
        }
        if (Config.getContext() != null) {
            StringBuilder sb = new StringBuilder();
            // sver is assembled as "1" + "." + "0", which gives "1.0". The uri and device
            // parameters are sent with empty values.
            sb.append(doProbeUrl)
                    .append("?sver=").append("1")
                    .append(".").append("0")
                    .append("&appid=").append(Config.getAppId())
                    .append("&version=").append(Config.SDK_PROBE).append("_").append(Config.SDK_PROBE_VERSION)
                    .append("&eventid=").append(eventId)
                    .append("&uri=")
                    .append("&plat=").append("a").append("_").append(Config.getAppVersion())
                    .append("&phone=").append(Build.MODEL)
                    .append("&device=");
            HttpUtils_2.doGetAsyn(sb.toString(), new Callback() {
                @Override
                public void onResponse(Object result, Exception e) {
                    // The result is the Boolean produced by parseNetworkResponse.
                    updateCommitState((Boolean) result, e);
                }

                @Override
                public Object parseNetworkResponse(Response response, Exception e) throws Exception {
                    return isSuccessResponse(response, e);
                }

                public Boolean isSuccessResponse(com.galdeza.libs.util.data.okhttp3.Response response, Exception e) throws Exception {
                    // A 304 counts as success just like a 200.
                    return response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_NOT_MODIFIED;
                }

                @Override
                public void onError(Call call, Exception e) {
                }

                public void updateCommitState(Boolean success, Exception e) {
                    if (success && null != helper) {
                        helper.setValue("galdeza_probe_commit_state", true);
                    }

                }

            });
        }
    }

    private static void sendProbeParameter(ProbeParameter parameter) {
        if (Config.getContext() != null) {
            SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(Config.getContext());
            // This is the persisted device id. When it is absent, one is generated below and saved
            // for later pings.
            String uid = instance.getValue("probe_uuid");
            String tm = System.currentTimeMillis() + "";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(parameter.getSdkId());
            // The separator is added only when the sdk id is non-empty. For example, sdk id "x"
            // with version "1.0" gives "x_1.0", and an empty sdk id gives just "1.0".
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("_");
            }
            String versionString = stringBuilder.append(parameter.getSdkVersion()).toString();
            String eventId = parameter.getEventId();
            String sid = getSessionId();
            // Both parts are joined as text. With the null values the lifecycle tracker passes,
            // this becomes "null_null".
            String obj = parameter.getObjId() + "_" + parameter.getObjIdType();
            String uri = parameter.getUri();
            // On the first ping, tm is taken from the second "_"-separated field of the generated
            // id instead of the current time. This requires the generated id to contain at least
            // one underscore.
            if (TextUtils.isEmpty(uid)) {
                uid = UUIDUtils.getUUID(Config.getContext());
                String s[] = uid.split("_");
                tm = s[1];
                instance.setValue("probe_uuid", uid);
            }
            // A LinkedHashMap keeps insertion order, so the query string lists the parameters in
            // exactly this order.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("sver", "4.0");
            map.put("uid", uid);
            map.put("tm", tm);
            map.put("from", "");
            map.put("spid", "");
            map.put("appid", Config.getAppId());
            map.put("version", versionString);
            map.put("eventid", eventId);
            map.put("uri", uri);
            map.put("sid", sid);
            map.put("plat", "a" + "_" + Config.getAppVersion());
            map.put("objid", obj);
            String url = appProbeUrl.concat("?").concat(HttpUtils_2.toQueryString(map));
            // A null callback means the response is not examined.
            HttpUtils_2.doGetAsyn(url, null);
        }
    }

    /**
     * App埋点探活
     *
     * @param sdkId     sdk_id
     * @param version   当前功能的版本标识
     * @param eventId   事件ID，如 1300（app启动）、1311（app停留）
     * @param objId     对象ID
     * @param objIdType 对象ID类型
     * @param uri       附加信息
     */

    public static void probeApp(String sdkId, String version, String eventId, String objId, String objIdType, String uri) {
        ProbeParameter parameter = new ProbeParameter(sdkId, version, eventId);
        parameter.objId = objId;
        parameter.objIdType = objIdType;
        parameter.uri = uri;
        sendProbeParameter(parameter);
    }

    public static void probeApp(ProbeParameter parameter) {
        sendProbeParameter(parameter);
    }

    /**
     * videoType must not be null, because a switch on a null String throws NullPointerException.
     * Any value other than "live" or "vod" returns an empty string.
     */
    public static String getVideoIdType(String videoType) {
        String objIdType = "";
        switch (videoType) {
            case "live":
                objIdType = "cid";
                break;
            case "vod":
                objIdType = "vid";
                break;
            default:
                break;
        }
        return objIdType;
    }

    /**
     * Builds "eventId_detail". The detail is chosen by precedence: the message followed directly
     * by the stack trace when an exception is given; else the message alone; else a fixed
     * network-failure text when NetUtil reports no network; else a fixed generic text. For
     * example, "E1" with message "timeout" and no exception gives "E1_timeout".
     */
    public static String getErrorMessage(String eventId, String message, Exception e) {
        if (null != e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            eventId = new StringBuilder().append(eventId).append("_").append(null == message ? "" : message).append(writer.toString()).toString();
        } else if (!TextUtils.isEmpty(message)) {
            eventId = new StringBuilder().append(eventId).append("_").append(message).toString();
        } else if (!NetUtil.checkNetwork(Config.getContext())) {
            eventId = new StringBuilder().append(eventId).append("_").append("网络连接失败").toString();
        } else {
            eventId = new StringBuilder().append(eventId).append("_").append("其他错误").toString();
        }
        return eventId;
    }

    static boolean isClassAvailable(String className) {
        boolean result = false;
        try {
            // Loads the class by name. A missing class is logged and yields false; only
            // ClassNotFoundException is caught here.
            Class cls = Class.forName(className);
            if (cls != null) {
                result = true;
            }
        } catch (ClassNotFoundException e) {
            Log.i("ProbeUtil", "class not found" + className);
        }
        return result;
    }
}
