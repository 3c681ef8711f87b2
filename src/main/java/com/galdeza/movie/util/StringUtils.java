package com.galdeza.movie.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The part of src after the first start and before the following end; an empty start means
     * from the beginning, an empty or missing end means to the end.
     */
    public static String substring(String src, String start, String end) {
        if (src == null) {
            return "";
        }
        int from = 0;
        if (!isEmpty(start)) {
            int i = src.indexOf(start);
            if (i < 0) {
                return "";
            }
            from = i + start.length();
        }
        int to = isEmpty(end) ? -1 : src.indexOf(end, from);
        return to < 0 ? src.substring(from) : src.substring(from, to);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Bytes as "1.5M", "20.0K" or "300B". */
    public static String generateFileSize(long size) {
        if (size >= 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fG", size / (1024f * 1024 * 1024));
        } else if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / (1024f * 1024));
        } else if (size >= 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return size + "B";
    }
}
