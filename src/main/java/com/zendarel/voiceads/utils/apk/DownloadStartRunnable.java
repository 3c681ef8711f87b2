/*
 * Used by openLink to show the download confirm dialog on the UI thread, carrying the link for
 * DownloadStartCallback.
 */
package com.zendarel.voiceads.utils.apk;

import android.app.Activity;

final class DownloadStartRunnable implements Runnable {
  final Activity activity;
  final String url;

  DownloadStartRunnable(Activity context, String link) {
    this.activity = context;
    this.url = link;
  }

  @Override
  public void run() {
    AdDownloadMonitor.showDownloadConfirm(activity, new DownloadStartCallback(this));
  }
}
