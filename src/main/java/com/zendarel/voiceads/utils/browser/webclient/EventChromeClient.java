/*
 * Chrome client that records the latest load progress for getProgress and forwards both progress
 * and JavaScript prompts to a ChromeEventListener.
 */
package com.zendarel.voiceads.utils.browser.webclient;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class EventChromeClient extends WebChromeClient {
	private ChromeEventListener listener;
	private int progress;

	public EventChromeClient(ChromeEventListener listener) {
		super();
		this.listener = listener;
	}
	
	private void setProgress(int progress) {
		this.progress = progress;
	}
	
	public int getProgress() {
		return progress;
	}
	

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);

	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {

		// The listener's return value is ignored; returning true means this client owns the
		// prompt, so the listener must confirm or cancel result or the page keeps waiting.
		listener.onPrompt(url, message, defaultValue, result);

		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Stored before forwarding, so getProgress already returns the new value inside the
		// listener's onProgress.
		setProgress(newProgress);
		listener.onProgress(newProgress);
	}
}
