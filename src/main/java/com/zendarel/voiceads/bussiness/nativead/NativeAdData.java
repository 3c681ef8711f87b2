/*
 * Wraps one ad object from the server JSON and serves it to the app. The getters read display
 * fields from that JSON on each call. onExposured records an impression only when the view is
 * really visible. onClicked reports the click and opens the ad's target. The exposed flag links
 * the two, since click URLs are sent only after an exposure succeeded.
 */
package com.zendarel.voiceads.bussiness.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.zendarel.voiceads.MIGUNativeAdDataRef;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.AdTracker;
import com.zendarel.voiceads.utils.ViewUtils;
import com.zendarel.voiceads.utils.apk.AdDownloadMonitor;
import com.zendarel.voiceads.utils.browser.BrowserLauncher;

import org.json.JSONObject;

public class NativeAdData extends MIGUNativeAdDataRef {
	
	private JSONObject data;
	private Context context;
	/**
	 * Becomes true only after a visible-view check with impr_url present; a failed check sets it
	 * back to false.
	 */
	private boolean exposed = false;
	protected AdRequest adRequest;
	
	private String TAG = "NativeData";

	public NativeAdData(JSONObject data, Context activity, AdRequest request) {
		this.data = data;
		this.context = activity;
		this.adRequest = request;
	}

	@Override
	public String getAdMark() {
		// Text getters return null when the key is absent, while the two flag getters fall back to
		// "0".
		if(data.has("admark")){
			return data.optString("admark");
		}else{
			return null;
		}
	}

	@Override
	public String getAdMarkFlag() {
		if(data.has("admarkflag")){
			return data.optString("admarkflag");
		}else{
			return "0";
		}
	}

	@Override
	public String getAdOwner() {
		if(data.has("adowner")){
			return data.optString("adowner");
		}else{
			return null;
		}
	}

	@Override
	public String getAdOwnerFlag() {
		if(data.has("adownerflag")){
			return data.optString("adownerflag");
		}else{
			return "0";
		}
	}

	@Override
	public String getIcon() {
		if(data.has("icon")){
			return data.optString("icon");
		}else{
			return null;
		}
	}

	@Override
	public String getImage() {
		if(data.has("image")){
			return data.optString("image");
		}else {
			return null;
		}
	}

	@Override
	public String getSubTitle() {
		if (data.has("sub_title")) {
			return data.optString("sub_title");
		} else {
			return null;
		}
	}

	@Override
	public String getTitle() {
		if (data.has("title")) {
			return data.optString("title");
		} else {
			return null;
		}
	}

	@Override
	public void onClicked(View view) {
		// A click on a view that has not passed onExposured is not reported, yet the landing page
		// below is still opened.
		if (exposed && data.has("click_url")) {
			AdTracker.track(null,
					data.optJSONArray("click_url"));
		}
		openLandingPage();
	}

	@Override
	public void onExposured(View view) {
		// Screen lock, screen off or a hidden view (itself or an ancestor, per isShown) fails the
		// exposure before isViewShown is consulted.
		if (ViewUtils.isScreenLocked(context) || ViewUtils.isScreenOff(context)
				|| view.getVisibility() != View.VISIBLE
				|| view.isShown() == false) {
			Log.i(TAG, "曝光失败");
			exposed = false;
			return;
		}
		boolean show = ViewUtils.isViewShown(context, view);
		if (show == true) {
			// A visible view without impr_url leaves exposed unchanged.
			if (data.has("impr_url")) {
				exposed = true;
				Log.i(TAG, "曝光成功");
				AdTracker.track(null,
						data.optJSONArray("impr_url"));
			}
		} else {
			Log.i(TAG, "曝光失败");
			exposed = false;
		}
	}
	

	private void openLandingPage() {
		// optString gives "" for a missing landing_url, which isValidUrl rejects, so nothing
		// opens.
		String url = data.optString("landing_url");
		if (!URLUtil.isValidUrl(url) || url.equals("about:blank")) {
			AdLog.warn("Ad_Android_SDK", "Invalid click url: " + url);
			return;
		}

		// Only "download" (any case) takes its own route; "redirect" and every other adtype open
		// the system browser.
		if ("redirect".equalsIgnoreCase(data.optString("adtype"))) {
			BrowserLauncher.openSystemBrowser(context, null, url, adRequest, null);
		} else if ("download".equalsIgnoreCase(data.optString("adtype"))) {
			// download_alert comes from the AdRequest shared with the loader; a missing value or
			// anything but "true" in any case parses to false, so no dialog is shown.
			String showAlert = adRequest.getParameter("download_alert");
			boolean dialog = Boolean.parseBoolean(showAlert);
			// Download ads need the context to be an Activity for this cast.
			AdDownloadMonitor.openLink((Activity) context, url, dialog);
		} else {
			BrowserLauncher.openSystemBrowser(context, null, url, adRequest, null);
		}
	}

}
