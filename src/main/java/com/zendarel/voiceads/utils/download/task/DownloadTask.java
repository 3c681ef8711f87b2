package com.zendarel.voiceads.utils.download.task;

/** The download service's name for a download record. */
public class DownloadTask extends com.zendarel.voiceads.utils.download.data.DownloadTask {
}
