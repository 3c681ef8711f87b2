/*
 * Reports button clicks and timed play sessions to Tencent's StatService as custom key-value
 * events.
 */
package com.galdeza.movie.util;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAUtils {
	/**
	 * Shared by countPlayBegin and countPlayEnd, so an end call reports with the properties of the
	 * most recent begin call.
	 */
	static Properties prop;

	public static void countButtonOnClick(Context context, String value) {
		Properties prop = new Properties();
		prop.setProperty("btn_name", value);
		StatService.trackCustomKVEvent(context, "btn_click", prop);
	}

	public static void countPlayBegin(Context context, String mediaId) {
		prop = new Properties();
		prop.setProperty("mediaId", mediaId);
		StatService.trackCustomBeginKVEvent(context, " playTime", prop);
	}
	
	public static void countPlayEnd(Context context) {
		StatService.trackCustomEndKVEvent(context, " playTime", prop);
	}

}
