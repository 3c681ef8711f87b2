/*
 * Receives JavaScript prompt requests and page load progress forwarded from EventChromeClient.
 */
package com.zendarel.voiceads.utils.browser.webclient;

import android.webkit.JsPromptResult;

public interface ChromeEventListener {
    boolean onPrompt(String url, String message, String defaultValue, JsPromptResult result);
    void onProgress(int progress);
}
