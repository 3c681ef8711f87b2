/*
 * Public entry point for boot-screen ads that forwards each call to a BootScreenAdManager created
 * with the caller's listener. loadAd clamps the requested count before loading. The other methods
 * pass stop, extra parameters, the refresh interval and the timeout through unchanged.
 */
package com.zendarel.voiceads;

import android.content.Context;

import com.zendarel.voiceads.bussiness.bootscreen.BootScreenAdManager;

public class MIGUBootScreenAd {

	private BootScreenAdManager bootScreenAd;

	public MIGUBootScreenAd(Context context, String adUnitId, MIGUBootScreenAdListener listener) {
		bootScreenAd = new BootScreenAdManager(context, adUnitId, listener);
	}

	/**
	 * 
	 * @param adCount: 范围为1~30
	 */
	public void loadAd(int adCount) {
		// The count is clamped to 1..30. For example, 50 becomes 30, and 0 or -3 becomes 1.
		int realAdCount = adCount > 30 ? 30 : adCount;
		realAdCount = realAdCount >= 1 ? realAdCount : 1;
		bootScreenAd.load(realAdCount);
	}

	public void skipAd() {
		if (bootScreenAd != null) {
			bootScreenAd.stop();
		}

	}

	/**
	 * 设置扩展的参数
	 * 
	 * @param key
	 * @param value
	 */
	public void setParameter(String key, String value) {
		if (bootScreenAd != null) {
			bootScreenAd.setExtra(key, value);
		}
	}

	/**
	 * 设置广告自动刷新的间隔,单位：ms
	 * 
	 * @param period
	 */
	public void setPeriod(int period) {
		if (bootScreenAd != null) {
			// Milliseconds, passed on unchanged without a range check.
			bootScreenAd.setRefreshInterval(period);
		}
	}

	/**
	 * 设置超时时间
	 * 
	 * @param timeout 时间单位为毫秒
	 */
	public void setTimeout(int timeout) {
		if (bootScreenAd != null) {
			// The value is in milliseconds and is passed on without a range check.
			bootScreenAd.setTimeout(timeout);
		}
	}

}
