/*
 * Runs downloads in the background of an Android Service, driven by broadcasts sent to
 * receiver_download that carry a ReceiverStatus and a serialized Download. Requests go through
 * download_item, which either starts a DownloadTask or stores the item as WAITING through
 * DBToolsDownload. The shared static tasks map limits running tasks to max_size. The task
 * callbacks of TaskListener write the new state, free the map slot, broadcast on receiver_update
 * and then call download_next, so the queue moves one finished task at a time.
 */
package com.galdeza.movie.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;

import com.galdeza.movie.download.task.DownloadTask;
import com.galdeza.movie.download.task.MirageTask;
import com.galdeza.movie.download.task.TaskListener;
import com.galdeza.movie.download.util.DBToolsDownload;
import com.galdeza.movie.model.Download;
import com.galdeza.movie.model.Download.FileState;

import java.io.Serializable;
import java.util.List;

public class DownloadService extends Service implements TaskListener {

	public static final String tag = DownloadService.class.getSimpleName();
	
	/** 最大同时下载数 */
	public static final int max_size = 1;
	
	/** 发起下载 - string */
	public static final String receiver_status = "status";
	/**
	 * The receiver acts only on DOWNLOAD and DOWNLOAD_PAUSE. The service itself sends
	 * DOWNLOAD_UPDATA and DOWNLOAD_CLOSE on receiver_update.
	 */
	public enum ReceiverStatus { DOWNLOAD, DOWNLOAD_UPDATA, DOWNLOAD_PAUSE, DOWNLOAD_CLOSE };
	/** 下载任务 - serializable */
	public static final String receiver_item = "item";
	/** 接收下载请求广播 */
	public static final String receiver_download = DownloadService.class.getName() + ".download";
	/** 发送更新广播 */
	public static final String receiver_update = DownloadService.class.getName() + ".updata";
	
