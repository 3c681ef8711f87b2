package com.zendarel.voiceads;

import android.view.View;

/**
 * Exposure and click hooks for an ad data object. Each hook is given the view that displays the
 * ad.
 */
public interface MIGUAdDataEvent {
	/**
	 * 广告曝光
	 * 
	 * @param adView
	 */
	public void onExposured(View adView);

	/**
	 * 广告点击
	 * 
	 * @param adView
	 */
	public void onClicked(View adView);
}
