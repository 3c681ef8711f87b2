/*
 * Wraps one boot-screen ad's JSON so the public data interface can read its fields, record
 * exposure and handle clicks. Getters return a string only when the key is present and null
 * otherwise; mark and owner flags default to "0". onExposured checks visibility and reports
 * impression URLs, setting exposureRecorded. onClicked reports click URLs only after a recorded
 * exposure, then opens the landing URL in a browser or download flow chosen by adtype.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.zendarel.voiceads.MIGUBootScreenAdDataRef;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.AdTracker;
import com.zendarel.voiceads.utils.ViewUtils;
import com.zendarel.voiceads.utils.apk.AdDownloadMonitor;
import com.zendarel.voiceads.utils.browser.BrowserLauncher;

import org.json.JSONObject;

public class BootScreenAdData extends MIGUBootScreenAdDataRef {

	private JSONObject data;
	private Context context;
	private String logTag = "BootScreenData";
	/**
	 * Set by a passing exposure check when impr_url is present, and cleared by a failing one; it
	 * gates click reporting.
	 */
	private boolean exposureRecorded = false;
	protected AdRequest adRequest;

	public BootScreenAdData(JSONObject data, Context context, AdRequest adRequest) {
		this.data = data;
		this.context = context;
		this.adRequest = adRequest;
	}

	/**
	 * Only a valid URL other than about:blank is opened. Any adtype except "download", including
	 * "redirect" and a missing one, opens the system browser. The "download" path casts context to
	 * Activity, so it throws ClassCastException for any other Context.
	 */
	private void handleClick() {
		String landingURL = data.optString("landing_url");
		if (URLUtil.isValidUrl(landingURL) && !landingURL.equals("about:blank")) {
			if ("redirect".equalsIgnoreCase(data.optString("adtype"))) {
				BrowserLauncher.openSystemBrowser(context, null, landingURL, adRequest, null);
			} else if ("download".equalsIgnoreCase(data.optString("adtype"))) {		
				// parseBoolean yields true only for "true" in any letter case; a missing parameter
				// gives false.
				boolean confirmDownload = Boolean.parseBoolean(adRequest.getParameter("download_alert"));		
				AdDownloadMonitor.openLink((Activity)context, landingURL, confirmDownload);
	
			} else {
				BrowserLauncher.openSystemBrowser(context, null, landingURL, adRequest, null);
			}
		} else {
			AdLog.error("Ad_Android_SDK", "Invalid click url: " + landingURL);
		}
	}	

	@Override
	public String getAdMark() {
		// getAdMarkFlag never returns null, so the equals call is safe. Flag "2" with admarkpath
		// present returns the local path; otherwise admark, or null. For example, flag "2" without
		// admarkpath falls back to admark.
		String flag = getAdMarkFlag();
		return flag.equals("2") && data.has("admarkpath") ? data.optString("admarkpath")
				: data.has("admark") ? data.optString("admark") : null;
	}
	
	@Override
	public String getAdMarkFlag() {
		return data.has("admarkflag") ? data.optString("admarkflag") : "0";
	}

	@Override
	public String getAdOwner() {
		// Same rule as getAdMark, applied to the owner flag, path and text.
		String flag = getAdOwnerFlag();
		return flag.equals("2") && data.has("adownerpath") ? data.optString("adownerpath")
				: data.has("adowner") ? data.optString("adowner") : null;
	}
	
	@Override
	public String getAdOwnerFlag() {
		return data.has("adownerflag") ? data.optString("adownerflag") : "0";
	}

	@Override
	public String getClickURL() {
		// optString on a JSONArray value returns the array's JSON text, not a single URL.
		return data.has("click_url") ? data.optString("click_url") : null;
	}

	@Override
	public String getIcon() {
		return data.has("icon") ? data.optString("icon") : null;
	}

	@Override
	public String getImage() {
		return data.has("image") ? data.optString("image") : null;
	}

	@Override
	public String getImprURL() {
		return data.has("impr_url") ? data.optString("impr_url") : null;
	}

	@Override
	public String getLandingURL() {
		return data.has("landing_url") ? data.optString("landing_url") : null;
	}

	@Override
	public String getSubTitle() {
		return data.has("sub_title") ? data.optString("sub_title") : null;
	}

	@Override
	public String getTitle() {
		return data.has("title") ? data.optString("title") : null;
	}

	@Override
	public void onClicked(View view) {
		// optJSONArray returns null when click_url holds a plain string rather than an array, so
		// AdTracker then receives null.
		if(exposureRecorded && data.has("click_url"))
			AdTracker.report(null, data.optJSONArray("click_url"));
		handleClick();
	}

	@Override
	public void onExposured(View view) {
		// Exposure counts only when the screen is unlocked and on, and the view is VISIBLE,
		// shown and on screen. A failed check clears an earlier success, so later clicks go
		// unreported.
		if (ViewUtils.isScreenLocked(context)
				|| ViewUtils.isScreenOff(context)
				|| view.getVisibility() != View.VISIBLE
				|| !view.isShown()
				|| !ViewUtils.isViewOnScreen(context, view)) {
			Log.i(logTag, "曝光失败");
			exposureRecorded = false;
			return;
		}
		// Without impr_url, a passing check reports nothing and leaves exposureRecorded as it was.
		if (data.has("impr_url")) {
			exposureRecorded = true;
			Log.i(logTag, "曝光成功");
			AdTracker.report(null, data.optJSONArray("impr_url"));
		}
	}
}
