/*
 * Plain stand-in for China Mobile's video SDK (vendor sign-in, content and billing service, not
 * rebuilt). Nothing is ever signed in or ordered unless a test's own call does it:
 * - doLogin stands in for the network's own sign-in with the app's key: it returns 0 and answers 12
 *   (refused) through the handler, or 11 (logged in) with a user id once a test called signIn(true);
 * - doAuth, getContentDetail, getContentList and getLivingList need that login first: before it
 *   they return 2 ("log in first") and send nothing;
 * - getContentDetail then reads the content's detail from the replacement server
 *   (cmvsdk.video-service.example) and answers 71 with it (72 when it can't be read);
 * - doAuth answers 21 ("not ordered") unless order(contentId) was called; for an ordered content
 *   it answers the content's play address: 22 to play (useType 1), 24 to download;
 * - getCheckNumber, phoneNumberRegister and phoneNumberLogin return 0 and answer their failure
 *   codes 101, 111 and 121 through the handler; phoneNumberLogin answers 120 (signed in) once a
 *   test called phoneSignIn(true).
 */
package com.cmcc.cmvsdk.main;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MvSdkJar {
    private static final int NOT_LOGGED_IN = 2;
    private static final int LOGIN_SUCCESS = 11;
    private static final int LOGIN_ERROR = 12;
    private static final int AUTH_NOT_ORDERED = 21;
    private static final int AUTH_ORDERED_PLAY = 22;
    private static final int AUTH_ORDERED_LOCATION = 24;
    private static final int DETAIL = 71;
    private static final int DETAIL_ERROR = 72;
    private static final String SERVICE = "http://cmvsdk.video-service.example/cmvsdk/contentDetail?contentId=";
    private static final Set<String> ORDERED = Collections.synchronizedSet(new HashSet<String>());
    private static volatile boolean loggedIn;
    private static volatile boolean signedIn;
    private static volatile boolean phoneSignedIn;

    /** A test's own sign-in: doLogin succeeds from then on (false: refused again, logged out). */
    public static void signIn(boolean accepted) {
        signedIn = accepted;
        loggedIn = loggedIn && accepted;
    }

    /** A test's own sign-in by phone number: phoneNumberLogin answers 120 from then on (false: 121 again). */
    public static void phoneSignIn(boolean accepted) {
        phoneSignedIn = accepted;
    }

    /** The order a test places: doAuth of this content answers its play address from then on. */
    public static void order(String contentId) {
        ORDERED.add(contentId);
    }
    private static final int CHECK_NUMBER_ERROR = 101;
    private static final int REGISTER_ERROR = 111;
    private static final int PHONE_LOGIN_SUCCESS = 120;
    private static final int PHONE_LOGIN_ERROR = 121;

    public static int doAuth(Context context, String nodeId, String contentId, String liveId, int authType,
                             String rateType, String channelId, String appId, String packageName, int useType,
                             String token, Handler handler) {
        if (!loggedIn) {
            return NOT_LOGGED_IN;
        }
        if (!ORDERED.contains(contentId)) {
            return answer(handler, AUTH_NOT_ORDERED);
        }
        final int what = useType == 1 ? AUTH_ORDERED_PLAY : AUTH_ORDERED_LOCATION;
        fetch(contentId, handler, what, what);
        return 0;
    }

    public static int doLogin(Context context, String channelId, String appId, String packageName, String token,
                              Handler handler) {
        if (!signedIn) {
            return answer(handler, LOGIN_ERROR);
        }
        loggedIn = true;
        handler.obtainMessage(LOGIN_SUCCESS, "cm-" + channelId).sendToTarget();
        return 0;
    }

    public static int getContentList(Context context, String nodeId, String channelId, String appId,
                                     String packageName, int pageIndex, int pageSize, String token, Handler handler) {
        return NOT_LOGGED_IN;
    }

    public static int getContentDetail(Context context, String nodeId, String contentId, String channelId,
                                       String appId, String packageName, String token, Handler handler) {
        if (!loggedIn) {
            return NOT_LOGGED_IN;
        }
        fetch(contentId, handler, DETAIL, DETAIL_ERROR);
        return 0;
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
        return answer(handler, phoneSignedIn ? PHONE_LOGIN_SUCCESS : PHONE_LOGIN_ERROR);
    }

    public static int getLivingList(Context context, String nodeId, String channelId, String appId,
                                    String packageName, int queryRange, String token, Handler handler) {
        return NOT_LOGGED_IN;
    }

    /** Reads the content's detail on a worker thread; answers what with it, or its play address for an auth. */
    private static void fetch(final String contentId, final Handler handler, final int what, final int error) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                int code = what;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(SERVICE + URLEncoder.encode(contentId, "UTF-8")).openConnection();
                    InputStream in = c.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) {
                        out.write(b, 0, n);
                    }
                    in.close();
                    String body = out.toString("UTF-8");
                    result = what == DETAIL ? body : new org.json.JSONObject(body).getString("m3u8");
                } catch (Exception e) {
                    result = e.toString();
                    code = error;
                }
                handler.obtainMessage(code, result).sendToTarget();
            }
        }).start();
    }

    private static int answer(Handler handler, int what) {
        handler.obtainMessage(what, "the China Mobile service is not available").sendToTarget();
        return 0;
    }
}
