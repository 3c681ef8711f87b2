/*
 * Runs HTTP work on a shared five-thread pool and signs request parameters. doPostAsyn and
 * doGetAsyn pass parameters through buildSignedParams before OkHttpUtils sends them. That step
 * adds the package name as platform_id, a server-derived timestamp, and an uppercase sign made
 * from the key-sorted non-empty values plus Config's key. getUrlAsyn instead builds a signed URL
 * string, optionally follows redirects, and hands the string to the callback on the main thread.
 * Each signed call first fetches server time with a blocking request, so this work has to stay off
 * the main thread.
 */
package com.galdeza.libs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.util.data.okhttp3.OkHttpClient;
import com.galdeza.libs.util.data.okhttp3.Request;
import com.galdeza.libs.util.data.okhttp3.Response;
import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils_2 {

    /**
     * Evaluated once, when the class loads, so Config.debug must already hold its final value by
     * then.
     */
    private static final String BASE_URL = Config.debug ? "http://test.open.service.example/openapi/api2" : "https://api.service.example/open/api2";
    private static final String TIMESTAMP_URL = BASE_URL + "/timestamp";

    /**
     * All async calls share these five threads; a sixth waits in the queue, and each signed
     * request keeps its thread busy through the extra server-time request.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(5);


    /**
     * The result is a URL, not a response body: either the signed address or, when signed is true,
     * where it redirects to. It is delivered on the main thread, or null is delivered with the
     * exception if building failed.
     */
    public static void getUrlAsyn(final String url, boolean signed, final Map<String, String> params, final Callback<String> callBack) {
        // A null url is reported immediately, on the calling thread, without using the executor.
        if (url == null) {
            if (callBack != null)
                callBack.onError(null, new NullPointerException("params is null"));
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String urlStr;
                // Everything after the first '?' is dropped and the '?' is kept, so "a?x=1" and
                // "a" both become "a?" before the new query is added.
                if (url.contains("?")) {
                    urlStr = url.substring(0, (url.indexOf("?") + 1));
                } else {
                    urlStr = url.concat("?");
                }
                Exception exception = null;
                try {
                    // Overwrites any uid in the caller's map with the device UUID; a null map
                    // throws here and is delivered as the exception.
                    params.put("uid", UUIDUtils.getUUID(Config.getContext()));
                    // Both branches sign; the flag only decides whether the finished URL is also
                    // requested so its redirects can be followed.
                    if (signed) {
                        urlStr = resolveRedirect(urlStr.concat(buildSignedQuery(Config.getContext(), params)));
                    } else {
                        urlStr = urlStr.concat(buildSignedQuery(Config.getContext(), params));
                    }
                } catch (Exception e) {
                    exception = e;
                    Log.e("NetSdk", "load data error : ", e);
                }

                deliverResult(callBack, exception != null ? null : urlStr, exception);
            }
        });
    }


    /**
     * On status 301 or 302 it recurses on the Location header until some other status comes back;
     * any exception returns the url being tried.
     */
    private static String resolveRedirect(String url) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            String trueUrl = response.header("Location");
            response.close();
            if (response.code() == 302 || response.code() == 301) {
                return resolveRedirect(trueUrl);
            } else {
                return url;
            }
        } catch (Exception e) {
            return url;
        }
    }


    /**
     * 异步的post请求
     */
    public static <T> void doPostAsyn(final String url, final Map<String, String> params, final com.galdeza.libs.util.data.okhttpUtil.callback.Callback<T> callback) {
        doPostAsyn(url, params, callback, true);
    }

    /**
     * The sign flag only controls whether a timestamp is added; buildSignedParams computes sign
     * either way.
     */
    public static <T> void doPostAsyn(final String url, final Map<String, String> params, final com.galdeza.libs.util.data.okhttpUtil.callback.Callback<T> callback, boolean sign) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // Replacing the values of existing keys does not change the HashMap's structure,
                // so updating inside the loop does not break iteration. A null becomes "", which
                // the sign then skips while the field is still sent.
                Set<String> keySet = params.keySet();
                for (String key : keySet) {
                    String value = params.get(key);
                    params.put(key, TextUtils.isEmpty(value) ? "" : value);
                }
                // A null context before Config.init, or null params, yields an empty map, so the
                // request goes out with no parameters.
                Map<String, String> buildParams = buildSignedParams(Config.getContext(), params, sign);
                OkHttpUtils.post().url(url).params(buildParams).build().execute(callback);
            }
        });
    }


    public static <T> void doGetAsyn(final String url, final Map<String, String> params, final com.galdeza.libs.util.data.okhttpUtil.callback.Callback<T> callback) {
        doGetAsyn(url, params, callback, true);
    }

    public static <T> void doGetAsyn(final String url, final Map<String, String> params, final com.galdeza.libs.util.data.okhttpUtil.callback.Callback<T> callback, boolean sign) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the POST path, null values are not replaced before signing here.
                Map<String, String> buildParams = buildSignedParams(Config.getContext(), params, sign);
                OkHttpUtils.get().url(url).params(buildParams).build().execute(callback);
            }
        });
    }

    public static <T> void doGetAsyn(final String url, final com.galdeza.libs.util.data.okhttpUtil.callback.Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.get().url(url).build().execute(callback);
            }
        });
    }


    /**
     * Posting to a main-looper Handler makes callBack run on the UI thread whichever worker
     * produced the result.
     */
    private static <T> void deliverResult(final Callback<T> callBack, final T result, final Exception e) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null)
                        callBack.onResponse(result, e);
                }
            });
        } catch (Exception e1) {
            Log.e("NetSdk", "load data error : ", e1);
        }
    }


    public interface CallBack<T> {

        void onRequestComplete(T result, Exception e);

    }


    /**
     * 为参数添加platform_id、时间戳和签名，返回按键排序后的参数
     */
    private static Map<String, String> buildSignedParams(Context context, Map<String, String> params, boolean needTimestamp) {
        // Also writes platform_id and timestamp into the caller's map; the returned map is a
        // separate, sorted copy.
        Map<String, String> buildParams = new HashMap<>();
        if (context != null && params != null) {
            String packageName = context.getPackageName();
            params.put("platform_id", packageName);
            if (needTimestamp) {
                long serverTime = getServerTime();
                // Milliseconds divided by 1000 give whole seconds, so 1234567 ms becomes "1234".
                params.put("timestamp", String.valueOf(serverTime / 1000));
            }
            buildParams = sortParams(params);
            if (buildParams.containsKey("sign")) {
                buildParams.remove("sign");
            }
            // Example: appId=a1, clientPlat=android, mobile= (empty), platform_id=com.x,
            // timestamp=123 gives appId=a1&clientPlat=android&platform_id=com.x&timestamp=123,
            // dropping the empty mobile, before &key= and the key are appended.
            String uri = encodeQuery(buildParams, false);  //sign不进行url编码
            uri = uri.concat("&key=").concat(Config.getSpKey());
            uri = SHA1.SHA1Digest(uri);
            buildParams.put("sign", uri.toUpperCase(Locale.getDefault()));
        }
        return buildParams;
    }


    /**
     * 组装成一个带有签名的请求url
     * 该方法用于get请求
     */
    private static String buildSignedQuery(Context context, Map<String, String> params) {
        if (context != null && params != null) {
            String packageName = context.getPackageName();
            params.put("platform_id", packageName);
            long serverTime = getServerTime();
            params.put("timestamp", String.valueOf(serverTime / 1000));
            // The query that is sent keeps the map's own order and is URL-encoded, with empty
            // values included. The sign covers only the sorted, unencoded, non-empty values.
            String encodeQuery = toQueryString(params);
            Map<String, String> buildParams = sortParams(params);
            if (buildParams.containsKey("sign")) {
                buildParams.remove("sign");
            }
            String uri = encodeQuery(buildParams, false);  //sign不进行url编码
            uri = uri.concat("&key=").concat(Config.getSpKey());
            uri = SHA1.SHA1Digest(uri);
            String sign = "&sign=" + uri.toUpperCase(Locale.getDefault());
            return encodeQuery.concat(sign);
        }
        return "";

    }


    /**
     * 获取服务器标准时间
     */
    private static long getServerTime() {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(TIMESTAMP_URL).build();
        try {
            Response response = client.newCall(request).execute();
            // Only the HTTP Date header is read, giving one-second resolution; a missing header or
            // any failure falls back to the device clock.
            Date date = response.headers().getDate("Date");
            response.close();
            return date == null ? System.currentTimeMillis() : date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }

    }


    /**
     * 拼接get请求的参数串
     */
    public static String toQueryString(Map<String, String> params) {

        StringBuilder sb = new StringBuilder();
        Set<String> keySet = params.keySet();

        for (String key : keySet) {
            String value = params.get(key);
            if (value != null) {
                try {
                    // Spaces, which URLEncoder writes as '+', become %20, while a literal '+' is
                    // already %2B, so "a b+c" becomes a%20b%2Bc.
                    value = URLEncoder.encode(value, "utf-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    Log.e("HttpUtil", "Load:" + e.getMessage(), e);
                }
            }
            // A null value is appended as the text null, which is how StringBuilder.append prints
            // null.
            sb.append(key).append("=").append(value).append("&");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * 根据参数列表生成get参数列表
     */
    private static String encodeQuery(Map<String, String> params, boolean encode) {
        StringBuilder result = new StringBuilder();
        for (String key : params.keySet()) {
            // Skipping empty values means a field sent as "" does not change the sign.
            if (params.get(key) != null && !"".equals(params.get(key))) {    //过滤空参数
                try {
                    result.append(key).append("=")
                            .append(
                                    encode ?
                                            URLEncoder
                                                    .encode(params.get(key), "utf-8").replace("+", "%20")
                                            : params.get(key))
                            .append("&");


                } catch (UnsupportedEncodingException e) {
                    Log.e("HttpUtil", "Load:" + e.getMessage(), e);
                }
            }
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }


    /**
     * The LinkedHashMap keeps the sorted order when iterated. Keys compare with String.compareTo,
     * so uppercase sorts before lowercase: "Z" comes before "a".
     */
    private static Map<String, String> sortParams(Map<String, String> value) {
        Map<String, String> result = new LinkedHashMap<>();
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(value.entrySet());

        Collections.sort(infoIds, new Comparator() {
            public int compare(Object o1, Object o2) {
                Map.Entry<String, String> obj1 = (Map.Entry<String, String>) o1;
                Map.Entry<String, String> obj2 = (Map.Entry<String, String>) o2;
                return (obj1.getKey().compareTo(obj2.getKey()));
            }
        });

        for (int i = 0; i < infoIds.size(); i++) {
            Map.Entry<String, String> item = infoIds.get(i);
            result.put(item.getKey(), item.getValue());
        }

        return result;
    }

}
