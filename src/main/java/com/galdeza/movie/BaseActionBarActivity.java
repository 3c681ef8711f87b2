/*
 * Serves as the base screen that the other activities extend. onCreate sets a shared layout
 * containing a city switcher, a connection-failure view and a child_layout that subclasses fill
 * through addChildView. It also puts a custom view in the action bar: its TextView shows the
 * screen title, and its menu area acts as back. The switcher shows the current area name and opens
 * ReplaceCityActivity when tapped. It and the failure view swap visibility based on connectivity.
 * Subclasses must call setCustomTitle only after super.onCreate, because name is set in
 * addCustomView.
 */
package com.galdeza.movie;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.galdeza.movie.ticket.ReplaceCityActivity;
import com.galdeza.movie.ticket.util.Location;
import com.galdeza.movie.util.SystemUtil;

public class BaseActionBarActivity extends ActionBarActivity {

	/**
	 * Title view from the custom action-bar view; it stays null until addCustomView runs, so
	 * setCustomTitle fails if called earlier.
	 */
	TextView name;
	private ActionBar bar;

	private Location location;
	public Button empty_button_refresh;
	/**
	 * Created lazily by showProgressDialog and set back to null by dismissProgressDialog, so a
	 * show after a dismiss builds a fresh dialog.
	 */
	private ProgressDialog progressDialog;
	
	private RequestQueue mQueue;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout supplies change_city, connection_failure, empty_button_refresh and the
		// child_layout container used below.
		setContentView(R.layout.chang_city_layout);

		bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.color.TextColorWhite));
		bar.setDisplayUseLogoEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		// The custom view is turned on and the built-in title is turned off, so titles appear only
		// through the name view set in addCustomView.
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		
		location = new Location(this);
		
		empty_button_refresh=(Button) findViewById(R.id.empty_button_refresh);
		
		((TextView) findViewById(R.id.change_city)).setText(location.getCurrentArea()
				.getAreaName());
		findViewById(R.id.change_city).setOnClickListener(click_listener);
		
		// When offline, the failure view takes the city switcher's place; when online, the
		// switcher shows and the failure view hides.
		if (SystemUtil.getConnectionState(this)) {
			findViewById(R.id.connection_failure).setVisibility(View.GONE);
			((TextView) findViewById(R.id.change_city)).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.connection_failure).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.change_city)).setVisibility(View.GONE);

		}
		
		// Runs last in onCreate, so name is ready by the time a subclass's onCreate continues
		// after super.onCreate.
		addCustomView();
	}

	public void addCustomView() {
		View view = getLayoutInflater().inflate(R.layout.movie_menu_customview, null);
		name = (TextView) view.findViewById(R.id.imageView_menu);
		LinearLayout list_menu = (LinearLayout) view.findViewById(R.id.gochannel);
		bar.setCustomView(view);

		// Tapping the menu area behaves like the back key.
		list_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	// 设置是否显示切换城市
	protected void hideCity(boolean b) {
		
		((TextView) findViewById(R.id.change_city)).setVisibility(b ? View.GONE : View.VISIBLE);
		

	}

	/**
	 * Updates the failure view on every call and returns whether a connection exists, so
	 * subclasses can check again before loading.
	 */
	protected boolean isConnect() {
		if (SystemUtil.getConnectionState(this)) {
			findViewById(R.id.connection_failure).setVisibility(View.GONE);
			return true;
		}
		findViewById(R.id.connection_failure).setVisibility(View.VISIBLE);
		return false;
	}

	// 更改标题
	protected void setCustomTitle(int id) {
		name.setText(getResources().getString(id));
	}

	protected void setCustomTitle(String title) {
		name.setText(title);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void addChildView(View view) {
		LinearLayout parentView = (LinearLayout) findViewById(R.id.child_layout);
		// Each call appends another full-size child, so calling it twice stacks two views in
		// child_layout.
		parentView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	protected void showLoadingProgressDialog() {
		this.showProgressDialog("正在加载中，请稍等...");
	}

	public void showProgressDialog(CharSequence message) {
		// The dialog can be cancelled with back; its message is replaced on every call, even when
		// the dialog is reused.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(true);
		}

		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Only a dialog that is currently showing is dismissed and dropped; one hidden some other
		// way stays cached.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	// 切换城市
	private View.OnClickListener click_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.change_city:
				Intent intent_change_city = new Intent(BaseActionBarActivity.this, ReplaceCityActivity.class);
				// Passes a changeCity extra to ReplaceCityActivity with the fixed value
				// "changeCity".
				intent_change_city.putExtra("changeCity", "changeCity");
				startActivity(intent_change_city);
				break;
			}
		}
	};

}
