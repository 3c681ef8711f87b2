package com.zendarel.voiceads;

import java.util.ArrayList;

/**
 * Results of MIGUVideoAd.startRequestAd, on the main thread.
 */
public interface MIGUVideoAdListener {
	void onAdLoaded(ArrayList<MIGUVideoAdDataRef> ads);

	void onAdFailed(MIGUAdError error);
}
