package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.ShareSdkUtil;

/**
 * The in-app browser: opens "loadURL" under the toolbar title "title", with back through the
 * page's history and share of "shareUrl" (or the page). Started by the splash ("type" "splash"),
 * it goes on to the main screen when closed.
 */
public class WebViewActivity extends BackBaseActivity {

    private WebView mWebView;
    private ProgressBar mProgress;
    private String mTitle;
    private String mUrl;
    private String mShareUrl;
    private String mPic;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("loadURL");
        mShareUrl = getIntent().getStringExtra("shareUrl");
        mPic = getIntent().getStringExtra("pic");
        mType = getIntent().getStringExtra("type");
        setCustomTitle(mTitle == null ? "" : mTitle);
        mProgress = (ProgressBar) findViewById(R.id.web_progress);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                mProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(mTitle)) {
                    setCustomTitle(title);
                }
            }
        });
        findViewById(R.id.web_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = TextUtils.isEmpty(mShareUrl) ? mUrl : mShareUrl;
                ShareSdkUtil.selectSharePlatform(WebViewActivity.this, R.id.web_share, ShareSdkUtil.SHARE_H5, mTitle,
                        mTitle, mTitle + " " + url, "", mPic, url, "false");
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The splash has finished before its page opened here, so the main screen comes next. */
    @Override
    public void finish() {
        if ("splash".equals(mType)) {
            startActivity(new Intent().setClassName(this, "com.galdeza.movie.ui.MainActivity"));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
