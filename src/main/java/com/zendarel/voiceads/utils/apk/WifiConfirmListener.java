/*
 * Positive button of the styled network alert. BUTTON1 and BUTTON2 equal BUTTON_POSITIVE and
 * BUTTON_NEGATIVE. Positive runs the callback and reports a confirm, negative reports a cancel,
 * and each clears the static listener. Every button dismisses the dialog.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

final class WifiConfirmListener implements DialogInterface.OnClickListener {

    final AdDownloadMonitor.ConfirmCallback callback;

    WifiConfirmListener(AdDownloadMonitor.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON1) {
            callback.onConfirm();
            if (AdDownloadMonitor.downloadListener != null) {
                AdDownloadMonitor.downloadListener.onConfirm();
                AdDownloadMonitor.downloadListener = null;
            }
        } else if (which == DialogInterface.BUTTON2) {
            if (AdDownloadMonitor.downloadListener != null) {
                AdDownloadMonitor.downloadListener.onCancel();
                AdDownloadMonitor.downloadListener = null;
            }
        }
        dialog.dismiss();
    }
}
