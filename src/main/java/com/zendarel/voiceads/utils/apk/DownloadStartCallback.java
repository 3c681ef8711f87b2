/*
 * Enqueues the bare link once the confirm dialog is accepted, with no DownloadTask, so no tracking
 * URLs or install monitoring follow.
 */
package com.zendarel.voiceads.utils.apk;

import com.zendarel.voiceads.utils.download.manager.DownloadDispatcher;

class DownloadStartCallback implements AdDownloadMonitor.DownloadCallback {
  final DownloadStartRunnable runnable;

  DownloadStartCallback(DownloadStartRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onDownload() {
    // start download
    DownloadDispatcher.getInstance(runnable.activity)
        .enqueueDownload("正在下载", runnable.url);
  }
}
