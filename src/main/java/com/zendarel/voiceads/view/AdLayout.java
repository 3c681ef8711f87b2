package com.zendarel.voiceads.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zendarel.voiceads.bussiness.AdEvents;

/**
 * The container of a banner, interstitial or full-screen ad. Its view asks it through adHandler to
 * be destroyed, which then runs once on the UI thread.
 */
public class AdLayout extends RelativeLayout {
	protected AdEvents adHandler;
	boolean attached = false;
	Activity activity;

	public AdLayout(Context context) {
		super(context);
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		adHandler = new AdLayoutDestroyListener(this);
	}

	/** Takes the ad off the screen. */
	protected void destroy() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	/** Whether the app holds the permissions an ad needs. */
	public static boolean checkManifest(Context context) {
		PackageManager manager = context.getPackageManager();
		String name = context.getPackageName();
		return manager.checkPermission(Manifest.permission.INTERNET, name) == PackageManager.PERMISSION_GRANTED
				&& manager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, name) == PackageManager.PERMISSION_GRANTED;
	}
}
