/*
 * In-app browser activity that loads the url_ad intent extra in a WebView beneath a thin
 * horizontal progress bar. Helper clients update its package-private progress, progressBar and
 * history fields while pages load. A download started in the page is handed to AdDownloadMonitor
 * together with a listener that finishes this activity. The BrowserCallback is held statically and
 * set before launch. On finish it receives the visited URLs and the last progress, after which it
 * is cleared and the WebView is torn down.
 */
package com.zendarel.voiceads.utils.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zendarel.voiceads.utils.AdDownloadListener;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.apk.AdDownloadMonitor;

public class MIGUBrowser extends Activity{
	ProgressBar progressBar = null;
	private WebView webView;
	/**
	 * The clients are built during field initialization, before onCreate creates the progress bar
	 * they later use.
	 */
	WebViewClient pageClient = new BrowserPageClient(MIGUBrowser.this);
	WebChromeClient chromeClient = new BrowserChromeClient(MIGUBrowser.this);
	AdDownloadListener closeListener = new BrowserCloseListener(MIGUBrowser.this);
	/**
	 * Static, so one callback is shared by all instances; the latest setCallback wins, and finish
	 * clears it.
	 */
	private static BrowserCallback callback;
	private LinearLayout container;
	int progress;
	StringBuffer history;
	
	public static void setCallback(BrowserCallback callback) {
		MIGUBrowser.callback = callback;
	}
	
	public static boolean isIntentResolvable(Context a_context, Intent a_intent)
    {
        boolean resolvable = false;
        try
        {       
            // Resolvable when at least one activity matches; a null context or package manager
            // leaves the result false through the caught exception.
            if ( !a_context.getPackageManager().queryIntentActivities(a_intent, 0).isEmpty() )
                resolvable = true;
        }
        catch ( NullPointerException a_exception ) {}
        return resolvable;
    }
	
	public static boolean isNotHttpUrl(String url) {
		return !isHttpUrl(url);
	}

	public static boolean isHttpUrl(String url) {
		if (url == null) {
			return false;
		}
		// The prefix check is case-sensitive, so "HTTP:" counts as a non-http URL.
		if (url.startsWith("http:") || url.startsWith("https:")) {
			return true;
		}
		return false;
	}
	
	private class DownloadHandler implements DownloadListener{
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			AdLog.logEvent(MIGUBrowser.this, "self  webView", 2);
			AdDownloadMonitor.openLink(MIGUBrowser.this,url, true);
			// Registered after the link is opened; the listener finishes this activity on a close
			// or dismiss request.
			AdDownloadMonitor.setDownloadListener(closeListener);
		}
	}

	@Override
	public void finish() {
		try {
			AdLog.info("Ad_Android_SDK", "MIGUBrowser progress:" + progress);
			if (callback != null) {
				// drop the trailing separator of the visited URL list
				if (history != null && history.length() > 0) {
					history.deleteCharAt(history.length() - 1);
				}
				// Reports an empty string when no page ever started.
				callback.onBrowserClosed(history != null ? new String(history) : "", progress);
			}
			// Cleared even when no callback was set, so a second finish reports nothing.
			history = null;
			callback = null;
			// Teardown errors, such as a null webView when onCreate never ran, are swallowed so
			// super.finish still runs.
			webView.clearCache(false);
			webView.clearHistory();
			webView.removeAllViews();
			container.removeView(webView);
			webView.destroy();
		} catch (Exception e) {

		}
		super.finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Stays 0 until the chrome client reports progress, so closing before any load reports 0.
		progress = 0;
		webView = new WebView(this);
		webView.getSettings().setDomStorageEnabled(true);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		this.container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		
		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		// Full width and a fixed height of 16 pixels above the WebView.
		container.addView(progressBar, LinearLayout.LayoutParams.MATCH_PARENT, 16);
		container.addView(webView, params);
		
		setContentView(container);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		String url = getIntent().getStringExtra("url_ad");
		webView.loadUrl(url);
		webView.setWebViewClient(pageClient);
		webView.setWebChromeClient(chromeClient);
		webView.setDownloadListener(new DownloadHandler());
	}

	@Override
	protected void onPause() {
		try {
			if (webView != null) {
				// Pauses WebView processing with the activity; any error here is ignored so
				// super.onPause still runs.
				webView.onPause();
			}
		} catch (Exception err) {
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			if (webView != null) {
				webView.onResume();
			}
		} catch (Exception err) {
		}
		super.onResume();
	}

}
