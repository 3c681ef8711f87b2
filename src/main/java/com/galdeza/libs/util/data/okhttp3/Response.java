package com.galdeza.libs.util.data.okhttp3;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * A reply to the library's client, handing on to OkHttp 3.
 */
public class Response {
    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public String header(String name) {
        return response.header(name);
    }

    public Headers headers() {
        return response.headers();
    }

    public ResponseBody body() {
        return response.body();
    }

    public void close() {
        response.close();
    }
}
