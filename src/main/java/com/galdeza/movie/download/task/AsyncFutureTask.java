package com.galdeza.movie.download.task;

import android.os.AsyncTask;

/**
 * Work run off the main thread: doInBackground on a pool thread, the result on the main thread.
 */
public abstract class AsyncFutureTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
