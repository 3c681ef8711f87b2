package com.galdeza.movie.ui.homePage.utils;

import java.util.Locale;

public class TimeUtils {

    /** 75 gives "01:15", 3725 gives "01:02:05". */
    public static String secToTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
