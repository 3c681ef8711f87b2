/*
 * Page client for MIGUBrowser that logs page events and appends each started URL plus a comma to
 * the browser's shared history buffer. It also hands URLs with non-http schemes to another app
 * when one can resolve them, so links such as tel: leave the WebView.
 */
package com.zendarel.voiceads.utils.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendarel.voiceads.utils.AdLog;

class BrowserPageClient extends WebViewClient {
	
	final MIGUBrowser browser;

	BrowserPageClient(MIGUBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		AdLog.info("Ad_Android_SDK", "MIGUBrowser onPageFinished:" + url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// History is created lazily on the first page start; finish later trims the trailing
		// comma, so "a,b," is reported as "a,b".
		if (browser.history == null)
			browser.history = new StringBuffer();
		browser.history.append(url+",");
		AdLog.info("Ad_Android_SDK", "MIGUBrowser onPageStarted:" + url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AdLog.error("Ad_Android_SDK", "Web Error:"+errorCode+","+description+","+failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the WebView loading the URL itself; http and https URLs, and
		// schemes no app can handle, return false and load in place.
		boolean overRide = false;
		AdLog.info("Ad_Android_SDK", "MIGUBrowser shouldOverrideUrlLoading:" + url);
		Intent telIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		telIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		// With no explicit component, resolution goes by action, category and data alone.
		telIntent.setComponent(null);
		// non-http schemes are handed to an app that can handle them
		if (MIGUBrowser.isNotHttpUrl(url)
				&& MIGUBrowser.isIntentResolvable(browser.getApplicationContext(),
						telIntent)) {
			overRide = true;
			browser.startActivity(telIntent);

		}
		return overRide;
	}
}
