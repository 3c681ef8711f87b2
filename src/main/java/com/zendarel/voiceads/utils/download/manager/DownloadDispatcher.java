/*
 * Routes download requests to DownloadTaskManager and fans download broadcasts out to registered
 * listeners. enqueueDownload resolves a target path and looks up any stored task for the URL.
 * Depending on that task's status, it resumes the task, starts a new one through the download
 * service, installs a finished APK or reports an error code. A receiver registered in the
 * constructor catches the download and install actions and hands each intent to every Listener in
 * the shared map as an error code, install event or general event.
 */
package com.zendarel.voiceads.utils.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.download.storage.StorageUtils;
import com.zendarel.voiceads.utils.download.appinfo.DownloadActions;
import com.zendarel.voiceads.utils.download.data.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分发下载事件的类
 *
 */
public class DownloadDispatcher {
    private static DownloadDispatcher instance = null;

    private Context context;
    private DownloadTaskManager taskManager;
    private ActionReceiver receiver;
    private boolean registered = false;

    /**
     * Keyed by a caller-chosen name; adding under an existing key replaces the earlier listener,
     * and every dispatch walks all entries.
     */
    private HashMap<String, Listener> listeners;

    private DownloadDispatcher(Context context) {
        this.context = context.getApplicationContext();
        // Building the task manager first also builds PackageNameHolder, which DownloadActions
        // reads when registerReceiver first uses it. Passing true resumes stored tasks if the
        // manager is created here.
        taskManager = DownloadTaskManager.getInstance(context, true);
        registerReceiver();
        listeners = new HashMap<String, Listener>();
    }

