package com.zendarel.voiceads.utils.download.monitor;

import android.content.Context;

import com.zendarel.voiceads.utils.AdLog;

/** Watches the download service's life. */
public class ServiceMonitor {
	private static ServiceMonitor instance;

	public static synchronized ServiceMonitor getInstance(Context context) {
		if (instance == null) {
			instance = new ServiceMonitor();
		}
		return instance;
	}

	public void onServiceStopped() {
		AdLog.info("Ad_Android_SDK", "download service stopped");
	}
}
