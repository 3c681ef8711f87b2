package com.galdeza.movie.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The market channel is the name of an empty file META-INF/channel_NAME in the APK.
 */
public class ChannelUtil {
    private static final String PREFIX = "META-INF/channel_";
    private static String channel;

    public static String getChannelFromApk(Context context) {
        if (channel != null) {
            return channel;
        }
        String found = "";
        String apk = context.getApplicationInfo().sourceDir;
        if (apk != null) {
            try (ZipFile zip = new ZipFile(apk)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    if (name.startsWith(PREFIX)) {
                        found = name.substring(PREFIX.length());
                        break;
                    }
                }
            } catch (IOException e) {
                LogUtils.LOGD("no channel in " + apk);
            }
        }
        channel = found;
        return channel;
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or no SIM. */
    public static int getOperators(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return 1;
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return 2;
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 3;
        }
        return 0;
    }
}
