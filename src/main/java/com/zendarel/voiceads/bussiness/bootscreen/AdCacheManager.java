/*
 * Process-wide singleton that schedules periodic refreshes of the boot-screen ad cache, one
 * UpdateTimer per ad unit token. Each tick reaches applyUpdate through CacheUpdateAdapter, which
 * runs a BootScreenAdLoader2 with the context stored at that moment (null until setContext is
 * called) and hands results only to CacheUpdateListener, which logs them.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.content.Context;

import com.zendarel.voiceads.utils.KeyValueMap;

import java.util.HashMap;

public class AdCacheManager {
	protected HashMap<String, UpdateTimer> updaters;
	protected Context context;
	/**
	 * These three keys name the entries scheduleUpdate puts into each timer's map and applyUpdate
	 * reads back.
	 */
	private final String adIdKey = "update_adId";
	private final String countKey = "update_count";
	private final String timeoutKey = "update_timeout";
	protected KeyValueMap store;
	private static AdCacheManager instance = null;

	private AdCacheManager() {
		store = new KeyValueMap();
		updaters = new HashMap<String, UpdateTimer>();
		this.context=null;
	}

	public static synchronized AdCacheManager getInstance() {
		if (instance == null) {
			instance = new AdCacheManager();
		}
		return instance;
	}

	void applyUpdate(KeyValueMap kv) {
		if (kv == null || kv.isEmpty()) {
			/** no available config */
			return;
		}
		BootScreenHandler adCacheHandler = new BootScreenHandler();
		CacheUpdateListener cacheUpdateListener = new CacheUpdateListener(
				AdCacheManager.this);
		adCacheHandler.setListener(cacheUpdateListener);
		BootScreenAdLoader2 loader;
		String adId = kv.get(adIdKey);
		String count = kv.get(countKey);
		String timeout = kv.get(timeoutKey);
		// Missing entries fall back to one ad and 6000 ms; a present but non-numeric value makes
		// parseInt throw.
		int c = Integer.parseInt(count == null ? "1" : count);
		int t = Integer.parseInt(timeout == null ? "6000" : timeout);
		loader = new BootScreenAdLoader2(this.context, adId,
				adCacheHandler);

		loader.setTimeout(t);
		loader.loadAds(c);

	}

	public void setContext(Context pContext) {
		this.context=pContext;
	}


	public void scheduleUpdate(String token, int count, int pmillis,
			int timeout) {
		// A token already marked in store is skipped, so repeated calls for the same ad unit do
		// not start a second timer.
		if (Boolean.valueOf(store.getBoolean(token, false))) {
			return;
		} else {
			UpdateTimer timer = new UpdateTimer();
			timer.setCallback(new CacheUpdateAdapter(AdCacheManager.this));
			timer.setPeriod(pmillis);
			timer.putValue(adIdKey, token);
			timer.putValue(countKey, String.valueOf(count));
			timer.putValue(timeoutKey, String.valueOf(timeout));
			timer.start();
			store.put(token, "1");
			updaters.put(token, timer);
		}
	}

	public void putValue(String key, String value) {
		store.put(key, value);
	}

}
