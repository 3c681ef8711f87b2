package com.zendarel.voiceads.core;

import org.json.JSONObject;

/**
 * The ad server's addresses, and the settings of one received ad: its close icon and the ad
 * object whose *_url arrays are its tracking URLs.
 */
public class AdConfig {
	public static final String SERVER_URL = "http://adx.zendarel.example/voiceads/ad";
	public static final String CONFIG_URL = "http://adx.zendarel.example/voiceads/config";
	public static final String REPORT_URL = "http://adx.zendarel.example/voiceads/report";

	public String closeIconUrl;
	public JSONObject trackingUrls;
}
