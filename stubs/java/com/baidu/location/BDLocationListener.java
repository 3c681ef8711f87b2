/*
 * Plain stand-in for Baidu's location SDK listener (location service, not served).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int type);
}
