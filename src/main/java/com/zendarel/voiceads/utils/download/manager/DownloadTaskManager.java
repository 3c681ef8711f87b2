/*
 * Fronts the download store and the download service. Lookups read DownloadDatabase and close it
 * after each query, while start, resume, stop and resume-all requests go to DownloadService as
 * intents carrying an action code extra. It also maps a URL's stored task status to an error code
 * and checks that a target directory exists. getInstance with a context creates the shared
 * instance and can resume the stored tasks.
 */
package com.zendarel.voiceads.utils.download.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.zendarel.voiceads.utils.download.DownloadService;
import com.zendarel.voiceads.utils.download.appinfo.PackageNameHolder;
import com.zendarel.voiceads.utils.download.data.DownloadDatabase;
import com.zendarel.voiceads.utils.download.data.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTaskManager {
	private static DownloadTaskManager instance;
	private Context context;
	private int maxTasks;
	private DownloadDatabase store;
	private SparseIntArray limits;

	private DownloadTaskManager(Context context) {
		this.context = context.getApplicationContext();
		// Sets up the package name that the install action strings read.
		PackageNameHolder.getInstance(context);
		store = new DownloadDatabase(context);
	}

	/**
	 * Returns null until the context overload has created the instance.
	 */
	public static DownloadTaskManager getInstance() {
		return instance;
	}

	public static DownloadTaskManager getInstance(Context context,
			boolean resumeTasks) {
		if (instance == null) {
			instance = new DownloadTaskManager(context);
			// Tasks are resumed only when the instance is first built; later calls ignore
			// resumeTasks.
			if (resumeTasks && instance != null) {
				instance.resumeAllTasks();
			}
		}
		return instance;
	}

	public int getLimit(int type) {
		// SparseIntArray yields 0 for a missing type, so a missing type falls back to 20, as does
		// a null map.
		int ret = 20;
		if (limits != null) {
			int limit = limits.get(type);
			if (limit > 0) {
				ret = limit;
			}
		}
		return ret;
	}

	public int checkAndDownload(String url, String filePath) {
		boolean flag = isDirectoryReady(0, filePath);
		if (!flag) {
			// Returned when the target's parent folder is absent; otherwise the URL's task code is
			// returned, which is 0 when no task exists.
			return 801812;
		} else {
			return getErrorCodeForTask(url);
		}
	}

	public DownloadTask getTaskByUrl(String url) {
		DownloadTask result = store.findByUrl(url);
		// Closes the store after the lookup; getTaskById and getAllTasks do the same.
		store.close();
		return result;
	}

	public void sendStartIntent(String title, String url, byte[] postData,
			String filePath, boolean visibility, boolean foreground, int type,
			boolean range, boolean cover, boolean deleteDb) {
		Intent service = new Intent(context, DownloadService.class);
		service.putExtra("com.zendarel.download.action", 1);
		service.putExtra("url", url);
		service.putExtra("post_data", postData);
		service.putExtra("file_path", filePath);
		service.putExtra("visibility", visibility);
		service.putExtra("foreground", foreground);
		service.putExtra("type", type);
		service.putExtra("title", title);
		service.putExtra("range", range);
		service.putExtra("cover", cover);
		service.putExtra("delete_db", deleteDb);
		context.startService(service);
	}

	public boolean isDirectoryReady(int downloadType, String filePath) {
		boolean result = false;
		// For example, "/sdcard/download/a.apk" gives "/sdcard/download"; a path with no separator
		// makes substring throw before the try.
		String folder = filePath.substring(0,
				filePath.lastIndexOf(File.separator));
		try {
			if (!TextUtils.isEmpty(folder)) {
				File file = new File(folder);
				if (file != null && file.exists()) {
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getMaxDownloads() {
		return maxTasks > 0 ? maxTasks : 20;
	}

	// 根据任务状态返回错误码，任务不存在时返回0
	public int getErrorCodeForTask(String url) {
		DownloadTask task = getTaskByUrl(url);
		int ret = 0;
		if (task != null) {
			int status = task.getStatus();
			switch (status) {
			// Status 2 maps to 901, statuses 4 and 5 to 902, and any other status to 904.
			case 2:
				ret = 901;
				break;
			case 4:
			case 5:
				ret = 902;
				break;
			default:
				ret = 904;
			}
		}
		return ret;
	}

	public void resumeTask(long id) {
		Intent service = new Intent(context, DownloadService.class);
		service.putExtra("com.zendarel.download.action", 2);
		service.putExtra("id", id);
		context.startService(service);
	}

	public void stopTask(long id) {
		Intent service = new Intent(context, DownloadService.class);
		service.putExtra("com.zendarel.download.action", 4);
		service.putExtra("id", id);
		context.startService(service);
	}

	public DownloadTask getTaskById(long id) {
		DownloadTask result = store.findById(id);
		store.close();
		return result;
	}

	public ArrayList<DownloadTask> getAllTasks() {
		ArrayList<DownloadTask> result = store.findAll();
		store.close();
		return result;
	}

	public void resumeAllTasks() {
		List<DownloadTask> tasks = getAllTasks();
		if (tasks != null && !tasks.isEmpty()) {
			Intent intent = new Intent(context, DownloadService.class);
			// Sent only when the store holds at least one task.
			intent.putExtra("com.zendarel.download.action", 1001);
			context.startService(intent);
		}
	}

	public DownloadDatabase getStore() {
		return store;
	}
}
