/*
 * Once the confirm dialog is accepted, starts a tracked download through the monitor using the
 * runnable's JSON content.
 */
package com.zendarel.voiceads.utils.apk;

class DownloadAlertCallback implements AdDownloadMonitor.DownloadCallback {

    final DownloadAlertRunnable runnable;

    DownloadAlertCallback(DownloadAlertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDownload() {
        runnable.monitor.startDownload(runnable.url);

    }

}
