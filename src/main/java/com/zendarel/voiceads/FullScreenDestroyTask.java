/*
 * Runnable posted by MIGUFullScreenAd.destroy() that destroys the shared full-screen view on the
 * view's own queue and then clears the static reference.
 */
package com.zendarel.voiceads;

 class FullScreenDestroyTask implements Runnable {
	final MIGUFullScreenAd ad;
	
	FullScreenDestroyTask(MIGUFullScreenAd ad) {
		this.ad = ad;
	}
	@Override
	public void run() {
		ad.fullScreenAdView.destroy();

		ad.fullScreenAdView = null;
	}
	
}
