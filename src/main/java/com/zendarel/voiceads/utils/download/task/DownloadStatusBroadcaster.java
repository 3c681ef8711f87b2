package com.zendarel.voiceads.utils.download.task;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts the state of downloads inside the app as com.zendarel.download.* actions, with the
 * task's id, url, title, progress, sizes, file path and error code.
 */
public class DownloadStatusBroadcaster {
	private final Context context;

	public DownloadStatusBroadcaster(Context context) {
		this.context = context;
	}

	public void sendWaiting(DownloadTask task) {
		send("waiting", task);
	}

	public void sendStarted(DownloadTask task) {
		send("pendding", task);
	}

	public void sendInfo(DownloadTask task) {
		send("running", task);
	}

	public void sendProgress(DownloadTask task) {
		send("running", task);
	}

	public void sendCompleted(DownloadTask task) {
		send("finished", task);
	}

	public void sendError(DownloadTask task) {
		send("error", task);
	}

	public void sendErrorCode(int errorCode, long id) {
		DownloadTask task = new DownloadTask();
		task.setId(id);
		task.setErrorCode(errorCode);
		send("error", task);
	}

	public void sendAllStopped() {
		context.sendBroadcast(new Intent("com.zendarel.download.allstopped").setPackage(context.getPackageName()));
	}

	private void send(String state, DownloadTask task) {
		Intent intent = new Intent("com.zendarel.download." + state);
		intent.setPackage(context.getPackageName());
		intent.putExtra("id", task.getId());
		intent.putExtra("url", task.getUrl());
		intent.putExtra("title", task.getTitle());
		intent.putExtra("progress", task.getProgress());
		intent.putExtra("current_bytes", task.getCurrentBytes());
		intent.putExtra("total_bytes", task.getTotalBytes());
		intent.putExtra("file_path", task.getFilePath());
		intent.putExtra("error_code", task.getErrorCode());
		context.sendBroadcast(intent);
	}
}
