package com.galdeza.movie.util;

import android.content.Context;

import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;

/**
 * Retrofit 1 clients for the endpoints that each caller names, over HttpURLConnection (which, unlike
 * OkHttp 2, sends the bodiless POSTs of the API interfaces).
 */
public class RestAdapterUtils {

    public static <T> T getRestAPI(String endpoint, Class<T> service) {
        return new RestAdapter.Builder().setEndpoint(endpoint).setClient(new UrlConnectionClient()).build().create(service);
    }

    public static <T> T getRestAPI(String endpoint, Class<T> service, Context context) {
        return getRestAPI(endpoint, service);
    }
}
