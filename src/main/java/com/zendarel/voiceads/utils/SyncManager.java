package com.zendarel.voiceads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.MIGUAdConfig;
import com.zendarel.voiceads.MIGUAdKeys;
import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.core.AdConfig;
import com.zendarel.voiceads.core.RequestInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Syncs with the ad server: fetches the SDK parameters into MIGUAdConfig, and sends the queued
 * ad reports (events of the ad views), dropping them once the server has them.
 */
public class SyncManager {
	private static SyncManager instance;
	private final Context context;
	private final List<JSONObject> reports = new ArrayList<JSONObject>();

	private SyncManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SyncManager getInstance(Context context) {
		if (instance == null) {
			instance = new SyncManager(context);
		}
		return instance;
	}

	public void addReport(JSONObject report) {
		synchronized (reports) {
			reports.add(report);
		}
	}

	public void syncConfig() {
		post(AdConfig.CONFIG_URL, new JSONArray(), new HttpRequest.Listener() {
			@Override
			public void onSuccess(byte[] body) {
				try {
					JSONObject reply = new JSONObject(new String(body, Charset.forName("utf-8")));
					String params = reply.optString(MIGUAdKeys.PARAMS);
					MIGUAdConfig config = MIGUAdConfig.getInstance();
					if (reply.optInt("rc") == MIGUErrorCode.SUCCESS && config != null && !TextUtils.isEmpty(params)) {
						config.setParameter(MIGUAdKeys.PARAMS, params);
					}
				} catch (Exception e) {
					AdLog.logThrowable(e);
				}
			}

			@Override
			public void onData(byte[] data) {
			}

			@Override
			public void onError(Exception e, int code) {
				AdLog.warn("Ad_Android_SDK", "config sync failed: " + code);
			}
		});
	}

	public void syncReports() {
		final List<JSONObject> sent;
		synchronized (reports) {
			if (reports.isEmpty()) {
				return;
			}
			sent = new ArrayList<JSONObject>(reports);
		}
		post(AdConfig.REPORT_URL, new JSONArray(sent), new HttpRequest.Listener() {
			@Override
			public void onSuccess(byte[] body) {
				synchronized (reports) {
					reports.removeAll(sent);
				}
			}

			@Override
			public void onData(byte[] data) {
			}

			@Override
			public void onError(Exception e, int code) {
				AdLog.warn("Ad_Android_SDK", "report sync failed: " + code);
			}
		});
	}

	private void post(String url, JSONArray reportList, HttpRequest.Listener listener) {
		try {
			JSONObject body = RequestInfo.getBaseParams(context);
			body.put("appid", RequestInfo.getAppId(context));
			body.put("reports", reportList);
			HttpRequest request = new HttpRequest();
			request.setMethod(1);
			request.setRequest(url, null, RequestEncoder.encode(body.toString().getBytes("utf-8")));
			request.execute(listener);
		} catch (Exception e) {
			AdLog.logThrowable(e);
		}
	}
}
