package com.galdeza.movie.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and small caches, in one preferences file.
 */
public class SharedPreferencesHelper {
    private static final String NAME = "galdeza_movie";
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    /** The value as text, "" when the key is not set. */
    public String getValue(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The value as text, defValue when the key is not set. */
    public String getValue(String key, String defValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public boolean getBoolValue(String key) {
        return getBoolean(key, false);
    }

    public int getIntValue(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLongValue(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
