/*
 * Serves boot-screen ads from the local cache. hasValidCachedAds checks each cached row's local
 * files. loadCachedAds rebuilds every row as a BootScreenAdData, posts the list and a countdown to
 * the handler, then starts a timer. When the timer finishes, TimeoutListener sets timedOut and
 * posts timeout event 1; cancel stops the timer. loadCachedAds doesn't recheck resources, so
 * callers run hasValidCachedAds first.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.content.Context;

import com.zendarel.voiceads.MIGUBootScreenAdDataRef;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BootScreenAdLoader {

	protected Context context;
	protected AdRequest adRequest;
	private BootScreenAdCache cache;
	BootScreenHandler handler;
	/**
	 * Written by TimeoutListener when the countdown finishes; volatile so reads on other threads
	 * see the update.
	 */
	volatile Boolean timedOut = false;
	private Countdown timer = null;
	private int timeout = 6000;

	public BootScreenAdLoader(Context ctx, AdRequest adRequest,
			BootScreenHandler handler) {
		context = ctx;
		this.adRequest = adRequest;
		this.handler = handler;
		cache = new BootScreenAdCache(ctx);
	}

	/**
	 * Null or blank paths count as unavailable before ResourceUtils is asked.
	 */
	private Boolean isResourceAvailable(String url) {
		if (url == null || url.trim().isEmpty())
			return false;
		return ResourceUtils.exists(context, url);
	}

	/**
	 * Stops any running countdown first, so only one timer can fire. Countdown takes whole
	 * seconds, so the value is truncated: 6000 gives 6, 1500 gives 1, and anything under 1000
	 * gives 0.
	 */
	private void startTimer(int milliSecond) {
		TimeoutListener tlistener = new TimeoutListener(this);
		if (timer != null) {
			timer.stop();
			timer = null;
		}
		timer = new Countdown();
		timer.setFinishListener(tlistener);
		timer.setRemaining(milliSecond / 1000);
		timer.start();
	}

	private void stopTimer() {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}

	public void setTimeout(int milliSecond) {
		timeout = milliSecond;
	}

	/**
	 * Returns true only if the table has rows and every row passes. One failing row rejects the
	 * whole set. Icon and image paths are trimmed directly, so each row must store non-null values
	 * for both.
	 */
	public boolean hasValidCachedAds() {
		ArrayList<CachedAd> availedAds = cache.queryAllAds();
		if (availedAds == null || availedAds.isEmpty()
				|| availedAds.size() < 1)
			return false;
		// 判断广告序列是否有效
		for (int i = 0; i < availedAds.size(); i++) {
			CachedAd availedAd = availedAds.get(i);
			if (availedAd == null)
				return false;
			Boolean iconAvailable = isResourceAvailable(availedAd.getIconPath());
			Boolean imageAvailable = isResourceAvailable(availedAd.getImagePath());
			// A row needs at least one of icon or image, and each non-empty one must exist
			// locally.
			if (availedAd.getIconPath().trim().isEmpty()
					&& availedAd.getImagePath().trim().isEmpty()) {
				return false;
			}
			if (!availedAd.getIconPath().trim().isEmpty()
					&& !iconAvailable) {
				return false;
			}
			if (!availedAd.getImagePath().trim().isEmpty()
					&& !imageAvailable) {
				return false;
			}
			// Flag "2" means the mark is shown from a local file, as in
			// BootScreenAdData.getAdMark, so that file must exist.
			if (availedAd.getAdMarkFlag().equals("2")
					&& !isResourceAvailable(availedAd.getAdMarkPath())) {
				return false;
			}
			if (availedAd.getAdOwnerFlag().equals("2")
					&& !isResourceAvailable(availedAd.getAdOwnerPath())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Any exception, such as malformed stored impression or click JSON, returns false before
	 * anything is posted, so the manager falls back to network loading.
	 */
	public boolean loadCachedAds() {
		ArrayList<CachedAd> availedAds = cache.queryAllAds();
		List<MIGUBootScreenAdDataRef> adList = new ArrayList<MIGUBootScreenAdDataRef>();
		try {
			for (int i = 0; i < availedAds.size(); i++) {
				CachedAd availedAd = availedAds.get(i);
				JSONObject adJson = new JSONObject();
				adJson.put("title", availedAd.title);
				adJson.put("sub_title", availedAd.subTitle);
				// Local paths go under the image and icon keys, so the rebuilt ad serves
				// downloaded files rather than remote URLs.
				adJson.put("image", availedAd.getImagePath());
				adJson.put("icon", availedAd.getIconPath());
				// Stored URL lists are JSON array text. Parsing them back with new JSONArray lets
				// BootScreenAdData read them with optJSONArray.
				adJson.put("impr_url", availedAd.imprUrl == null ? null : new JSONArray(availedAd.imprUrl));
				adJson.put("click_url", availedAd.clickUrl == null ? null : new JSONArray(availedAd.clickUrl));
				adJson.put("landing_url", availedAd.landingUrl);
				adJson.put("admarkflag", availedAd.getAdMarkFlag());
				adJson.put("admark", availedAd.adMark);
				adJson.put("admarkpath", availedAd.getAdMarkPath());
				adJson.put("adownerflag", availedAd.getAdOwnerFlag());
				adJson.put("adowner", availedAd.adOwner);
				adJson.put("adownerpath", availedAd.getAdOwnerPath());
				MIGUBootScreenAdDataRef ad = new BootScreenAdData(adJson,
						context, adRequest);
				adList.add(ad);
			}
		} catch (Exception e) {
			return false;
		}

		// Posts loaded event 0, then countdown event 3 in whole seconds (6000 ms gives 6), before
		// starting the timeout timer of the same length.
		handler.sendEvent(0, adList);
		handler.sendEvent(3, timeout / 1000);
		startTimer(timeout);
		return true;
	}

	public void cancel() {
		stopTimer();
	}
}
