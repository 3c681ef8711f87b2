package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

/**
 * Positive button of the plain network alert. It runs the confirm callback first, then notifies
 * and clears the static downloadListener.
 */
final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
  final AdDownloadMonitor.ConfirmCallback callback;

  ConfirmDownloadListener(AdDownloadMonitor.ConfirmCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    callback.onConfirm();
    if (AdDownloadMonitor.downloadListener != null) {
      AdDownloadMonitor.downloadListener.onConfirm();
      AdDownloadMonitor.downloadListener = null;
    }
  }
}
