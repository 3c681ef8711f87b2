/*
 * Shows the download confirm dialog over the monitor's activity. url holds the JSON content passed
 * to downloadWithAlert, not a bare link.
 */
package com.zendarel.voiceads.utils.apk;

class DownloadAlertRunnable implements Runnable {
  final AdDownloadMonitor monitor;
  final String url;

  DownloadAlertRunnable(AdDownloadMonitor monitor, String url) {
    this.monitor = monitor;
    this.url = url;
  }

  @Override
  public void run() {
    AdDownloadMonitor.showDownloadConfirm(monitor.activity, new DownloadAlertCallback(this));
  }
}
