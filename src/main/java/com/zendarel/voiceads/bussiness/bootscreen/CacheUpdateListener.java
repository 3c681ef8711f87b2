/*
 * Receives the outcome of background cache refreshes started by AdCacheManager.applyUpdate and
 * only logs it, every case at error level; nothing is passed on, since the loader writes the ads
 * into its local cache itself.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUBootScreenAdDataRef;
import com.zendarel.voiceads.MIGUBootScreenAdListener;
import com.zendarel.voiceads.utils.AdLog;

import java.util.List;

class CacheUpdateListener implements MIGUBootScreenAdListener {
	final AdCacheManager owner;

	CacheUpdateListener(AdCacheManager manager) {
		owner = manager;
	}

	@Override
	public void onAdFailed(MIGUAdError error) {
		AdLog.error("Ad_Android_SDK", "CacheAd update failed.");
	}

	@Override
	public void onAdLoaded(List<MIGUBootScreenAdDataRef> data) {
		AdLog.error("Ad_Android_SDK", "CacheAd update load.");
	}

	@Override
	public void onAdTimeout() {
		AdLog.error("Ad_Android_SDK", "CacheAd update timeout.");
	}

	@Override
	public void onAdCountdown(int seconds) {
		AdLog.error("Ad_Android_SDK", "CacheAd update countdown" + seconds);
		
	}
	
}
