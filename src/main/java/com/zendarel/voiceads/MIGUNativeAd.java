package com.zendarel.voiceads;

import android.content.Context;

import com.zendarel.voiceads.bussiness.nativead.NativeAdLoader;

/**
 * Public entry point for native ads that forwards to a NativeAdLoader built with the caller's
 * listener. The ad count is clamped before each request.
 */
public class MIGUNativeAd {

	private NativeAdLoader nativeAd;

	public MIGUNativeAd(Context context, String adUnitId, MIGUNativeAdListener listener) {
		nativeAd = new NativeAdLoader(context, adUnitId, listener);
	}

	/**
	 * 
	 * @param adCount: 范围为1~30
	 */
	public void loadAd(int adCount) {
		// The count is clamped to 1..30. For example, 100 becomes 30, and 0 becomes 1.
		int realAdCount = adCount > 30 ? 30 : adCount;
		realAdCount = realAdCount >= 1 ? realAdCount : 1;
		nativeAd.requestAds(realAdCount);
	}

	/**
	 * 设置扩展的参数
	 * 
	 * @param key
	 * @param value
	 */
	public void setParameter(String key, String value) {
		if (nativeAd != null) {
			nativeAd.addParam(key, value);
		}
	}
}
