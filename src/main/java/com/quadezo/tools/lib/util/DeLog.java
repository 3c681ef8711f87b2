package com.quadezo.tools.lib.util;

import android.util.Log;

/**
 * The library's logger, one for all its classes.
 */
public class DeLog {

	private static final String TAG = "quadezo";
	private static final DeLog logger = new DeLog();

	public static DeLog getLogger() {
		return logger;
	}

	public void d(String msg) {
		Log.d(TAG, msg);
	}

	public void e(String msg) {
		Log.e(TAG, msg);
	}

	public void i(String msg) {
		Log.i(TAG, msg);
	}

	public void w(String msg) {
		Log.w(TAG, msg);
	}

	public void w(Throwable t) {
		Log.w(TAG, t);
	}
}
