/*
 * Positive button of the styled confirm dialog. Positive starts the download and reports a
 * confirm, negative reports a cancel, and each of these clears the static listener. Any other
 * button only dismisses.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

final class DownloadChoiceListener implements DialogInterface.OnClickListener {
  final AdDownloadMonitor.DownloadCallback callback;

  DownloadChoiceListener(AdDownloadMonitor.DownloadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      callback.onDownload();
      if (AdDownloadMonitor.downloadListener != null) {
        AdDownloadMonitor.downloadListener.onConfirm();
        AdDownloadMonitor.downloadListener = null;
      }
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      if (AdDownloadMonitor.downloadListener != null) {
        AdDownloadMonitor.downloadListener.onCancel();
        AdDownloadMonitor.downloadListener = null;
      }
    }
    // The dialog is dismissed after every button, since the styled builder's buttons are not shown
    // to close it.
    dialog.dismiss();
  }
}
