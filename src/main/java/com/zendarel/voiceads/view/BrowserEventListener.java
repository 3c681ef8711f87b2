package com.zendarel.voiceads.view;

import com.zendarel.voiceads.utils.browser.BrowserCallback;

class BrowserEventListener implements BrowserCallback {
	final AdView view;
	
	BrowserEventListener(AdView view) {
		this.view = view;
	}
	
	@Override
	public void onBrowserClosed(String visitedUrls, int progress) {
		// When the browser closes, the visited URLs are reported with the load progress the browser passed.
		view.statsReporter.reportUrl( progress, visitedUrls );
	}
}
