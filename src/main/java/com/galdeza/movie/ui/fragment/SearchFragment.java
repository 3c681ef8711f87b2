/*
 * Shows a search start screen with two expandable groups: hot keywords fetched from a remote
 * search API and the locally stored search history. onLoadData starts the request with this
 * fragment as the Retrofit callback. success passes a non-null result to onInitLoadData, which
 * stores the keywords, sends the hint to the hosting activity, builds the adapter from getKeys and
 * expands the groups. A tapped word goes to the hosting SearchActivity. toSearch records a query
 * in history, rebuilds the groups and opens the results. The keyword field is state shared by
 * setInfo and getKeys.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.SearchAPI;
import com.galdeza.movie.model.Key;
import com.galdeza.movie.model.SearchHotKey;
import com.galdeza.movie.ui.SearchActivity;
import com.galdeza.movie.ui.adapter.SearchExpandAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SearchHistoryService;
import com.galdeza.movie.util.SystemTools;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchFragment extends BaseLoadFragment<SearchHotKey> implements
		View.OnClickListener {
	/**
	 * Holds the hot keywords as one comma-joined string with a trailing comma, or empty; getKeys
	 * splits it back into a list.
	 */
	private String keyword = "";
	private SearchExpandAdapter adapter;
	@Bind(R.id.search_list)
	ExpandableListView search_list;

	public static SearchFragment newInstance() {
		return new SearchFragment();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_search;
	}

	@Override
	protected void onLoadData() {
		showLoad();
		SearchAPI searchAPI = RestAdapterUtils.getRestAPI("http://app.streaming.example/apiv1",
				SearchAPI.class);
		searchAPI.searchHot("a", Probe.getAppVersionName(getActivity()),
				"movie", this);
	}

	@Override
	protected void onInitLoadData(SearchHotKey pageData) {
		if (pageData != null) {
			hideEmptyView();
			setInfo(pageData.getKeyword(), pageData.getKeyword_description());
			search_list.setAdapter(adapter = new SearchExpandAdapter(getKeys(),
					this));
			// Every group starts expanded, so hot words and history show without a tap.
			for (int i = 0; i < adapter.getGroupCount(); i++)
				search_list.expandGroup(i);
		}
	}

	@Override
	public void success(SearchHotKey t, Response response) {
		// Retrofit does not treat a null body as an error, so it is handled here: with no network
		// a toast is shown, otherwise a retry view.
		if (t != null)
			onInitLoadData(t);
		else {
			if (!SystemTools.getConnectionState(getActivity())) {
				SystemTools.show_msg(getActivity(),
						getActivity().getString(R.string.toast_msg_no_network));
			} else {
				showConnectionRetry("暂时没有数据，点击重新加载");
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		showConnectionRetry();
	}

	public void setInfo(String keywords, String description) {
		// The added comma lets a single word pass getKeys' contains check: "a" becomes "a," and
		// "a,b" becomes "a,b,"; null becomes empty, which gives no hot words.
		keyword = keywords == null ? "" : keywords + ",";
		if (description != null)
			((SearchActivity) search_list.getContext())
					.setInputHint(description);
	}

	public void refreshHistory() {
		if (adapter != null)
			adapter.change(getKeys());
	}

	public List<Key> getKeys() {
		List<Key> adapter_data = new ArrayList<Key>();
		if (getActivity() != null) {
			Key key = new Key();
			if (keyword != null && keyword.length() > 0
					&& keyword.contains(",")) {
				// split drops the trailing empty piece, so "a,b," yields [a, b]; when keyword is
				// empty the first group has no keys set.
				key.setKeys(Arrays.asList(keyword.split(",")));
			}
			key.setType("热词推荐");
			adapter_data.add(key);

			Key key2 = new Key();
			key2.setKeys(new SearchHistoryService(getActivity())
					.getSearchingList());
			key2.setType("搜索历史");
			adapter_data.add(key2);
		}
		Logger.i("  search   " + adapter_data.size());
		return adapter_data;

	}

	@Override
	public void onClick(View v) {
		if (v instanceof TextView)
			((SearchActivity) getActivity()).toSearch(((TextView) v).getText()
					.toString());
	}

	public void toSearch(String key) {
		if (getActivity() != null) {
			DeviceUtils.hideSoftInput(getActivity());
			// The query is stored before the adapter refresh so the new entry shows up in the
			// history group.
			new SearchHistoryService(getActivity()).insertSearchingTable(key);
			updateAdapter();
			if (getActivity() instanceof SearchActivity)
				((SearchActivity) getActivity()).toSearchResult(key);
		}
	}

	public void updateAdapter() {
		if (adapter != null) {

			adapter.change(getKeys());
		}
	}

}
