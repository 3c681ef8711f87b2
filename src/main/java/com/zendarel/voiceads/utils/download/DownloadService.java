/*
 * Runs downloads as an Android service: start intents are turned into messages for a handler on a
 * private HandlerThread, and that handler creates, pauses, resumes and restarts tasks. Each
 * started task gets a DefaultDownloadWorker whose listener callbacks come back to this class and
 * are also re-posted as messages, so most changes to the active and waiting maps and the task
 * store happen on the handler thread. Every state change is pushed out through the status
 * broadcaster and, for visible tasks, the notifier. The manager's total and per-type limits bound
 * how many tasks run; tasks over the limit wait until a completion or error frees a slot. After
 * each handled message the service stops itself and closes the store once no tracked message,
 * active task or waiting task remains.
 */
package com.zendarel.voiceads.utils.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.download.engine.base.DownloadWorker;
import com.zendarel.voiceads.utils.download.engine.impl.DefaultDownloadWorker;
import com.zendarel.voiceads.utils.download.engine.listener.DownloadListener;
import com.zendarel.voiceads.utils.download.manager.DownloadNotifier;
import com.zendarel.voiceads.utils.download.manager.DownloadTaskManager;
import com.zendarel.voiceads.utils.download.monitor.ServiceMonitor;
import com.zendarel.voiceads.utils.download.task.DownloadStatusBroadcaster;
import com.zendarel.voiceads.utils.download.task.DownloadTask;
import com.zendarel.voiceads.utils.download.task.DownloadTaskStore;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener of every worker it creates, so worker reports come back to this instance.
 * Binding is refused, so start intents are the only way in.
 */
public class DownloadService extends Service implements DownloadListener {
    static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Supplies the concurrency limits, the pre-start check used by prepareTask, and the task
     * store.
     */
    private DownloadTaskManager configManager;
    /**
     * Keyed by task id. An entry is added when a worker is started and removed on completion,
     * error, cancel or pause. Its DownloadTask is the in-memory copy that progress and info
     * messages update.
     */
    private HashMap<Long, ActiveTask> activeTasks;
    private DownloadNotifier notificationHelper;
    private DownloadTaskStore taskStore;
    private HandlerThread handlerThread;
    private ServiceHandler serviceHandler;
    private DownloadStatusBroadcaster statusUpdater;
    /**
     * Tasks refused a slot by canStartTask. Being a HashMap, the order in which waiting tasks are
     * retried follows map iteration, not arrival order.
     */
    private HashMap<Long, DownloadTask> waitingTasks;

    /**
     * Holds the service weakly so queued messages do not keep it alive. It counts the messages it
     * has queued so the service can tell whether work is still pending.
     */
    static class ServiceHandler extends Handler {
        WeakReference<DownloadService> serviceRef;
        /**
         * Messages queued through sendTrackedMessage and not yet dispatched. Worker and main
         * threads increment it while the handler thread decrements it, so every access goes
         * through this handler's monitor.
         */
        private int activeCount;
        /**
         * Volatile so that threads sending callbacks see the flag as soon as release sets it.
         */
        private volatile boolean released;

        public ServiceHandler(DownloadService downloadService, Looper looper) {
            super(looper);
            this.activeCount = 0;
            this.released = false;
            this.serviceRef = new WeakReference<>(downloadService);
        }

        private synchronized void changeActiveCount(boolean increment) {
            if (increment) {
                this.activeCount++;
            } else {
                this.activeCount--;
            }
        }

        private synchronized void resetActiveCount() {
            this.activeCount = 0;
        }

        public boolean hasActiveMessages() {
            return getActiveCount() > 0;
        }

        /**
         * The count rises only when queueing succeeds. A count with no matching dispatch would
         * keep hasActiveMessages true and stopIfIdle would never stop the service.
         */
        public final boolean sendTrackedMessage(Message message) {
            if (this.released) {
                return false;
            }
            boolean sent = super.sendMessage(message);
            if (sent) {
                changeActiveCount(true);
            }
            return sent;
        }

        /**
         * Queued messages are cleared first so their counts are dropped, then the looper is quit
         * to end the thread. A send racing with this is refused by sendMessage on the quitting
         * looper, so the count stays consistent.
         */
        public void release() {
            clearMessages();
            Looper looper = getLooper();
            if (looper != null) {
                looper.quit();
            }
            this.released = true;
        }

