/*
 * Loads one channel's movies into a three-column grid, fetching nine per page over HTTP with
 * Volley and parsing each reply with Gson into a Movies page. The first load, pull-to-refresh,
 * load-more and notifyFragmentDataChange all go through requestVolley. next_cursor is the page to
 * ask for next. It advances when the URL is built and steps back on an error or an empty page.
 * total_number holds the reported page count, and onLoad compares the two to switch load-more on
 * or off. Tapping a cell records an analytics event and opens DetailActivity.
 */
package com.galdeza.movie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.DetailActivity;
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

public class ChannelSecondaryPageFragment extends BaseFragment implements
		XListView.IXListViewListener, GridViewWithHeaderBaseAdapter.GridItemClickListener {
	private String cid;
	private String order;
	private String trackerPath;
	private RequestQueue mQueue;
	private Handler mHandler;
	/**
	 * The next page number to request. It is incremented while each URL is formatted, so after
	 * page n has been requested it reads n+1.
	 */
	private int next_cursor = 1;
	/**
	 * The page count from the last parsed reply. It is -2 until the first reply arrives, so
	 * next_cursor is above it and onLoad keeps load-more off.
	 */
	private int total_number = -2;
	private XListView mXListView;
	private GridViewWithHeaderExampleAdapter mChannelListAdapter;
	/**
	 * When true, the next successful reply replaces the grid's items instead of appending. Refresh
	 * and notifyFragmentDataChange set it, and load-more clears it.
	 */
	private boolean isRefresh = false;
	/**
	 * Request code shared by load_data, showConnectionFail and showLoadEnd for the channel list
	 * load.
	 */
	private static final int load_data = 2;

	/**
	 * The three values travel in the argument Bundle, and onCreateView reads them back under the
	 * same keys.
	 */
	public static ChannelSecondaryPageFragment newInstance(String cid,
			String order, String trackerPath) {
		ChannelSecondaryPageFragment mChannelSecondaryPageFragment = new ChannelSecondaryPageFragment();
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
		// The queue and adapter are built only when missing, so a recreated view reuses them.
		// onDestroy stops the queue and nulls it.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(view.getContext());
		}
		mXListView = (XListView) view.findViewById(R.id.main_list);
		mXListView.setCacheColorHint(0);
		mXListView.setDividerHeight(0);
		// Load-more stays disabled until onLoad sees that pages remain.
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
	public void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
			mQueue = null;
		}
		super.onDestroy();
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
			// The URL takes cid, the current next_cursor and order, and next_cursor is then
			// incremented. The host comes from the movie.cmcc.address system property when it is
			// set.
			String url = String
					.format("http://" + System.getProperty("movie.cmcc.address", "203.0.113.10:8081") + "/mobile-movie/client/20or5/channelmovie/list.action?cid=%s&page=%s&pagesize=9&sort=%s",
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
							Log.i("my_log", total_number + "," + next_cursor);
							// The grid is cleared only once a reply has arrived, so the old items
							// stay visible while a refresh is in flight.
							if (isRefresh) {
								mChannelListAdapter.clear();
							}
							// empty page: step the cursor back so the next load retries it
							if (home.getMovies()==null||home.getMovies().size()<1) {
								next_cursor = next_cursor-1;
							}
							mChannelListAdapter.addMovies(home.getMovies());
							onLoad();
							showLoadEnd(load_data);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Undoes the increment made when the URL was built, so the next load
							// asks for the same page.
							next_cursor = next_cursor - 1;
							// getResources needs an attached fragment, so the message is skipped
							// after detach.
							if (isAdded()) {
								SystemUtil.show_msg(getActivity(), getResources().getString(R.string.net_connect_show));
							}
							onLoad();
						}
					}));
		} else {
			SystemUtil.show_msg(getActivity(), getResources().getString(R.string.net_connect_show));
			onLoad();
		}
	}

	/**
	 * order "2" and "3" pick the second and third labels, and any other value keeps the first. The
	 * label is appended to trackerPath, so a path P with order 2 gives P, a slash, then the second
	 * label.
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
						.append(type).toString(), rec, rec.getImage());
	}

	/**
	 * The rmb extra is "20" when the tracker path contains the marker text tested below, and "5"
	 * otherwise.
	 */
	private void ShowDetailPage(Long id, String trackerPath, Recommend rec,
			String image) {
		Intent intent = new Intent(mXListView.getContext(),
				DetailActivity.class);
		intent.putExtra("trackerPath", trackerPath);
		intent.putExtra("nodeId", rec.getLength()); 
		intent.putExtra("contId", rec.getM3u8());
		intent.putExtra("image", image);
		if (trackerPath.contains("热门")) {
			intent.putExtra("rmb", "20");
		} else {
			intent.putExtra("rmb", "5");
		}
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				next_cursor = 1;
				requestVolley();
			}
		}, 200);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestVolley();
			}
		}, 200);
	}

	/**
	 * Runs after every success, error or offline attempt. It ends both list animations and then
	 * sets the load-more switch.
	 */
	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
		Log.i("my_log", "channel,,next_cursor=" + next_cursor
				+ ",total_number=" + total_number);
		// Pull-to-load is turned off once next_cursor is past the page count. For
		// example, a page count of 3 turns it off at next_cursor 4.
		if (next_cursor > total_number) {
			mXListView.setPullLoadEnable(false);
		} else {
			mXListView.setPullLoadEnable(true);
		}
	}

	/**
	 * Reloads from page 1 for a new channel and tracker path, replacing the grid. The sort order
	 * is kept.
	 */
	public void notifyFragmentDataChange(String cid, String trackerPath) {
		this.trackerPath = trackerPath;
		isRefresh = true;
		this.cid = cid;
		next_cursor = 1;
		requestVolley();
	}
}
