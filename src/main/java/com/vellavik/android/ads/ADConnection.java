package com.vellavik.android.ads;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * HTTP of the SDK: ad replies, images (kept in the cache folder), files and reports. Every call
 * blocks, so callers run it off the main thread.
 */
public class ADConnection {

	private static final String tag = ADConnection.class.getSimpleName();

	/** Task type of a show or click report that failed and waits in ADTaskManager. */
	static final String TASK_TRACK = "1";

	/** The body of a GET; IOException for any status but 200. */
	static byte[] get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream in = null;
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			in = conn.getInputStream();
			return ADTool.getContentsFromInputStream(in);
		} finally {
			ADTool.close(in);
			conn.disconnect();
		}
	}

	/**
	 * Sends each show or click report; a failed one is queued in ADTaskManager.
	 */
	public static void trackAdWithUrl(ArrayList<String> urls) {
		if (urls == null)
			return;
		for (String url : urls) {
			if (!processTask(TASK_TRACK, url))
				ADTaskManager.addTask(TASK_TRACK, url);
		}
	}

	/** Sends one report of the given task type; true when the server took it. */
	public static boolean processTask(String type, String url) {
		if (url == null || url.length() == 0)
			return true;
		try {
			get(url);
			return true;
		} catch (IOException e) {
			LogUtil.w(tag, "task " + type + " failed: " + e.getMessage());
			return false;
		}
	}

	/**
	 * The image at url, from the cache folder when an earlier call kept it there. ADView asks on
	 * the main thread, where nothing is fetched: ADManager fetches the image ahead.
	 */
	public static byte[] downloadBitmap(Context context, String url) throws IOException {
		String name = ADTool.getImageName(url);
		InputStream cached = ADTool.openInputStreamFromCacheDir(context, name);
		if (cached != null) {
			try {
				return ADTool.getContentsFromInputStream(cached);
			} finally {
				ADTool.close(cached);
			}
		}
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new IOException("not fetched yet: " + url);
		byte[] data = get(url);
		ADTool.saveBitmapToCacheDir(context, data, name);
		return data;
	}

	/**
	 * Saves the file at url into dir under its last path segment; its path, or null on failure.
	 */
	public static String downloadFile(File dir, String url) {
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		FileOutputStream out = null;
		try {
			byte[] data = get(url);
			out = new FileOutputStream(file);
			out.write(data);
			return file.getAbsolutePath();
		} catch (IOException e) {
			LogUtil.w(tag, e.getMessage());
			file.delete();
			return null;
		} finally {
			ADTool.close(out);
		}
	}
}