    public static DownloadDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDispatcher(context);
        }
        return instance;
    }

    /**
     * 开始下载
     */
    private void startDownload(int type, String url, byte[] postData,
                               String filePath, String title, long id, boolean isFileReady) {
        // Only type 1 acts: a task whose file is ready is resumed by id, otherwise a new download
        // is started with visibility on, foreground, range and cover off and deleteDb on; other
        // types do nothing.
        switch (type) {
            case 1:
                if (isFileReady) {
                    taskManager.resumeTask(id);
                } else {
                    taskManager.sendStartIntent(title, url, postData, filePath,
                            true, false, type,
                            false, false, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 下载应用
     */
    private void openOrDownload(int type, String url, byte[] postData,
                                String filePath, String fileName, String title) {
        // For example, a null path and a null name give the download directory plus a trailing
        // separator.
        filePath = resolveFilePath(filePath, fileName);
        DownloadTask task = taskManager.getTaskByUrl(url);
        Intent intent = new Intent();
        if (task != null) {
            int status = task.getStatus();
            // Status 0 reports 906 and status 1 reports 901, each with the url extra; status 2 and
            // any unlisted status resume the task; status 3 checks the saved file.
            switch (status) {
                case 0:
                    intent.putExtra("url", url);
                    dispatchErrorCode(906, intent);
                    break;
                case 1:
                    intent.putExtra("url", url);
                    dispatchErrorCode(901, intent);
                    break;
                case 2:
                    startDownload(type, url, postData, filePath, title, task.getId(),
                            true);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(task.getFilePath())) {
                        File file = new File(task.getFilePath());
                        // A missing file, or one whose length differs from the stored total, stops
                        // the task instead of installing it; for example, 500 bytes on disk
                        // against a total of 1000 stops it. An empty stored path does nothing.
                        if (file == null || !file.exists()
                                || file.length() != task.getTotalSize()) {
                            long taskId = task.getId();
                            taskManager.stopTask(taskId);
                        } else {
                            if (type == 1) {
                                installApk(context, task.getFilePath());
                            } else {
                                intent.putExtra("url", url);
                                dispatchErrorCode(907, intent);
                            }
                        }
                    }
                    break;
                default:
                    startDownload(type, url, postData, filePath, title, task.getId(),
                            true);
                    break;
            }
        } else {
            startDownload(type, url, postData, filePath, title, -1, false);
        }
    }

    /**
     * 创建下载目录
     */
    private String getDownloadDir() {
        String path = null;
        try {
            // Uses external storage when it is mounted and otherwise the app's private files
            // directory; an exception is printed and the path built so far, possibly null, is
            // returned.
            if (StorageUtils.isExternalStorageMounted()) {
                path = StorageUtils.getExternalStoragePath() + "/download";
            } else {
                path = context.getFilesDir().getAbsolutePath() + "/download";
            }
            File file = new File(path);
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Creates a given directory when it is absent, adds a separator if one is missing and appends
     * fileName; for example, "/sdcard/x" and "a.apk" give "/sdcard/x/a.apk". A null directory
     * makes endsWith throw, and the catch returns the path as it stood.
     */
    private String resolveFilePath(String filePath, String fileName) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                filePath = getDownloadDir();
            } else {
                File file = new File(filePath);
                if (file != null && !file.exists()) {
                    file.mkdirs();
                }
            }
            if (!filePath.endsWith(File.separator)) {
                filePath += File.separator;
            }
            if (fileName != null) {
                filePath += fileName;
            }
        } catch (Exception e) {
            return filePath;
        }
        return filePath;
    }

    /**
     * Called from the constructor; subscribes on the application context to the nine download
     * actions and the two install actions.
     */
    private void registerReceiver() {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zendarel.download.waiting");
            filter.addAction("com.zendarel.download.pendding");
            filter.addAction("com.zendarel.download.running");
            filter.addAction("com.zendarel.download.stopped");
            filter.addAction("com.zendarel.download.error");
            filter.addAction("com.zendarel.download.finished");
            filter.addAction("com.zendarel.download.removed");
            filter.addAction("com.zendarel.download.allstopped");
            filter.addAction("com.zendarel.download.allremoved");
            filter.addAction(DownloadActions.INSTALL_START_ACTION);
            filter.addAction(DownloadActions.INSTALL_COMPLETE_ACTION);
            receiver = new ActionReceiver();
            context.registerReceiver(receiver, filter);
        }
    }

    // 接受下载事件
    private void onBroadcast(Intent intent) {
        // Error actions pass their error_code extra, which is 0 when absent; install start,
        // install complete and finished go to dispatchInstallEvent; every other action goes to
        // dispatchEvent.
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.zendarel.download.error")) {
                int errorCode = intent.getIntExtra("error_code", 0);
                dispatchErrorCode(errorCode, intent);
            } else if (action.equals(DownloadActions.INSTALL_START_ACTION)
                    || action.equals(DownloadActions.INSTALL_COMPLETE_ACTION)
                    || action.equals("com.zendarel.download.finished")) {
                dispatchInstallEvent(intent);
            } else {
                dispatchEvent(intent);
            }
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcast(intent);
        }
    }

    public ArrayList<DownloadTask> getTasks() {
        return taskManager != null ? taskManager.getAllTasks() : null;
    }

    // 分发下载错误码状态
    public synchronized void dispatchErrorCode(int code, Intent intent) {
        // The three dispatch methods and addListener share the dispatcher's lock, so the map is
        // not changed while it is being iterated.
        if (listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, Listener> entry : listeners.entrySet()) {
                entry.getValue().onErrorCode(code, intent);
            }
        }
    }

    public void installApk(Context context, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    // 通知安装事件
    public synchronized void dispatchInstallEvent(Intent intent) {
        if (listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, Listener> entry : listeners.entrySet()) {
                entry.getValue().onInstallEvent(intent);
            }
        }
    }

    /**
     * 添加监听者监听下载事件
     */
    public synchronized void addListener(String key, Listener listener) {
        if (key != null) {
            listeners.put(key, listener);
        }
    }

    /**
     * Requests a type 1 download with no post data, the default directory and no file name; a null
     * url is ignored.
     */
    public void enqueueDownload(String title, String url) {
        if (url != null) {
            openOrDownload(1, url, null,
                    null, null, title);
        }
    }

    // 分发下载事件
    public synchronized void dispatchEvent(Intent intent) {
        if (listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, Listener> entry : listeners.entrySet()) {
                entry.getValue().onEvent(intent);
            }
        }
    }

    // 接收下载事件状态
    public interface Listener {
        /**
         * Also receives the codes that openOrDownload raises itself, not only those from error
         * broadcasts.
         */
        void onErrorCode(int code, Intent intent);

        void onEvent(Intent intent);

        void onInstallEvent(Intent intent);
    }
}
