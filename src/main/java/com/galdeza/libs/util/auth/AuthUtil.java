/*
 * Validates the app id against a remote platform endpoint and keeps the outcome in static state.
 * Each auth call cancels any request still held, then posts the app id with a timestamp in
 * seconds. It reports the outcome to the optional callback as AUTH_SUCCESS or AUTH_ERROR with a
 * message. A response whose error code is "0" sets the flag that isValid returns.
 */
package com.galdeza.libs.util.auth;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils_2;
import com.galdeza.libs.util.data.network.Callback;
import com.galdeza.libs.util.data.network.DataGenericsCallback;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.model.AuthData;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证模块
 */

public class AuthUtil {

    public static final String AUTH_ERROR_MESSAGE = "认证失败";
    public static final int AUTH_ERROR = -6001;

    public static final String AUTH_SUCCESS_MESSAGE = "认证成功";
    public static final int AUTH_SUCCESS = 6001;

    private static final String URL_AUTH_DEBUG = "http://test.open-api.example/openapi/api2/platform/valid";
    private static final String URL_AUTH_RELEASE = "https://api.example/open/api2/platform/valid";
    private static final String URL_AUTH = Config.debug ? URL_AUTH_DEBUG : URL_AUTH_RELEASE;

    /**
     * Only ever set to true in this class, so a later failed auth does not clear it.
     */
    private static boolean valid;
    private static DataGenericsCallback<AuthData> mValidCallback;

    public static void auth() {
        auth(null);
    }

    public static void auth(final Callback callback) {
        // Cancels the previous request before replacing it, so only the newest request is held and
        // can be cancelled.
        if (null != mValidCallback) {
            mValidCallback.cancel();
            mValidCallback = null;
        }
        mValidCallback = new DataGenericsCallback<AuthData>(callback) {
            @Override
            public void onResponse(AuthData response, Exception e) {
                handleAuthResult(response, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (null != callback) {
                    callback.onState(AUTH_ERROR, AUTH_ERROR_MESSAGE, null);
                }
            }

            public void handleAuthResult(AuthData o, Exception e) {
                // Success requires a body whose error code is exactly "0". A null body or any
                // other code is treated as failure.
                if (null != o && "0".equals(o.getErrorCode())) {
                    valid = true;
                    if (null != callback) {
                        callback.onState(AUTH_SUCCESS, AUTH_SUCCESS_MESSAGE, null);
                    }
                } else {
                    if (null != callback) {
                        // 无返回数据时使用默认错误信息
                        callback.onState(AUTH_ERROR, null == o ? AUTH_ERROR_MESSAGE : o.getErrorMessage() + ","+o.getErrorCode(), null);
                    }
                }

            }

        };

        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        // Converts milliseconds to whole Unix seconds. For example, 1700000000123 becomes
        // "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        HttpUtils_2.doPostAsyn(URL_AUTH, params, mValidCallback, false);
    }

    public static void cancel() {
        if (null != mValidCallback) {
            mValidCallback.cancel();
            mValidCallback = null;
        }
    }

    public static boolean isValid() {
        return valid;
    }
}
