/*
 * Lists the signed-in user's orders in an XListView that pages with pull-to-refresh and load-more.
 * onCreate builds the list and loads page 1 only when UserService.appUser has a non-empty mobile
 * number. curPageIndex is shared state: onRefresh sets it to 1 and onLoadMore increments it before
 * each request, and a failed request steps it back. The response callback stops both list
 * animations, passes the orders to the adapter, and decides from the page size whether load-more
 * stays on. linear_empty is hidden after each success or error callback.
 */
package com.galdeza.movie.ticket;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.ticket.adapter.MyOrderAdapter;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movie.view.XListView;
import com.galdeza.movieticket.model.QueryOrders;
import com.galdeza.movieticket.model.request.QryOrdersRequest;

public class MyOrderActivity extends BaseActionBarActivity implements XListView.IXListViewListener, View.OnClickListener {
	private XListView mXListView;
	private MyOrderAdapter adapter;

	/**
	 * Page size sent with every request and compared with the returned count to detect the last
	 * page.
	 */
	private int perPageNum = 10;
	/**
	 * One-based page number read when each request is built.
	 */
	private int curPageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("我的订单");
		addChildView(getLayoutInflater().inflate(R.layout.activity_my_order, null));
		hideCity(true);
		empty_button_refresh.setOnClickListener(this);
		initView();
		// Without a mobile number no request is sent and the list stays empty.
		if (UserService.appUser.getMobile() != null && !UserService.appUser.getMobile().equals("")) {
			requestOrderListData();
		}
	}

	private void requestOrderListData() {
		// When offline the empty view is hidden, but the request below is still sent.
		if (!SystemUtil.getConnectionState(this)) {
			findViewById(R.id.linear_empty).setVisibility(View.GONE);
		}

		// The request captures mobile, perPageNum and curPageIndex at the moment of the call.
		TicketHttpRequest.getQryOrders(this, new QryOrdersRequest(UserService.appUser.getMobile(), perPageNum, curPageIndex).getRequest(), new RequestItemListener<QueryOrders>() {
			@Override
			public void deliverResponse(QueryOrders response) {
				if (mXListView != null) {
					mXListView.stopRefresh();
					mXListView.stopLoadMore();
				}
				if (response != null) {
					if (response.getHead().getErrCode() == 0) {
						// Page 1, set by onRefresh or the initial load, goes to addData; each
						// later page goes to refreshData.
						if (curPageIndex == 1) {
							adapter.addData(response.getBody().getOrders());
						} else {
							adapter.refreshData(response.getBody().getOrders());
						}
						// Example: with perPageNum 10, a page of 7 orders turns load-more off and
						// a page of 10 keeps it on.
						if (mXListView != null) {
							// A page shorter than perPageNum is taken as the last one and turns
							// off load-more.
							mXListView.setPullLoadEnable(response.getBody().getOrders().size() < perPageNum ? false : true);
						}

					} else if (response.getHead().getErrCode() == -1) {
						// Error codes -1 and -7011 both show the same no-orders message; any other
						// nonzero code shows the generic errorMsg string.
						SystemUtil.show_msg(MyOrderActivity.this, "亲!您还没有订单呦！");
					} else if (response.getHead().getErrCode() == -7011) {
						SystemUtil.show_msg(MyOrderActivity.this, "亲!您还没有订单呦！");
					} else {
						SystemUtil.show_msg(MyOrderActivity.this, getResources().getString(R.string.errorMsg));
					}
				}
				// Also runs when response is null, so the empty view is hidden in every success
				// callback.
				findViewById(R.id.linear_empty).setVisibility(View.GONE);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
				// Undoes the increment made in onLoadMore so the next load-more asks for the same
				// page again; page 1 is never lowered. Example: page 3 fails, the index returns to
				// 2, and the next onLoadMore requests 3.
				if (curPageIndex > 1) {
					curPageIndex--;
				}
				findViewById(R.id.linear_empty).setVisibility(View.GONE);
			}
		});
	}

	private void initView() {
		adapter = new MyOrderAdapter();
		mXListView = (XListView) findViewById(R.id.listView_order_ticket);
		mXListView.setXListViewListener(this);
		// The list shows linear_empty while it has no rows.
		mXListView.setEmptyView(findViewById(R.id.linear_empty));
		mXListView.setAdapter(adapter);
		mXListView.addHeaderView(getLayoutInflater().inflate(R.layout.myorder_header, null));
		mXListView.setHeaderDividersEnabled(false);
		// Load-more starts enabled until the first response checks the page size.
		mXListView.setPullLoadEnable(true);
		mXListView.setDivider(getResources().getDrawable(R.drawable.black_line_bg));
		// Divider height is half a dp, converted to pixels by SystemUtil.dip2px.
		mXListView.setDividerHeight(SystemUtil.dip2px(this, 0.5f));
	}

	@Override
	public void onRefresh() {
		// Resetting before the request makes the response take the addData branch.
		curPageIndex = 1;
		requestOrderListData();
		mXListView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; onErrorResponse steps it back if the request fails.
		curPageIndex++;
		requestOrderListData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_button_refresh:
			// Reloads whatever page curPageIndex currently points at.
			if (isConnect()) {
				requestOrderListData();
			}
			break;
		default:
			break;
		}
	}
}
