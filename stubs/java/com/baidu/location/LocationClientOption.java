/*
 * Plain stand-in for Baidu's location SDK options (location service, not served). Only the address
 * option changes what the stand-in reports.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAddress;
    boolean ignoreKillProcess = true;
    boolean cacheDisabled;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }
}