	/**
	 * The map is keyed by Download id. An entry is added in onPreExecute and removed in
	 * onPostExecute, onErrorExecute or onCancel. Its size is the count that download_item compares
	 * with max_size.
	 */
	private static final SparseArray<DownloadTask> tasks = new SparseArray<DownloadTask>();
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so callers control the service only through broadcasts.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// From API 33, the receiver must declare whether it is exported. RECEIVER_NOT_EXPORTED
		// limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(download_broadcastreceiver, new IntentFilter(receiver_download), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(download_broadcastreceiver, new IntentFilter(receiver_download));
		}
		check_download_list();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		// 关闭正在下载的
		new DBToolsDownload(this).stopAll();
		// Each task still registered is cancelled with false. stopAll is called on the database
		// before this loop.
		for (int i = 0; i < tasks.size(); i++) {
			tasks.valueAt(i).cancel(false);
		}
		send_broadcast(ReceiverStatus.DOWNLOAD_CLOSE, null);
		// 移除广播
		unregisterReceiver(download_broadcastreceiver);
		super.onDestroy();
	}
	
	private void check_download_list() {
		// 检查下载列表,上次意外关闭 [启动]
		List<Download> list = new DBToolsDownload(this).getDownloadItems();
		if (list != null) {
			for (Download item : list) {
				item.setState(FileState.FAILED);
				download_item(item);
			}
		}
	}
	
	/**
	 * 处理下一下载
	 */
	private synchronized void download_next() {
		// 检测后台任务数量,检测下载队列,下载
		download_item( new DBToolsDownload(this).getNextItem() );
	}
	
	/**
	 * 下载方法
	 * @param item
	 */
	private synchronized void download_item(Download item) {
		// A null item arrives when download_next finds no queued entry, so that call ends here
		// quietly.
		if (item == null) { return; }
		
		FileState state = item.getState();
		// A repeated request neither restarts a finished file nor starts a second copy of a
		// running one. Items with a null state pass through.
		if ( state != null && (state == FileState.DONE || state == FileState.STARTED) ) { return; }
		
		// 检测任务列表是否已存在
		DownloadTask task = tasks.get(item.getId(), null);
		// An id already in the map has a running task, so nothing more is done.
		if (task != null) { return; }
		
		// With max_size 1, a request made while one task is registered is saved as WAITING, to be
		// started later through download_next.
		if (tasks.size() < max_size) {
			// 可以另外建立任务下载
			new DownloadTask(item, this).execute();
		} else {
			// 不可以另外建立后台任务
			// 设为等待状态[显示],存入下载列表,等待启动
			item.setState(FileState.WAITING);
			new DBToolsDownload(this).insertOrUpdateItem(item);
		}
		send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, item);
	}
	
	/**
	 * 暂停下载
	 * @param item
	 */
	private synchronized void pause_item(Download item) {
		if (item == null) { return; }
		FileState state = item.getState();
		// Only a null, STARTED or WAITING state can be paused; DONE, STOPED and FAILED are
		// ignored.
		if ( state == null || state == FileState.STARTED || state == FileState.WAITING) {
			// 检测任务列表是否已存在
			DownloadTask task = tasks.get(item.getId());
			// A running task is only cancelled here. Its onCancel callback then sets STOPED, saves
			// it and starts the next item.
			if (task != null) {
				// 存在任务,暂停执行
				task.cancel(false);
			} else {
				// 不存任务[包括等待状态]
				item.setState(FileState.STOPED);
				new DBToolsDownload(this).updateItem(item);
				// 刷新UI,恢复按钮操作
				send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, item);
				// 处理下一下载
				download_next();
			}
		}
	}
	
	/** 发送广播 */
	private void send_broadcast(ReceiverStatus status, Serializable item) {
		Intent it = new Intent();
		it.setAction(receiver_update);
		// An extra is added only when it is non-null. Several callbacks pass a null item, so
		// receivers must handle a missing item.
		if (status != null) {
			it.putExtra(receiver_status, status);
		}
		if (item != null) {
			it.putExtra(receiver_item, item);
		}
		sendBroadcast(it);
	}
	
	@Override
	public void onPreExecute(MirageTask task) {
		if (task instanceof DownloadTask) {
			Download di = ((DownloadTask) task).download;
			if (di != null) {
				di.setState(FileState.STARTED);
				new DBToolsDownload(DownloadService.this).insertOrUpdateItem(di);
				// Registering the task here takes the download slot. The id comes from the same
				// Download that is saved as STARTED.
				tasks.put(di.getId(), (DownloadTask) task); 
				send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, null);
			}
		}
	}

	@Override
	public void onPostExecute(MirageTask task, Object data) {
		if (task instanceof DownloadTask) {
			Download di = ((DownloadTask) task).download;
			if (di != null) {
				// A partial size means stopped; anything else means done. For example, 500 of 1000
				// becomes STOPED, while 1000 of 1000 becomes DONE.
				if (di.getSize() < di.getLength()) {
					// 下载没完成
					di.setState(FileState.STOPED);
				} else {
					// 下载完成
					di.setState(FileState.DONE);
				}
				new DBToolsDownload(DownloadService.this).updateItem(di);
				// 从任务列表移除
				tasks.remove( ((DownloadTask) task).download.getId() );
				send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, null);
				download_next();
			}
		}
	}
	
	@Override
	public void onErrorExecute(MirageTask task, Exception e) {
		if (task instanceof DownloadTask) {
			Download di = ((DownloadTask) task).download;
			// 下载失败,移出下载列表,设为失败状态[可重新下载]
			tasks.remove(di.getId());
			di.setState(FileState.FAILED);
			new DBToolsDownload(this).updateItem(di);
			send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, null);
			download_next();
		}
	}
	
	@Override
	public void onProgressUpdate(MirageTask task, Object... args) {
		if (task instanceof DownloadTask) {
			Download di = ((DownloadTask) task).download;
			if (di != null) {
				// Progress is saved on every update and broadcast together with the item, so
				// listeners see the current size.
				new DBToolsDownload(this).updateItem(di);
				send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, di);
			}
		}
	}
	
	@Override
	public void onCancel(MirageTask task) {
		if (task instanceof DownloadTask) {
			Download di = ((DownloadTask) task).download;
			// 取消下载,移出下载列表,设置下载状态,寻找下一下载
			tasks.remove(di.getId());
			// A cancelled download becomes STOPED rather than FAILED, so it keeps the state a
			// user-paused item gets.
			di.setState(FileState.STOPED);
			new DBToolsDownload(this).updateItem(di);
			send_broadcast(ReceiverStatus.DOWNLOAD_UPDATA, null);
			download_next();
		}
	}

	@Override
	public Context getContext() {
		// Tasks use this service as their Android Context.
		return this;
	}
	
	private BroadcastReceiver download_broadcastreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent without a status extra is ignored, and any other status falls through the
			// switch with no action.
			ReceiverStatus status = (ReceiverStatus) intent.getSerializableExtra(receiver_status);
			if (status == null) { return; }
			switch (status) {
				case DOWNLOAD:
					// 下载
					download_item( (Download) intent.getSerializableExtra(receiver_item) );
					break;
				case DOWNLOAD_PAUSE:
					// 暂停
					pause_item( (Download) intent.getSerializableExtra(receiver_item) );
					break;
			}
		}
	};
}
