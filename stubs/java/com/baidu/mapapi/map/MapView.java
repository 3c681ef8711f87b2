/*
 * Plain stand-in for Baidu map 2.x's MapView (map service, not served; no map tiles): a view that
 * shows, as text, the place of each my-location marker (with the marker beside it), or else the
 * centre, and the zoom level. A tap on a marker's line goes to its overlay's dispatchTap(); a popup
 * shows its picture below, and a tap on it goes to its click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapView extends LinearLayout {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private final LinearLayout places;
    private final TextView zoomText;
    private final ImageView popupView;
    private PopupOverlay popup;
    int zoom = 12;
    GeoPoint center;
    private boolean builtInZoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        places = new LinearLayout(context);
        places.setOrientation(VERTICAL);
        addView(places);
        zoomText = new TextView(context);
        zoomText.setVisibility(GONE);
        addView(zoomText);
        popupView = new ImageView(context);
        popupView.setVisibility(GONE);
        popupView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.clicked();
                }
            }
        });
        addView(popupView);
        refresh();
    }

    public MapController getController() {
        return controller;
    }

    public void setBuiltInZoomControls(boolean on) {
        builtInZoomControls = on;
        refresh();
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Shows the overlays again after a change. */
    public void refresh() {
        places.removeAllViews();
        for (Overlay overlay : overlays) {
            if (overlay instanceof MyLocationOverlay && ((MyLocationOverlay) overlay).data != null) {
                final MyLocationOverlay marker = (MyLocationOverlay) overlay;
                TextView line = new TextView(getContext());
                line.setText(place(marker.data.latitude, marker.data.longitude));
                line.setCompoundDrawablesWithIntrinsicBounds(marker.marker, null, null, null);
                line.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controller.clickEnabled) {
                            marker.dispatchTap();
                        }
                    }
                });
                places.addView(line);
            }
        }
        if (places.getChildCount() == 0 && center != null) {
            TextView line = new TextView(getContext());
            line.setText(place(center.getLatitudeE6() / 1e6, center.getLongitudeE6() / 1e6));
            places.addView(line);
        }
        zoomText.setText("zoom " + zoom);
        zoomText.setVisibility(builtInZoomControls ? VISIBLE : GONE);
    }

    private static String place(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }

    void showPopup(PopupOverlay overlay, Bitmap bitmap, GeoPoint point) {
        popup = overlay;
        popupView.setImageBitmap(bitmap);
        popupView.setContentDescription(place(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6));
        popupView.setVisibility(VISIBLE);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
        refresh();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("mapview.zoom", zoom);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        zoom = savedInstanceState.getInt("mapview.zoom", zoom);
        refresh();
    }
}
