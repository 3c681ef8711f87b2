/*
 * Cancel button of the plain download-confirm dialog. It tells the static downloadListener about
 * the cancel, then clears it.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
  CancelDownloadListener() {
    // do nothing
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    if (AdDownloadMonitor.downloadListener != null) {
      AdDownloadMonitor.downloadListener.onCancel();
      AdDownloadMonitor.downloadListener = null;
    }
  }
}
