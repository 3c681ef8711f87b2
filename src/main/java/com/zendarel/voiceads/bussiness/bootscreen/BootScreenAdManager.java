/*
 * Entry point for loading boot-screen ads for one placement. load tries cached ads first, falls
 * back to a network loader, then schedules periodic cache refresh. All loaders share one
 * BootScreenHandler wired to the caller's listener, so results, countdown and timeouts reach it on
 * the main thread. setTimeout and setRefreshInterval affect only later load calls.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.content.Context;

import com.zendarel.voiceads.MIGUBootScreenAdListener;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.bussiness.AdEnums;

public class BootScreenAdManager {

	protected Context context;
	protected AdRequest adRequest;
	private BootScreenAdLoader adLoader = null;
	private BootScreenAdLoader2 adLoader2 = null;
	private AdCacheManager cacheMananger = null;
	private MIGUBootScreenAdListener listener;
	private BootScreenHandler handler;
	private int timeout = 6000; // default 6 seconds

	private int refreshInterval = 1 * 60 * 60 * 1000;// 1小时

	public BootScreenAdManager(Context ctx, String adPlaceId,
			MIGUBootScreenAdListener listener) {
		adRequest = new AdRequest(ctx, AdEnums.AdFormat.BOOTSCREEN, adPlaceId);

		context = ctx;
		this.listener = listener;
		this.handler = new BootScreenHandler();
		handler.setListener(this.listener);

		cacheMananger = AdCacheManager.getInstance();
		cacheMananger.setContext(ctx);
		// Resets this placement's cache-manager value to "0" whenever a manager is constructed.
		cacheMananger.putValue(adPlaceId, "0");
	}

	/**
	 * Cancels both loaders' timers, drops pending countdown messages and posts countdown 0. The
	 * listener sees a final 0, and the handler doesn't re-post after it.
	 */
	public void stop() {
		if (adLoader != null)
			adLoader.cancel();
		if (adLoader2 != null)
			adLoader2.cancel();
		handler.removeMessages(3);
		handler.obtainMessage(3);
		handler.sendEvent(3, 0);
	}

	public void setTimeout(int milliSecond) {
		timeout = milliSecond;
	}

	public void setExtra(String key, String value) {
		adRequest.setParameter(key, value);
	}

	public void setRefreshInterval(int milliSecond) {
		refreshInterval = milliSecond;
	}

	public void load(int count) {
		adLoader = new BootScreenAdLoader(context, adRequest, handler);
		adLoader.setTimeout(timeout);

		boolean cacheAvailed = adLoader.hasValidCachedAds();

		boolean adverLoaded = false;
		if (cacheAvailed) {
			adverLoaded = adLoader.loadCachedAds();
		}
		// Falls back to the network when the cache is invalid or loadCachedAds threw while
		// rebuilding ads.
		if (!cacheAvailed || !adverLoaded) {
			adLoader2 = new BootScreenAdLoader2(context, adRequest.getAdPlaceId(),
					handler);
			adLoader2.setTimeout(timeout);
			adLoader2.loadAds(count);
		}
		// Scheduled whether or not the cache served this load.
		cacheMananger.scheduleUpdate(adRequest.getAdPlaceId(), count, refreshInterval,
				timeout);
	}
}
