package com.zendarel.voiceads.request;

import com.zendarel.voiceads.core.AdConfig;

public class ServerConfig {
	public static final String AD_URL = AdConfig.SERVER_URL;
}
