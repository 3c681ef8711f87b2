package com.zendarel.voiceads.utils.download.task;

import java.util.List;

/** Where the download service keeps its tasks. */
public interface DownloadTaskStore {
	List<DownloadTask> queryAll();

	DownloadTask query(long id);

	long insert(com.zendarel.voiceads.utils.download.data.DownloadTask task);

	void update(com.zendarel.voiceads.utils.download.data.DownloadTask task);

	void delete(long id);

	void close();
}
