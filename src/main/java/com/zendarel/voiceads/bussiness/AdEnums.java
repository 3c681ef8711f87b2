/*
 * Groups the nested enums for ad formats, ad lifecycle events and load states.
 */
package com.zendarel.voiceads.bussiness;

public class AdEnums {
	public static enum AdFormat {
		BANNER, INTERSTITIAL, FULLSCREEN, SPLASH, NATIVE, VIDEO, BOOTSCREEN
	};
	
	public static enum AdEvent {
		init, request, response, show, end, exit
	};
	public static enum LoadState {
		init, start, timeout, success
	};
}
