/*
 * Plain stand-in for Baidu CyberPlayer's VersionManager (vendor player service, not served). The
 * stand-in player needs no native decoders, so the CPU type reported is the one whose decoders the
 * app bundles (ARMV7_NEON), and there is no decoder download: no address comes back.
 */
package com.baidu.cyberplayer.utils;

public class VersionManager {

    public enum CPU_TYPE {
        UNKNOWN, ARMV7_NEON
    }

    public interface RequestCpuTypeAndFeatureCallback {
        void onComplete(CPU_TYPE type, int result);
    }

    public interface RequestDownloadUrlForCurrentVersionCallback {
        void onComplete(String url, int result);
    }

    private static final VersionManager instance = new VersionManager();

    public static VersionManager getInstance() {
        return instance;
    }

    public void getCurrentSystemCpuTypeAndFeature(int timeout, String ak, String sk, RequestCpuTypeAndFeatureCallback callback) {
        callback.onComplete(CPU_TYPE.ARMV7_NEON, 0);
    }

    public void getDownloadUrlForCurrentVersion(int timeout, CPU_TYPE type, String ak, String sk, RequestDownloadUrlForCurrentVersionCallback callback) {
        callback.onComplete(null, 1);
    }
}
