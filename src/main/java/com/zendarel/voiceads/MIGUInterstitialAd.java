/*
 * Interstitial ad layout kept as a single instance whose InterstitialAdView sits in a static
 * field. createInterstitialAd builds the instance on the first successful call and returns that
 * same instance afterwards. The public methods forward to the view. destroy closes and destroys
 * the view and clears both static fields, so the next create builds a new one.
 */
package com.zendarel.voiceads;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.view.AdLayout;
import com.zendarel.voiceads.view.InterstitialAdView;

public class MIGUInterstitialAd extends AdLayout {

	private static MIGUInterstitialAd instance = null;
	public static InterstitialAdView interstitialAdView;

	private MIGUInterstitialAd(Context context, String unitID) {
		super(context);
		interstitialAdView = new InterstitialAdView(context, this, unitID, adHandler);
	}

	public synchronized static MIGUInterstitialAd createInterstitialAd(Context context, String unitID) {
		MIGUInterstitialAd result = null;
		// Returns null for an empty unitID, a null context or a failed manifest check, and logs
		// nothing in any of these cases.
		if (!TextUtils.isEmpty(unitID) && context != null) {
			if (checkManifest(context)) {
				// Once an instance exists, later calls return it unchanged and ignore their
				// context and unitID.
				if (instance == null) {
					instance = new MIGUInterstitialAd(context, unitID);
				}
				result = instance;
			}
		}
		return result;
	}

	@Override
	protected void destroy() {
		try {
			// A null view marks the ad as destroyed, so repeated calls do nothing. Unlike the
			// full-screen ad, teardown runs synchronously on the calling thread.
			if (interstitialAdView != null) {
				super.destroy();
				interstitialAdView.close();
				interstitialAdView.destroy();
				interstitialAdView = null;
				instance = null;
			}
		} catch (Exception e) {
			// Teardown errors are printed and swallowed.
			e.printStackTrace();
		}
	}

	public synchronized void loadAd(MIGUAdListener adListener) {
		if (interstitialAdView != null) {
			interstitialAdView.setAdListener(adListener);
		}
	}

	public void setAdSize(MIGUAdSize adSize) {
		if (interstitialAdView != null) {
			interstitialAdView.setAdSize(adSize);
		}
	}

	/**
	 * 添加参数 见 MIGUAdKeys
	 * 
	 * @param key
	 * @param value
	 */
	public void setParameter(String key, String value) {
		if (interstitialAdView != null) {
			interstitialAdView.addParam(key, value);
		}
	}

	/**
	 * 展示广告
	 */
	public synchronized void showAd() {
		if (interstitialAdView != null) {
			interstitialAdView.markRequested();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			// Here the superclass detach runs before the handler is released, which is the reverse
			// of MIGUFullScreenAd.
			super.onDetachedFromWindow();
			adHandler.release();
		} catch (Exception e) {
			AdLog.error("Ad_Android_SDK", "Error in InterstitialAd's onDetachedFromWindow: " + e.toString());
		}
	}

	public void destroyAd() {
		if (interstitialAdView != null) {
			interstitialAdView.setupWebView();
		}
	}
}
