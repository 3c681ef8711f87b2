/*
 * Receives load start, load error, finished page and clicked URL events from EventWebViewClient.
 */
package com.zendarel.voiceads.utils.browser.webclient;

import android.webkit.WebView;

public interface PageEventListener {
    
    void onLoadStarted();
    void onLoadError(int code, String message);
    void onPageLoaded();
    void onUrlClicked(WebView view, String url);
}
