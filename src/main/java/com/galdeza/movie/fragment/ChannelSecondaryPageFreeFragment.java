/*
 * Shows one channel's movies as a three-column grid, fetching nine per page from a fixed list
 * endpoint with Volley and Gson. The first load, refresh, load-more and notifyFragmentDataChange
 * all call requestVolley. next_cursor is the page to request next. It advances as each URL is
 * built and steps back only when a request fails, so an empty page still counts. onLoad compares
 * it with the reported page count to enable or disable load-more. Tapping a cell records an
 * analytics event and opens DetailFreeActivity with the item id.
 */
package com.galdeza.movie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.DetailFreeActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.adapter.GridViewWithHeaderBaseAdapter;
import com.galdeza.movie.adapter.GridViewWithHeaderExampleAdapter;
import com.galdeza.movie.model.Movies;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.view.XListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gridsum.mobiledissector.MobileAppTracker;

import org.json.JSONObject;

public class ChannelSecondaryPageFreeFragment extends BaseFragment implements
		XListView.IXListViewListener, GridViewWithHeaderBaseAdapter.GridItemClickListener {
	private String cid;
	private String order;
	private String trackerPath;
	private RequestQueue mQueue;
	private Handler mHandler;
	private int next_cursor = 1;
	/**
	 * The reported page count. Starting at 0 keeps load-more off, since next_cursor 1 is above it
	 * until a reply arrives.
	 */
	private int total_number = 0;
	private XListView mXListView;
	private GridViewWithHeaderExampleAdapter mChannelListAdapter;
	/**
	 * Tells the next successful reply to clear the grid before adding items. Refresh and channel
	 * changes set it, and load-more clears it.
	 */
	private boolean isRefresh = false;
	private static final int load_data = 2;

	public static ChannelSecondaryPageFreeFragment newInstance(String cid,
			String order, String trackerPath) {
		ChannelSecondaryPageFreeFragment mChannelSecondaryPageFragment = new ChannelSecondaryPageFreeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		bundle.putString("order", order);
		bundle.putString("trackerPath", trackerPath);
		mChannelSecondaryPageFragment.setArguments(bundle);
		return mChannelSecondaryPageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cid = getArguments().getString("cid");
		order = getArguments().getString("order");
		trackerPath = getArguments().getString("trackerPath");
		View view = inflater.inflate(R.layout.fragment_movie_list, container,
				false);
		init_empty_view(view);
		// Each new view gets its own queue, which onDestroyView stops.
		mQueue = Volley.newRequestQueue(view.getContext());
		mXListView = (XListView) view.findViewById(R.id.main_list);
		mXListView.setCacheColorHint(0);
		mXListView.setDividerHeight(0);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setEmptyView(view.findViewById(android.R.id.empty));

		if (mChannelListAdapter == null) {
			mChannelListAdapter = new GridViewWithHeaderExampleAdapter(
					view.getContext());
			mChannelListAdapter.setNumColumns(3);
			mChannelListAdapter.setOnGridClickListener(this);
		}
		mXListView.setAdapter(mChannelListAdapter);
		mHandler = new Handler();
		load_data(load_data);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mQueue.stop();
	}

	@Override
	protected void load_data(int id) {
		switch (id) {
		case load_data:
			if (!SystemUtil.showConnectionState(getActivity())) {
				showConnectionFail(load_data);
				return;
			}
			requestVolley();
			break;
		}
	}

	private void requestVolley() {
		if (SystemUtil.getConnectionState(getActivity())) {
			// The URL uses cid, the current next_cursor and order, then next_cursor is
			// incremented. For example, the first load asks for page 1 and leaves next_cursor at
			// 2.
			String url = String
					.format("http://movie.client.example/json/movielist.html?cid=%s&page=%s&pagesize=9&sort=%s",
							cid, next_cursor++, order);
			mQueue.add(new JsonObjectRequest(Method.GET, url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Gson gson = new GsonBuilder().setPrettyPrinting()
									.disableHtmlEscaping().create();
							Movies home = gson.fromJson(response.toString(),
									Movies.class);
							total_number = home.getPageCount();
							// Clearing waits for the reply, so the previous items stay visible
							// during a refresh.
							if (isRefresh) {
								mChannelListAdapter.clear();
							}
							mChannelListAdapter.addMovies(home.getMovies());
							onLoad();
							showLoadEnd(load_data);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Steps back so the failed page is asked for again. It also ends the
							// loading state, just as a successful reply does.
							next_cursor--;
							onLoad();
							showLoadEnd(load_data);
						}
					}));
		} else {
			SystemUtil.show_msg(getActivity(),getResources().getString(R.string.net_connect_show));
			onLoad();
		}
	}

	/**
	 * order "2" and "3" pick the second and third labels, and any other value keeps the first. The
	 * label is appended to trackerPath after a slash for both the event and the detail screen.
	 */
	public void onGridItemClicked(View v, int position, long itemId) {
		Recommend rec = mChannelListAdapter.getItem(position);
		String type = "最新";
		if (!order.equals("1")) {
			if (order.equals("2")) {
				type = "最热";
			} else if (order.equals("3")) {
				type = "好评";
			}
		}
		MobileAppTracker.trackEvent(rec.getTitle(), type, rec.getChannel()
				.get(0).getName(), 1, getActivity());
		ShowDetailPage(
				itemId,
				new StringBuilder(String.valueOf(trackerPath)).append("/")
						.append(type).toString());
	}

	/**
	 * Only the tracker path and the adapter's item id are passed to DetailFreeActivity, under the
	 * extras trackerPath and id.
	 */
	private void ShowDetailPage(Long id, String trackerPath) {
		Intent intent = new Intent(mXListView.getContext(),
				DetailFreeActivity.class);
		intent.putExtra("trackerPath", trackerPath);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	/**
	 * After 200 ms this resets to page 1 and requests it. Because isRefresh is set, the reply
	 * replaces the grid.
	 */
	public void onRefresh() {
		isRefresh = true;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				next_cursor = 1;
				requestVolley();
			}
		}, 200);
	}

	/**
	 * After 200 ms this requests the page at next_cursor and appends the result.
	 */
	public void onLoadMore() {
		isRefresh = false;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				requestVolley();
			}
		}, 200);
	}

	/**
	 * Called after every reply, error or offline attempt. It stops both list animations and then
	 * updates the load-more switch.
	 */
	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
		// Pull-to-load stops once next_cursor passes the page count. For example, a page count of
		// 3 turns it off right after page 3 has loaded, since next_cursor is then 4.
		if (next_cursor > total_number) {
			mXListView.setPullLoadEnable(false);
		} else {
			mXListView.setPullLoadEnable(true);
		}
	}

	/**
	 * Reloads from page 1 for a new channel and tracker path, replacing the grid's items. The sort
	 * order is unchanged.
	 */
	public void notifyFragmentDataChange(String cid, String trackerPath) {
		this.trackerPath = trackerPath;
		isRefresh = true;
		this.cid = cid;
		next_cursor = 1;
		requestVolley();
	}
}
