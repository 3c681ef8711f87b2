package com.zendarel.voiceads.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUAdListener;
import com.zendarel.voiceads.MIGUAdSize;
import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.bussiness.AdEventHandler;
import com.zendarel.voiceads.bussiness.AdEvents;
import com.zendarel.voiceads.core.AdConfig;
import com.zendarel.voiceads.core.AdResponse;
import com.zendarel.voiceads.core.RequestInfo;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequester;
import com.zendarel.voiceads.utils.RequestEncoder;
import com.zendarel.voiceads.utils.apk.ClickReportRequest;
import com.zendarel.voiceads.utils.browser.BrowserLauncher;
import com.zendarel.voiceads.utils.browser.webclient.EventChromeClient;
import com.zendarel.voiceads.utils.browser.webclient.EventWebViewClient;
import com.zendarel.voiceads.utils.browser.webclient.PageEventListener;

import org.json.JSONObject;

/**
 * The web view of a banner, interstitial or full-screen ad. showAd requests one ad from the ad
 * server; its content (HTML, or a page to load) is shown in this view, which then tells the
 * listener about receive and exposure. A tap on a link of the ad is a click: it opens the link
 * in the browser, or for a download ad reports the click and downloads the app.
 */
@SuppressLint("ViewConstructor")
public class AdView extends WebView implements PageEventListener {
	/** How long the ad's page may take to load before it is requested again (LoadTimeoutTask). */
	private static final int LOAD_TIMEOUT = 5000;

	protected Context context;
	protected RelativeLayout container;
	protected Activity activity;
	protected AdRequest adParams;
	protected AdConfig adConfig = new AdConfig();
	protected AdEvents adEvents;
	protected MIGUAdListener adListener;
	protected StatusHandler handler = new StatusHandler();
	protected AdEventHandler requestManager = new AdEventHandler();
	protected StatsReporter statsReporter;
	int retryCount = 0;
	private AdEnums.LoadState state = AdEnums.LoadState.init;
	private final EventWebViewClient pageClient = new EventWebViewClient(this);
	private final Runnable timeoutTask = new LoadTimeoutTask(this);
	private boolean closed = false;

	@SuppressLint("SetJavaScriptEnabled")
	public AdView(Context context, RelativeLayout container, String adPlaceId, AdEnums.AdFormat format, AdEvents adEvents) {
		super(context);
		this.context = context;
		this.container = container;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		this.adEvents = adEvents;
		adParams = new AdRequest(context, format, adPlaceId);
		statsReporter = new StatsReporter(context);
		requestManager.setLoader(adEvents);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(pageClient);
		setWebChromeClient(new EventChromeClient(new JsPromptListener(this)));
	}

	/** Hands an ad status to the listener on the main thread: 0 received, 2 clicked, 3 closed, 5 failed with the code. */
	class StatusHandler {
		void notifyStatus(int status, int code) {
			if (adListener == null) {
				return;
			}
			if (status == 5) {
				requestManager.sendEvent(1, new MIGUAdError(code));
			} else {
				requestManager.sendEvent(status, null);
			}
		}
	}

	public void setAdListener(MIGUAdListener listener) {
		adListener = listener;
		requestManager.setListener(listener);
	}

	public boolean isValidSize(MIGUAdSize size) {
		return size != null && size.width > 0 && size.height > 0;
	}

	public void setAdSize(MIGUAdSize size) {
		if (isValidSize(size)) {
			adParams.setWidth(size.width);
			adParams.setHeight(size.height);
		} else {
			AdLog.warn("Ad_Android_SDK", "Incorrect ad size, please reset!");
		}
	}

	public void addParam(String key, String value) {
		adParams.setParameter(key, value);
	}

	/** showAd: requests the ad. */
	public void markRequested() {
		startRequest();
	}

	public AdEnums.LoadState getState() {
		return state;
	}

