/*
 * Plain stand-in for Baidu map 2.x's MyLocationOverlay (map service, not served): a marker at a
 * place. Its MapView shows the place as text with the marker beside it; a tap on it calls
 * dispatchTap().
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationOverlay extends Overlay {
    LocationData data;
    Drawable marker;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }

    protected boolean dispatchTap() {
        return false;
    }
}
