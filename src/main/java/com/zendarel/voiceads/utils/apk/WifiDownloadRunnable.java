/*
 * Used by openLink to show the network alert on the UI thread, carrying the link for
 * WifiDownloadCallback.
 */
package com.zendarel.voiceads.utils.apk;

import android.app.Activity;

final class WifiDownloadRunnable implements Runnable {
  final Activity activity;
  final String url;

  WifiDownloadRunnable(Activity context, String link) {
    this.activity = context;
    this.url = link;
  }

  @Override
  public void run() {
    AdDownloadMonitor.showWifiAlert(activity, new WifiDownloadCallback(this));
  }
}
