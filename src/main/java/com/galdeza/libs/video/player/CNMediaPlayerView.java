/*
 * Loads play information for a live or on-demand item, turns it into a map of up to four view keys
 * to their rate keys, and later resolves a chosen view and rate into a stream address that it
 * passes to the base player with setVideoUrl. initPlayer or reload must succeed before startPlay
 * or switchToPlay can find a view. startPlayLiveVideo and startPlayVodVideo skip that step and
 * request an address directly. Results and failures reach the caller as CNMediaPlayerCallBack
 * codes, while ProbeUtil events and a PlayerReporter record the source, playback time and errors.
 */
package com.galdeza.libs.video.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.util.ProbeUtil;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;
import com.galdeza.libs.util.model.ProbeParameter;
import com.galdeza.libs.video.data.api.VideoApi;
import com.galdeza.libs.video.model.ActivityExtViewsInfo;
import com.galdeza.libs.video.model.PlayInfoPage;
import com.galdeza.libs.video.model.VodPlayInfo;
import com.galdeza.libs.video.util.CNMediaPlayerCallBack;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CNMediaPlayerView extends BaseCNMediaPlayerView {

	private CNMediaPlayerCallBack callback;
	protected Context context2;
	/**
	 * Retry counter sent with every play-address request; requestPlayInfo and each start method
	 * reset it to 0, and switchToPlay and retryToPlay raise it by one.
	 */
	private int attempt;
	private String mediaId;
	private String mediaType;
	/**
	 * Set by reportSource to the kind of id that started playback ("id", "cid", "vid" or empty)
	 * and joined after mediaId in every probe objId.
	 */
	private String sourceTag;
	/**
	 * These are the default selection getPlayUrl uses until startPlay replaces them;
	 * startPlayLiveVideo and startPlayVodVideo store a bare rate value in rateKey instead.
	 */
	private String rateKey = "rate2";
	private String viewKey = "view1";
	// The id and rate digit of the last play-address request, which retryToPlay repeats.
	private String playId, playRate;
	/**
	 * Keys of the rate map in view order; the array length caps how many views get rate entries.
	 */
	private String[] viewKeys = new String[] { "view1", "view2", "view3", "view4" };
	private boolean isVod = false;
	/**
	 * Views from the last successful info response, with index 0 being the main item; getPlayUrl
	 * reads it by the index that viewKey maps to.
	 */
	private List<ActivityExtViewsInfo> views;

	private PlayerReporter reporter;

	public CNMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context2 = context;
		reporter = new PlayerReporter(this);
	}

	public CNMediaPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The callback is kept for all later results, including those of startPlay and switchToPlay.
	 */
	public void initPlayer(String mediaId, String type, CNMediaPlayerCallBack callback) {
		this.callback = callback;
		this.mediaType = type;
		this.mediaId = mediaId;
		requestPlayInfo();
	}

	private void requestPlayInfo() {
		attempt = 0;
		// With no id or type nothing is fetched and the callback is never called.
		if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(mediaType))
			return;
		if (mediaType.equals("vod")) {
			isVod = true;
			VideoApi.fetchVodInfo(mediaId, new GenericsCallback(PlayInfoPage.class) {
				@Override
				public void onResponse(Object response, Exception e) {
					handlePlayInfo((PlayInfoPage) response, e);
				}

				@Override
				public void onError(Call call, Exception e) {
					reportError(callback, e, "VodInfo");
				}

				public void handlePlayInfo(PlayInfoPage page, Exception e) {
					// An error code of "0" with data is applied; any other non-empty code is
					// reported as 24580 with the server message; a missing page, an empty code, or
					// "0" without data falls through to reportError.
					if (page != null && !TextUtils.isEmpty(page.getErrorCode())) {
						VodPlayInfo info = page.getData();
						if ("0".equals(page.getErrorCode()) && info != null)
							applyPlayInfo(info, callback);
						else if (!TextUtils.isEmpty(page.getErrorCode()) && !"0".equals(page.getErrorCode())) {
							if (callback != null)
								callback.initMediaPlayerComplete(24580, page.getErrorMessage(), null);
							reportMessage(mediaId, sourceTag, page.getErrorMessage());
						} else
							reportError(callback, e, "VodInfo");
					} else
						reportError(callback, e, "VodInfo");
				}
			});
		} else {
			isVod = false;
			VideoApi.fetchLiveInfo(mediaId, new GenericsCallback(PlayInfoPage.class) {
				@Override
				public void onResponse(Object response, Exception e) {
					handlePlayInfo((PlayInfoPage) response, e);
				}

				@Override
				public void onError(Call call, Exception e) {
					reportError(callback, e, "LiveInfo");
				}

				public void handlePlayInfo(PlayInfoPage page, Exception e) {
					// Same branching as the on-demand handler, with "LiveInfo" as the error label.
					if (page != null && !TextUtils.isEmpty(page.getErrorCode())) {
						VodPlayInfo info = page.getData();
						if ("0".equals(page.getErrorCode()) && info != null)
							applyPlayInfo(info, callback);
						else if (!TextUtils.isEmpty(page.getErrorCode()) && !"0".equals(page.getErrorCode())) {
							if (callback != null)
								callback.initMediaPlayerComplete(24580, page.getErrorMessage(), null);
							reportMessage(mediaId, sourceTag, page.getErrorMessage());
						} else
							reportError(callback, e, "LiveInfo");
					} else
						reportError(callback, e, "LiveInfo");
				}
			});
		}
		// Runs right after the request is issued and sets sourceTag to "id".
		reportSource("id", mediaId);
	}

	private void reportError(CNMediaPlayerCallBack callback, Exception e, String flag) {
		// The code follows connectivity at the time of failure: 24579 with the exception message
		// (or "request error" when there is none) if the network is up, 24581 otherwise; a
		// non-null exception's stack trace is probed either way.
		boolean net = NetUtil.checkNetwork(context2);
		if (net) {
			if (callback != null)
				callback.initMediaPlayerComplete(24579, flag + (e == null ? ":request error" : (":" + e.getMessage())), null);
		} else {
			if (callback != null)
				callback.initMediaPlayerComplete(24581, flag + "_no net", null);
		}
		reportException(mediaId, sourceTag, e);
	}

	private void applyPlayInfo(VodPlayInfo info, CNMediaPlayerCallBack callback) {
		// The old list is emptied before being replaced, so any earlier reference to it sees no
		// views.
		if (views != null)
			views.clear();
		views = new ArrayList<>();
		Map<String, List<String>> rateMap = new LinkedHashMap<>();
		// 视图一
		ActivityExtViewsInfo et = new ActivityExtViewsInfo("vod".equals(mediaType) ? info.getvId() : info.getChannelID(), info.getRates());
		views.add(et);
		List<String> rates = buildRateList(views.get(0));
		rateMap.put(viewKeys[0], rates);
		// 其它视图
		List<ActivityExtViewsInfo> list = info.getExtViews();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ActivityExtViewsInfo eti = list.get(i);
				views.add(new ActivityExtViewsInfo("vod".equals(mediaType) ? eti.getvId() : eti.getChannelID(), eti.getRates()));
				// The extra view is appended before this check, so with four or more extras views
				// gets a fifth entry while rateMap stops at view4; for example, i == 3 adds
				// views[4] and then breaks.
				if (i > (viewKeys.length - 2))
					break;
				rates = buildRateList(views.get(i + 1));
				rateMap.put(viewKeys[i + 1], rates);
			}
		}
		if (callback != null)
			callback.initMediaPlayerComplete(24578, "success", rateMap);
	}

	/**
	 * Turns the comma list "1,3" into ["rate1", "rate3"]; empty or null rates give an empty list,
	 * never null.
	 */
	private List<String> buildRateList(ActivityExtViewsInfo et) {
		List<String> rates = new ArrayList<>();
		if (!TextUtils.isEmpty(et.getRates())) {
			String[] sRate = et.getRates().split(",");
			for (int i = 0; i < sRate.length; i++)
				rates.add("rate".concat(sRate[i]));
		}
		return rates;
	}

	private void getPlayUrl() {
		ActivityExtViewsInfo et = null;
		int index = 0;
		// Unknown keys keep index 0, the main view.
		switch (viewKey) {
		case "view1":
			break;
		case "view2":
			index = 1;
			break;
		case "view3":
			index = 2;
			break;
		case "view4":
			index = 3;
			break;
		}
		// Stops with only a log entry when no info has loaded or the index is past the list; the
		// callback is not told.
		if (views != null && views.size() > index)
			et = views.get(index);
		if (et == null) {
			Log.e("GaldeZa Video", "no current view");
			return;
		}
		playCurrentRate(et);
	}

	private void playCurrentRate(ActivityExtViewsInfo et) {
		// Any rateKey outside rate1 to rate4, including a bare digit, resolves to "2".
		String rate = "2";
		switch (rateKey) {
		case "rate1":
			rate = "1";
			break;
		case "rate2":
			rate = "2";
			break;
		case "rate3":
			rate = "3";
			break;
		case "rate4":
			rate = "4";
			break;
		}
		if (TextUtils.isEmpty(et.getRates())) {
			Log.e("GaldeZa Video", "current view no rates");
			return;
		}
		// The digit must appear in the view's own rate list; for example, rate3 against "1,2" only
		// logs and requests nothing.
		String[] sRate = et.getRates().split(",");
		boolean flag = false;
		for (int i = 0; i < sRate.length; i++)
			flag = rate.equals(sRate[i]) ? true : flag;
		if (!flag) {
			Log.e("GaldeZa Video", "no current rate");
			return;
		}
		requestPlayUrl("vod".equals(mediaType) ? et.getvId() : et.getChannelID(), rate, mediaType);
	}

	private void requestPlayUrl(String cOrvId, String rate, String type) {
		// Recorded before the call so that retryToPlay can repeat it even if this request fails.
		playId = cOrvId;
		playRate = rate;
		// isVod and the attempt count are sent along; a non-empty response body is taken as the
		// stream address.
		VideoApi.fetchPlayUrl(cOrvId, isVod, rate, String.valueOf(attempt), type,
				new GenericsCallback(String.class) {
					@Override
					public void onResponse(Object response, Exception e) {
						handleUrl((String) response, e);
					}

					@Override
					public void onError(Call call, Exception e) {
						reportError(callback, e, "PlayUrl");
					}

					public void handleUrl(String url, Exception e) {
						if (!TextUtils.isEmpty(url))
							setVideoUrl(url);
						else
							reportError(callback, e, "PlayUrl");
					}
				});
	}

	/**
	 * 切换至下一地址
	 */
	public void switchToPlay() {
		// Unlike retryToPlay, this re-resolves from viewKey, rateKey and views, so it needs loaded
		// play info.
		attempt++;
		getPlayUrl();
	}

	/**
	 * 重新请求
	 */
	public void reload() {
		requestPlayInfo();
	}

	/**
	 * 开始播放
	 */
	public void startPlay(String view, String rate) {
		// view and rate are keys as in the map from initPlayer, such as "view2" and "rate3".
		attempt = 0;
		viewKey = view;
		rateKey = rate;
		getPlayUrl();
	}

	/**
	 * 播放直播地址
	 */
	public void startPlayLiveVideo(String cId, String rate) {
		if (TextUtils.isEmpty(cId))
			return;
		// Bypasses play info: views stays as it was, and rateKey holds the raw rate sent to the
		// server, defaulting to "2".
		isVod = false;
		rateKey = rate;
		attempt = 0;
		mediaId = cId;
		mediaType = "live";
		if (TextUtils.isEmpty(rate))
			rateKey = "2";
		requestPlayUrl(cId, rateKey, mediaType);
		// Tags the source as "cid", so later probes carry objId id_cid.
		reportSource("cid", mediaId);
	}

	/**
	 * 播放点播地址
	 */
	public void startPlayVodVideo(String vId, String rate) {
		if (TextUtils.isEmpty(vId))
			return;
		isVod = true;
		rateKey = rate;
		attempt = 0;
		mediaId = vId;
		mediaType = "vod";
		if (TextUtils.isEmpty(rate))
			rateKey = "2";
		requestPlayUrl(vId, rateKey, mediaType);
		// Tags the source as "vid", so later probes carry objId id_vid.
		reportSource("vid", mediaId);
	}

	public void retryToPlay() {
		attempt++;
		// This repeats the last request's id and rate, whichever start call made it.
		requestPlayUrl(playId, playRate, mediaType);
	}

	protected void reportPlayEvent(int state, int seconds) {
		String tag = Config.EVENT_PLAY_TIME;
		// Null id and tag are replaced in the fields themselves, not just locally; the event uri
		// joins state and seconds with an underscore.
		mediaId = mediaId == null ? "" : mediaId;
		sourceTag = sourceTag == null ? "" : sourceTag;
		String objId = mediaId.concat("_".concat(sourceTag));
		ProbeParameter parameterData = new ProbeParameter(Config.SDK_PLAYER, "1.3", tag);
		parameterData.objId = objId;
		parameterData.uri = state + "_" + seconds;
		ProbeUtil.probeApp(parameterData);
	}

	protected void reportSource(String ext, String exId) {
		String tag = Config.EVENT_PLAYER;
		ext = ext == null ? "" : ext;
		exId = exId == null ? "" : exId;
		// Overwrites sourceTag even with an empty ext; objId is exId_ext, so ("vid", "42") gives
		// "42_vid".
		sourceTag = ext;
		String objId = exId.concat("_".concat(ext));
		ProbeParameter parameterData = new ProbeParameter(Config.SDK_PLAYER, "1.3", tag);
		parameterData.objId = objId;
		ProbeUtil.probeApp(parameterData);
	}

	@Override
	public void start() {
		// Each playback control runs the base action first and then keeps the reporter in step
		// with it.
		super.start();
		if (reporter != null)
			reporter.start();
	}

	@Override
	public void pause() {
		super.pause();
		if (reporter != null)
			reporter.pause();
	}

	@Override
	protected void onMediaCompletion() {
		if (reporter != null)
			reporter.stop();
	}

	@Override
	protected void onPlayError(int what, int extra) {
		if (reporter != null)
			reporter.stop();

		// Player errors are probed as what_extra under the current id and source tag.
		reportMessage(mediaId, sourceTag, what + "_" + extra);
	}

	@Override
	public void stop() {
		super.stop();
		if (reporter != null)
			reporter.stop();
	}

	@Override
	public void reset() {
		super.reset();
		if (reporter != null)
			reporter.stop();
	}

	@Override
	public void release() {
		super.release();
		if (reporter != null)
			reporter.stop();
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		super.setDataSource(context, uri);
		// The source is probed only when no id-based start has set mediaId; the empty id and tag
		// give objId "_".
		if (TextUtils.isEmpty(mediaId))
			reportSource("", "");
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		super.setDataSource(context, uri, headers);
		if (TextUtils.isEmpty(mediaId))
			reportSource("", "");
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
		super.setDataSource(fd);
		if (TextUtils.isEmpty(mediaId))
			reportSource("", "");
	}

	@Override
	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		super.setDataSource(path);
		if (TextUtils.isEmpty(mediaId))
			reportSource("", "");
	}

	public static void reportException(String mediaId, String sourceTag, Exception e) {
		// Null exceptions are dropped; otherwise the full stack trace becomes the probe message.
		if (e != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw, true);
			e.printStackTrace(pw);
			reportMessage(mediaId, sourceTag, sw.toString());
		}
	}

	protected static void reportMessage(String mediaId, String sourceTag, String message) {
		String actionType = "1.1";
		String tag = Config.EVENT_EXCEPTION;
		message = message == null ? "" : message;
		sourceTag = sourceTag == null ? "" : sourceTag;
		mediaId = mediaId == null ? "" : mediaId;
		String objId = mediaId.concat("_" + sourceTag);
		// Exceptions go out under a fixed product code, with uri "player_" plus the message and
		// objId id_tag.
		ProbeParameter parameterData = new ProbeParameter("2003", actionType, tag);
		parameterData.uri = "player_" + message;
		parameterData.objId = objId;
		ProbeUtil.probeApp(parameterData);
	}

}
