/*
 * Closes the owning MIGUBrowser whenever a download monitor asks to close or dismiss; both
 * requests call finish, which reports to the browser callback.
 */
package com.zendarel.voiceads.utils.browser;

import com.zendarel.voiceads.utils.AdDownloadListener;

class BrowserCloseListener implements AdDownloadListener {
	
	final MIGUBrowser browser;


	BrowserCloseListener(MIGUBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onCloseRequested() {
		browser.finish();
	}

	@Override
	public void onDismissRequested() {
		browser.finish();
		
	}

}
