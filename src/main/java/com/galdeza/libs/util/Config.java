/*
 * Process-wide SDK settings held in static fields: app id, content key, application context, app
 * version and a debug switch, plus constant codes for events, modules, play types and module
 * versions. init must run before network calls. It stores the values, registers an activity
 * lifecycle tracker on the Application and reads the app's version name. Only then does it start
 * authentication and chat setup, so both can read the stored values. The getters return empty
 * strings instead of null, so request parameters and signature text never contain null.
 */
package com.galdeza.libs.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.galdeza.libs.util.auth.AuthUtil;
import com.galdeza.libs.util.chat.ChatManager;

public class Config {

    /**
     * HttpUtils_2 reads this when that class first loads, to choose its base URL. A change made
     * after that point does not move the URL, so pass the value through the four-argument init
     * before any request.
     */
    public static boolean debug = false;

    /**
     * Added as appId to every UserApi request except the face upload.
     */
    private static String appId;
    private static String appVersion;
    /**
     * HttpUtils_2 appends this after "&key=" to the text it digests into each sign; it is never
     * sent as a parameter itself.
     */
    private static String spKey;    //内容安全校验码
    /**
     * The application context rather than the caller's activity, so keeping it in a static field
     * does not hold an activity alive; it is null until init.
     */
    private static Application context;
    private static AppLifecycleTracker lifecycle;


    public static final String VIDEO_STATUS_PRE = "GaldeZaAnchorStatus_";

    /**
     * 事件种类
     */
    public static final String EVENT_EXCEPTION = "1000"; //异常
    public static final String EVENT_PLAY_TIME = "1001"; //播放实时时长
    public static final String EVENT_PAY_STATE = "1002"; //支付状态
    public static final String EVENT_START = "1300";     //app启动数据
    public static final String EVENT_EXIT = "1311";      //app退出数据
    public static final String EVENT_PLAYER = "1400";    //播放相关
    public static final String EVENT_PLAYER_UI = "1500";  //播放UI
    public static final String EVENT_STREAM = "1600";    //视频流的上报
    public static final String EVENT_CHAT = "1700";    //聊天消息的上报
    public static final String EVENT_PROBE = "1800";     //探测模块数据上报
    public static final String EVENT_PAY = "1900";     //支付模块数据上报
    public static final String EVENT_SHORT_VIDEO = "2000";     //小视频模块数据上报



    /**
     * 功能模块类别类型
     */
    public static final String SDK_PLAYER = "2001";
    public static final String SDK_PLAYER_UI = "2002";
    public static final String SDK_STREAM = "2003";
    public static final String SDK_CHAT = "2004";    //消息的相关上报
    public static final String SDK_USER = "2005";
    public static final String SDK_PROBE = "2006";     //探测模块数据上报
    public static final String SDK_PAY = "2007";     //支付模块数据上报
    public static final String SDK_SHORT_VIDEO = "2008";     //小视频模块数据上报
    public static final String SDK_UPLOAD = "2009";     //上传模块数据上报






    public static final String TYPE_PLAY_RATE_1 = "1";
    public static final String TYPE_PLAY_RATE_2 = "2";
    public static final String TYPE_PLAY_RATE_3 = "3";
    public static final String TYPE_PLAY_RATE_4 = "4";

    /**
     * playType
     */
    public static final String TYPE_VID = "vid";
    public static final String TYPE_CID = "cid";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_VOD = "vod";


    /**
     * 数据上报SP相关值
     */
    public static final String PROBE_SP_COMMIT_STATE = "galdeza_probe_commit_state";





    /**
     * 探测模块版本
     */
    public static final String SDK_PROBE_VERSION = "1.0";
    /**
     * 播放器版本
     */
    public static final String SDK_PLAYER_VERSION = "2.2";
    /**
     * 播放器UI版本
     */
    public static final String SDK_PLAYER_UI_VERSION = "1.0";
    /**
     * 流日志版本
     */
    public static final String SDK_STREAM_VERSION = "2.0";
    /**
     * 用户模块（UC）版本
     */
    public static final String SDK_USER_VERSION = "1.1";
    /**
     * 聊天模块（IM）版本
     */
    public static final String SDK_CHAT_VERSION = "1.2";
    /**
     * 支付模块（Pay）版本
     */
    public static final String SDK_PAY_VERSION = "1.0";
    /**
     * 小视频模块（ShortVideo）版本
     */
    public static final String SDK_SHORT_VIDEO_VERSION = "1.0";
    /**
     * 上传模块（upload）版本
     */
    public static final String SDK_UPLOAD_VERSION = "1.0";





    /**
     * Sets debug first, then delegates; the three-argument form leaves debug at its current value,
     * which is false by default.
     */
    public static void init(Context context, String appId, String spKey, boolean debug) {
        Config.debug = debug;
        Config.init(context, appId, spKey);
    }


    public static void init(Context context, String appId, String spKey) {
        Config.appId = appId;
        Config.spKey = spKey;
        lifecycle = new AppLifecycleTracker();
        Config.context = (Application) context.getApplicationContext();
        Config.context.registerActivityLifecycleCallbacks(lifecycle);
        // If the package lookup fails, the error is logged and appVersion stays null, which
        // getAppVersion turns into an empty string; initialization then carries on.
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("Config", "error ", e);
        }
        // These run only after the fields above are set, so code they call can already read the
        // app id, key and context.
        AuthUtil.auth();
        ChatManager.getInstance().init();

    }

    public static String getAppId() {
        return appId == null ? "" : appId;
    }

    public static String getSpKey() {
        return spKey == null ? "" : spKey;
    }


    public static String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }


    /**
     * Null before init; HttpUtils_2 then returns an empty parameter map instead of signing.
     */
    public static Context getContext() {
        return context;
    }


}
