/*
 * Plain stand-in for China Mobile's video SDK (vendor sign-in, content and billing service, not
 * rebuilt). The service can't be reached, so no one is ever logged in and nothing is ordered:
 * - doLogin returns 0 and answers 12 (login failed) through the handler;
 * - doAuth, getContentDetail, getContentList and getLivingList need a login: they return 2
 *   ("log in first") and send nothing;
 * - getCheckNumber, phoneNumberRegister and phoneNumberLogin return 0 and answer their failure
 *   codes 101, 111 and 121 through the handler.
 */
package com.cmcc.cmvsdk.main;

import android.content.Context;
import android.os.Handler;

public class MvSdkJar {
    private static final int NOT_LOGGED_IN = 2;
    private static final int LOGIN_ERROR = 12;
    private static final int CHECK_NUMBER_ERROR = 101;
    private static final int REGISTER_ERROR = 111;
    private static final int PHONE_LOGIN_ERROR = 121;

    public static int doAuth(Context context, String nodeId, String contentId, String liveId, int authType,
                             String rateType, String channelId, String appId, String packageName, int useType,
                             String token, Handler handler) {
        return NOT_LOGGED_IN;
    }

    public static int doLogin(Context context, String channelId, String appId, String packageName, String token,
                              Handler handler) {
        return answer(handler, LOGIN_ERROR);
    }

    public static int getContentList(Context context, String nodeId, String channelId, String appId,
                                     String packageName, int pageIndex, int pageSize, String token, Handler handler) {
        return NOT_LOGGED_IN;
    }

    public static int getContentDetail(Context context, String nodeId, String contentId, String channelId,
                                       String appId, String packageName, String token, Handler handler) {
        return NOT_LOGGED_IN;
    }

    public static int getCheckNumber(Context context, String channelId, String phoneNumber, String appId,
                                     String packageName, int getUrl, String token, Handler handler) {
        return answer(handler, CHECK_NUMBER_ERROR);
    }

    public static int phoneNumberRegister(Context context, String channelId, String phoneNumber, String password,
                                          String checkNumber, String appId, String packageName, int getUrl,
                                          String token, Handler handler) {
        return answer(handler, REGISTER_ERROR);
    }

    public static int phoneNumberLogin(Context context, String channelId, String phoneNumber, String password,
                                       String appId, String packageName, int getUrl, String token, Handler handler) {
        return answer(handler, PHONE_LOGIN_ERROR);
    }

    public static int getLivingList(Context context, String nodeId, String channelId, String appId,
                                    String packageName, int queryRange, String token, Handler handler) {
        return NOT_LOGGED_IN;
    }

    private static int answer(Handler handler, int what) {
        handler.obtainMessage(what, "the China Mobile service is not available").sendToTarget();
        return 0;
    }
}
