/*
 * Page client that tells a PageEventListener when a load starts, fails or finishes, and when a
 * navigation is a pending click. Every navigation is taken over. With a click pending, the URL
 * goes to the listener instead of loading; otherwise it loads in this view and counts as a
 * redirect if the page had not finished. The pageLoaded, redirecting and clickPending flags make
 * onPageLoaded fire only for a finish that was not flagged as a redirect.
 */
package com.zendarel.voiceads.utils.browser.webclient;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendarel.voiceads.utils.AdLog;

public class EventWebViewClient extends WebViewClient {

    public EventWebViewClient(final PageEventListener listener) {
        super();
        this.listener = listener;
    }

    private PageEventListener listener;
    /**
     * pageLoaded is true only after a finish outside a redirect; redirecting marks a navigation
     * taken before the current page finished; clickPending, set from outside, turns the next
     * navigation into a click report.
     */
    protected boolean pageLoaded = false;
    protected boolean redirecting = false;
    protected boolean clickPending = false;

    public void setClickPending(final boolean value) {
        clickPending = value;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        AdLog.debug("Ad_Android_SDK","shouldOverrideUrlLoading--"+clickPending+pageLoaded);
        // A pending click is consumed once and reported; the URL is not loaded by this view.
        if (clickPending) {
            setClickPending(false);
            listener.onUrlClicked(view, url);
        } else {
            if (!pageLoaded) {
                redirecting = true;
            }
            pageLoaded = false;
            if (!clickPending) {
                view.loadUrl(url);
                AdLog.debug("Ad_Android_SDK","shouldOverrideUrlLoading click=false");
            }
        }
        // True in every branch, so the WebView never handles the navigation itself.
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        AdLog.debug("Ad_Android_SDK","onPageFinished ---------"+redirecting);
        // Example: a page starts and then finishes, so pageLoaded becomes true and onPageLoaded
        // fires; if a navigation came before that finish, redirecting is true, the finish is
        // skipped and the flag is reset.
        if (!redirecting) {
            pageLoaded = true;
        }

        if (pageLoaded && !redirecting) {
            listener.onPageLoaded();
        } else {
            redirecting = false;
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Any page start clears all three flags, so a click marked earlier is dropped once a new
        // load begins.
        setClickPending(false);
        pageLoaded = false;
        redirecting = false;
        listener.onLoadStarted();
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        listener.onLoadError(errorCode, description);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        super.onReceivedSslError(view, handler, error);
        // SSL errors reach the listener with code -1 after super's default handling, which cancels
        // the request.
        listener.onLoadError(-1, error.toString());
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {

        // This callback runs off the UI thread; the log records which thread made the request.
        AdLog.verbose("Ad_Android_SDK","shouldInterceptRequest url=" + url + ";threadInfo" + Thread.currentThread());
        return super.shouldInterceptRequest(view, url);
    }
}
