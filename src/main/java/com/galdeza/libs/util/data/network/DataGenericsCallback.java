package com.galdeza.libs.util.data.network;

import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

/**
 * A GenericsCallback that reports to the caller's Callback. After cancel() it reports nothing.
 */
public abstract class DataGenericsCallback<T> extends GenericsCallback<T> {
    protected Callback callback;

    public DataGenericsCallback(Callback callback) {
        this.callback = callback;
    }

    public void cancel() {
        callback = null;
    }
}
