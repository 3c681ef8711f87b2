package com.galdeza.movie.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's UUID, the same on every call (made from AppUtils.getDeviceId).
 */
public class DeviceUuidFactory {
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        uuid = UUID.nameUUIDFromBytes(AppUtils.getDeviceId(context).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
