/*
 * Shows the user's movie vouchers in tabs, one tab per voucher status. While the activity is
 * resumed, a Handler starts SyncVouchersService at once and again every two minutes. Broadcasts
 * matching SyncVouchersService.syncvouchers call addMyTicketSyncVoucherData, which reads the
 * "syncvouchers" JSON from SharedPreferencesHelper, groups the vouchers by status and gives the
 * tabs to the pager adapter. onResume starts the loop and registers the receiver, and onStop
 * unregisters it, stops the service and cancels the loop, so those calls must stay paired.
 */
package com.galdeza.movie.ticket;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.ticket.adapter.MyTicketPagerAdapter;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.viewpager.indicator.TabPageIndicator;
import com.galdeza.movieticket.model.ob.VoucherList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的影票
 * 
 */
public class MyTicketActivity extends BaseActionBarActivity implements View.OnClickListener {
	/**
	 * Built in initView; used to start the service from the handler and to stop it in onStop.
	 */
	private Intent syncService;
	private TabPageIndicator myticket_indicator;
	private ViewPager myticket_pager;
	private MyTicketPagerAdapter adapter;
	/**
	 * Tab titles in the order each status is first met; an entry's position is its key in
	 * voucherMap.
	 */
	private List<String> titles;
	/**
	 * Maps a tab index to the JSON strings of the vouchers with that status.
	 */
	private SparseArray<ArrayList<String>> voucherMap;
	/**
	 * Scratch list for the status group being filled in the grouping loop.
	 */
	private ArrayList<String> voucherList;

	private BroadcastReceiver syncvoucher_broadcastreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			addMyTicketSyncVoucherData();
		}
	};

	/**
	 * Message 1 starts the sync service and posts itself again, so the loop runs until
	 * removeMessages(1) is called.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				startService(syncService);
				// 2 * 60 * 1000 = 120000 ms, a two-minute interval.
				handler.sendEmptyMessageDelayed(1, 2 * 60 * 1000);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addChildView(getLayoutInflater().inflate(R.layout.activity_my_ticket, null));
		setCustomTitle("我的影票");
		hideCity(true);
		empty_button_refresh.setOnClickListener(this);
		initView();

	}

	private void initView() {
		// The empty view is shown only when a connection is present; addMyTicketSyncVoucherData
		// hides it again.
		if (SystemUtil.getConnectionState(this)) {
			findViewById(R.id.linear_empty).setVisibility(View.VISIBLE);
		}

		syncService = new Intent(MyTicketActivity.this, SyncVouchersService.class);
		myticket_indicator = (TabPageIndicator) findViewById(R.id.myticket_indicator);
		myticket_pager = (ViewPager) findViewById(R.id.myticket_pager);
		adapter = new MyTicketPagerAdapter(getSupportFragmentManager());
		myticket_pager.setAdapter(adapter);
		myticket_indicator.setViewPager(myticket_pager);
	}

	@SuppressWarnings("unchecked")
	protected void addMyTicketSyncVoucherData() {
		// The old collections are dropped so each broadcast rebuilds the tabs from scratch instead
		// of adding to the previous result.
		if (titles != null) {
			titles = null;
		}
		if (voucherMap != null) {
			voucherMap = null;
		}
		if (voucherList != null) {
			voucherList = null;
		}

		// Gson returns null for a null JSON string, which leads to the errorMsg branch below.
		VoucherList mVoucherList = new Gson().fromJson(new SharedPreferencesHelper(getApplicationContext()).getValue("syncvouchers"), VoucherList.class);

		titles = new ArrayList<String>();
		voucherMap = new SparseArray<ArrayList<String>>();
		if (mVoucherList != null) {
			if (mVoucherList.getVouchers() != null && mVoucherList.getVouchers().size() > 0) {
				for (int i = 0; i < mVoucherList.getVouchers().size(); i++) {
					boolean isContain = false;
					int index = 0;
					// group vouchers by status; a new status gets the next tab index
					for (int j = 0; j < titles.size(); j++) {
						if (mVoucherList.getVouchers().get(i).getStatus().equals(titles.get(j))) {
							isContain = true;
							index = j;
							break;
						} else {
							isContain = false;
							index = j + 1;
						}
					}
					// A new status gets index equal to titles.size() before it is added. Example:
					// statuses A, B, A give A index 0 and B index 1, and the third voucher is
					// appended to the list at key 0.
					if (isContain) {
						voucherList = voucherMap.get(index);
					} else {
						voucherList = new ArrayList<String>();
						titles.add(mVoucherList.getVouchers().get(i).getStatus());
					}
					// Each voucher is stored as its own JSON string rather than as an object.
					voucherList.add(new Gson().toJson(mVoucherList.getVouchers().get(i)));
					voucherMap.put(index, voucherList);
				}
				// The indicator must be told of the change so it rebuilds its tabs from the
				// adapter.
				adapter.addAdapterDate(titles, voucherMap);
				myticket_indicator.notifyDataSetChanged();
				// Keeps every tab page alive, since the limit equals the tab count.
				myticket_pager.setOffscreenPageLimit(titles.size());
			} else {
				// A stored list that is present but empty only shows this notice; the tabs keep
				// their earlier data.
				SystemUtil.show_msg(getApplicationContext(), "亲！您还没有购买过影票呦!");
			}
		} else {
			SystemUtil.show_msg(this, getResources().getString(R.string.errorMsg));
		}
		// Hidden in all three outcomes: vouchers, an empty list or unreadable data.
		findViewById(R.id.linear_empty).setVisibility(View.GONE);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing a pending message first keeps a single loop running instead of two.
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
		// Registered here and unregistered in onStop.
		registerReceiver(syncvoucher_broadcastreceiver, new IntentFilter(SyncVouchersService.syncvouchers));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(syncvoucher_broadcastreceiver);
		stopService(syncService);
		handler.removeMessages(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_button_refresh:
			// Shows the empty view and restarts the sync loop immediately instead of waiting for
			// the next two-minute tick.
			if (isConnect()) {
				findViewById(R.id.linear_empty).setVisibility(View.VISIBLE);
				handler.removeMessages(1);
				handler.sendEmptyMessage(1);
			}
			break;
		default:
			break;
		}
	}
}
