package com.galdeza.movie.util;

import android.content.Context;

import retrofit.RestAdapter;

/**
 * Retrofit 1 clients for the endpoints that each caller names.
 */
public class RestAdapterUtils {

    public static <T> T getRestAPI(String endpoint, Class<T> service) {
        return new RestAdapter.Builder().setEndpoint(endpoint).build().create(service);
    }

    public static <T> T getRestAPI(String endpoint, Class<T> service, Context context) {
        return getRestAPI(endpoint, service);
    }
}
