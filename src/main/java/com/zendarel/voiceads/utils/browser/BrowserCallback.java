/*
 * Receives the comma-joined list of visited URLs and the last load progress when the in-app
 * browser closes.
 */
package com.zendarel.voiceads.utils.browser;

public interface BrowserCallback {
	public void onBrowserClosed(String history, int progress);
}
