package com.zendarel.voiceads.core;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zendarel.voiceads.MIGUAdConfig;
import com.zendarel.voiceads.MIGUAdKeys;
import com.zendarel.voiceads.MIGUVersion;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** The part of every ad request that describes the app and the device. */
public class RequestInfo {
	/** The appid set on MIGUAdConfig, or null. */
	public static String getAppId(Context context) {
		MIGUAdConfig config = MIGUAdConfig.getInstance();
		return config == null ? null : config.getParameter(MIGUAdKeys.APPID);
	}

	public static JSONObject getBaseParams(Context context) {
		JSONObject params = new JSONObject();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		try {
			params.put("sdkver", MIGUVersion.getVersion());
			params.put("os", "android");
			params.put("osv", Build.VERSION.RELEASE);
			params.put("make", Build.MANUFACTURER);
			params.put("model", Build.MODEL);
			params.put("pkg", context.getPackageName());
			params.put("net", DeviceInfo.getNetworkType(context));
			params.put("dvw", metrics.widthPixels);
			params.put("dvh", metrics.heightPixels);
			params.put("lan", Locale.getDefault().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
}
