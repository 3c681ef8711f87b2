package com.galdeza.libs.user;

/**
 * Marks the user module as part of the app: AppLifecycleTracker sends the user module's app start
 * and stay probes only when this class is present.
 */
public final class UserUtil {
    private UserUtil() {
    }
}
