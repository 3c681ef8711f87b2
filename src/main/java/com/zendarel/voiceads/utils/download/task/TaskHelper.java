package com.zendarel.voiceads.utils.download.task;

import android.app.NotificationManager;
import android.content.Context;

import com.zendarel.voiceads.utils.download.data.DownloadTask;
import com.zendarel.voiceads.utils.download.manager.DownloadTaskManager;

/** A finished task's record and notification. */
public class TaskHelper {
	private final Context context;

	public TaskHelper(Context context) {
		this.context = context;
	}

	/** Deletes the task's record. */
	public void remove(DownloadTask task) {
		DownloadTaskManager.getInstance(context, false).getStore().delete(task.getId());
	}

	/** Takes the task's notification away. */
	public void cancel(long id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) id);
	}

	public void save(DownloadTask task) {
		DownloadTaskManager.getInstance(context, false).getStore().update(task);
	}
}
