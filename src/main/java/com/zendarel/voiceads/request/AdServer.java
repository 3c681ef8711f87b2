package com.zendarel.voiceads.request;

import com.zendarel.voiceads.core.AdConfig;

public class AdServer {
	public static final String REQUEST_URL = AdConfig.SERVER_URL;
}
