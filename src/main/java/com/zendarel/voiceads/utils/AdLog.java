package com.zendarel.voiceads.utils;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's logger: every call goes to the Android log. The Context calls take the log level as
 * their last argument (Log.VERBOSE, Log.DEBUG, ...).
 */
public class AdLog {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		info(tag, msg);
	}

	public static void logWarning(String tag, String msg) {
		warn(tag, msg);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	public static void logNotice(String tag, String msg) {
		info(tag, msg);
	}

	public static void logException(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}

	public static void logThrowable(Throwable e) {
		Log.e("Ad_Android_SDK", String.valueOf(e), e);
	}

	public static void record(Context context, String msg, int level) {
		Log.println(level, "Ad_Android_SDK", msg);
	}

	public static void saveLog(Context context, String msg, int level) {
		record(context, msg, level);
	}

	public static void writeLog(Context context, String msg, int level) {
		record(context, msg, level);
	}

	public static void saveToFile(Context context, String msg, int level) {
		record(context, msg, level);
	}

	public static void logEvent(Context context, String msg, int level) {
		record(context, msg, level);
	}
}
