package com.galdeza.movie.util;

import android.content.Context;
import android.net.Uri;

import com.galdeza.movie.api.ProbeApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The app's usage and playback beacons (ProbeApi), sent and forgotten.
 */
public class Probe {
    static final String PROBE_URL = "http://app-stats.example";
    private static final String SVER = "1.0";
    private static final String APP_ID = "movie";
    private static final String PLAT = "a";

    private static final Callback<Response> IGNORE = new Callback<Response>() {
        @Override
        public void success(Response response, Response response2) {
        }

        @Override
        public void failure(RetrofitError error) {
            LogUtils.LOGD("probe not sent: " + error.getMessage());
        }
    };

    private static ProbeApi api() {
        return RestAdapterUtils.getRestAPI(PROBE_URL, ProbeApi.class);
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersion(context);
    }

    public static void appProbe(Context context, String eventId, String uri) {
        api().appProbe(SVER, AppUtils.getDeviceId(context), System.currentTimeMillis(), AppUtils.getChannelFromApk(context),
                "", APP_ID, getAppVersionName(context), eventId, uri, 0, PLAT, IGNORE);
    }

    public static void mediaProbe(Context context, String vid, String vname, String catId, String catName, int ptype,
                                  String colName, String producerId, String ref, String status) {
        api().mediaProbe(SVER, AppUtils.getDeviceId(context), System.currentTimeMillis(), AppUtils.getChannelFromApk(context),
                "", APP_ID, getAppVersionName(context), ref, "", status, vid, vname, 0, catId, catName, ptype, "", "",
                colName, producerId, "", PLAT, "", IGNORE);
    }

    public static void mediaStepProbe(Context context, String step, String mediaId, int ptype, String status) {
        api().mediaDurProbe(SVER, AppUtils.getDeviceId(context), APP_ID, "", step, status, mediaId, 0, ptype, PLAT, IGNORE);
    }

    public static void mediaErrorProbe(Context context, String code, String mediaId, String msg, int ptype) {
        api().mediaErrorProbe(SVER, AppUtils.getDeviceId(context), APP_ID, "", code, msg, mediaId, 0, ptype, PLAT, IGNORE);
    }

    /** The URL of a play beacon (ProbeApi's /play.js) for the caller to send. */
    public static String getMediaRequestStr(Context context, String playerId, int status, String vid, String name,
                                            boolean isLive, String nodename, String nodeid) {
        return Uri.parse(PROBE_URL + "/play.js").buildUpon()
                .appendQueryParameter("sver", SVER)
                .appendQueryParameter("uid", AppUtils.getDeviceId(context))
                .appendQueryParameter("tm", String.valueOf(System.currentTimeMillis()))
                .appendQueryParameter("from", AppUtils.getChannelFromApk(context))
                .appendQueryParameter("appid", APP_ID)
                .appendQueryParameter("version", getAppVersionName(context))
                .appendQueryParameter("playerid", playerId)
                .appendQueryParameter("status", String.valueOf(status))
                .appendQueryParameter("vid", vid)
                .appendQueryParameter("vname", name)
                .appendQueryParameter("ptype", isLive ? "1" : "0")
                .appendQueryParameter("colid", nodeid)
                .appendQueryParameter("colname", nodename)
                .appendQueryParameter("plat", PLAT)
                .build().toString();
    }
}
