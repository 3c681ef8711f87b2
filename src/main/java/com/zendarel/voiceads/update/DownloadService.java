/*
 * Runs a started-only Android service that turns intents into download jobs, runs a limited number
 * of them at once and queues the rest. Intents become messages on a private handler thread, and
 * every task action is carried out there: prepare, restart, resume and mark. Downloader callbacks
 * are also posted there, so each one is applied in order against the same task maps. Each change
 * is saved to the download database, sent through the status reporter and, for visible tasks,
 * shown as a notification. After each message the service checks whether it is idle, and if so it
 * stops itself and closes the database.
 */
package com.zendarel.voiceads.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zendarel.voiceads.update.core.manager.DownloaderManager;
import com.zendarel.voiceads.update.core.manager.NotificationManager2;
import com.zendarel.voiceads.update.data.DownloadDatabase;
import com.zendarel.voiceads.update.data.DownloadInfo;
import com.zendarel.voiceads.update.data.DownloadStatusReporter;
import com.zendarel.voiceads.update.download.callback.DownloadCallback;
import com.zendarel.voiceads.update.download.impl.DownloadTaskImpl;
import com.zendarel.voiceads.update.download.task.DownloadTask;
import com.zendarel.voiceads.update.helper.ServiceStateHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DownloadCallback so each DownloadTaskImpl it creates reports back to it; those
 * reports are turned into handler messages and are not applied directly.
 */
public class DownloadService extends Service implements DownloadCallback {
    static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Values 1 to 4 carry downloader callbacks, and the higher values carry requests from intents;
     * handleMessage ignores any other value.
     */
    private static final int WHAT_TASK_RESOLVED = 1;
    private static final int WHAT_TASK_FAILED = 2;
    private static final int WHAT_TASK_COMPLETED = 3;
    private static final int WHAT_TASK_STARTED = 4;
    private static final int WHAT_START_TASK = 11;
    private static final int WHAT_REMOVE_TASK = 15;
    private static final int WHAT_RESUME_TASK = 16;
    private static final int WHAT_MARK_INTERRUPTED_TASKS = 22;

    private ServiceHandler handler;
    private HandlerThread handlerThread;
    private DownloaderManager downloaderManager;
    private DownloadStatusReporter statusReporter;

    private DownloadDatabase database;
    /**
     * Tasks that could not start because canStartTask refused them, keyed by database id;
     * promoteWaitingTasks drains this map as slots free up.
     */
    private HashMap<Long, DownloadInfo> waitingTasks;
    /**
     * Running downloads keyed by database id; its size is the count canStartTask compares against
     * the global and per-type limits.
     */
    private HashMap<Long, ActiveTask> activeTasks;
    private NotificationManager2 notificationManager;

    /**
     * Carries a failure report from a downloader callback to the handler thread; handleMessage
     * reads only the id, code and message.
     */
    static class TaskResult {
        long taskId;
        int taskType;
        int errorCode;
        String errorMessage;
    }

    /**
     * Pairs the tracked DownloadInfo with the downloader running it, so a cancel and a status
     * update can both be reached from one id.
     */
    static class ActiveTask {
        DownloadInfo task;
        DownloadTask downloader;
    }

    /**
     * Processes every task message on the looper it is given, and counts queued messages so that
     * stopIfIdle can tell whether work is still pending.
     */
    static class ServiceHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the service alive; once it has been
         * collected, messages are dropped.
         */
        WeakReference<DownloadService> serviceRef;

        public ServiceHandler(DownloadService service, Looper looper) {
            super(looper);
            serviceRef = new WeakReference<DownloadService>(service);
        }

        /**
         * Set by shutdown; after that enqueueMessage refuses new messages and returns false, so
         * late downloader callbacks are discarded.
         */
        private volatile boolean closed = false;
        /**
         * Raised only by a successful enqueueMessage and lowered after each dispatch, so it counts
         * messages that were posted through this class and not yet handled.
         */
        private int pendingCount = 0;

        private synchronized void adjustPendingCount(boolean inc) {
            if (inc) {
                pendingCount++;
            } else {
                pendingCount--;
            }
        }

        private synchronized void resetPendingCount() {
            pendingCount = 0;
        }

        public boolean hasPendingMessages() {
            return getPendingCount() > 0;
        }

        /**
         * Counts a message only when the queue accepted it, which keeps pendingCount matched with
         * the decrement in dispatchMessage.
         */
        public final boolean enqueueMessage(Message message) {
            boolean result = false;
            if (!closed) {
                result = super.sendMessage(message);
                if (result) {
                    adjustPendingCount(true);
                }
            }
            return result;
        }

