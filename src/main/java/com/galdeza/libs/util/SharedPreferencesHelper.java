package com.galdeza.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own preferences (probe uid and commit state).
 */
public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("galdeza_libs", Context.MODE_PRIVATE);
    }

    /** Null when there is no context yet (Config.init not called). */
    public static SharedPreferencesHelper getInstance(Context context) {
        return context == null ? null : new SharedPreferencesHelper(context.getApplicationContext());
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }
}
