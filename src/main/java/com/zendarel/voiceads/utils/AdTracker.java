package com.zendarel.voiceads.utils;

import org.json.JSONArray;

/**
 * Fires tracking URLs: a GET to the single url (when given) and to each URL of the array.
 */
public class AdTracker {
	public static void report(String url, JSONArray urls) {
		if (url != null) {
			get(url);
		}
		for (int i = 0; urls != null && i < urls.length(); i++) {
			get(urls.optString(i));
		}
	}

	public static void track(String url, JSONArray urls) {
		report(url, urls);
	}

	private static void get(final String url) {
		AdLog.debug("Ad_Android_SDK", "track: " + url);
		HttpRequest request = new HttpRequest();
		request.setMethod(0);
		request.prepare(url, null, null);
		request.execute(new HttpRequest.Listener() {
			@Override
			public void onData(byte[] data) {
			}

			@Override
			public void onError(Exception e, int code) {
				AdLog.warn("Ad_Android_SDK", "tracking failed (" + code + "): " + url);
			}
		});
	}
}
