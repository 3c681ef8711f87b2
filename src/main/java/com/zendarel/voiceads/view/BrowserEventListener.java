package com.zendarel.voiceads.view;

import com.zendarel.voiceads.utils.browser.BrowserCallback;

class BrowserEventListener implements BrowserCallback {
	final AdView view;
	
	BrowserEventListener(AdView view) {
		this.view = view;
	}
	
	@Override
	public void onBrowserClosed(String clickUrl, int flag) {
		// When the browser closes, the click URL is reported with the flag the browser passed.
		view.statsReporter.reportUrl( flag, clickUrl );
	}
}
