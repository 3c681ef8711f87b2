package com.galdeza.libs.util;

import com.google.gson.Gson;

/**
 * Turns a JSON reply into the callback's entity class.
 */
public class GenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
