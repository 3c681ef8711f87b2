package com.galdeza.movie.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives the parsed answer of a GsonRequest; a failed request delivers null.
 */
public abstract class RequestItemListener<T> implements Response.Listener<T>, Response.ErrorListener {

    public abstract void deliverResponse(T response);

    @Override
    public void onResponse(T response) {
        deliverResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.LOGE("request failed: " + error);
        deliverResponse(null);
    }
}
