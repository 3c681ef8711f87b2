/*
 * Timer job scheduled by MIGUAdConfig. On each tick, it syncs configuration and then reports
 * through SyncManager, but only when the screen is on and the app is in the foreground. Otherwise
 * that tick is skipped.
 */
package com.zendarel.voiceads;

import com.zendarel.voiceads.utils.SyncManager;
import com.zendarel.voiceads.utils.ViewUtils;

import java.util.TimerTask;

class PeriodicRefreshTask extends TimerTask {
	final MIGUAdConfig config;
	
	 PeriodicRefreshTask(MIGUAdConfig config)
	 {
	   this.config = config;
	 }

	 @Override
	 public void run() {
	   if ((!ViewUtils.isScreenOff(this.config.appContext)) && (!ViewUtils.isAppInBackground(this.config.appContext))) {
	 
		   SyncManager.getInstance(this.config.appContext).syncConfig();
	       SyncManager.getInstance(this.config.appContext).syncReports();
	   }

	 }
	 
}
