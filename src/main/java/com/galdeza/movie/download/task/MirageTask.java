package com.galdeza.movie.download.task;

import android.os.AsyncTask;

/**
 * A background task that reports each step to its TaskListener; an exception of the work is
 * reported through onErrorExecute instead of a result.
 */
public abstract class MirageTask extends AsyncTask<Object, Object, Object> {
    protected final TaskListener listener;
    private Exception error;

    public MirageTask(TaskListener listener) {
        this.listener = listener;
    }

    /** The work, off the main thread. */
    protected abstract Object work(Object... params) throws Exception;

    @Override
    protected Object doInBackground(Object... params) {
        try {
            return work(params);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute(this);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (error != null) {
            listener.onErrorExecute(this, error);
        } else {
            listener.onPostExecute(this, result);
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        listener.onProgressUpdate(this, values);
    }

    @Override
    protected void onCancelled() {
        listener.onCancel(this);
    }
}
