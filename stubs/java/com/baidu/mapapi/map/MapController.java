/*
 * Plain stand-in for Baidu map 2.x's MapController (map service, not served): sets the zoom and
 * the centre of its MapView.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;
    boolean clickEnabled = true;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int level) {
        mapView.zoom = level;
        mapView.refresh();
    }

    public void enableClick(boolean enable) {
        clickEnabled = enable;
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
        mapView.refresh();
    }
}
