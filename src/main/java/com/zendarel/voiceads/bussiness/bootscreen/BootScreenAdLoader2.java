/*
 * Requests boot-screen ads for one ad unit, stores them with their images in a local cache and
 * reports the outcome to a BootScreenHandler as numbered events. loadAds checks the network,
 * starts a Countdown, fills the shared base parameters and sends the encoded request; the reply
 * reaches handleResponse through ResponseCallback. If the countdown ends first, TimeoutListener2
 * sets timedOut and later replies are dropped. Events used are 0 with the ad list, 1 on timeout, 2
 * with an error and 3 with the timeout in seconds.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUBootScreenAdDataRef;
import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.request.RequestParams;
import com.zendarel.voiceads.request.ResponseParser;
import com.zendarel.voiceads.request.ServerConfig;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequest;
import com.zendarel.voiceads.utils.NetworkUtils2;
import com.zendarel.voiceads.utils.RequestEncoder;
import com.zendarel.voiceads.utils.imagecache.CacheConfig;
import com.zendarel.voiceads.utils.imagecache.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BootScreenAdLoader2 {
	protected Context context;
	protected AdRequest adRequest;
	BootScreenHandler listener;
	/**
	 * timedOut is set by TimeoutListener2 and read when the reply arrives through
	 * ResponseCallback, which may happen on another thread.
	 */
	private volatile Boolean loaded = false;
	volatile Boolean timedOut = false;
	private int timeout = 6000;
	private BootScreenAdCache store;
	HttpRequest.Listener responseCallback = new ResponseCallback(this);
	private ResponseParser responseParser;
	private Countdown countdown = null;

	public BootScreenAdLoader2(Context context, String adUnitId,
			BootScreenHandler handler) {

		this.adRequest = new AdRequest(context,
				AdEnums.AdFormat.BOOTSCREEN, adUnitId);
		this.context = context;
		this.responseParser = new ResponseParser(context);

		this.listener = handler;
		store = new BootScreenAdCache(this.context);

	}
	/**
	 * Shared by every loader in the process: built once, then rewritten in place by
	 * fillRequestParams, so loadAds uses it only under the class lock.
	 */
	private static JSONObject baseParams = null;
	/**
	 * Copies one ad into a CachedAd for the local store; null text and URLs become a single space,
	 * null mark and owner an empty string, and icon and image are pre-fetched so their local paths
	 * are stored too.
	 */
	private CachedAd buildDisplayData(MIGUBootScreenAdDataRef data) {
		CachedAd disData = new CachedAd();
		disData.setAdId(adRequest.getAdUnitId());
		disData.setTitle(data.getTitle() == null ? " "
				: data.getTitle());
		disData.setSubTitle(data.getSubTitle() == null ? " "
				: data.getSubTitle());
		disData.setIconUrl(data.getIcon() == null ? " "
				: data.getIcon());
		disData.setImageUrl(data.getImage() == null ? " "
				: data.getImage());
		/** 预下载图片 */
		String iconPath = cacheImage(data.getIcon());
		disData.setIconPath(iconPath == null ? " " : iconPath);
		String imagePath = cacheImage(data.getImage());
		disData.setImagePath(imagePath == null ? " " : imagePath);
		disData.setAdMark(data.getAdMark() == null ? ""
				: data.getAdMark());
		disData.setAdMarkFlag(data.getAdMarkFlag());
		disData.setAdOwner(data.getAdOwner() == null ? ""
				: data.getAdOwner());
		disData.setAdOwnerFlag(data.getAdOwnerFlag());
		// Only a flag equal to "2" makes the mark or owner value be fetched as an image with its
		// path recorded.
		if (data.getAdMarkFlag().equals("2")) {
			String markpath = cacheImage(data.getAdMark());
			disData.setAdMarkPath(markpath == null ? ""
					: markpath);
		}
		if (data.getAdOwnerFlag().equals("2")) {
			String ownerpath = cacheImage(data.getAdOwner());
			disData.setAdOwnerPath(ownerpath == null ? ""
					: ownerpath);
		}
		disData.setImprUrl(data.getImprURL());
		disData.setClickUrl(data.getClickURL());
		disData.setLandingUrl(data.getLandingURL());
		String updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		disData.setUpdateTime(updateTime);
		return disData;
	}
	/**
	 * Writes into and returns the object it is given, so fields from an earlier request stay
	 * unless overwritten here.
	 */
	private JSONObject fillRequestParams(JSONObject params) throws Exception {
		AdRequest ar = adRequest;
		params.put("adunitid", ar.getAdUnitId());
		params.put("adw", "");
		params.put("adh", "");
		params.put("isboot", ar.getBootFlag());
		params.put("ts", currentTimestamp());

		params.put("ext", ar.getParameter("ext"));
		String ctext = ar.getParameter("context");
		// An empty context is removed, not skipped, or the value a previous request left in the
		// shared object would be sent again.
		if (!TextUtils.isEmpty(ctext)) {
			params.put("context", ctext);
		} else {
			params.remove("context");
		}
		String appid = ar.getParameter("appid");

		// The request's appid wins and the app-level one is a fallback; if both are empty, loadAds
		// catches the error, cancels the countdown and sends event 2.
		if (TextUtils.isEmpty(appid)) {
			appid = RequestParams.getAppId(context);
		}
		if (TextUtils.isEmpty(appid)) {
			AdLog.debug("Ad_Android_SDK", "invalid appid!");
			throw new MIGUAdError(MIGUErrorCode.ERROR_EMPTY_APPID);
		}
		params.put("appid", appid);

		return params;
	}
	/**
	 * Parsing happens before the timeout check, so a late reply is parsed but produces no event.
	 */
	void handleResponse(String response) throws MIGUAdError {
		responseParser.parse(response);
		if (timedOut) {
			return;
		}
		// 70200 is the success code
		if (MIGUErrorCode.SUCCESS == responseParser.code) {
			ArrayList<MIGUBootScreenAdDataRef> ads = new ArrayList<MIGUBootScreenAdDataRef>();
			BootScreenAdData ad = null;
			try {
				store.countAds();
				// A malformed entry ends the loop: ads already stored stay cached while the
				// listener gets error 7 instead of the list.
				for (int i = 0; i < responseParser.ads.length(); i++) {
					ad = new BootScreenAdData(responseParser.ads
							.getJSONObject(i), context, this.adRequest);
					ads.add(ad);
					CachedAd addata=buildDisplayData(ad);
					store.insertAd(addata);

				}
				loaded = true;
				// 0: loaded, 3: countdown seconds
				listener.sendEvent(0, ads);
				listener.sendEvent(3, timeout / 1000);
			} catch (JSONException e) {
				e.printStackTrace();
				MIGUAdError ex = new MIGUAdError(7);
				listener.sendEvent(2, ex);
			}

		} else {
			MIGUAdError ex = new MIGUAdError(responseParser.code);
			listener.sendEvent(2, ex);
		}
	}

	/**
	 * Returns null for an empty URL; otherwise starts a load into the internal cache and returns
	 * the path the loader reports for the URL at once, and callers replace a null path with a
	 * placeholder.
	 */
	private String cacheImage(String url) {
		String path = null;
		if (TextUtils.isEmpty(url)) {
			return null;
		} else {
			CacheConfig config = new CacheConfig();
			config.setUrl(url);
			config.setLocation(CacheConfig.CacheLocation.INTERNAL_CACHE);
			ImageLoader2 imageLoader = new ImageLoader2(context, config);
			imageLoader.load(new ImageLoadCallback(
					BootScreenAdLoader2.this));
			path = imageLoader.getCachedPath(url);
		}
		return path;
	}
	private void cancelCountdown() {
		if (countdown != null) {
			countdown.stop();
			countdown = null;
		}
	}
	private String currentTimestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
	/**
	 * A running countdown is stopped first so one loader has one countdown; whole seconds are
	 * counted, so 6000 ms gives 6 ticks and 1500 ms becomes 1.
	 */
	private void startCountdown(int t) {
		TimeoutListener2 listener = new TimeoutListener2(
				BootScreenAdLoader2.this);
		if (countdown != null) {
			countdown.stop();
			countdown = null;
		}

		countdown = new Countdown();
		countdown.setFinishListener(listener);
		countdown.setRemaining(t / 1000);
		countdown.start();
	}
	public void cancel() {
		cancelCountdown();
	}
	public void setTimeout(int milliseconds) {
		timeout = milliseconds;
	}
	public synchronized void loadAds(int count) {
		// Without a network, event 2 is sent before any countdown starts, so no timeout event
		// follows.
		if (!NetworkUtils2.isNetworkAvailable(context)) {
			MIGUAdError ex = new MIGUAdError(MIGUErrorCode.ERROR_NETWORK);
			this.listener.sendEvent(2, ex);
			return;
		}
		AdLog.info("Ad_Android_SDK",
				AdEnums.AdFormat.NATIVE + ", " + adRequest.getAdUnitId());
		AdLog.info(
				"Ad_Android_SDK",
				AdEnums.AdFormat.NATIVE
						+ " is requesting"
						+ this.toString());
		startCountdown(timeout);

		/** SDK基本参数缓存 */
		synchronized (BootScreenAdLoader2.class) {
		if (baseParams == null) {
			baseParams = RequestParams.getBaseParams(context);
		}
		try {
			JSONObject params = fillRequestParams(baseParams);
			params.put("batch_cnt", "" + count);
			AdLog.verbose("Ad_Android_SDK", "send:" + params.toString());
			AdLog.saveLog(context, params.toString(), 2);

			byte[] requestBody = RequestEncoder.encode(params
					.toString().getBytes());
			HttpRequest request = new HttpRequest();
			request.setMethod(1);
			request.setRequest(ServerConfig.AD_URL,
					null, requestBody);
			request.execute(responseCallback);

		} catch (MIGUAdError e) {
			cancelCountdown();
			listener.sendEvent(2, e);
		} catch (Exception e) {

		}
		}

	}
}
