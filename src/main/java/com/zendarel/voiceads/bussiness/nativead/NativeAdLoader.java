/*
 * Requests a batch of native ads and reports them through a NativeAdHandler. requestAds checks the
 * network, copies the cached base parameters, adds unit, appid, timestamp and batch size, then
 * encodes the JSON and posts it. responseCallback decodes the body, and handleResponse parses it
 * through the shared AdResponse and wraps each entry of batchAds in a NativeAdData. Success and
 * failure both reach the listener as handler messages, so callbacks arrive on the main thread.
 */
package com.zendarel.voiceads.bussiness.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.MIGUNativeAdDataRef;
import com.zendarel.voiceads.MIGUNativeAdListener;
import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.core.AdConfig;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.core.AdResponse;
import com.zendarel.voiceads.core.RequestInfo;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequest;
import com.zendarel.voiceads.utils.NetworkUtils2;
import com.zendarel.voiceads.utils.RequestEncoder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdLoader {
	
	protected Context context;
	protected AdRequest adRequest;
	/**
	 * Shared by all loaders and filled only once. Each request writes its keys into its own
	 * copy, so values from an earlier request do not carry into a later one.
	 */
	private static JSONObject cachedRequestParams = null;
	/**
	 * Reused for every response of this loader; handleResponse reads its resultCode and batchAds
	 * right after parse.
	 */
	private AdResponse requester;
	private MIGUNativeAdListener adListener;
	NativeAdHandler handler;
	
	public NativeAdLoader(Context context, String adUnitId, MIGUNativeAdListener adlistener){
		adRequest = new AdRequest(context, AdEnums.AdFormat.NATIVE, adUnitId);
		this.context = context;
		this.adListener = adlistener;
		this.requester = new AdResponse(context);
		this.handler = new NativeAdHandler();
		handler.setListener(adListener);
	}
	
	private String getTimestamp() {
		// Seconds, not milliseconds: 12345678 ms gives "12345".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
	
	/**
	 * Fills the copy passed in, not the cached base object, and throws MIGUAdError when no appid
	 * can be found, which requestAds forwards to the listener.
	 */
	private JSONObject buildRequestParams(JSONObject params) throws Exception {
		AdRequest request = adRequest;
		params.put("adunitid", request.getAdUnitId());
		params.put("adw", "");
		params.put("adh", "");
		params.put("isboot", request.isBoot());
		params.put("ts", getTimestamp());
		params.put("ext", request.getParameter("ext"));
		
		// The context parameter is added only when non-empty.
		String context = request.getParameter("context");
		if (!TextUtils.isEmpty(context)) {
			params.put("context", context);
		}
		
		// An explicit appid parameter wins over the one RequestInfo supplies.
		String appId = request.getParameter("appid");
		if (TextUtils.isEmpty(appId)) {
			appId = RequestInfo.getAppId(this.context);
		}
		if (TextUtils.isEmpty(appId)) {
			AdLog.error("Ad_Android_SDK", "invalid appid!");
			throw new MIGUAdError(MIGUErrorCode.ERROR_EMPTY_APPID);
		}
		
		params.put("appid", appId);
		return params;
	}
	
	private void handleResponse(String response)
			throws MIGUAdError {
		requester.parse(response);
		if (MIGUErrorCode.SUCCESS == requester.resultCode) {
			List<MIGUNativeAdDataRef> ads = new ArrayList<MIGUNativeAdDataRef>();
			try {
				for (int i = 0; i < requester.batchAds.length(); i++) {
					// Each ad shares this loader's context and AdRequest, so later addParam calls
					// still reach its download handling.
					ads.add(new NativeAdData(requester.batchAds.getJSONObject(i), context, adRequest));
				}
				handler.sendResult(0, ads);
			} catch (JSONException e) {
				e.printStackTrace();
				// One malformed entry fails the whole batch; no partial list is delivered.
				MIGUAdError  error = new MIGUAdError(7);
				handler.sendResult(1, error);
			}
			
		} else {
			// A non-success rc from the server becomes the error code given to the listener.
			MIGUAdError  error = new MIGUAdError(requester.resultCode);
			handler.sendResult(1, error);
		}
	}
	
	HttpRequest.Listener responseCallback = new HttpRequest.Listener() {

		@Override
		public void onError(Exception e, int statusCode) {
			// The HTTP status becomes the error code.
			MIGUAdError  error = new MIGUAdError(statusCode);
			handler.sendResult(1, error);
		}

		@Override
		public void onSuccess(byte[] response) {
			try {
				if (response != null) {
					String s = EncodingUtils.getString(response, "utf-8");
					handleResponse(s);
				} else {
					AdLog.error("Ad_Android_SDK", "Invalid response data!");
				}
			} catch (MIGUAdError e) {
				handler.sendResult(1, e);
				return;
			} catch (Exception e) {
				MIGUAdError error = new MIGUAdError(71003);
				handler.sendResult(1, error);
				e.printStackTrace();
			}
		}

		@Override
		public void onData(byte[] response) {
			
		}
		
	};

	
	/**
	 * batchCount is sent as a string under batch_cnt. Besides the HTTP outcomes, a missing network
	 * or appid reaches the listener; other exceptions while building or sending are swallowed.
	 */
	public synchronized void requestAds(int batchCount){
		if(!NetworkUtils2.isNetworkAvailable(context)){
			handler.sendResult(1, new MIGUAdError(MIGUErrorCode.ERROR_NETWORK));
			return;
		}
		
		AdLog.info("Ad_Android_SDK", AdEnums.AdFormat.NATIVE + ", "
				+ adRequest.getAdUnitId());
		AdLog.info("Ad_Android_SDK", AdEnums.AdFormat.NATIVE
				+ " is requesting" + this.toString());
		
		JSONObject baseParams;
		// The class lock makes concurrent loaders build the shared base parameters only once; the
		// instance lock of requestAds does not cover that.
		synchronized (NativeAdLoader.class) {
			if (cachedRequestParams == null) {
				cachedRequestParams = RequestInfo.getBaseParams(context);
			}
			baseParams = cachedRequestParams;
		}

		try {
			// The toString round trip makes a separate copy, so keys put by buildRequestParams
			// never land in the cached object.
			JSONObject params = buildRequestParams(new JSONObject(baseParams.toString()));
			params.put("batch_cnt", ""+batchCount);
			AdLog.debug("Ad_Android_SDK", "send:" + params.toString());
			AdLog.writeLog(context, params.toString(), 2);
			byte[] data = RequestEncoder.encode(
					params.toString().getBytes());
			
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.setRequestType(1);
			httpRequest.setRequest(AdConfig.SERVER_URL, null, data);
			httpRequest.execute(responseCallback);
		} catch (MIGUAdError e) {
			handler.sendResult(1, e);
		} catch (Exception e) {
			// other failures while building or sending the request are ignored
		}
			
	}
	
	/**
	 * Stored on the AdRequest: read at the next requestAds (ext, context, appid) and by ads
	 * already delivered (download_alert).
	 */
	public void addParam(String key, String value){
		adRequest.setParameter(key, value);
	}

}
