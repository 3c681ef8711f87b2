package com.galdeza.movie.download;

import android.content.Context;

import com.galdeza.movie.dao.Download;
import com.galdeza.movie.dao.DownloadDao;
import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.util.FileUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

/**
 * Downloads films into the app's download folder and keeps one greenDAO row for each. The list
 * holds the downloads not yet finished; a finished one leaves it and stays in the table.
 */
public class DownloadManager {

    private final Context context;
    private final DownloadDao downloadDao;
    private final List<Download> downloadInfoList;
    private final HttpUtils http = new HttpUtils();

    DownloadManager(Context context) {
        this.context = context;
        downloadDao = GreenDaoHelper.getInstance(context).getDownloadDao();
        downloadInfoList = downloadDao.queryBuilder()
                .where(DownloadDao.Properties.State.notEq(HttpHandler.State.SUCCESS)).list();
    }

    Context getContext() {
        return context;
    }

    public int getDownloadInfoListCount() {
        return downloadInfoList.size();
    }

    public Download getDownloadInfo(int index) {
        return downloadInfoList.get(index);
    }

    /** Whether the download runs in this process (rows left from an earlier run have no request). */
    public boolean getState(Download downloadInfo) {
        return downloadInfo.getHandler() != null;
    }

    /** Whether a film is in the table, downloading or finished. */
    public boolean isDownload(String mediaId) throws SQLException {
        return downloadDao.load(mediaId) != null;
    }

    public void addNewDownload(String mediaId, String url, RequestCallBack<File> callback) throws SQLException {
        Download downloadInfo = new Download(mediaId);
        downloadInfo.setDownloadUrl(url);
        downloadInfo.setFileName(url.substring(url.lastIndexOf('/') + 1));
        downloadInfo.setFileSavePath(new File(context.getExternalFilesDir("download"), mediaId + ".mp4").getAbsolutePath());
        downloadInfoList.add(downloadInfo);
        start(downloadInfo, callback);
    }

    public void stopDownload(Download downloadInfo) throws SQLException {
        if (downloadInfo.getHandler() != null) {
            downloadInfo.getHandler().cancel();
        }
        downloadInfo.setState(HttpHandler.State.CANCELLED.name());
        downloadDao.insertOrReplace(downloadInfo);
    }

    /** Starts the download again; the part already in the file is kept when the server sends the rest. */
    public void resumeDownload(Download downloadInfo, RequestCallBack<File> callback) throws SQLException {
        start(downloadInfo, callback);
    }

    /** Stops the download and drops its row and its file. */
    public void removeDownload(Download downloadInfo) throws SQLException {
        if (downloadInfo.getHandler() != null) {
            downloadInfo.getHandler().cancel();
        }
        downloadInfoList.remove(downloadInfo);
        downloadDao.delete(downloadInfo);
        FileUtils.deleteFile(new File(downloadInfo.getFileSavePath()));
    }

    /** Saves the state and progress of every listed download. */
    public void backupDownloadInfoList() throws SQLException {
        downloadDao.insertOrReplaceInTx(downloadInfoList);
    }

    private void start(Download downloadInfo, RequestCallBack<File> callback) {
        downloadInfo.setHandler(http.download(downloadInfo.getDownloadUrl(), downloadInfo.getFileSavePath(), true, false,
                new ManagerCallBack(downloadInfo, callback)));
        downloadInfo.setState(HttpHandler.State.WAITING.name());
        downloadDao.insertOrReplace(downloadInfo);
    }

    /**
     * Keeps the row of one download up to date, then hands each event to the screen's callback
     * (which also holds the user tag).
     */
    public class ManagerCallBack extends RequestCallBack<File> {
        private final Download downloadInfo;
        private RequestCallBack<File> baseCallBack;

        private ManagerCallBack(Download downloadInfo, RequestCallBack<File> baseCallBack) {
            this.downloadInfo = downloadInfo;
            this.baseCallBack = baseCallBack;
        }

        public RequestCallBack<File> getBaseCallBack() {
            return baseCallBack;
        }

        public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
            this.baseCallBack = baseCallBack;
        }

        @Override
        public Object getUserTag() {
            return baseCallBack == null ? null : baseCallBack.getUserTag();
        }

        @Override
        public void setUserTag(Object userTag) {
            if (baseCallBack != null) {
                baseCallBack.setUserTag(userTag);
            }
        }

        /** Whether this request is still the download's own (not replaced by a resume, nor removed). */
        private boolean own() {
            return downloadInfoList.contains(downloadInfo) && downloadInfo.getHandler() != null
                    && downloadInfo.getHandler().getRequestCallBack() == this;
        }

        private void save(HttpHandler.State state) {
            downloadInfo.setState(state.name());
            downloadDao.insertOrReplace(downloadInfo);
        }

        @Override
        public void onStart() {
            if (!own() || downloadInfo.getHandler().isCancelled()) {
                return;
            }
            save(HttpHandler.State.STARTED);
            if (baseCallBack != null) {
                baseCallBack.onStart();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            if (!own() || downloadInfo.getHandler().isCancelled()) {
                return;
            }
            downloadInfo.setFileLength(total);
            downloadInfo.setProgress(current);
            save(HttpHandler.State.LOADING);
            if (baseCallBack != null) {
                baseCallBack.onLoading(total, current, isUploading);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            if (!own()) {
                return;
            }
            downloadInfoList.remove(downloadInfo);
            save(HttpHandler.State.SUCCESS);
            if (baseCallBack != null) {
                baseCallBack.onSuccess(responseInfo);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            if (!own()) {
                return;
            }
            save(HttpHandler.State.FAILURE);
            if (baseCallBack != null) {
                baseCallBack.onFailure(error, msg);
            }
        }

        @Override
        public void onCancelled() {
            if (!own()) {
                return;
            }
            save(HttpHandler.State.CANCELLED);
            if (baseCallBack != null) {
                baseCallBack.onCancelled();
            }
        }
    }
}
