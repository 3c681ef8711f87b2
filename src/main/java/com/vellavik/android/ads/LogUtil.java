/*
 * Sends log messages to Android's Log, with each level switched on or off by a static flag that
 * the public setters change at runtime. Error, warning and debug start on, while info and other
 * start off. Each tag gets the calling thread's name and a space in front, so tag "Ad" logged on
 * thread "main" appears as "main Ad".
 */
package com.vellavik.android.ads;

import android.util.Log;

public class LogUtil {

	/**
	 * Plain statics shared by every caller, so a setter call affects the next log call made from
	 * any thread.
	 */
	private static boolean log_error = true;
	private static boolean log_warning = true;
	private static boolean log_debug = true;
	private static boolean log_info = false;
	private static boolean log_other = false;
	
	public static final void setLogErrorStatus(boolean input) {
		LogUtil.log_error = input;
	}
	
	public static final void setLogWarningStatus(boolean input) {
		LogUtil.log_warning = input;
	}
	
	public static final void setLogDebugStatus(boolean input) {
		LogUtil.log_debug = input;
	}

	public static final void setLogInfoStatus(boolean input) {
		LogUtil.log_info = input;
	}
	
	public static final void setLogOtherStatus(boolean input) {
		LogUtil.log_other = input;
	}
	
	/**
	 * The "other" level has its own flag but writes at info priority, so it can be switched apart
	 * from i().
	 */
	final static void o(String tag, String msg) {
		if (log_other)
			Log.i(Thread.currentThread().getName() + " " + tag, msg);
	}

	final static void d(String tag, String msg) {
		if (log_debug)
			Log.d(Thread.currentThread().getName() + " " + tag, msg);
	}
	
	final static void i(String tag, String msg) {
		if (log_info)
			Log.i(Thread.currentThread().getName() + " " + tag, msg);
	}
	
	final static void w(String tag, String msg) {
		if (log_warning)
			Log.w(Thread.currentThread().getName() + " " + tag, msg);
	}

	final static void e(String tag, String msg) {
		if (log_error)
			Log.e(Thread.currentThread().getName() + " " + tag, msg);
	}

	/**
	 * Stack traces follow the warning flag here and the error flag in printError, and both skip a
	 * null exception.
	 */
	final static void printException(Exception ex) {
		if (log_warning && ex != null) {
			ex.printStackTrace();
		}
	}
	
	final static void printError(Exception ex) {
		if (log_error && ex != null) {
			ex.printStackTrace();
		}
	}

}
