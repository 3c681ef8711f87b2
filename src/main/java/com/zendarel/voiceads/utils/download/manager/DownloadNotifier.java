/*
 * Handles what follows a finished download. onTaskFinished removes or cancels the stored task
 * through TaskHelper, broadcasts an install-start action, opens the APK installer through
 * DownloadDispatcher for type 1 tasks and broadcasts an install-complete action with the result.
 * Both broadcasts are restricted to the app's own package, where the dispatcher's receiver passes
 * them to its listeners. Progress notifications are posted under each task's id.
 */
package com.zendarel.voiceads.utils.download.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zendarel.voiceads.utils.download.appinfo.DownloadActions;
import com.zendarel.voiceads.utils.download.data.DownloadTask;
import com.zendarel.voiceads.utils.download.task.TaskHelper;

public class DownloadNotifier {

	private Context context = null;

	private TaskHelper taskHelper = null;

	public DownloadNotifier(Context context) {
		this.context = context;
		taskHelper = new TaskHelper(this.context);
	}

	// 广播安装结果
	private void reportInstallResult(DownloadTask task, int result) {
		broadcastInstallComplete(task, result);
	}

	private void removeTask(DownloadTask task) {
		taskHelper.remove(task);
	}

	// 安装apk
	private int installTask(DownloadTask task) {
		// Always returns 0, so onTaskFinished always reports a result; only type 1 opens the
		// installer.
		int result = 0;
		String filePath = task.getFilePath();
		int type = task.getType();
		switch (type) {
		case 1:
			DownloadDispatcher.getInstance(context.getApplicationContext()).installApk(context.getApplicationContext(),filePath);
			break;
		default:
			break;
		}
		return result;
	}

	public void cancelTask(long id) {
		taskHelper.cancel(id);
	}

	public void broadcastInstallStart(DownloadTask task) {
		Intent intent = new Intent();
		intent.setAction(DownloadActions.INSTALL_START_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("id", task.getId());
		intent.putExtra("type", task.getType());
		context.sendBroadcast(intent);
	}

	public void broadcastInstallComplete(DownloadTask task, int result) {
		Intent intent = new Intent();
		intent.setAction(DownloadActions.INSTALL_COMPLETE_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("install_result", result);
		intent.putExtra("install_type", task.getType());
		intent.putExtra("id", task.getId());
		intent.putExtra("file_path", task.getFilePath());
		intent.putExtra("url", task.getUrl());
		context.sendBroadcast(intent);
	}

	// 更新下载进度通知
	public void updateNotification(DownloadTask task) {
		// Progress is out of 100, and the task id cast to int is the notification id, so later
		// updates for the same task replace its notification.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(task.getTitle())
				.setProgress(100, task.getProgress(), false)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) task.getId(), notification);
	}

	// 下载完成：安装apk
	public void notifyCompleted(DownloadTask task) {
		onTaskFinished(task);
	}

	public void saveTask(DownloadTask task) {
		taskHelper.save(task);
	}

	public void onTaskFinished(DownloadTask task) {
		if (task != null) {
			// Ignored tasks skip removal, both broadcasts and installation.
			if (task.isIgnored()) {
				return;
			}
			// Removable tasks of a type other than 1 are removed; all other tasks are cancelled by
			// id.
			if (task.isRemovable()) {
				if (task.getType() != 1) {
					removeTask(task);
				} else {
					cancelTask(task.getId());
				}
			} else {
				cancelTask(task.getId());
			}
			broadcastInstallStart(task);
			int result = installTask(task);
			if (result != -2) {
				reportInstallResult(task, result);
			}
		}
	}
}
