package com.galdeza.movie.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {
    private static final String SIGN_DAY = "daySign";

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** Whether the user has signed in (签到) today. */
    public static boolean getTodaySigned(Context context) {
        return today().equals(SharedPreferencesHelper.getInstance(context).getValue(SIGN_DAY));
    }

    public static void setDaySign(Context context) {
        SharedPreferencesHelper.getInstance(context).setValue(SIGN_DAY, today());
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
