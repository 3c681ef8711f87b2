package com.galdeza.movie.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A GET whose JSON answer is read into T and handed to a RequestItemListener.
 */
public class GsonRequest<T> extends Request<T> {
    private final Class<T> type;
    private final RequestItemListener<T> listener;

    public GsonRequest(String url, Class<T> type, boolean shouldCache, RequestItemListener<T> listener) {
        this(false, url, type, shouldCache, listener);
    }

    /**
     * @param once a request that must not be sent twice (an order): no retry, and a longer wait
     */
    public GsonRequest(boolean once, String url, Class<T> type, boolean shouldCache, RequestItemListener<T> listener) {
        super(Method.GET, encodeParam(url), listener);
        this.type = type;
        this.listener = listener;
        setShouldCache(shouldCache);
        if (once) {
            setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        }
    }

    /** The JSON after "param=" goes into the URL percent-encoded, as a URL may not hold it raw. */
    private static String encodeParam(String url) {
        int start = url.indexOf("param=");
        if (start < 0) {
            return url;
        }
        start += "param=".length();
        try {
            return url.substring(0, start) + URLEncoder.encode(url.substring(start), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public void start(Context context) {
        VolleyTool.getInstance(context).getRequestQueue().add(this);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new Gson().fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
