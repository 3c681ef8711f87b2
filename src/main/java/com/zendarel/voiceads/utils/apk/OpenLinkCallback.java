/*
 * Starts a tracked download with the runnable's JSON content once the network alert is confirmed
 * or skipped.
 */
package com.zendarel.voiceads.utils.apk;

class OpenLinkCallback implements AdDownloadMonitor.ConfirmCallback {
  final OpenLinkRunnable runnable;

  OpenLinkCallback(OpenLinkRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onConfirm() {
    // start download
    runnable.monitor.startDownload(runnable.url);
  }
}