	public void startRequest() {
		state = AdEnums.LoadState.start;
		try {
			JSONObject params = RequestInfo.getBaseParams(context);
			params.put("adunitid", adParams.getAdUnitId());
			params.put("adw", adParams.getWidth());
			params.put("adh", adParams.getHeight());
			params.put("isboot", adParams.isBoot());
			params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
			params.put("ext", adParams.getParameter("ext"));
			params.put("context", adParams.getParameter("context"));
			String appId = adParams.getParameter("appid");
			if (TextUtils.isEmpty(appId)) {
				appId = RequestInfo.getAppId(context);
			}
			if (TextUtils.isEmpty(appId)) {
				throw new MIGUAdError(MIGUErrorCode.ERROR_EMPTY_APPID);
			}
			params.put("appid", appId);
			params.put("batch_cnt", "1");
			HttpRequester request = new HttpRequester();
			request.setMethod(1);
			request.setRequest(AdConfig.SERVER_URL, null, RequestEncoder.encode(params.toString().getBytes("utf-8")));
			request.execute(new AdResponseCallback(this));
		} catch (MIGUAdError e) {
			handler.notifyStatus(5, e.getErrorCode());
		} catch (Exception e) {
			handler.notifyStatus(5, 71002);
		}
	}

	/** Takes the first ad of the reply and loads its content on the main thread. */
	void processResponse(String text) throws MIGUAdError {
		AdResponse response = new AdResponse(context);
		response.parse(text);
		if (response.resultCode != MIGUErrorCode.SUCCESS) {
			throw new MIGUAdError(response.resultCode);
		}
		JSONObject ad = response.batchAds == null ? null : response.batchAds.optJSONObject(0);
		if (ad == null) {
			throw new MIGUAdError(MIGUErrorCode.ERROR_NO_FILL);
		}
		adConfig.closeIconUrl = response.closeIcon;
		adConfig.trackingUrls = ad;
		requestManager.removeCallbacks(timeoutTask);
		requestManager.post(new ContentLoadTask(this, ad.optString("content"), response.maType));
		requestManager.postDelayed(timeoutTask, LOAD_TIMEOUT);
	}

	/** Places this view in its container; each kind of ad also shows the container. */
	public void createLayout() {
		setLayoutParams(adParams.getWidth() > 0 ? adParams.getWidth() : RelativeLayout.LayoutParams.MATCH_PARENT,
				adParams.getHeight() > 0 ? adParams.getHeight() : RelativeLayout.LayoutParams.WRAP_CONTENT);
		onLayoutReady();
	}

	public void setLayoutParams(int width, int height) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		if (getParent() == null) {
			container.addView(this, params);
		} else {
			setLayoutParams(params);
		}
	}

	protected void onLayoutReady() {
	}

	public void focusAd() {
		container.bringToFront();
		requestFocus();
	}

	/** The ad is about to be exposed. */
	public void onRequestStart() {
	}

	/** The ad was exposed. */
	public void onRequestEnd() {
		onAdFinished();
	}

	public void onAdFinished() {
		statsReporter.report(0, adConfig.trackingUrls, adParams.getAdUnitId());
	}

	public void close() {
		requestManager.removeCallbacks(timeoutTask);
		stopLoading();
		if (!closed) {
			closed = true;
			handler.notifyStatus(3, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			pageClient.setClickPending(true);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onLoadStarted() {
	}

	@Override
	public void onLoadError(int code, String message) {
		AdLog.warn("Ad_Android_SDK", "ad page error " + code + ": " + message);
		requestManager.removeCallbacks(timeoutTask);
		handler.notifyStatus(5, MIGUErrorCode.ERROR_PAGE_LOAD_ERROR);
	}

	@Override
	public void onPageLoaded() {
		if (state == AdEnums.LoadState.success) {
			return;
		}
		state = AdEnums.LoadState.success;
		retryCount = 0;
		statsReporter.setStatus(1);
		handler.notifyStatus(0, 0);
		requestManager.post(new ExposureTask(this));
	}

	@Override
	public void onUrlClicked(WebView view, String url) {
		JSONObject ad = adConfig.trackingUrls;
		statsReporter.report(2, ad, adParams.getAdUnitId());
		handler.notifyStatus(2, 0);
		if (ad != null && "download".equalsIgnoreCase(ad.optString("adtype"))) {
			ClickReportRequest click = new ClickReportRequest(context);
			click.setConfig(adParams);
			click.setStartUrls(ad.optJSONArray("url_download_start"));
			click.setSuccessUrls(ad.optJSONArray("url_download_success"));
			click.setInstallUrls(ad.optJSONArray("url_install_success"));
			click.sendRequest(url);
		} else {
			BrowserLauncher.openSystemBrowser(context, adListener, url, adParams, new BrowserEventListener(this));
		}
	}
}
