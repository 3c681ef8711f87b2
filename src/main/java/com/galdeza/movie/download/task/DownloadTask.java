package com.galdeza.movie.download.task;

import com.galdeza.movie.model.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one Download's file into the app's download folder, reporting progress; a cancelled
 * task stops between blocks and keeps what it has.
 */
public class DownloadTask extends MirageTask {
    public final Download download;

    public DownloadTask(Download download, TaskListener listener) {
        super(listener);
        this.download = download;
    }

    @Override
    protected Object work(Object... params) throws Exception {
        File dir = listener.getContext().getExternalFilesDir("download");
        File file = new File(dir == null ? listener.getContext().getFilesDir() : dir, download.getId() + ".mp4");
        HttpURLConnection connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
        download.setLength(connection.getContentLength());
        download.setFilePath(file.getAbsolutePath());
        download.setSize(0);
        InputStream in = connection.getInputStream();
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (Exception e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            for (int n; !isCancelled() && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                download.setSize(download.getSize() + n);
                publishProgress(download.getSize());
            }
        } finally {
            in.close();
            out.close();
        }
        return download;
    }
}
