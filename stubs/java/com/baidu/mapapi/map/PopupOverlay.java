/*
 * Plain stand-in for Baidu map 2.x's PopupOverlay (map service, not served): shows a picture on its
 * MapView beside the place it is shown at.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    private final MapView mapView;
    private final PopupClickListener listener;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
        mapView.showPopup(this, bitmap, point);
    }

    void clicked() {
        if (listener != null) {
            listener.onClickedPopup(0);
        }
    }
}
