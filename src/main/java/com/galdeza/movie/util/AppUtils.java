package com.galdeza.movie.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The logged-in user's state shared by the screens, and the device and app facts sent with requests.
 */
public class AppUtils {
    public static final String ERROR_MSG = "网络异常，请稍后重试";
    public static final String LOGIN_ERROR_MSG = "登录失败，请检查账号和密码";
    public static final String CODE_ERROR_MSG = "验证码错误";

    public static String userId = "";
    public static String userIdEncode = "";
    public static String userName = "";
    public static String name = "";
    public static String userNumber = "";
    public static String userPic = "";
    public static String userBackPic = "";
    public static String userSex = "";
    public static String password = "";
    public static String havePassword = "";
    public static String isThree = "";
    public static String lastTime = "";
    public static String saveNumber = "";
    public static String ticketsNum = "";
    public static String isMeFirst = "";
    public static String isWenHuiFirst = "";
    public static String editPhone = "";
    public static String editQQ = "";
    public static String editWX = "";
    public static String editSina = "";
    public static String locationId = "";
    public static String advType = "";
    public static String appStoreFlag = "";
    public static String choiceIcon = "";
    public static String channelIcon = "";
    public static String vipPic = "";
    public static int adTime;
    public static int isUserFirst;
    public static int x;
    public static int y;
    public static long systemTime;

    /** A random id made on first use and kept in the settings as DeviceUUID. */
    public static String getDeviceId(Context context) {
        SharedPreferencesHelper sph = SharedPreferencesHelper.getInstance(context);
        String id = sph.getValue("DeviceUUID");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            sph.setValue("DeviceUUID", id);
        }
        return id;
    }

    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            LogUtils.LOGE("getLocalIpAddress " + e);
        }
        return "";
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 0 unknown. */
    public static int getNetworkState(Context context) {
        NetworkInfo info = NetTools.activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 3;
        }
    }

    /** The SIM's operator as ChannelUtil.getOperators gives it. */
    public static int getNetworkOpType(Context context) {
        return ChannelUtil.getOperators(context);
    }

    public static String getDeviceScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannelFromApk(Context context) {
        return ChannelUtil.getChannelFromApk(context);
    }

    /** The common query of the app's own URLs, starting with "?". */
    public static String getCommonParameters(Context context) {
        return "?" + getParameters(context).substring(1);
    }

    /** The common query, to append to a URL that has one, starting with "&". */
    public static String getParameters(Context context) {
        return "&deviceId=" + getDeviceId(context)
                + "&appVersion=" + getAppVersion(context)
                + "&appChannel=" + getChannelFromApk(context)
                + "&deviceSysType=ANDROID"
                + "&userId=" + userId;
    }

    /** Milliseconds as a time of day. */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /** Full-width characters to their half-width forms, so that text wraps evenly. */
    public static String ToDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                c[i] = (char) (c[i] - 0xfee0);
            }
        }
        return new String(c);
    }

    /** Text as sent by the server with escaped line breaks, ready to show. */
    public static String transport(String input) {
        return input == null ? "" : input.replace("\\n", "\n");
    }

    /** The object read from JSON, or null when the text is not JSON of that shape. */
    public static <T> T jsonToBean(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtils.LOGE("jsonToBean " + type.getSimpleName() + ": " + e);
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        return new Gson().toJson(bean);
    }

    public static boolean isNumber(String s) {
        return s != null && s.matches("\\d+");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayAvilible(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
