/*
 * Banner ad layout that owns a BannerAdView through a weak reference. createBannerAd checks the
 * arguments and the manifest and then builds the view with this layout's adHandler. loadAd,
 * setAdSize, setParameter and showAd forward to the view only while it is still reachable. destroy
 * tears down the layout, closes the view and drops the reference.
 */
package com.zendarel.voiceads;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.view.AdLayout;
import com.zendarel.voiceads.view.BannerAdView;

import java.lang.ref.WeakReference;

public class MIGUBannerAd extends AdLayout {
	// 用户展现的广告
	public WeakReference<BannerAdView> adView;

	/**
	 * 
	 * Banner广告的构造函数
	 * 
	 * @param context Activity的上下文，请传入当前Activity.this
	 * @param unitID 广告位ID
	 */
	private MIGUBannerAd(Context context, String unitID) {
		super(context);
		// The view receives this layout and the handler inherited from AdLayout, which it uses to
		// report back.
		BannerAdView bannerAdView = new BannerAdView(context, this, unitID, adHandler);
		// Only a weak reference is kept, so once nothing else refers to the view it can be
		// collected. After that, each forwarding method quietly does nothing.
		adView = new WeakReference<BannerAdView>(bannerAdView);
	}

	@Override
	public synchronized void destroy() {

		try {
			// adView set to null marks the ad as destroyed, so later destroy calls do nothing.
			if (adView != null) {
				super.destroy();
				if (adView != null && adView.get() != null) {
					adView.get().close();
				}
				adView = null;
			}
		} catch (Exception e) {
			// Any failure during teardown is printed and swallowed, so destroy never throws.
			e.printStackTrace();
		}

	}

	/**
	 * 创建BannerAd
	 * 
	 * @param context
	 * @param unitID
	 * @return BannerAd
	 */
	public static MIGUBannerAd createBannerAd(Context context, String unitID) {
		MIGUBannerAd result = null;
		// Returns null for an empty unitID, a null context or a failed manifest check, so callers
		// must check the result for null.
		if (!TextUtils.isEmpty(unitID) && context != null) {
			if (checkManifest(context)) {
				result = new MIGUBannerAd(context, unitID);
			} else {
				AdLog.warn("Ad_Android_SDK", "please check your uses-permission");
			}
		} else {
			AdLog.warn("Ad_Android_SDK", "Ad constructor parameters error!");
		}

		return result;
	}

	/**
	 * 开始请求广告 在广告回调中设置监听器
	 * 
	 * @param adListener 监听器接口
	 */
	public synchronized void loadAd(MIGUAdListener adListener) {
		// Only attaches the listener. The request is triggered later by showAd through
		// markRequested.
		if (adView != null && adView.get() != null) {
			adView.get().setAdListener(adListener);
		}

	}

	/**
	 * 设置广告尺寸
	 * 
	 * @param adSize
	 */
	public void setAdSize(MIGUAdSize adSize) {
		if (adView != null && adView.get() != null) {
			adView.get().setAdSize(adSize);
		}
	}

	/**
	 * 添加参数 见 MIGUAdKeys
	 * 
	 * @param key
	 * @param value
	 */
	public void setParameter(String key, String value) {
		if (adView != null && adView.get() != null) {
			adView.get().addParam(key, value);
		}
	}

	/**
	 * 展示广告
	 */
	public synchronized void showAd() {
		if (adView != null && adView.get() != null) {
			adView.get().markRequested();
		}
	}

}
