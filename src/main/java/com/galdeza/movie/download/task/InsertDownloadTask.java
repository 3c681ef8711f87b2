package com.galdeza.movie.download.task;

import com.galdeza.movie.download.util.DBToolsDownload;
import com.galdeza.movie.model.Detailed;
import com.galdeza.movie.model.Download;

/**
 * Puts a film (a Detailed) in the download list as waiting; the result is its Download.
 */
public class InsertDownloadTask extends MirageTask {

    public InsertDownloadTask(TaskListener listener) {
        super(listener);
    }

    @Override
    protected Object work(Object... params) {
        Detailed detail = (Detailed) params[0];
        Download download = new Download(Integer.valueOf(detail.getId()), detail.getTitle(), detail.getPubDate(),
                Integer.valueOf(detail.getLength()), detail.getRate(), detail.getImgUrl(), detail.getM3u8());
        download.setState(Download.FileState.WAITING);
        new DBToolsDownload(listener.getContext()).insertOrUpdateItem(download);
        return download;
    }
}
