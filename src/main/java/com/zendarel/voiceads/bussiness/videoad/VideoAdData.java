/*
 * Holds one video ad, copied once from the server JSON into public fields, and reports its events.
 * onStart, onMiddle and onOver send their tracking URL lists. onExposured sends impression URLs
 * when the view is visible. onClicked sends click URLs, then opens the landing page or download.
 * Because values are copied up front, missing strings read as "" rather than null or "0" as in
 * NativeAdData.
 */
package com.zendarel.voiceads.bussiness.videoad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.zendarel.voiceads.MIGUVideoAdDataRef;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.AdTracker;
import com.zendarel.voiceads.utils.ViewUtils;
import com.zendarel.voiceads.utils.apk.AdDownloadMonitor;
import com.zendarel.voiceads.utils.browser.BrowserLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdData extends MIGUVideoAdDataRef{
	
	/**
	 * Kept after construction for the impr_url lookup in onExposured.
	 */
	private JSONObject data = null;
	private boolean exposed = false;
	
	public String adType;
	public String videoUrl;
	public String landingUrl;
	public String duration;
	
	public JSONArray startUrls;
	public JSONArray middleUrls;
	public JSONArray overUrls;
	public JSONArray clickUrls;
	
	public String adMark;
	public String adMarkFlag;
	public String adOwnerFlag;
	public String adOwner;
	private Context context;
	protected AdRequest adRequest;
	
	
	public VideoAdData(JSONObject field,Context context,AdRequest adInfo){
		this.context = context;
		this.adRequest = adInfo;
		data = field;
		// With null JSON every field stays null; otherwise absent strings become "" and absent URL
		// arrays null.
		if (data != null) {
			adType = data.optString("adtype");
			videoUrl = data.optString("url");
			landingUrl = data.optString("landing_url");
			duration = data.optString("duration");
			startUrls = data.optJSONArray("start_url");
			middleUrls = data.optJSONArray("middle_url");
			overUrls = data.optJSONArray("over_url");
			clickUrls = data.optJSONArray("click_url");
			adMark = data.optString("admark");
			adMarkFlag = data.optString("admarkflag");
			adOwnerFlag = data.optString("adownerflag");
			adOwner = data.optString("adowner");
		}
	}
	
	@Override
	public void onClicked(View view){
		// Without click_url the click is neither tracked nor followed; no prior exposure is
		// required.
		if(clickUrls != null){
			AdTracker.track(null, clickUrls);
			openLandingPage();
		}
	}
	
	@Override
	public void onStart(){
		if(startUrls != null){
			AdTracker.track(null, startUrls);
		}
	}
	
	@Override
	public void onMiddle(){
		if(middleUrls != null){
			AdTracker.track(null, middleUrls);
		}
	}
	
	@Override
	public void onOver(){
		if(overUrls != null){
			AdTracker.track(null, overUrls);
		}
	}
	
	@Override
	public void onExposured(View view){
		// Same test as NativeAdData: lock, screen off or a hidden view fail before isViewShown
		// runs, and exposed is reset.
		if(ViewUtils.isScreenLocked(context) || ViewUtils.isScreenOff(context) || view.getVisibility() != View.VISIBLE || view.isShown() == false){
			Log.i("VideoAdNativeData", "曝光失败");
			exposed = false;
			return;
		}
		boolean show = ViewUtils.isViewShown(context,view);
		if(show == true){
			// A visible view without impr_url leaves exposed as it was.
			if(data.has("impr_url")){
				exposed = true;
				Log.i("VideoAdNativeData", "曝光成功");
				AdTracker.track(null, data.optJSONArray("impr_url"));
			}
		}else{
			Log.i("VideoAdNativeData", "曝光失败");
			exposed = false;
		}
	}
	
	private void openLandingPage(){
		String url = landingUrl;
		// An empty landingUrl fails isValidUrl, so nothing opens.
		if (!URLUtil.isValidUrl(url) || url.equals("about:blank")) {
			AdLog.warn("Ad_Android_SDK", "Invalid click url: " + url);
			return;
		}

		// Only "download", in any case, differs; other types go to the system browser.
		if ("redirect".equalsIgnoreCase(adType)) {
			BrowserLauncher.openSystemBrowser(context, null, url, adRequest, null);
		} else if ("download".equalsIgnoreCase(adType)) {
			// A missing or non-"true" download_alert means no dialog; the context must be an
			// Activity for the cast below.
			String showAlert = adRequest.getParameter("download_alert");
			boolean dialog = Boolean.parseBoolean(showAlert);
			AdDownloadMonitor.openLink((Activity) context, url, dialog);
		} else {
			BrowserLauncher.openSystemBrowser(context, null, url, adRequest, null);
		}
	}

	@Override
	public String getAdMark() {
		return adMark;
	}

	@Override
	public String getAdMarkFlag() {
		return adMarkFlag;
	}

	@Override
	public String getAdOwner() {
		return adOwner;
	}

	@Override
	public String getAdOwnerFlag() {
		return adOwnerFlag;
	}

	@Override
	public String getDuration() {
		return duration;
	}

	@Override
	public String getVideoUrl() {
		return videoUrl;
	}
}
