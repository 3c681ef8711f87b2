package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * The cinema map: a MapView that keeps the popup shown on it.
 */
public class MyLocationMapView extends MapView {
	public static PopupOverlay pop = null;

	public MyLocationMapView(Context context) {
		super(context);
	}

	public MyLocationMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
