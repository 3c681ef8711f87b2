/*
 * Requests video ads and delivers them through a VideoAdHandler bound to the caller's listener.
 * startRequestAd checks the network, copies a shared base JSON, and adds ad unit, size, timestamp,
 * optional parameters, appid and batch count. It encodes the body and posts it with HttpRequest,
 * using requestListener as the callback. handleResponse parses a response string and sends either
 * a list of VideoAdData with code 0 or a MIGUAdError with code 1. The base JSON is static, so it
 * is built once and shared by every instance.
 */
package com.zendarel.voiceads;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.bussiness.videoad.VideoAdData;
import com.zendarel.voiceads.bussiness.videoad.VideoAdHandler;
import com.zendarel.voiceads.bussiness.videoad.VideoAdResponse;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.request.AdServer;
import com.zendarel.voiceads.request.RequestBuilder;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequest;
import com.zendarel.voiceads.utils.NetworkUtils2;
import com.zendarel.voiceads.utils.RequestEncoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class MIGUVideoAd {
	protected Context context;
	protected AdRequest adParams;
	/* 基本信息 */
	private static JSONObject baseRequestJson = null;
	/**
	 * The callback handed to every HttpRequest. It is constructed with this ad object.
	 */
	HttpRequest.Listener requestListener = new VideoRequestCallback(this);
	VideoAdHandler videoCallback;
	private VideoAdResponse videoLoader;
	private MIGUVideoAdListener listener;

	public MIGUVideoAd(Context context, String adUnitId, MIGUVideoAdListener videoAdListener) {
		adParams = new AdRequest(context, AdEnums.AdFormat.NATIVE, adUnitId);
		this.context = context;
		this.listener = videoAdListener;
		videoLoader = new VideoAdResponse(context);
		videoCallback = new VideoAdHandler();
		// Every result and error goes to the caller's listener through this handler.
		videoCallback.setListener(listener);
	}

	private String timestamp() {
		// Returns Unix time in whole seconds. For example, 1234567 ms becomes "1234".
		return String.valueOf(System.currentTimeMillis() / 1000L);
	}

	private JSONObject fillRequest(JSONObject base) throws Exception {
		AdRequest adRequestParams = adParams;

		// These fields are always sent. Width and height are whatever setAdSize last stored.
		base.put("adunitid", adRequestParams.getAdUnitId());
		base.put("adw", adRequestParams.getWidth());
		base.put("adh", adRequestParams.getHeight());
		base.put("isboot", adRequestParams.isBoot());
		base.put("ts", timestamp());

		// 扩展参数
		String _ext = adRequestParams.getParameter(MIGUAdKeys.EXT);
		// Each optional parameter below is added only when it is non-empty. An unset key leaves
		// the field out of the request entirely.
		if (!TextUtils.isEmpty(_ext)) {
			base.put(MIGUAdKeys.EXT, _ext);
		}

		// 当前频道、视频请求信息
		String _context = adRequestParams.getParameter(MIGUAdKeys.CONTEXT);
		if (!TextUtils.isEmpty(_context)) {
			base.put(MIGUAdKeys.CONTEXT, _context);
		}

		// 视频相关

		// 1.最小时长
		String _minD = adRequestParams.getParameter(MIGUAdKeys.VIDEO_MINDURATION);
		if (!TextUtils.isEmpty(_minD)) {
			base.put(MIGUAdKeys.VIDEO_MINDURATION, _minD);
		}

		// 2.最大时长
		String _maxD = adRequestParams.getParameter(MIGUAdKeys.VIDEO_MAXDURATION);
		if (!TextUtils.isEmpty(_maxD)) {
			base.put(MIGUAdKeys.VIDEO_MAXDURATION, _maxD);
		}

		// 3.video id
		String _contentId = adRequestParams.getParameter(MIGUAdKeys.VIDEO_CONTENTID);
		if (!TextUtils.isEmpty(_contentId)) {
			base.put(MIGUAdKeys.VIDEO_CONTENTID, _contentId);
		}

		// The appid set on this ad takes priority. RequestBuilder.getAppId(context) is used only
		// when it is empty.
		String _appid = adRequestParams.getParameter(MIGUAdKeys.APPID);
		if (TextUtils.isEmpty(_appid)) {
			_appid = RequestBuilder.getAppId(context);
		}

		if (TextUtils.isEmpty(_appid)) {
			AdLog.warn("Ad_Android_SDK", "invalid appid!");
			// This error is caught in startRequestAd and reported to the listener with code 1, so
			// no request is sent.
			throw new MIGUAdError(MIGUErrorCode.ERROR_EMPTY_APPID);
		}

		base.put(MIGUAdKeys.APPID, _appid);
		return base;
	}

	void handleResponse(String responseStr) throws MIGUAdError {

		videoLoader.parse(responseStr);
		// Only a result code equal to SUCCESS (70200) produces ads. Any other code becomes an
		// error.
		if (MIGUErrorCode.SUCCESS == videoLoader.resultCode) {
			ArrayList<MIGUVideoAdDataRef> videoAD = new ArrayList<MIGUVideoAdDataRef>();

			videoAD.clear();

			// 构造批量广告
			int length = videoLoader.batchAds.length();
			// One VideoAdData is built for each batch entry. optJSONObject yields null for an
			// entry that is not an object, and that null is passed to the constructor.
			for (int i = 0; i < length; i++) {
				videoAD.add(new VideoAdData(videoLoader.batchAds.optJSONObject(i), context, adParams));
			}

			// 回调结果
			videoCallback.sendResult(0, videoAD);

		} else {
			// The response's result code goes through MIGUAdError, which also moves codes below
			// 1000 into the 70000 range.
			videoCallback.sendResult(1, new MIGUAdError(videoLoader.resultCode));
		}

	}

	/**
	 * 设置广告尺寸
	 * 
	 * @param w 广告位宽
	 * @param h 广告位高
	 */
	public void setAdSize(int w, int h) {
		// Both sides must be positive. Otherwise the previous size is kept and only a warning is
		// logged.
		if (w > 0 && h > 0) {
			adParams.setWidth(w);
			adParams.setHeight(h);
		} else {
			AdLog.warn("Ad_Android_SDK", "Incorrect ad size, please reset！");
		}

	}

	/***
	 * 为该广告实例设置参数，具体可设置的参数见MIGUAdKeys类。
	 * 
	 * @param key 参数键
	 * @param value 参数值
	 */
	public void setParameter(String key, String value) {
		adParams.setParameter(key, value);
	}

	/**
	 * 请求一个视频广告。
	 */
	public synchronized void startRequestAd() {
		startRequestAd(1);
	}

	/**
	 * 请求视频广告。
	 * 
	 * @param adCount 设置请求数量
	 */
	public synchronized void startRequestAd(int adCount) {
		// With no network, the listener gets ERROR_NETWORK at once and no request is built.
		if (!NetworkUtils2.isNetworkAvailable(context)) {
			videoCallback.sendResult(1, new MIGUAdError(MIGUErrorCode.ERROR_NETWORK));

		} else {
			// 统计打印基本的信息
			AdLog.info("Ad_Android_SDK", AdEnums.AdFormat.VIDEO + ", " + adParams.getAdUnitId());
			// 统计打印基本的信息
			AdLog.info("Ad_Android_SDK", AdEnums.AdFormat.VIDEO + " is requesting" + toString());

			// Built on the first request of any instance, using that instance's context, and then
			// reused by every instance.
			if (baseRequestJson == null) {
				baseRequestJson = RequestBuilder.buildBaseRequest(context);
			}

			// 拼装post http的正文数据
			try {
				// Copying through toString keeps the per-request fields out of the shared base
				// object.
				JSONObject postJson = new JSONObject(baseRequestJson.toString());
				postJson = fillRequest(postJson);
				// 增加请求广告的数量
				postJson.put(MIGUAdKeys.BATCH_CNT, adCount + "");

				AdLog.verbose("Ad_Android_SDK", "send:" + postJson.toString());
				AdLog.record(context, postJson.toString(), 2);

				// 编码Post数据
				byte[] requestBody = RequestEncoder.encode(postJson.toString().getBytes());

				// 发送请求
				HttpRequest request = new HttpRequest();
				request.setRequestType(1);
				request.setRequest(AdServer.REQUEST_URL, null, requestBody);
				request.send(requestListener);

			} catch (MIGUAdError e) {
				// An appid failure from fillRequest is reported with code 1.
				videoCallback.sendResult(1, e);
			} catch (Exception e) {
			}

		}

	}

}
