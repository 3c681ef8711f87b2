package com.galdeza.libs.util.data.okhttp3;

/**
 * The library's relocated HTTP client, handing on to OkHttp 3. Redirects are not followed: the
 * library reads 301/302 and their Location itself.
 */
public class OkHttpClient {
    static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient.Builder().followRedirects(false).build();

    public Call newCall(Request request) {
        return new Call(CLIENT.newCall(request.request));
    }
}
