/*
 * On a close tap, reports tracking event 1 for the interstitial's ad unit, then requests
 * destruction.
 */
package com.zendarel.voiceads.view;

import android.view.View;

class InterstitialCloseListener implements View.OnClickListener {

	final InterstitialAdView adView;
	
	InterstitialCloseListener(InterstitialAdView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onClick(View clicked) {
        // Reporting first reads the config and params before destruction begins.
        adView.statsReporter.report( 1, adView.adConfig.trackingUrls, adView.adParams.getAdUnitId() );
        adView.adEvents.requestDestroy();
	}
}
