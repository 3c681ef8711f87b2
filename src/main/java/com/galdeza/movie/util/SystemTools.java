package com.galdeza.movie.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SystemTools {

    public static void show_msg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show_msg(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean getConnectionState(Context context) {
        return NetTools.isConnect(context);
    }

    /** Eleven digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** Letters and digits only. */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]+");
    }

    /** Today's day of the month. */
    public static String getStringData() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /** A time as the clock time of the day it falls on. */
    public static String getShowTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    public static byte[] getBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static Drawable loadImageFromNetwork(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromStream(in, "image");
        } catch (IOException e) {
            LogUtils.LOGE("loadImageFromNetwork " + e);
            return null;
        }
    }

    /** Saves the picture as a JPEG in the pictures folder, tells the gallery and the user. */
    /** Called from the callers' download threads: the message is shown on the main thread. */
    public static void saveToSdcard(final Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name + ".jpg");
        boolean saved = (dir.isDirectory() || dir.mkdirs()) && bitmap != null && write(bitmap, file);
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        final String msg = saved ? "图片已保存到" + file.getPath() : "图片保存失败";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show_msg(context, msg);
            }
        });
    }

    /** Writes a drawable resource to the app's files folder (for sharing) and returns its path, "" on failure. */
    public static String saveDrawableToSdcard(Context context, int resId) {
        File file = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(),
                "share_" + resId + ".jpg");
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null || !write(bitmap, file)) {
                return "";
            }
        }
        return file.getPath();
    }

    private static boolean write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.LOGE("save " + file + ": " + e);
            return false;
        }
    }
}
