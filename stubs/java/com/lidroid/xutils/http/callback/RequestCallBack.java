/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack: the events of one
 * request, delivered on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    protected Object userTag;

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
