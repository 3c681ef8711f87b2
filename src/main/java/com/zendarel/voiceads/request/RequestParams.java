package com.zendarel.voiceads.request;

import android.content.Context;

import com.zendarel.voiceads.core.RequestInfo;

import org.json.JSONObject;

public class RequestParams {
	public static String getAppId(Context context) {
		return RequestInfo.getAppId(context);
	}

	public static JSONObject getBaseParams(Context context) {
		return RequestInfo.getBaseParams(context);
	}
}
