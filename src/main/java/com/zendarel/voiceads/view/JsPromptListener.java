/*
 * Chrome event listener for the ad view that handles no JavaScript prompts and ignores progress
 * updates.
 */
package com.zendarel.voiceads.view;

import android.webkit.JsPromptResult;

import com.zendarel.voiceads.utils.browser.webclient.ChromeEventListener;

class JsPromptListener implements ChromeEventListener {

	final AdView view;
	
	JsPromptListener(AdView view) {
		this.view = view;
	}
	
	@Override
	public boolean onPrompt(String url, String message, String defaultValue,
			JsPromptResult result) {
		// Returns false for every prompt and leaves the result untouched.
		return false;
	}    
    
	@Override
	public void onProgress(int progress) {

	}
}
