package com.zendarel.voiceads.utils.download.engine.base;

import com.zendarel.voiceads.utils.download.engine.listener.DownloadListener;

/** Downloads one task's file and tells its listener how it goes. */
public abstract class DownloadWorker {
	protected final long id;
	protected volatile int progress = 0;
	protected volatile boolean cancelled = false;
	protected DownloadListener listener;

	protected DownloadWorker(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public int getProgress() {
		return progress;
	}

	public void cancel() {
		cancelled = true;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	/** Downloads url into the folder savePath; filePath and eTag are those of an earlier part. */
	public abstract void start(String url, String filePath, String savePath, boolean cover, String eTag);

	/** Downloads what a POST of data to url answers into the folder savePath. */
	public abstract void startPost(String url, byte[] data, String savePath, boolean cover);
}
