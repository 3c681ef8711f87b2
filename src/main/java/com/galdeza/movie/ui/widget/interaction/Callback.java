/*
 * Adapts Retrofit callbacks for ErrorMessage responses: an error code of exactly "0" is passed to
 * the one-argument success, while any other code or a transport error is logged and ends in the
 * failure hook.
 */
package com.galdeza.movie.ui.widget.interaction;

import android.util.Log;

import com.galdeza.movie.model.ErrorMessage;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class Callback<T extends ErrorMessage> implements retrofit.Callback<T> {
    @Override
    public void success(T t, Response response) {
        if (t.getErrorCode().equals("0")) {
            this.success(t);
        } else {
            Log.e("Interaction", "Load error " + t.getErrorCode() + " : " + t.getErrorMessage());
            this.failure();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e("Interaction", "Load error");
        this.failure();
    }

    abstract public void success(T t);

    /**
     * Empty by default, so subclasses override it only when they need to react to either failure
     * path.
     */
    public void failure() {
    }
}
