/*
 * Full-screen ad layout built around a FullScreenAdView. The view is held in a static field, so
 * the most recently created ad owns it. Each call to createFullScreenAd clamps the size ratio,
 * builds a new layout and view, and replaces both the instance and the view. The public methods
 * forward to the shared view. destroy closes the view and posts FullScreenDestroyTask, which
 * finishes teardown on the view's queue.
 */
package com.zendarel.voiceads;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.view.AdLayout;
import com.zendarel.voiceads.view.FullScreenAdView;

public class MIGUFullScreenAd extends AdLayout {

	private static MIGUFullScreenAd instance = null;

	/**
	 * Because this field is static, creating a second ad replaces the view for every existing
	 * instance, and their methods then act on the newest one.
	 */
	public static FullScreenAdView fullScreenAdView;

	private MIGUFullScreenAd(Context context, String unitID, float rnatio) {
		super(context);
		fullScreenAdView = new FullScreenAdView(context, this, unitID, adHandler, rnatio);
	}

	public static synchronized MIGUFullScreenAd createFullScreenAd(Context context, String unitID) {
		// Uses the default ratio of 1.0.
		return createFullScreenAd(context, unitID, 1.0f);
	}

	public static synchronized MIGUFullScreenAd createFullScreenAd(Context context, String unitID, float rnatio) {
		MIGUFullScreenAd result = null;
		if (!TextUtils.isEmpty(unitID) && context != null) {
			// When the manifest check fails, the method returns null without logging, unlike the
			// empty-argument case below.
			if (checkManifest(context)) {

				// Ratios outside 0..1 fall back to 1.0. For example, 1.5 or -0.2 becomes 1.0,
				// while 0 and 1 are kept.
				if (rnatio < 0 || rnatio > 1) {
					rnatio = 1.0f;
				}

				// A new layout and view are created on every successful call, even if an instance
				// already exists.
				instance = new MIGUFullScreenAd(context, unitID, rnatio);
				result = instance;
			}
		} else {
			AdLog.warn("Ad_Android_SDK", "Ad constructor parameters error!");
		}

		return result;
	}

	@Override
	protected synchronized void destroy() {
		try {
			if (fullScreenAdView != null) {
				super.destroy();
				// The view is closed right away. Its destroy() call and the clearing of the static
				// field are posted so they run later on the view's queue.
				fullScreenAdView.close();
				fullScreenAdView.post(new FullScreenDestroyTask(this));
				instance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void loadAd(MIGUAdListener adListener) {
		if (fullScreenAdView != null) {
			fullScreenAdView.setAdListener(adListener);
		}
	}

	public void setAdSize(MIGUAdSize adSize) {
		if (fullScreenAdView != null) {
			fullScreenAdView.setAdSize(adSize);
		}
	}

	/**
	 * 添加参数 见 MIGUAdKeys
	 * 
	 * @param key
	 * @param value
	 */
	public void setParameter(String key, String value) {
		if (fullScreenAdView != null) {
			fullScreenAdView.addParam(key, value);
		}
	}

	/**
	 * 展示广告
	 */
	public synchronized void showAd() {
		if (fullScreenAdView != null) {
			fullScreenAdView.markRequested();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			// The handler is released before the superclass detach runs.
			adHandler.release();
			super.onDetachedFromWindow();
		} catch (Exception e) {
			AdLog.error("Ad_Android_SDK", "Error in FullscreenAd's onDetachedFromWindow: " + e.toString());
		}
	}

	public void destroyAd() {
		// Forwards to setupWebView on the shared view, if one exists.
		if (fullScreenAdView != null) {
			fullScreenAdView.setupWebView();
		}
	}
}
