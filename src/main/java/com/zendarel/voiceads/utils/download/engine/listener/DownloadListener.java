package com.zendarel.voiceads.utils.download.engine.listener;

import com.zendarel.voiceads.utils.download.engine.base.DownloadWorker;

/** Events of one download, on the worker's thread. */
public interface DownloadListener {
	void onInfo(long totalBytes, String mimeType, String filePath, String eTag, DownloadWorker worker);

	void onProgress(long currentBytes, int progress, DownloadWorker worker);

	void onComplete(String filePath, DownloadWorker worker);

	void onError(int errorCode, String errorMessage, DownloadWorker worker);
}
