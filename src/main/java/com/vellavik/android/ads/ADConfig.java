package com.vellavik.android.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of the SDK, taken from the context of the latest ADView: screen and banner size, the
 * local folders, the ad server and the full-screen ad that is waiting to be shown.
 */
public class ADConfig {

	private static final String tag = ADConfig.class.getSimpleName();

	/** The ad server; its host is pointed at this machine by the stand-in's hosts entry. */
	static final String SERVER_URL = "http://ads.vellavik.example/ad/";

	private static final String PREFS = "vellavik_ads";
	private static final String KEY_FULLSCREEN = "fullscreen";

	/** Screen size in px. */
	public static int iWidth, iHeight;
	/** Banner size in px: the shorter screen side, 5/32 of it high (320x50 on a 320 px side). */
	public static int barWidth, barHeight;
	/** px per dip inverted (160 / densityDpi), as ADTool.pxToDip and dipToPx use it. */
	public static float iDensity = 1.0f;
	public static boolean isShowFullScreen;
	/** The Intent action of the call click types: the dialler, so the user places the call. */
	public static String callType = Intent.ACTION_DIAL;
	public static String locSdCardDir, locCacheDir;

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		iWidth = metrics.widthPixels;
		iHeight = metrics.heightPixels;
		iDensity = (float) DisplayMetrics.DENSITY_DEFAULT / metrics.densityDpi;
		barWidth = Math.min(iWidth, iHeight);
		barHeight = barWidth * 5 / 32;
		locCacheDir = ctx.getCacheDir().getPath();
		File sd = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? ctx.getExternalFilesDir(null) : null;
		locSdCardDir = sd == null ? null : sd.getPath();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * The full-screen ad fetched last ({url, reporturl, showtime}), kept across starts; null when
	 * none has been fetched yet.
	 */
	public static JSONObject getFullScreenAdInfo() {
		if (context == null)
			return null;
		String info = prefs().getString(KEY_FULLSCREEN, null);
		try {
			return info == null ? null : new JSONObject(info);
		} catch (JSONException e) {
			LogUtil.w(tag, e.getMessage());
			return null;
		}
	}

	public static void updateFullScreenAdInfo(JSONObject info) {
		if (context != null && info != null)
			prefs().edit().putString(KEY_FULLSCREEN, info.toString()).commit();
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
