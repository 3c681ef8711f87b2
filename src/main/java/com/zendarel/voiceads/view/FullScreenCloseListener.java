/*
 * Handles taps on the full-screen close icon by requesting destruction, without sending a tracking
 * report.
 */
package com.zendarel.voiceads.view;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener {

	final FullScreenAdView adView;
	
	FullScreenCloseListener(FullScreenAdView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onClick(View clicked) {
		adView.adEvents.requestDestroy();
	}

}