        /**
         * Removed messages never reach dispatchMessage and so are never decremented, which is why
         * the count is reset here.
         */
        public void clearMessages() {
            super.removeCallbacksAndMessages(null);
            resetActiveCount();
        }

        public synchronized int getActiveCount() {
            return this.activeCount;
        }

        /**
         * Decrementing after handling means the message just handled no longer counts when
         * stopIfIdle runs. Example: one start message gives count 1; after prepareTask it is 0,
         * and if a worker was started, activeTasks is non-empty so the service keeps running.
         */
        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            changeActiveCount(false);
            DownloadService downloadService = this.serviceRef.get();
            if (downloadService != null) {
                downloadService.stopIfIdle();
            }
        }

        @Override
        public void handleMessage(Message message) {
            DownloadService downloadService = this.serviceRef.get();
            if (downloadService == null) {
                return;
            }
            // Codes 1 to 4 come from this class's worker callbacks and 11, 15, 16 and 22 from
            // handleIntent. Any other code is ignored, but it is still counted and decremented.
            switch (message.what) {
                case 1:
                    DownloadTask infoTask = (DownloadTask) message.obj;
                    if (infoTask != null) {
                        // The message's task is only a carrier built by onInfo. Its fields are
                        // copied onto the active task found by id.
                        downloadService.updateTaskInfo(infoTask.getTotalBytes(), infoTask.getMimeType(), infoTask.getFilePath(), infoTask.getETag(), infoTask.getId());
                        return;
                    }
                    return;
                case 2:
                    ErrorEvent errorEvent = (ErrorEvent) message.obj;
                    // Only onError sends code 2, and it always attaches an ErrorEvent, so no null
                    // check is made here.
                    downloadService.handleTaskError(errorEvent.errorCode, errorEvent.errorMessage, errorEvent.taskId);
                    return;
                case 3:
                    DownloadTask completedTask = (DownloadTask) message.obj;
                    if (completedTask != null) {
                        downloadService.completeTask(completedTask.getFilePath(), completedTask.getId());
                        return;
                    }
                    return;
                case 4:
                    DownloadTask progressTask = (DownloadTask) message.obj;
                    if (progressTask != null) {
                        // arg1 holds the progress value passed to onProgress. arg2 is not read.
                        downloadService.updateTaskProgress(progressTask.getCurrentBytes(), message.arg1, progressTask.getId());
                        return;
                    }
                    return;
                case 11:
                    downloadService.prepareTask((DownloadTask) message.obj);
                    return;
                case 15:
                    // handleIntent boxes the task id as a Long in obj for codes 15 and 16.
                    downloadService.cancelTask(((Long) message.obj).longValue());
                    return;
                case 16:
                    downloadService.resumeTask(((Long) message.obj).longValue());
                    return;
                case 22:
                    downloadService.pauseAllTasks();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Carries a worker's error report from its callback thread to the handler.
     */
    static class ErrorEvent {
        long taskId;
        int progress;
        int errorCode;
        String errorMessage;

        ErrorEvent() {
        }
    }

    /**
     * Pairs the in-memory task with the worker running it, so a cancel can reach the worker by
     * task id.
     */
    static class ActiveTask {
        DownloadTask task;
        DownloadWorker worker;

        ActiveTask() {
        }
    }

    /**
     * Works on every row in the store, not only on in-memory tasks. Rows with status 5 or 3, the
     * values set on error and on completion, are left alone. Every other row gets status 4, is
     * dropped from both maps and stays stored, so resumeTask can find it later.
     */
    private void pauseAllTasks() {
        List<DownloadTask> tasks = this.taskStore.queryAll();
        if (tasks == null || tasks.size() <= 0) {
            return;
        }
        for (DownloadTask task : tasks) {
            if (task != null) {
                int status = task.getStatus();
                if (status != 5 && status != 3) {
                    // A running or waiting download stops here too, so that it can be resumed.
                    ActiveTask activeTask = this.activeTasks.remove(Long.valueOf(task.getId()));
                    if (activeTask != null) {
                        activeTask.worker.cancel();
                    }
                    this.waitingTasks.remove(Long.valueOf(task.getId()));
                    task.setStatus(4);
                    this.taskStore.update(task);
                }
            }
        }
    }

    /**
     * Errors for ids no longer in activeTasks, such as a task already cancelled, are ignored. Each
     * error lowers the retry count, and resumeTask restarts a task only while it is above zero.
     * Example: the default retry_cnt of 3 reaches 0 after three errors, and a resume then goes
     * through cancelTask instead.
     */
    private void handleTaskError(int errorCode, String errorMessage, long taskId) {
        ActiveTask activeTask = this.activeTasks.get(Long.valueOf(taskId));
        if (activeTask != null) {
            DownloadTask task = activeTask.task;
            task.setRetryCount(task.getRetryCount() - 1);
            task.setStatus(5);
            task.setErrorCode(errorCode);
            // Range tasks keep their row and partial file for a later resume. Other tasks cannot
            // be resumed by resumeTask, so their row and file are deleted.
            if (task.isRange()) {
                this.taskStore.update(task);
            } else {
                this.taskStore.delete(taskId);
                deleteLocalFile(task.getFilePath());
            }
            if (task.isVisible()) {
                this.notificationHelper.updateNotification(task);
            }
            this.statusUpdater.sendError(task);
            this.activeTasks.remove(Long.valueOf(taskId));
            // The freed slot lets a waiting task start.
            startPendingTasks();
        }
    }

    /**
     * Stops the worker or the waiting entry. Then, if the task is still stored, it clears the
     * error code, ETag and byte counts, sets retries back to 3, deletes the partial file and
     * starts the task again from zero. A task with no stored row is only stopped.
     */
    private void cancelTask(long taskId) {
        ActiveTask activeTask = this.activeTasks.get(Long.valueOf(taskId));
        if (activeTask != null) {
            activeTask.worker.cancel();
            this.activeTasks.remove(Long.valueOf(taskId));
        } else {
            this.waitingTasks.remove(Long.valueOf(taskId));
        }
        DownloadTask task = this.taskStore.query(taskId);
        if (task != null) {
            task.setErrorCode(0);
            task.setETag(null);
            task.setCurrentBytes(0L);
            task.setTotalBytes(0L);
            task.setRetryCount(3);
            deleteLocalFile(task.getFilePath());
            // The active entry was already removed above, so startDownload's duplicate check
            // passes.
            startDownload(task);
        }
    }

    /**
     * Changes only the in-memory task and listeners. Nothing is written to the store here, so
     * stored byte counts change only through other store updates.
     */
    private void updateTaskProgress(long currentBytes, int progress, long taskId) {
        ActiveTask activeTask = this.activeTasks.get(Long.valueOf(taskId));
        if (activeTask != null) {
            DownloadTask task = activeTask.task;
            task.setStatus(2);
            task.setCurrentBytes(currentBytes);
            task.setProgress(progress);
            if (task.isVisible()) {
                this.notificationHelper.updateNotification(task);
            }
            this.statusUpdater.sendProgress(task);
        }
    }

    /**
     * Written to the store because startDownload passes the file path and ETag back to the worker
     * when the task is restarted.
     */
    private void updateTaskInfo(long totalBytes, String mimeType, String filePath, String eTag, long taskId) {
        ActiveTask activeTask = this.activeTasks.get(Long.valueOf(taskId));
        if (activeTask != null) {
            DownloadTask task = activeTask.task;
            task.setStatus(2);
            task.setTotalBytes(totalBytes);
            task.setMimeType(mimeType);
            task.setFilePath(filePath);
            task.setETag(eTag);
            this.taskStore.update(task);
            if (task.isVisible()) {
                this.notificationHelper.updateNotification(task);
            }
            this.statusUpdater.sendInfo(task);
        }
    }

    /**
     * Runs on the thread that delivers onStart and only posts messages, so the task work happens
     * on the handler thread. A missing action extra reads as 0 and is ignored.
     */
    private void handleIntent(Intent intent) {
        int action = intent.getIntExtra("com.zendarel.download.action", 0);
        long taskId = intent.getLongExtra("id", -1L);
        switch (action) {
            case 1:
                DownloadTask task = new DownloadTask();
                String url = intent.getStringExtra("url");
                String savePath = intent.getStringExtra("file_path");
                boolean visible = intent.getBooleanExtra("visibility", true);
                int type = intent.getIntExtra("type", 0);
                boolean range = intent.getBooleanExtra("range", true);
                String title = intent.getStringExtra("title");
                boolean cover = intent.getBooleanExtra("cover", false);
                boolean deleteDb = intent.getBooleanExtra("delete_db", true);
                boolean foreground = intent.getBooleanExtra("foreground", false);
                int retryCount = intent.getIntExtra("retry_cnt", 3);
                String additionalInfo = intent.getStringExtra("additional_info");
                byte[] postData = intent.getByteArrayExtra("post_data");
                task.setUrl(url);
                task.setVisible(visible);
                task.setSavePath(savePath);
                task.setType(type);
                task.setRange(range);
                task.setTitle(title);
                task.setCover(cover);
                task.setDeleteDb(deleteDb);
                task.setForeground(foreground);
                task.setRetryCount(retryCount);
                task.setAdditionalInfo(additionalInfo);
                task.setPostData(postData);
                // The task has no id yet. prepareTask assigns it from the store insert.
                this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(11, task));
                return;
            case 2:
                this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(16, Long.valueOf(taskId)));
                return;
            case 4:
                this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(15, Long.valueOf(taskId)));
                return;
            case 1001:
                // The id is boxed into the message, but pauseAllTasks acts on all stored tasks.
                this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(22, Long.valueOf(taskId)));
                return;
            default:
                return;
        }
    }

    /**
     * Three checks each end with status 5 and an error broadcast: the URL must be non-empty, the
     * manager's check must return 0, and the store insert must return a non-negative id. A task
     * that fails the first two checks is never stored.
     */
    private void prepareTask(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.getUrl())) {
            task.setStatus(5);
            task.setErrorCode(801701);
            this.statusUpdater.sendError(task);
            return;
        }
        // A nonzero result is forwarded unchanged as the task's error code.
        int checkAndDownload = this.configManager.checkAndDownload(task.getUrl(), task.getSavePath());
        if (checkAndDownload != 0) {
            task.setStatus(5);
            task.setErrorCode(checkAndDownload);
            this.statusUpdater.sendError(task);
            return;
        }
        long id = this.taskStore.insert(task);
        if (id < 0) {
            task.setStatus(5);
            task.setErrorCode(905);
            this.statusUpdater.sendError(task);
            return;
        }
        task.setId(id);
        startDownload(task);
    }

    /**
     * The result of delete is not checked, so a file that is already gone is not an error.
     */
    private void deleteLocalFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new File(path).delete();
    }

    /**
     * The row is updated and completion broadcast before the optional delete, so listeners see the
     * final state even when delete_db is set. The slot is freed before the chmod loop runs.
     */
    private void completeTask(String filePath, long taskId) {
        ActiveTask activeTask = this.activeTasks.get(Long.valueOf(taskId));
        if (activeTask != null) {
            DownloadTask task = activeTask.task;
            task.setFilePath(filePath);
            task.setStatus(3);
            this.taskStore.update(task);
            if (task.isVisible()) {
                this.notificationHelper.updateNotification(task);
            }
            this.statusUpdater.sendCompleted(task);
            if (task.isDeleteDb()) {
                this.taskStore.delete(taskId);
            }
            this.activeTasks.remove(Long.valueOf(taskId));
            startPendingTasks();
            String absolutePath = getFilesDir().getAbsolutePath();
            // Example: with files dir /x/files and path /x/files/a/b.mp3, the split gives ["",
            // "a", "b.mp3"]. The loop starts at 1 to skip the empty first element, runs chmod 755
            // on /x/files/a and chmod 644 on /x/files/a/b.mp3.
            if (filePath.startsWith(absolutePath)) {
                // make every path level below the app's files dir readable by others
                String[] split = filePath.substring(absolutePath.length()).split(File.separator);
                String relativePath = "";
                try {
                    int length = split.length;
                    for (int i = 1; i < length; i++) {
                        relativePath = relativePath + File.separator + split[i];
                        String mode = i == length - 1 ? "644" : "755";
                        ProcessBuilder processBuilder = new ProcessBuilder("chmod", mode, absolutePath + relativePath);
                        // Each chmod process is started and not waited on, and its exit status is
                        // not read.
                        processBuilder.start();
                    }
                } catch (IOException e) {
                    // A chmod that fails to spawn is only printed. The task is already recorded as
                    // complete.
                    e.printStackTrace();
                }
            }
            // Sent whether or not the task is visible.
            this.notificationHelper.notifyCompleted(task);
        }
    }

    /**
     * Called from onDestroy. When no task is active, nothing changes, waiting tasks included, and
     * no stop broadcast is sent.
     */
    private void cancelAllTasks() {
        if (this.activeTasks.size() > 0) {
            for (ActiveTask activeTask : this.activeTasks.values()) {
                activeTask.worker.cancel();
                DownloadTask task = activeTask.task;
                task.setStatus(4);
                // Uses the same rule as handleTaskError: range tasks keep their row for resuming,
                // while other tasks lose both row and file.
                if (task.isRange()) {
                    this.taskStore.update(task);
                } else {
                    this.taskStore.delete(task.getId());
                    deleteLocalFile(task.getFilePath());
                }
            }
            this.activeTasks.clear();
            this.waitingTasks.clear();
            this.statusUpdater.sendAllStopped();
        }
    }

    /**
     * A task that is already active or waiting is rejected with its own error code, and so is an
     * unknown id. A stored task restarts as-is only with retries left and range support. Otherwise
     * cancelTask resets it and restarts it from zero with 3 retries.
     */
    private void resumeTask(long taskId) {
        ActiveTask activeTask = this.activeTasks.get(Long.valueOf(taskId));
        if (activeTask != null) {
            this.statusUpdater.sendErrorCode(901, taskId);
        } else if (this.waitingTasks.get(Long.valueOf(taskId)) != null) {
            this.statusUpdater.sendErrorCode(906, taskId);
        } else {
            DownloadTask task = this.taskStore.query(taskId);
            if (task == null) {
                this.statusUpdater.sendErrorCode(903, taskId);
            } else if (task.getRetryCount() > 0 && task.isRange()) {
                startDownload(task);
            } else {
                cancelTask(taskId);
            }
        }
    }

    /**
     * An id that is already active is refused with an error. If canStartTask allows it, the worker
     * is started and the task is recorded with status 1. The first time a task is refused it is
     * stored as waiting with status 0. A task that is already waiting is left untouched, so
     * repeated retries from startPendingTasks send no repeat waiting broadcast.
     */
    private void startDownload(DownloadTask task) {
        if (this.activeTasks.get(Long.valueOf(task.getId())) != null) {
            task.setStatus(5);
            task.setErrorCode(801704);
            this.statusUpdater.sendError(task);
            return;
        }
        boolean wasWaiting = this.waitingTasks.get(Long.valueOf(task.getId())) != null;
        if (canStartTask(task)) {
            DownloadWorker worker = new DefaultDownloadWorker(task.getId(), task.getType(), this);
            worker.setListener(this);
            // With post data the worker gets neither the earlier file path nor the ETag. Only the
            // GET path passes them.
            if (task.getPostData() == null) {
                worker.start(task.getUrl(), task.getFilePath(), task.getSavePath(), task.isCover(), task.getETag());
            } else {
                worker.startPost(task.getUrl(), task.getPostData(), task.getSavePath(), task.isCover());
            }
            ActiveTask activeTask = new ActiveTask();
            activeTask.task = task;
            activeTask.worker = worker;
            task.setStatus(1);
            this.activeTasks.put(Long.valueOf(task.getId()), activeTask);
            this.taskStore.update(task);
            // Started tasks leave the waiting map, so they are not retried again.
            if (wasWaiting) {
                this.waitingTasks.remove(Long.valueOf(task.getId()));
            }
            this.statusUpdater.sendStarted(task);
            if (task.isVisible()) {
                this.notificationHelper.updateNotification(task);
            }
        } else if (!wasWaiting) {
            task.setStatus(0);
            this.waitingTasks.put(Long.valueOf(task.getId()), task);
            this.taskStore.update(task);
            this.statusUpdater.sendWaiting(task);
            if (task.isVisible()) {
                this.notificationHelper.updateNotification(task);
            }
        }
    }

    private void startPendingTasks() {
        // iterate over a copy, startDownload removes started tasks from waitingTasks
        for (DownloadTask task : new ArrayList<>(this.waitingTasks.values())) {
            // Stops at the first waiting task that is refused, even if a later task of another
            // type would fit.
            if (canStartTask(task)) {
                startDownload(task);
            } else {
                return;
            }
        }
    }

    /**
     * Example: with a total limit of 3 and a type limit of 2, one active task gives 2 > 1 and the
     * task starts at once. With two active tasks, both of this type, the count is 2, which is not
     * below 2, so the task is refused. With two active tasks of other types, the count is 0 and
     * the task starts.
     */
    private boolean canStartTask(DownloadTask task) {
        boolean canStart = false;
        int maxTotal = this.configManager.getMaxDownloads();
        int maxForType = this.configManager.getLimit(task.getType());
        int size = this.activeTasks.size();
        if (size >= maxTotal) {
            return false;
        }
        // If the type limit exceeds the number of all active tasks, the same-type count cannot
        // reach it, so counting is skipped.
        if (maxForType > size) {
            return true;
        }
        int sameTypeCount = 0;
        for (ActiveTask activeTask : this.activeTasks.values()) {
            if (activeTask.task.getType() == task.getType()) {
                sameTypeCount++;
            }
        }
        if (maxForType > sameTypeCount) {
            canStart = true;
        }
        return canStart;
    }

    /**
     * Worker callbacks copy their values into a fresh carrier and post it, so activeTasks is read
     * on the handler thread, not the caller's. After release, sendTrackedMessage drops these
     * posts.
     */
    @Override
    public void onInfo(long totalBytes, String mimeType, String filePath, String eTag, DownloadWorker worker) {
        if (this.serviceHandler == null || worker == null) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setId(worker.getId());
        task.setTotalBytes(totalBytes);
        task.setMimeType(mimeType);
        task.setFilePath(filePath);
        task.setETag(eTag);
        this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(1, task));
    }

    @Override
    public void onProgress(long currentBytes, int progress, DownloadWorker worker) {
        if (this.serviceHandler == null || worker == null) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setId(worker.getId());
        task.setCurrentBytes(currentBytes);
        // arg1 gets the callback's progress, arg2 the worker's own getProgress value.
        this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(4, progress, worker.getProgress(), task));
    }

    @Override
    public void onComplete(String filePath, DownloadWorker worker) {
        if (this.serviceHandler == null || worker == null) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setId(worker.getId());
        task.setFilePath(filePath);
        this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(3, task));
    }

    @Override
    public void onError(int errorCode, String errorMessage, DownloadWorker worker) {
        if (this.serviceHandler == null || worker == null) {
            return;
        }
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.taskId = worker.getId();
        // Recorded in the event; the handler passes on only the code, message and id.
        errorEvent.progress = worker.getProgress();
        errorEvent.errorCode = errorCode;
        errorEvent.errorMessage = errorMessage;
        this.serviceHandler.sendTrackedMessage(this.serviceHandler.obtainMessage(2, errorEvent));
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Cannot bind to Download Service");
    }

    /**
     * The handler thread must be started before getLooper, because a HandlerThread that has not
     * started returns a null looper.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationHelper = new DownloadNotifier(this);
        this.handlerThread = new HandlerThread("Download Handler Thread", 11);
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            handlerThread.start();
        }
        this.serviceHandler = new ServiceHandler(this, this.handlerThread.getLooper());
        // Reuses an existing manager instance if there is one, otherwise creates one with this
        // context.
        this.configManager = DownloadTaskManager.getInstance();
        if (this.configManager == null) {
            this.configManager = DownloadTaskManager.getInstance(this, false);
        }
        DownloadTaskManager downloadTaskManager = this.configManager;
        if (downloadTaskManager != null) {
            this.taskStore = downloadTaskManager.getStore();
        }
        this.statusUpdater = new DownloadStatusBroadcaster(this);
        this.waitingTasks = new HashMap<>();
        this.activeTasks = new HashMap<>();
    }

    /**
     * Active tasks are stopped before release, because release drops every queued message and
     * quits the handler's looper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAllTasks();
        this.serviceHandler.release();
    }

    /**
     * A null intent carries no command, so the service only checks whether it may stop.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null) {
            stopIfIdle();
        } else {
            handleIntent(intent);
        }
    }

    /**
     * Called after every dispatched message and on a null intent. The service stops only when no
     * tracked message is pending and both maps are empty; it then notifies the monitor, requests
     * stopSelf and closes the store.
     */
    private void stopIfIdle() {
        if (this.serviceHandler.hasActiveMessages() || !this.activeTasks.isEmpty() || !this.waitingTasks.isEmpty()) {
            return;
        }
        ServiceMonitor.getInstance(this).onServiceStopped();
        stopSelf();
        DownloadTaskStore store = this.taskStore;
        if (store != null) {
            store.close();
        }
    }
}
