package com.zendarel.voiceads;

import java.util.List;

/**
 * Results of MIGUNativeAd.loadAd, on the main thread.
 */
public interface MIGUNativeAdListener {
	void onAdLoaded(List<MIGUNativeAdDataRef> ads);

	void onAdFailed(MIGUAdError error);
}
