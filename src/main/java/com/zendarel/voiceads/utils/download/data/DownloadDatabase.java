package com.zendarel.voiceads.utils.download.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zendarel.voiceads.utils.download.database.DatabaseHelper;
import com.zendarel.voiceads.utils.download.task.DownloadTaskStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks, in SQLite AdDownloads.db, table downloads. Every call opens the database
 * again if it was closed.
 */
public class DownloadDatabase extends DatabaseHelper implements DownloadTaskStore {
	private static final String TABLE = "downloads";

	public DownloadDatabase(Context context) {
		super(context, "AdDownloads.db");
		openDatabase(context);
		execSql("CREATE TABLE IF NOT EXISTS downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT,"
				+ " save_path TEXT, file_path TEXT, mime_type TEXT, etag TEXT, additional_info TEXT, post_data BLOB,"
				+ " type INTEGER, status INTEGER, error_code INTEGER, retry_count INTEGER, progress INTEGER,"
				+ " current_bytes INTEGER, total_bytes INTEGER, visible INTEGER, range INTEGER, cover INTEGER,"
				+ " delete_db INTEGER)");
	}

	public synchronized DownloadTask findByUrl(String url) {
		return first("url = ?", url);
	}

	public synchronized DownloadTask findById(long id) {
		return first("id = ?", String.valueOf(id));
	}

	public synchronized ArrayList<DownloadTask> findAll() {
		return new ArrayList<DownloadTask>(queryAll());
	}

	@Override
	public synchronized List<com.zendarel.voiceads.utils.download.task.DownloadTask> queryAll() {
		openDatabase(context);
		List<com.zendarel.voiceads.utils.download.task.DownloadTask> tasks = new ArrayList<com.zendarel.voiceads.utils.download.task.DownloadTask>();
		for (Object task : query(TABLE, null, null)) {
			tasks.add((com.zendarel.voiceads.utils.download.task.DownloadTask) task);
		}
		return tasks;
	}

	@Override
	public synchronized com.zendarel.voiceads.utils.download.task.DownloadTask query(long id) {
		return first("id = ?", String.valueOf(id));
	}

	@Override
	public synchronized long insert(DownloadTask task) {
		openDatabase(context);
		return insert(task, TABLE);
	}

	@Override
	public synchronized void update(DownloadTask task) {
		openDatabase(context);
		database.update(TABLE, toContentValues(task), "id = ?", new String[] { String.valueOf(task.getId()) });
	}

	@Override
	public synchronized void delete(long id) {
		openDatabase(context);
		database.delete(TABLE, "id = ?", new String[] { String.valueOf(id) });
	}

	private com.zendarel.voiceads.utils.download.task.DownloadTask first(String where, String value) {
		openDatabase(context);
		List<Object> tasks = query(TABLE, where, new String[] { value });
		return tasks.isEmpty() ? null : (com.zendarel.voiceads.utils.download.task.DownloadTask) tasks.get(0);
	}

	@Override
	protected ContentValues toContentValues(Object record) {
		DownloadTask task = (DownloadTask) record;
		ContentValues values = new ContentValues();
		values.put("url", task.getUrl());
		values.put("title", task.getTitle());
		values.put("save_path", task.getSavePath());
		values.put("file_path", task.getFilePath());
		values.put("mime_type", task.getMimeType());
		values.put("etag", task.getETag());
		values.put("additional_info", task.getAdditionalInfo());
		values.put("post_data", task.getPostData());
		values.put("type", task.getType());
		values.put("status", task.getStatus());
		values.put("error_code", task.getErrorCode());
		values.put("retry_count", task.getRetryCount());
		values.put("progress", task.getProgress());
		values.put("current_bytes", task.getCurrentBytes());
		values.put("total_bytes", task.getTotalBytes());
		values.put("visible", task.isVisible());
		values.put("range", task.isRange());
		values.put("cover", task.isCover());
		values.put("delete_db", task.isDeleteDb());
		return values;
	}

	@Override
	protected Object fromCursor(Cursor c) {
		com.zendarel.voiceads.utils.download.task.DownloadTask task = new com.zendarel.voiceads.utils.download.task.DownloadTask();
		task.setId(c.getLong(c.getColumnIndexOrThrow("id")));
		task.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
		task.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
		task.setSavePath(c.getString(c.getColumnIndexOrThrow("save_path")));
		task.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
		task.setMimeType(c.getString(c.getColumnIndexOrThrow("mime_type")));
		task.setETag(c.getString(c.getColumnIndexOrThrow("etag")));
		task.setAdditionalInfo(c.getString(c.getColumnIndexOrThrow("additional_info")));
		task.setPostData(c.getBlob(c.getColumnIndexOrThrow("post_data")));
		task.setType(c.getInt(c.getColumnIndexOrThrow("type")));
		task.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
		task.setErrorCode(c.getInt(c.getColumnIndexOrThrow("error_code")));
		task.setRetryCount(c.getInt(c.getColumnIndexOrThrow("retry_count")));
		task.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
		task.setCurrentBytes(c.getLong(c.getColumnIndexOrThrow("current_bytes")));
		task.setTotalBytes(c.getLong(c.getColumnIndexOrThrow("total_bytes")));
		task.setVisible(c.getInt(c.getColumnIndexOrThrow("visible")) != 0);
		task.setRange(c.getInt(c.getColumnIndexOrThrow("range")) != 0);
		task.setCover(c.getInt(c.getColumnIndexOrThrow("cover")) != 0);
		task.setDeleteDb(c.getInt(c.getColumnIndexOrThrow("delete_db")) != 0);
		return task;
	}
}
