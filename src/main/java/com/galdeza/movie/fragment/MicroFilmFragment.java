/*
 * Shows a three-column grid of micro-film entries loaded page by page from a channel list
 * endpoint, sorted by the order chosen in a radio group. requestVolley fetches the page held in
 * next_cursor and advances it. Its response clears the adapter for page 1, appends the movies, and
 * lets onLoad decide from the reported page count whether pull-to-load-more stays on. The initial
 * load, pull-down refresh, pull-up load and sort changes all lead to requestVolley. A tapped item
 * opens DetailActivity with fields taken from its Recommend.
 */
package com.galdeza.movie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.volley.Request;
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

import org.json.JSONObject;

/**
 * 微电影
 */
public class MicroFilmFragment extends BaseFragment implements
		XListView.IXListViewListener, GridViewWithHeaderBaseAdapter.GridItemClickListener {

	/**
	 * Request code accepted by load_data; any other value does nothing.
	 */
	private static final int load_data = 0x002;

	String cid = "3";
	String cname = "微电影";
	private String order = "1";// 排序（1：最新，2：最热，3：好评）
	/**
	 * Next 1-based page to fetch; requestVolley post-increments it, and it is stepped back when a
	 * page comes back empty or the request fails, so the same page is asked for again.
	 */
	private int next_cursor = 1;
	/**
	 * Page count from the last response; before any reply it is -2, so onLoad turns load-more off,
	 * since next_cursor - 1 is at least 0.
	 */
	private int total_number = -2;// 总的页数
	private boolean isRefresh = false;

	private Handler mHandler;
	private RequestQueue mQueue;

	RadioGroup radioGroup;
	private String trackerPath = "微电影";

	private GridViewWithHeaderExampleAdapter mChannelListAdapter;
	private XListView mXListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_microfilm, container, false);
		// If this instance already paged forward and its view is being rebuilt, paging restarts
		// from page 1.
		if (next_cursor != 1) {
			next_cursor = 1;
			isRefresh = true;
		}
		init(v);
		return v;
	}

	public void init(View view) {

		radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_microfiml);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);

		init_empty_view(view);
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(view.getContext());
		}

		mXListView = (XListView) view.findViewById(R.id.main_list);
		mXListView.setCacheColorHint(0);
		mXListView.setDividerHeight(0);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setEmptyView(view.findViewById(android.R.id.empty));

		mChannelListAdapter = new GridViewWithHeaderExampleAdapter(
				view.getContext());
		mChannelListAdapter.setNumColumns(3);
		mChannelListAdapter.setOnGridClickListener(this);
		mXListView.setAdapter(mChannelListAdapter);

		mHandler = new Handler();
		// The first page is requested as soon as the view is built; mHandler is created just
		// before, so later pull callbacks can post to it.
		load_data(load_data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		// The 200 ms delay lets the pull animation show before the request; next_cursor is not
		// reset, so the following page is fetched.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				requestVolley();
			}
		}, 200);

	}

	/**
	 * 下拉刷新，从第一页开始
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The reset happens inside the delayed task, so page 1 is fetched, and its
				// response clears the grid before adding items.
				next_cursor = 1;
				requestVolley();
			}
		}, 200);

	}

	protected void load_data(int msg) {
		switch (msg) {
			case load_data:
				// When offline, this shows the connection-failure view and skips the request.
				// Otherwise the request is queued before the progress dialog appears, and both the
				// response and error paths dismiss it.
				if (!SystemUtil.showConnectionState(getActivity())) {
					showConnectionFail(msg);
					return;
				}
				requestVolley();
				showLoadingProgressDialog();
				break;
			default:
				break;
		}
	}

	private void requestVolley() {
		if (SystemUtil.getConnectionState(getActivity())) {
			// page captures the page for this request while next_cursor moves on; with next_cursor
			// 2, this asks for page 2 and leaves 3 for the next load. Nine items per page fill
			// three rows of the three-column grid.
			final int page = next_cursor++;
			// The host comes from a system property with a built-in default, and cid, page, page
			// size and sort order fill the query placeholders.
			String url = String
					.format("http://" + System.getProperty("movie.microfilm.address", "112.4.190.121:8081") + "/mobile-movie/client/20/channelmovie/list.action?cid=%s&page=%s&pagesize=%s&sort=%s",
							cid, page,9,
							order);
			JsonObjectRequest jsonObject = new JsonObjectRequest(
					Request.Method.GET,
					url,
					null, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					Gson gson = new GsonBuilder().setPrettyPrinting()
							.disableHtmlEscaping().create();
					// 数据已请求到
					Movies aHome = gson.fromJson(response.toString(),
							Movies.class);
					total_number = aHome.getPageCount();

					Log.i("my_log","micro,,total_number="+total_number+",next_cursor="+ next_cursor+",PageCount="+aHome.getPageCount());
					// Page 1 means a fresh list after the first load, a refresh or a sort change,
					// so old items are dropped before the new ones are added.
					if (page == 1) {
						mChannelListAdapter.clear();
					}
					if (aHome.getMovies() == null || aHome.getMovies().size() < 1) {
						next_cursor--;
					}

					dismissProgressDialog();
					mChannelListAdapter.addMovies(aHome.getMovies());
					onLoad();
					showLoadEnd(load_data);
						}
					},
			new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Undoes this request's advance so a retry fetches the same page; the message
					// is shown only while attached, because getResources needs an attached
					// fragment.
					next_cursor--;
					dismissProgressDialog();
					onLoad();
					if (getActivity() != null) {
						SystemUtil.show_msg(getActivity(), getResources().getString(R.string.net_connect_show));
					}
				}
			});
			mQueue.add(jsonObject);
		} else {
			SystemUtil.show_msg(getActivity(), getResources().getString(R.string.net_connect_show));
			onLoad();
		}
	}

	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
		Log.i("my_log", "next_cursor="+ next_cursor+",total_number="+total_number);
		// Load-more stays on while pages remain. With 3 pages, after page 3 loads next_cursor is
		// 4, and 4 - 1 >= 3 disables it. After page 2 it is 3, and since 2 < 3 it stays enabled.
		if (next_cursor - 1 >= total_number) {
			mXListView.setPullLoadEnable(false);
		} else {
			mXListView.setPullLoadEnable(true);
		}
	}

	@Override
	public void onGridItemClicked(View v, int position, long itemId) {
		// The current sort order picks the label appended to trackerPath; for example, order "2"
		// gives 微电影/最热, so the detail screen receives the section and sort the item came from.
		Recommend rec = mChannelListAdapter.getItem(position);
		String type = "最新";
		if (order.equals("1")) {
			type = "最新";
		} else if (order.equals("2")) {
			type = "最热";
		} else if (order.equals("3")) {
			type = "好评";
		}
		ShowDetailPage(itemId, trackerPath + "/" +type, rec, rec.getImage());
	}

	private void ShowDetailPage(Long id, String trackerPath, Recommend rec, String image) {
		// The Recommend's length is sent as nodeId and its m3u8 as contId; rmb is "20" when the
		// path contains 热门 and "5" otherwise.
		Intent intent = new Intent(mXListView.getContext(),DetailActivity.class);
		intent.putExtra("trackerPath", trackerPath);
		intent.putExtra("nodeId",rec.getLength());
		intent.putExtra("contId",rec.getM3u8());
		intent.putExtra("image",image);
		if (trackerPath.contains("热门")) {
			intent.putExtra("rmb","20");
		}else {
			intent.putExtra("rmb","5");
		}
		startActivity(intent);
	}

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each sort choice resets to page 1 before reloading, so the response clears the grid
			// and the list restarts in the new order; any other id is ignored.
			switch (checkedId) {
				case R.id.radio_new:
					order = "1";
					next_cursor = 1;
					load_data(load_data);
					break;
				case R.id.radio_hot:
					order = "2";
					next_cursor = 1;
					load_data(load_data);
					break;
				case R.id.radio_good:
					order = "3";
					next_cursor = 1;
					load_data(load_data);
					break;
				default:
					break;
			}
		}
	};
}
