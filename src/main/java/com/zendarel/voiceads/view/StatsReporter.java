package com.zendarel.voiceads.view;

import android.content.Context;

import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.AdTracker;
import com.zendarel.voiceads.utils.SyncManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The statistics of one ad view. Each event (0 exposure, 1 close, 2 click, 4 load timeout) fires
 * the ad's tracking URLs for it and is queued for SyncManager's report sync.
 */
class StatsReporter {
	private static final String[] TRACKING_KEYS = { "impr_url", "close_url", "click_url" };
	private final Context context;
	private int status = 0;
	private int errorCode = 0;

	StatsReporter(Context context) {
		this.context = context;
	}

	void setStatus(int status) {
		this.status = status;
	}

	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	void report(int event, JSONObject ad, String adUnitId) {
		if (ad != null && event < TRACKING_KEYS.length) {
			AdTracker.report(null, ad.optJSONArray(TRACKING_KEYS[event]));
		}
		try {
			queue(new JSONObject().put("adunitid", adUnitId).put("event", event));
		} catch (JSONException e) {
			AdLog.logThrowable(e);
		}
	}

	/** Reports the pages visited in the in-app browser and how far the last one loaded. */
	void reportUrl(int progress, String visitedUrls) {
		try {
			queue(new JSONObject().put("event", "browser").put("progress", progress).put("urls", visitedUrls));
		} catch (JSONException e) {
			AdLog.logThrowable(e);
		}
	}

	private void queue(JSONObject report) throws JSONException {
		report.put("status", status).put("error_code", errorCode);
		SyncManager.getInstance(context).addReport(report);
	}
}
