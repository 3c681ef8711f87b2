package com.galdeza.movie.download.task;

import android.content.Context;

/**
 * Hears a MirageTask's steps, on the main thread.
 */
public interface TaskListener {
    void onPreExecute(MirageTask task);

    void onPostExecute(MirageTask task, Object data);

    void onErrorExecute(MirageTask task, Exception e);

    void onProgressUpdate(MirageTask task, Object... values);

    void onCancel(MirageTask task);

    Context getContext();
}
