/*
 * Focuses the ad and runs the request-start hook. An exposure is counted only when the container's
 * parent exists and is visible; otherwise the listener gets a failure with code 71002.
 */
package com.zendarel.voiceads.view;

import android.view.View;
import android.view.ViewGroup;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.utils.AdLog;

class ExposureTask implements Runnable {
	
	final AdView view;
	
	ExposureTask(AdView view) {
		this.view = view;
	}
	
    @Override
	public void run()
	{
    	view.focusAd();
	    view.onRequestStart();

	    ViewGroup parent = (ViewGroup) view.container.getParent();
	    // Only the parent's visibility is checked, and onRequestEnd runs only on this path.
	    if (parent != null && parent.getVisibility() == View.VISIBLE)
	    {
	        view.onRequestEnd();
	        view.adListener.onAdExposure();
	    }
	    else
	    {
	        MIGUAdError error = new MIGUAdError(71002);
	        view.adListener.onAdFailed(error);

	        AdLog.warn("Ad_Android_SDK", "Ad is invisible, invalid exposure!");
	    }
	    			
	}

}