        /**
         * Drops queued messages and resets the count before quitting the looper, so no task
         * message runs after the service is destroyed.
         */
        public void shutdown() {
            removeAllMessages();
            Looper looper = this.getLooper();
            if (looper != null) {
                looper.quit();
            }
            closed = true;
        }

        public void removeAllMessages() {
            this.removeCallbacksAndMessages(null);
            resetPendingCount();
        }

        public synchronized int getPendingCount() {
            return pendingCount;
        }

        /**
         * Routes each message to the matching service method on the handler thread; request
         * messages carry a DownloadInfo or a boxed id, and callback messages carry a partial
         * DownloadInfo or a TaskResult.
         */
        @Override
            public void handleMessage(Message message) {
                DownloadService service = serviceRef.get();
                if (null == service) {
                    return;
                }
                switch (message.what) {
                    case WHAT_START_TASK:
                        service.prepareTask((DownloadInfo) message.obj);
                        break;

                    case WHAT_REMOVE_TASK:
                        service.removeTask(((Long) message.obj).longValue());
                        break;

                    case WHAT_RESUME_TASK:
                        service.resumeTask(((Long) message.obj).longValue());
                        break;

                    // arg1 holds the value the downloader passed as mmsState, which becomes the
                    // task's progress; the status object carries the id and the downloaded length.
                    case WHAT_TASK_STARTED: {
                                                DownloadInfo task = (DownloadInfo) message.obj;
                                                if (null != task) {
                                                    service.onTaskStarted(task.getDownloadedLength(), message.arg1, task.getId());
                                                }
                                                break;
                                            }

                    case WHAT_TASK_FAILED: {
                                               TaskResult result = (TaskResult) message.obj;
                                               service.onTaskFailed(result.errorCode, result.errorMessage, result.taskId);
                                               break;
                                           }

                    case WHAT_TASK_RESOLVED: {
                                                 DownloadInfo task = (DownloadInfo) message.obj;
                                                 if (null != task) {
                                                     service.onTaskResolved(task.getTotalLength(), task.getResolvedUrl(), task.getFilePath(),
                                                             task.getResolvedTitle(), task.getId());
                                                 }
                                                 break;
                                             }

                    case WHAT_TASK_COMPLETED: {
                                                  DownloadInfo task = (DownloadInfo) message.obj;
                                                  if (null != task) {
                                                      service.onTaskCompleted(task.getFilePath(), task.getId());
                                                  }
                                                  break;
                                              }

                    case WHAT_MARK_INTERRUPTED_TASKS:
                                              service.markInterruptedTasks();
                                              break;

                    default:
                                              break;
                }
            }

