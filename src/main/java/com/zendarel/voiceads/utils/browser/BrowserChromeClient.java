/*
 * Mirrors the WebView's load progress into the owning MIGUBrowser, storing the value in its
 * progress field and showing, filling or hiding its progress bar.
 */
package com.zendarel.voiceads.utils.browser;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	
	final MIGUBrowser browser;


	BrowserChromeClient(MIGUBrowser browser) {
		this.browser = browser;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		browser.progress = newProgress;
		// At 100 the bar is hidden; any other value shows it and sets its level, so 40 fills 40 of
		// the bar's max of 100.
		if (newProgress == 100) {
			if(browser.progressBar != null)
				browser.progressBar.setVisibility(View.GONE);
		} else {
			browser.progressBar.setVisibility(View.VISIBLE);
			browser.progressBar.setProgress(newProgress);
		}
	}

}
