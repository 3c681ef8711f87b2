/*
 * Enqueues the bare link after the network alert is confirmed or skipped. No DownloadTask is
 * created, so no tracking URLs fire.
 */
package com.zendarel.voiceads.utils.apk;

import com.zendarel.voiceads.utils.download.manager.DownloadDispatcher;

class WifiDownloadCallback implements AdDownloadMonitor.ConfirmCallback {
  final WifiDownloadRunnable runnable;

  WifiDownloadCallback(WifiDownloadRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onConfirm() {
    // start download
    DownloadDispatcher.getInstance(runnable.activity)
        .enqueueDownload("正在下载", runnable.url);
  }
}
