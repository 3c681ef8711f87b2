/*
 * Opens an ad click URL in a browser chosen by the request's parameters. A custom_browser class
 * name is launched directly as an activity. Otherwise an empty or "default" browser_type opens the
 * in-app MIGUBrowser, and any other value is treated as a package name and looked up among the
 * installed browsers. An unknown package falls back to MIGUBrowser. The installed browser package
 * and activity lists are cached statically and reloaded when the package list changes.
 */
package com.zendarel.voiceads.utils.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.zendarel.voiceads.MIGUAdListener;
import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.ViewUtils;

import java.util.List;

public class BrowserLauncher {
	/**
	 * Parallel lists: the activity at index i belongs to the package at index i, so indexOf on the
	 * names picks the class.
	 */
	private static List<String> browserNames, browserClasses;

	public static void openSystemBrowser(final Context context,
			final MIGUAdListener mListener, String url,
			final AdRequest mAdRequest, final BrowserCallback mBrowserCallback) {
		
		AdLog.debug("Ad_Android_SDK", "openSystemBrowser");

		if (!URLUtil.isValidUrl(url)) {
			AdLog.warn("Ad_Android_SDK", "invalid click url!");
			return;
		}

		try {
			final Uri uri = Uri.parse(url);
			Intent intent = new Intent(context, MIGUBrowser.class);
			intent.putExtra("url_ad", url);
			// Registered before any branch, so the callback is set even when a custom or external
			// browser opens instead of MIGUBrowser.
			MIGUBrowser.setCallback(mBrowserCallback);
			
			
			// 自定义浏览器
			String customBrowser = mAdRequest.getParameter("custom_browser");
			if (!TextUtils.isEmpty(customBrowser)) {
				// Class.forName throws for an unknown name; the outer catch prints the trace and
				// nothing is opened.
				Intent intentCustom = new Intent(context,
						Class.forName(customBrowser));
				intentCustom.putExtra("url_ad", url);
				context.startActivity(intentCustom);
				return;
			}
			
			String browserType = mAdRequest.getParameter("browser_type");
			if (TextUtils.isEmpty(browserType)
					|| browserType.equals("default")) {
				// NEW_TASK is needed to start an activity from a context that is not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				intent = new Intent(Intent.ACTION_VIEW, uri);
				// 重新获取浏览器
				if(browserNames == null || !browserNames.equals(ViewUtils.getBrowserPackages(context))){
					browserNames = ViewUtils.getBrowserPackages(context);
					browserClasses = ViewUtils.getBrowserActivities(context);
				}
				if(browserNames != null && browserClasses != null){
					if (browserNames.contains(browserType)) {
						intent.setClassName(browserType,
								browserClasses.get(browserNames
										.indexOf(browserType)));
					} else {
						AdLog.warn("Ad_Android_SDK",
								"The device hasn't the browser: " + browserType);
						// Unknown package: falls back to the in-app browser with the same url_ad
						// extra.
						intent = new Intent(context, MIGUBrowser.class);
						intent.putExtra("url_ad", url);

					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}else
					AdLog.warn("Ad_Android_SDK", "No valid browser in the phone!");
			}

		} catch (Exception e) {
			// Any failure, including a null mAdRequest, ends here with only a printed stack trace.
			e.printStackTrace();
		}
	}

}
