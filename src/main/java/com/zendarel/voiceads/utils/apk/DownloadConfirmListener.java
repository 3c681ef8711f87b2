/*
 * Positive button of the plain confirm dialog. It runs the download callback first, then notifies
 * and clears the static downloadListener.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
  final AdDownloadMonitor.DownloadCallback callback;

  DownloadConfirmListener(AdDownloadMonitor.DownloadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    callback.onDownload();
    if (AdDownloadMonitor.downloadListener != null) {
      AdDownloadMonitor.downloadListener.onConfirm();
      AdDownloadMonitor.downloadListener = null;
    }
  }
}
