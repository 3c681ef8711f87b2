package com.galdeza.libs.util;

import android.content.Context;

import java.util.UUID;

/**
 * A new id for this install: a random UUID and, after "_", the time it was made (ms), which
 * ProbeUtil reads back as the first probe's time.
 */
public class UUIDUtils {

    public static String getUUID(Context context) {
        return UUID.randomUUID().toString().replace("-", "") + "_" + System.currentTimeMillis();
    }
}
