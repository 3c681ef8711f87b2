/*
 * Shows a cinema's location on a Baidu map, using the lat, lng and address passed in the intent.
 * initView sets up the map view, then sends the point to Baidu's coordinate-convert service. Only
 * when the reply reports error 0 does initData run with the converted coordinates; it builds the
 * popup, places a location overlay at that point and centres the map on it. Tapping the overlay
 * shows the address in a popup at the same point. The static MyLocationMapView.pop is pointed at
 * this screen's popup, and the map view is forwarded the activity's lifecycle calls.
 */
package com.galdeza.movie.ticket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galdeza.movie.R;
import com.galdeza.movie.util.BMapUtil;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.view.MyLocationMapView;

import org.json.JSONObject;

public class CinemaMapActivity extends ActionBarActivity {
	private MyLocationMapView mMyLocationMapView = null;
	private MapController mMapController = null;
	private PopupOverlay pop = null;
	/**
	 * Holds the converted point. LocationOverlay.dispatchTap reads it again, so taps use the
	 * coordinates set in initData.
	 */
	private LocationData locData;

	private double lat;
	private double lng;
	private LocationOverlay myLocationOverlay = null;
	private View cinema_map_paopao;
	private TextView cinema_map_paopao_address;
	private String address;
	private RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_map);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.TextColorWhite));
		getSupportActionBar().setTitle("查看地图");
		initView();
	}

	private void initView() {
		mQueue = Volley.newRequestQueue(this);
		// A missing extra defaults to 0.0, and that value is still sent for conversion.
		lat = getIntent().getDoubleExtra("lat", 0.0);
		lng = getIntent().getDoubleExtra("lng", 0.0);
		address = getIntent().getStringExtra("address");

		mMyLocationMapView = (MyLocationMapView) findViewById(R.id.bmapsView);
		// 获取地图控制器
		mMapController = mMyLocationMapView.getController();
		mMyLocationMapView.getController().setZoom(15);// 设置地图缩放级别
		mMyLocationMapView.getController().enableClick(true);// 设置是否触发点击事件
		mMyLocationMapView.setBuiltInZoomControls(true);// 显示地图缩放控件
		
		// 坐标转换
		getBaiduErrorCorrectionVolley();
	}

	/**
	 * If the reply carries a non-zero error, initData never runs. The map then keeps the zoom and
	 * controls from initView but has no marker or popup.
	 */
	private void getBaiduErrorCorrectionVolley() {

		String url = String
				.format("http://api.map.baidu.com/ag/coord/convert?from=2&to=4&x=%s&y=%s",
						lng, lat);

		JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response.optInt("error") == 0) {
							// The service returns x and y Base64-encoded; they are decoded and
							// parsed back into doubles that replace the intent's values. x is
							// longitude and y is latitude, matching their order in the URL.
							lng = Double.valueOf(SystemUtil.getFromBASE64(response.optString("x")));
							lat = Double.valueOf(SystemUtil.getFromBASE64(response.optString("y")));

							initData();
						}
					}
				}, null) {
		};

		mQueue.add(req);
	}

	protected void initData() {
		// The popup and its bubble view must exist before the overlay is added, because a tap on
		// the overlay uses both pop and cinema_map_paopao.
		createPaopao();// 生产泡泡

		// 定位初始化
		locData = new LocationData();
		locData.latitude = lat;
		locData.longitude = lng;
		myLocationOverlay = new LocationOverlay(mMyLocationMapView);
		myLocationOverlay.setData(locData);
		// GeoPoint takes whole microdegrees, so a latitude of 31.2304 becomes (int) 31230400, and
		// anything beyond six decimals is truncated.
		mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6),
				(int) (locData.longitude * 1e6)));
		mMyLocationMapView.getOverlays().add(myLocationOverlay);
		mMyLocationMapView.refresh();// 修改位置重绘

		modifyLocationOverlayIcon(getResources().getDrawable(
				R.drawable.btn_address_local));// 设置定位图标
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	public class LocationOverlay extends MyLocationOverlay {
		public LocationOverlay(MapView mapView) {
			super(mapView);
		}

		/**
		 * On each tap the address is written into the inflated bubble, that view is rendered to a
		 * bitmap and shown above the cinema's point. Returning true consumes the tap.
		 */
		protected boolean dispatchTap() {
			cinema_map_paopao_address.setText(address);
			pop.showPopup(BMapUtil.getBitmapFromView(cinema_map_paopao),
					new GeoPoint((int) (locData.latitude * 1e6),
							(int) (locData.longitude * 1e6)), 8);
			return true;
		}
	}

	// 修改图标
	public void modifyLocationOverlayIcon(Drawable marker) {
		// myLocationOverlay stays null until initData has run, so this may only be called after
		// the conversion has succeeded.
		myLocationOverlay.setMarker(marker);
		mMyLocationMapView.refresh();
	}

	// 生产泡泡
	public void createPaopao() {
		cinema_map_paopao = getLayoutInflater().inflate(
				R.layout.cinema_map_paopao, null);
		cinema_map_paopao_address = (TextView) cinema_map_paopao
				.findViewById(R.id.cinema_map_paopao_address);
		pop = new PopupOverlay(mMyLocationMapView, null);// 弹出泡泡
		// Publishes the popup through a static field of MyLocationMapView so the map view can
		// reach it.
		MyLocationMapView.pop = pop;
	}

	@Override
	protected void onPause() {
		mMyLocationMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMyLocationMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mQueue.stop();
		// The field is cleared only when it still refers to this screen's popup, so a popup set by
		// another instance is left in place.
		if (MyLocationMapView.pop == pop) {
			MyLocationMapView.pop = null;
		}
		mMyLocationMapView.destroy();
		super.onDestroy();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMyLocationMapView.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMyLocationMapView.onRestoreInstanceState(savedInstanceState);
	}
}
