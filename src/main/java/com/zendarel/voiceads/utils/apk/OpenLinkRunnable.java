/*
 * Shows the network alert over the monitor's activity. url holds the JSON content passed to
 * downloadWithAlert.
 */
package com.zendarel.voiceads.utils.apk;

class OpenLinkRunnable implements Runnable {
  final AdDownloadMonitor monitor;
  final String url;

  OpenLinkRunnable(AdDownloadMonitor monitor, String url) {
    this.monitor = monitor;
    this.url = url;
  }

  @Override
  public void run() {
    AdDownloadMonitor.showWifiAlert(monitor.activity, new OpenLinkCallback(this));
  }
}
