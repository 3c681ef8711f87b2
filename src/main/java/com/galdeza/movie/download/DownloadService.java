package com.galdeza.movie.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.sql.SQLException;

/**
 * Keeps the download manager of the app while downloads run: the screens get the one manager
 * from here, and the service holds the process while they leave.
 */
public class DownloadService extends Service {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        Context app = context.getApplicationContext();
        if (downloadManager == null || downloadManager.getContext() != app) {
            downloadManager = new DownloadManager(app);
            app.startService(new Intent(app, DownloadService.class));
        }
        return downloadManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            if (downloadManager != null) {
                downloadManager.backupDownloadInfoList();
            }
        } catch (SQLException e) {
            Log.i("my_log", e.getMessage(), e);
        }
        super.onDestroy();
    }
}