        /**
         * Lowers the pending count after the message is handled and then checks for idleness, so
         * the service can stop as soon as the last message finishes and no task is active or
         * waiting.
         */
        @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);

                adjustPendingCount(false);
                DownloadService service = serviceRef.get();
                if (service != null) {
                    service.stopIfIdle();
                }
            }
    }

    /**
     * Binding is refused; clients reach the service only through startService intents, handled in
     * onStart.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Cannot bind to Download Service");
    }

    /**
     * Called by the system when the service is first created. Do not call this method directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = new NotificationManager2(this);

        handlerThread = new HandlerThread("Download Handler Thread", 11);
        if (null != handlerThread) {
            handlerThread.start();
        }
        handler = new ServiceHandler(this, handlerThread.getLooper());

        // Reuses the shared manager if there is one and otherwise creates it; the database comes
        // from that manager, so it stays null if no manager is available.
        downloaderManager = DownloaderManager.getInstance();
        if (null == downloaderManager) {
            downloaderManager = DownloaderManager.createInstance(this, false);
        }
        if (null != downloaderManager) {
            database = downloaderManager.getDatabase();
        }

        statusReporter = new DownloadStatusReporter(this);

        waitingTasks = new HashMap<Long, DownloadInfo>();
        activeTasks = new HashMap<Long, DownloadService.ActiveTask>();
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed. Do not call this method
     * directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops tasks while the handler is still open, then shuts it down so that cancelled
        // downloaders cannot queue further work.
        stopAllTasks();
        // 关闭
        handler.shutdown();

    }

    /**
     * Called by the system every time a client explicitly starts the Service by calling startService(Intent), passing
     * the argument in the intent. At that point, the arguments are available as the intent parameter in this method. Do
     * not call this method directly.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent carries no request, so the service only checks whether it can stop.
        if (null == intent) {
            stopIfIdle();
        } else {
            handleIntent(intent);
        }
    }

    /**
     * Reads the action code and task id from extras and posts the matching request to the handler;
     * unknown action codes enqueue nothing.
     */
    private void handleIntent(Intent intent) {
        int action = intent.getIntExtra("com.zendarel.download.action", 0);
        // Defaults to -1 when the extra is missing; resume and remove then look up id -1 like any
        // other id.
        long id = intent.getLongExtra("id", -1);
        switch (action) {
            case 1: { // 开始任务
                                               DownloadInfo task = new DownloadInfo();
                                               String url = intent.getStringExtra("url");
                                               String filePath = intent.getStringExtra("file_path");
                                               boolean visibility = intent.getBooleanExtra(
                                                       "visibility", true);
                                               int type = intent.getIntExtra("type", 0);
                                               boolean isRange = intent.getBooleanExtra("range", true);
                                               String title = intent.getStringExtra("title");
                                               boolean covered = intent.getBooleanExtra("cover", false);
                                               boolean hidden = intent
                                                   .getBooleanExtra("delete_db", true);
                                               boolean foreground = intent.getBooleanExtra(
                                                       "foreground", false);
                                               // Unless the intent says otherwise, a task gets
                                               // three retries, is visible, uses ranges, does not
                                               // overwrite and has deleteDb set.
                                               int retryCount = intent.getIntExtra("retry_cnt", 3);
                                               String additionalInfo = intent
                                                   .getStringExtra("additional_info");
                                               byte[] postData = intent.getByteArrayExtra("post_data");

                                               // Copies every extra into a new DownloadInfo that
                                               // has no id yet; prepareTask assigns the id when the
                                               // task is inserted into the database.
                                               task.setUrl(url);
                                               task.setVisible(visibility);
                                               task.setTargetPath(filePath);
                                               task.setType(type);
                                               task.setRangeEnabled(isRange);
                                               task.setTitle(title);
                                               task.setCover(covered);
                                               task.setDeleteDb(hidden);
                                               task.setForeground(foreground);
                                               task.setRetryCount(retryCount);
                                               task.setAdditionalInfo(additionalInfo);
                                               task.setPostData(postData);

                                               // 加入任务队列中
                                               handler.enqueueMessage(handler.obtainMessage(WHAT_START_TASK, task));
                                               break;
                                           }

            case 2: // 任务继续
                                           handler.enqueueMessage(handler.obtainMessage(WHAT_RESUME_TASK, id));
                                           break;

            case 4: // 移除任务
                                           handler.enqueueMessage(handler.obtainMessage(WHAT_REMOVE_TASK, id));
                                           break;

            case 1001: // 标记中断任务
                                           handler.enqueueMessage(handler.obtainMessage(WHAT_MARK_INTERRUPTED_TASKS, id));
                                           break;
        }
    }

    /**
     * Checks the URL and target with the manager, inserts the task to obtain its id and then
     * starts or queues it; each rejection sets status 5 with its own error code and reports the
     * failure.
     */
    private void prepareTask(DownloadInfo task) {
        if (null == task || TextUtils.isEmpty(task.getUrl())) {
            task.setStatus(5);
            task.setErrorCode(801701);
            statusReporter.reportFailed(task);
            return;
        }

        // Any non-zero result from checkTask is used as the error code that is reported.
        int error = downloaderManager.checkTask(task.getUrl(), task.getTargetPath());
        if (error != 0) {
            task.setStatus(5);
            task.setErrorCode(error);
            statusReporter.reportFailed(task);
            return;
        }

        // A negative id means the insert failed; a zero or positive id becomes the key used in
        // both task maps.
        long id = database.insertTask(task);
        if (id >= 0) {
            task.setId(id);
            startDownload(task);
        } else {// insert database failure
            task.setStatus(5);
            task.setErrorCode(905);
            statusReporter.reportFailed(task);
        }
    }

    /**
     * Stops the task wherever it is, either cancelling the active downloader or dropping it from
     * the wait queue, then reloads it from the database, clears its progress, resolved title and
     * file and restarts it with three retries.
     */
    private void removeTask(long id) {
        // 取消下载
        ActiveTask activeTask = activeTasks.get(id);
        if (null != activeTask) {
            activeTask.downloader.cancel();
            activeTasks.remove(Long.valueOf(id));
        } else {
            waitingTasks.remove(Long.valueOf(id));
        }

        // 重置任务状态
        // 从新构建任务，开始下载
        DownloadInfo task = database.queryTask(id);
        // If the row no longer exists, the task is simply dropped from the maps and nothing
        // restarts.
        if (task != null) {
            task.setErrorCode(0);
            task.setResolvedTitle((String) null);
            task.setDownloadedLength(0L);
            task.setTotalLength(0L);
            task.setRetryCount(3);
            deleteFile(task.getFilePath());
            startDownload(task);
        }
    }

    private void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }

    /**
     * Refuses with 901 if the id is active and 906 if it is queued, and reports 903 if the
     * database has no such task.
     */
    private void resumeTask(long id) {
        // 是否正在下载
        ActiveTask activeTask = activeTasks.get(id);
        if (null != activeTask) {
            statusReporter.reportError(901, id);
            return;
        }
        // 是否在等待队列
        DownloadInfo waitingTask = waitingTasks.get(id);
        if (null != waitingTask) {
            statusReporter.reportError(906, id);
            return;
        }

        DownloadInfo task = database.queryTask(id);
        if (task == null) {
            statusReporter.reportError(903, id);
        } else {
            // The retry count is lowered on each failure, so a task created with 3 resumes after
            // up to three failures; after that it goes through removeTask, which starts it over
            // with the count reset to 3.
            if (task.getRetryCount() > 0 && task.isResumable()) {
                startDownload(task);
            } else {// 重置状态
                removeTask(id);
            }
        }
    }

    /**
     * Runs only on the handler thread, from prepare, restart, resume or promotion, so the task
     * maps are changed by one thread at a time.
     */
    private void startDownload(DownloadInfo task) {
        if (activeTasks.get(task.getId()) != null) {
            task.setStatus(5);
            task.setErrorCode(801704);
            statusReporter.reportFailed(task);
            return;
        }

        // Read before anything changes, so that a promoted task is removed from the queue and a
        // refused task is not queued twice or reported waiting again.
        boolean isInQueue = waitingTasks.get(task.getId()) != null;

        if (canStartTask(task)) {
            DownloadTask downloader = new DownloadTaskImpl(task.getId(), task.getType(), this);
            downloader.setCallback(this);
            // A task with post data is started as a POST request without the file path or resolved
            // title; any other task passes both, so a resumed download can reuse what
            // onTaskResolved saved.
            if (task.getPostData() == null) {
                downloader.start(task.getUrl(), task.getFilePath(), task.getTargetPath(), task.isCover(), task.getResolvedTitle());
            } else {
                downloader.startPost(task.getUrl(), task.getPostData(), task.getTargetPath(), task.isCover());
            }

            ActiveTask activeTask = new ActiveTask();
            activeTask.task = task;
            activeTask.downloader = downloader;
            task.setStatus(1);
            // The downloader is started before this entry is added, but its callbacks arrive as
            // handler messages, which run only after this method returns, so they find the entry.
            activeTasks.put(task.getId(), activeTask);
            database.updateTask(task);
            if (isInQueue) {
                waitingTasks.remove(task.getId());
            }

            statusReporter.reportStarted(task);
            if (task.isVisible()) {
                notificationManager.updateNotification(task);
            }

        } else {
            // A task that is already queued and still cannot start is left alone, with no new
            // status, save or report.
            if (!isInQueue) {
                task.setStatus(0);
                waitingTasks.put(task.getId(), task);
                database.updateTask(task);

                statusReporter.reportWaiting(task);
                if (task.isVisible()) {
                    notificationManager.updateNotification(task);
                }
            }
        }
    }

    /**
     * Cancels each running downloader and sets status 4; resumable tasks are saved, while other
     * tasks lose their database row and file. The wait queue is cleared only when at least one
     * task was running.
     */
    private void stopAllTasks() {
        if (activeTasks.size() > 0) {
            for (ActiveTask active : activeTasks.values()) {
                active.downloader.cancel();
                DownloadInfo task = active.task;
                task.setStatus(4);
                if (task.isResumable()) {
                    database.updateTask(task);
                } else {// 如果该任务是临时任务，则应该在停止运行时得到清理
                    database.deleteTask(task.getId());
                    deleteFile(task.getFilePath());
                }
            }
            activeTasks.clear();
            waitingTasks.clear();

            // 告知任务被停止
            statusReporter.reportAllStopped();
        }
    }

    /**
     * Fills in the tracked task from the callback values, sets status 2, and then notifies and
     * reports without saving to the database.
     */
    private void onTaskStarted(long contentLength, int mmsState, long taskId) {
        ActiveTask task = activeTasks.get(taskId);
        if (null != task) {
            DownloadInfo downloadTask = task.task;
            downloadTask.setStatus(2);
            downloadTask.setDownloadedLength(contentLength);
            downloadTask.setProgress(mmsState);
            if (downloadTask.isVisible()) {
                notificationManager.updateNotification(downloadTask);
            }
            statusReporter.reportProgress(downloadTask);
        }
    }

    /**
     * Saves the resolved length, URL, file path and title so a later resume or restart can pass
     * the file path and title back to the downloader.
     */
    private void onTaskResolved(long contentLength, String url, String filePath, String title, long taskId) {
        ActiveTask task = activeTasks.get(taskId);
        if (null != task) {
            DownloadInfo downloadTask = task.task;
            downloadTask.setStatus(2);

            // 更新长度,url等内容
            downloadTask.setTotalLength(contentLength);
            downloadTask.setResolvedUrl(url);
            downloadTask.setFilePath(filePath);
            downloadTask.setResolvedTitle(title);
            database.updateTask(downloadTask);
            if (downloadTask.isVisible()) {
                notificationManager.updateNotification(downloadTask);
            }

            statusReporter.reportResolved(downloadTask);
        }
    }

    /**
     * Saves status 3, reports the result and frees the slot before promoting waiting tasks, so
     * canStartTask sees one fewer active download.
     */
    private void onTaskCompleted(String filePath, long taskId) {
        ActiveTask task = activeTasks.get(taskId);
        if (null != task) {
            DownloadInfo downloadTask = task.task;
            downloadTask.setFilePath(filePath);
            downloadTask.setStatus(3);
            database.updateTask(downloadTask);
            if (downloadTask.isVisible()) {
                notificationManager.updateNotification(downloadTask);
            }

            statusReporter.reportCompleted(downloadTask);
            // With deleteDb set, which intents request by default, the row is removed once
            // completion has been reported.
            if (downloadTask.isDeleteDb()) {
                database.deleteTask(taskId);
            }
            activeTasks.remove(Long.valueOf(taskId));
            promoteWaitingTasks();
            // 文件位于应用私有目录下时，将其及各级上级目录的权限设为 755
            String parent = getFilesDir().getAbsolutePath();
            // Paths are compared as strings, so only files under the service's own files directory
            // have their permissions changed.
            if (filePath.startsWith(parent)) {
                String relatvie = filePath.substring(parent.length());
                // Example: with parent /x/files and file /x/files/a/b.apk, the relative part
                // /a/b.apk splits into "", "a" and "b.apk"; the loop skips the empty first part
                // and runs chmod on /x/files/a and then on /x/files/a/b.apk.
                String[] paths = relatvie.split(File.separator);
                try {
                    String tmp = "";
                    for (int i = 1, l = paths.length; i < l; i++) {
                        tmp += File.separator + paths[i];
                        String[] superuser_cmd = { "chmod", "755", parent + tmp };
                        // Each chmod runs as a separate process that is started and not waited on;
                        // only a failure to start it reaches the catch.
                        new java.lang.ProcessBuilder(superuser_cmd).start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 显示下载完成的通知
            notificationManager.showCompleteNotification(downloadTask);
        }
    }

    /**
     * Starts queued tasks in HashMap iteration order, not the order they arrived, and stops at the
     * first one canStartTask refuses.
     */
    private void promoteWaitingTasks() {
        // startDownload 会从 waitingTasks 中移除任务，故遍历其副本
        for (DownloadInfo waitingTask : new ArrayList<DownloadInfo>(waitingTasks.values())) {
            if (canStartTask(waitingTask)) {
                startDownload(waitingTask);
            } else {
                break;
            }
        }
    }

    /**
     * Ignores failures for ids that are no longer active, such as tasks already cancelled by
     * removeTask or stopAllTasks.
     */
    private void onTaskFailed(int error, String errorMsg, long taskId) {
        ActiveTask activeTask = activeTasks.get(taskId);
        if (null != activeTask) {
            DownloadInfo task = activeTask.task;
            // This is the only place the retry count goes down; resumeTask reads it to decide
            // between resuming and starting over.
            task.setRetryCount(task.getRetryCount() - 1);
            task.setStatus(5);
            task.setErrorCode(error);

            // Non-resumable tasks are deleted with their file on failure, so a later resume for
            // that id gets error 903.
            if (task.isResumable()) {
                database.updateTask(task);
            } else {
                database.deleteTask(taskId);
                // 删除文件
                deleteFile(task.getFilePath());
            }

            if (task.isVisible()) {
                notificationManager.updateNotification(task);
            }

            statusReporter.reportFailed(task);
            activeTasks.remove(Long.valueOf(taskId));

            promoteWaitingTasks();
        }
    }

    /**
     * A task may start only when the total number of active tasks is below the manager's maximum
     * and the number of active tasks of its type is below that type's limit.
     */
    private boolean canStartTask(DownloadInfo task) {
        boolean ret = false;
        final int maxCount = downloaderManager.getMaxTaskCount();
        final int maxCountOfTasksSpecifiedUrl = downloaderManager.getMaxTaskCountOfType(task.getType());
        final int count = activeTasks.size();

        if (count < maxCount) {
            // The same-type count can never be higher than the total count, so a type limit above
            // the total lets the task start without counting. Example: total limit 3, type limit 1
            // and two active tasks, one of them of this type, gives a count of 1, which is not
            // below 1, so the task waits.
            if (maxCountOfTasksSpecifiedUrl > count) {
                ret = true;
            } else {
                int tasksOfSameUrl = 0;
                for (ActiveTask atask : activeTasks.values()) {
                    if (atask.task.getType() == task.getType()) {
                        tasksOfSameUrl++;
                    }
                }

                if (maxCountOfTasksSpecifiedUrl > tasksOfSameUrl) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Stops only when no counted message is queued and no task is active or waiting; it runs after
     * every dispatched message and on null intents.
     */
    private void stopIfIdle() {
        if (!handler.hasPendingMessages() && activeTasks.isEmpty() && waitingTasks.isEmpty()) {
            ServiceStateHelper.getInstance(this).onServiceStopped();
            stopSelf();
            if (null != database) {
                database.close();
            }

        }
    }

    /**
     * Loads every stored task and sets status 4 on each one whose status is anything other than 5
     * or 3, saving each change.
     */
    private void markInterruptedTasks() {
        List<DownloadInfo> all = database.getAllTasks();
        if (null != all && all.size() > 0) {
            for (DownloadInfo task : all) {
                if (null != task) {
                    int state = task.getStatus();
                    if (state == 5 || state == 3) {// 中断任务只标记非错误完成状态
                        continue;
                    }
                    task.setStatus(4);
                    database.updateTask(task);
                }
            }
        }
    }

    /**
     * The four callback overrides copy the values they receive into a new TaskResult or
     * DownloadInfo and post it to the handler, so all task state is updated on the handler thread.
     */
    @Override
    public void onTaskFailed(int errorCode, String errMessage, DownloadTask task) {
        if (null != handler && null != task) {
            TaskResult result = new TaskResult();
            result.taskId = task.getTaskId();
            result.taskType = task.getTaskType();
            result.errorCode = errorCode;
            result.errorMessage = errMessage;
            handler.enqueueMessage(handler.obtainMessage(WHAT_TASK_FAILED, result));
        }
    }

    @Override
    public void onTaskStarted(long contentLength, int mmsState, DownloadTask task) {
        if (null != handler && null != task) {
            DownloadInfo status = new DownloadInfo();
            status.setId(task.getTaskId());
            status.setDownloadedLength(contentLength);
            handler.enqueueMessage(handler.obtainMessage(WHAT_TASK_STARTED, mmsState, task.getTaskType(), status));
        }
    }

    /**
     * The posted object is a new DownloadInfo that holds only the id and resolved fields;
     * onTaskResolved copies those fields onto the tracked task found by that id.
     */
    @Override
    public void onTaskResolved(long contentLength, String url, String filePath, String title, DownloadTask task) {
        if (null != handler && null != task) {
            DownloadInfo status = new DownloadInfo();
            status.setId(task.getTaskId());
            status.setTotalLength(contentLength);
            status.setResolvedUrl(url);
            status.setFilePath(filePath);
            status.setResolvedTitle(title);
            handler.enqueueMessage(handler.obtainMessage(WHAT_TASK_RESOLVED, status));
        }
    }

    @Override
    public void onTaskCompleted(String filePath, DownloadTask task) {
        if (null != handler && null != task) {
            DownloadInfo completed = new DownloadInfo();
            completed.setId(task.getTaskId());
            completed.setFilePath(filePath);
            handler.enqueueMessage(handler.obtainMessage(WHAT_TASK_COMPLETED, completed));
        }
    }
}
