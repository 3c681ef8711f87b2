package com.galdeza.movie.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import com.galdeza.movie.CheckWifiListener;
import com.galdeza.movie.R;
import com.galdeza.movie.services.DownloadService;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemUtil {

    /** Asks the download service to act on an item (DOWNLOAD, DOWNLOAD_PAUSE). */
    public static void send_broadcast(Context context, DownloadService.ReceiverStatus status, Serializable item) {
        context.sendBroadcast(new Intent(DownloadService.receiver_download)
                .putExtra(DownloadService.receiver_status, status).putExtra(DownloadService.receiver_item, item));
    }

    public static void show_msg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show_msg(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static boolean getConnectionState(Context context) {
        return NetTools.isConnect(context);
    }

    /** Whether there is a connection; tells the user when there is none. */
    public static boolean showConnectionState(Context context) {
        boolean connected = NetTools.isConnect(context);
        if (!connected) {
            show_msg(context, R.string.net_connect_show);
        }
        return connected;
    }

    public static boolean checkNet(Context context) {
        return showConnectionState(context);
    }

    /**
     * Brings the connection state up to date before it is read; getConnectionState asks the
     * connectivity service each time, so there is nothing kept to renew.
     */
    public static void refreshNetworkConnection(Context context) {
    }

    /** Plays at once on Wi-Fi; on a mobile network only after the user agrees. */
    public static void checkWifi(final Activity activity, final Intent intent, final CheckWifiListener listener) {
        if (!showConnectionState(activity)) {
            return;
        }
        if (NetTools.wifiState(activity)) {
            listener.startPlay(activity, intent);
            return;
        }
        getDialog(activity, "温馨提示", "当前为移动网络，继续播放将产生流量费用", "继续", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            listener.startPlay(activity, intent);
                        }
                    }
                }).show();
    }

    public static AlertDialog getDialog(Context context, String title, String message, String positive, String negative,
                                        DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, listener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, listener);
        }
        return builder.create();
    }

    public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable,
                                                    DialogInterface.OnCancelListener cancelListener) {
        return ProgressDialog.show(context, title, message, true, cancelable, cancelListener);
    }

    public static int dip2px(Context context, float dip) {
        return SystemTools.dip2px(context, dip);
    }

    /** The drawable of that name, -1 when there is none. */
    public static int getDrawableId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String updateTextViewWithTimeFormat(int seconds) {
        return StringUtils.generateTime(seconds * 1000L);
    }

    /** Follows the redirects of a URL and returns where they end. */
    public static String resolveRedirect(String url) throws IOException {
        for (int i = 0; i < 5; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (code / 100 != 3 || location == null) {
                return url;
            }
            url = new URL(new URL(url), location).toString();
        }
        return url;
    }

    public static String list2String(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** True when every string has text. */
    public static boolean chickStrings(String... strings) {
        for (String s : strings) {
            if (s == null || s.trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean chickMail(String mail) {
        return mail != null && mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static String getSystemDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** A date from one pattern into another; the text unchanged when it does not fit the first. */
    public static String changeDataFormat(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String getFromBASE64(String s) {
        if (s == null) {
            return null;
        }
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
