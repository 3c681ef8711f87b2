/*
 * Shows toasts in two ways: with time-based suppression of repeated messages, or through one
 * reused Toast whose text is replaced.
 */
package com.galdeza.movie.util;

import android.content.Context;
import android.widget.Toast;

/***
 * Toast提示信息
 */
public class ToastUtil {
    private static long lastShowTime;
    private static String lastMsg = "";
    private static Context context = null;
    private static Toast toast = null;

    public static void show(Context context, String msg) {
        if (context != null && !StringUtils.isEmpty(msg)) {
            // The same message shows again only after 2000 ms with no calls, because lastShowTime
            // is refreshed even when a toast is skipped: "a" at 0 ms shows, at 1500 is skipped,
            // and at 3600 shows since 3500 < 3600. A different message always shows.
            if ((lastShowTime + 2000 < System.currentTimeMillis()) || !lastMsg.equals(msg)) {
                lastMsg = msg;
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
            lastShowTime = System.currentTimeMillis();
        }
    }

    /***
     * 防止Toast消息重复弹出,覆盖
     */

    public static void getShortToastByString(Context context, String text) {
        // The first call's context creates the single Toast; later calls only change its text and
        // duration, so a new message replaces the one on screen.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void getLongToastByString(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
