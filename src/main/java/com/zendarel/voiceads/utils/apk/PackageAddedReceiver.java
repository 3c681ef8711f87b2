/*
 * Reports install tracking URLs when the system announces a newly added package, and stops
 * listening once no downloaded task is still waiting. Only tasks at state 1 are examined. A task
 * still at state 0 neither matches nor keeps the receiver registered, and media-mounted broadcasts
 * are ignored.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendarel.voiceads.utils.AdLog;

class PackageAddedReceiver extends BroadcastReceiver{

  final AdDownloadMonitor monitor;

  PackageAddedReceiver(AdDownloadMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
      AdLog.info("Ad_Android_SDK", "有应用被add" + intent.getDataString());
      boolean stillPending = false;
      for (AdDownloadMonitor.DownloadTask task : monitor.pendingDownloads) {
        if (task.state == 1) {
          AdLog.info("Ad_Android_SDK", task.packageName);
          AdLog.info("Ad_Android_SDK", intent.getDataString());

          // An empty packageName matches any install. Example: a task started from
          // ClickResponseCallback content has "" and is marked installed by the first package
          // added.
          if (task.packageName.isEmpty() || task.packageName.equals(intent.getData().getSchemeSpecificPart())) {
            task.state = 2;
            monitor.reportUrlsSync(task.installUrls);
          } else if (task.packageName.equals("noPackage")) {
            task.state = 2;
            monitor.reportUrlsSync(task.installUrls);
          }

          AdLog.info("Ad_Android_SDK", "安装监控");
          AdLog.record(monitor.appContext, "监控：安装完成",
              2);
          if (task.state == 1) {
            stillPending = true;
          }
        }
      }
      // Unregisters only when no state-1 task is left waiting for its install.
      if (!stillPending) {
        monitor.unregisterReceiver();
      }
    }
  }
}
