/*
 * Runs on the monitor's download thread. Message 0, sent with a delay by onInstallEvent,
 * unregisters the package receiver, and other codes are ignored.
 */
package com.zendarel.voiceads.utils.apk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zendarel.voiceads.utils.AdLog;

class DownloadHandler extends Handler {
  final AdDownloadMonitor monitor;

  DownloadHandler(AdDownloadMonitor monitor, Looper looper) {
    super(looper);
    this.monitor = monitor;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0) {
      try {
        monitor.unregisterReceiver();
        AdLog.info("Ad_Android_SDK", "移除广播 end");
      } catch (Exception e) {
      }
    }
  }
}
