/*
 * Shows search results for a keyword in a three-column grid, requested 15 at a time. The keyword
 * comes from the arguments in onCreate, or from toSearch, which also records it in search history
 * and restarts at page 1. onLoadData sends the request for curPage, and success passes the result
 * to onInitLoadData. Page 1 replaces the items and shows or hides the no-results text; a later
 * page is appended unless all its items are already present, and then curPage moves to the
 * response's next cursor. onListEnded loads more only while curPage is above 1.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.SearchAPI;
import com.galdeza.movie.model.SearchResultItem;
import com.galdeza.movie.model.SearchResultList;
import com.galdeza.movie.ui.adapter.SearchGridAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SearchHistoryService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 搜索页面
 */
public class NewSearchResultDataFragment extends BaseLoadFragment<SearchResultList> implements SearchGridAdapter.ListAdapterListener {

    @Bind(R.id.list)
    RecyclerView listView;
    @Bind(R.id.content_null)
    TextView content_null;
    private SearchGridAdapter adapter;
    /**
     * Page to request next; 1 means start from the beginning, and it is also the value that stops
     * loading more at the end of the list.
     */
    private int curPage = 1;
    /**
     * newInstance puts the keyword only in the arguments bundle, so it reaches this field in
     * onCreate or through toSearch.
     */
    private String key;

    public static NewSearchResultDataFragment newInstance(String key) {
        NewSearchResultDataFragment searchResultPagerFragment = new NewSearchResultDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        searchResultPagerFragment.setArguments(bundle);
        return searchResultPagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key = getArguments().getString("key");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created even when the list view is missing, and its listener is set
        // before it is attached.
        adapter = new SearchGridAdapter(getActivity());
        adapter.setListener(this);
        if (listView != null) {
            listView.setLayoutManager(new GridLayoutManager(getActivity(),3));
            listView.setAdapter(adapter);
        }


    }


    @Override
    protected void onLoadData() {
        showLoad();
        SearchAPI searchAPI = RestAdapterUtils.getRestAPI("http://so.videoapp.example/so", SearchAPI.class);
        // The page number and the page size of 15 are sent as strings, together with the current
        // keyword and the app's version name.
        searchAPI.getSearchResultData("a", Probe.getAppVersionName(getActivity()),"movie",key,String.valueOf(curPage),"15", this);
    }


    @Override
    protected void onInitLoadData(SearchResultList pageData) {
        if (pageData != null) {
            if (adapter != null) {
                // On page 1 the items are replaced, and the no-results text is shown only when the
                // adapter ends up empty.
                if (curPage == 1) {
                    adapter.updateItems(pageData.getPrograms());
                    // 没有数据的时候
                    if (adapter.getItemCount() == 0) {
                        if (content_null != null)
                            content_null.setVisibility(View.VISIBLE);
                    } else {
                        if (content_null != null)
                            content_null.setVisibility(View.GONE);
                    }
                } else {
                    // A page number below 1 returns here without changing anything, including
                    // curPage.
                    if (curPage > 1) {
                        // A page whose items are all already shown returns before the cursor
                        // update, so curPage is left unchanged.
                        if (adapter.containsAll(pageData.getPrograms()))
                            return;
                        else {
                            adapter.addItems(pageData.getPrograms());
                        }
                    } else
                        return;
                }
            }
            // For example, a next cursor of 3 sets curPage to 3 and the end of the list fetches
            // page 3; a null cursor resets curPage to 1, so onListEnded loads nothing more.
            if (pageData.getNext_cursor() == null)
                curPage = 1;
            else {
                curPage = pageData.getNext_cursor();
            }
        }

    }

    /**
     * The body is empty, but the binder still attaches a click listener, which makes this view
     * clickable.
     */
    @OnClick(R.id.layout)
    void layoutClick() {

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_result_pager;
    }

    @Override
    public void success(SearchResultList searchResultList, Response response) {
        Log.e("data",response.getUrl());
        // The empty view is hidden before the result is checked, even when the result turns out to
        // be null.
        hideEmptyView();
        stopRefresh();
        if (searchResultList != null) {
            onInitLoadData(searchResultList);
        } else
            showConnectionRetry();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        stopRefresh();
        showConnectionRetry();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onInitLoadData replace the items instead of appending to them.
        curPage = 1;
        onLoadData();
    }

    @Override
    public void onListEnded() {
        if (curPage > 1) {
            onLoadData();
        }
    }

    @Override
    public void onListItemClick(SearchResultItem item) {
        ActivityJumper.JumpToProgramDetail(getActivity(), item);
    }

    /**
     * Runs only while attached: it hides the keyboard, saves the keyword to search history, and
     * restarts at page 1 before loading.
     */
    public void toSearch(String key) {
        if (getActivity() != null) {
            DeviceUtils.hideSoftInput(getActivity());
            new SearchHistoryService(getActivity()).insertSearchingTable(key);
            this.key = key;
            curPage = 1;
            onLoadData();
        }
    }

}
