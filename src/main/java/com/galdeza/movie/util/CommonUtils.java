package com.galdeza.movie.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The day sign ("日签") is marked as seen once a day: the date of the last look is kept in the
 * preferences under "daySign".
 */
public class CommonUtils {

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean getTodaySigned(Context context) {
        return today().equals(SharedPreferencesHelper.getInstance(context).getValue("daySign"));
    }

    public static void setDaySign(Context context) {
        SharedPreferencesHelper.getInstance(context).setValue("daySign", today());
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }
}
