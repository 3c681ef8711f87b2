/*
 * Shows one category's latest items as a paged two-column grid fetched from the CMS API with the
 * fixed query name catalogLatestData. onLoadData sends the current page and category id; success
 * passes page one to setPageData and later pages to onInitLoadData. onInitLoadData replaces or
 * appends adapter items and moves mPage to the server's next cursor, which onListEnded uses to
 * fetch more. onRefresh resets to page one, and taps open the program's detail screen.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.ChannelSubListPage;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.adapter.ChannelNewsAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 栏目-新闻
 */
public class ChannelNewsFragment extends BaseLoadFragment<ChannelSubListPage> implements
        ChannelNewsAdapter.ListAdapterListener{

    @Bind(R.id.rvChannelList)
    RecyclerView mChannelList;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Category id sent as categoryId; set by getInstance and replaced from the arguments when the
     * activity is created.
     */
    String cid = "";
    private int mPage = 1;
    private ChannelNewsAdapter mAdapter;

    public static ChannelNewsFragment getInstance(String cid){
        ChannelNewsFragment channelNewsFragment = new ChannelNewsFragment();
        channelNewsFragment.cid = cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        channelNewsFragment.setArguments(args);
        return channelNewsFragment;

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read before the base class loads, so a recreated fragment keeps its category.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
        }
        super.onActivityCreated(savedInstanceState);
        if (mChannelList != null){
            // Two columns per row; the adapter reports taps and end-of-list back through the
            // listener set below.
            mChannelList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        }
        mAdapter = new ChannelNewsAdapter(getActivity());
        mAdapter.setListener(this);
        if (mChannelList != null){
            mChannelList.setHasFixedSize(true);
        }
        if (mChannelList != null){
            mChannelList.setAdapter(mAdapter);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_topic_list_sub;
    }

    @Override
    protected void onLoadData() {
        showLoad();
        // Only later pages show the progress bar; the first page uses the loading view from
        // showLoad.
        if (mPage != 1){
            if (mProgressbar != null){
                mProgressbar.setVisibility(View.VISIBLE);
            }
        }
        Map<String,String> map = new HashMap<String,String>();
        map.put("page",Integer.toString(mPage));
        map.put("categoryId",cid);
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://cms.media-service.example/api",NewCmsAPI.class,getActivity());
        // The request answers through success or failure on this fragment, and both set isLoading
        // back to false.
        cmsAPI.getChannelMore("catalogLatestData", JsonUtil.getChannelMore(map), this);
        isLoading = true;

    }

    @Override
    public void onRefresh() {
        mPage = 1;
        onLoadData();
    }

    @Override
    protected void onInitLoadData(ChannelSubListPage pageData) {
        hideEmptyView();
        if (pageData != null){
            // Page one, whether first load or refresh, replaces every adapter item.
            if (mPage == 1){
                if (mAdapter != null){
                    mAdapter.updateItems(pageData.getItems());
                }
            }else{
                // A repeated later page, whose items are all already shown, returns before the
                // cursor moves, so it is neither appended nor skipped past.
                if (mPage <= 1 || mAdapter.containsAll(pageData.getItems())){
                    return;
                }
                if (mAdapter != null){
                    mAdapter.addItems(pageData.getItems());
                }
            }
            // For example, a next cursor of 3 makes the following end-of-list event request page
            // 3.
            mPage = pageData.getNextCursor();
        }
    }

    @Override
    public void success(ChannelSubListPage channelSubListPage, Response response) {
        stopRefresh();
        Logger.e(channelSubListPage.getItems() + response.getUrl());
        // No items, or a null list, show a retry prompt with a no-data message and leave the grid
        // as it is.
        if (channelSubListPage.getItems() == null || channelSubListPage.getItems().size() <=0){
            showConnectionRetry("暂时没有数据，点击重新加载");
        }else {
            if (mPage == 1){
                setPageData(channelSubListPage);
            }else {
                onInitLoadData(channelSubListPage);
            }
        }
        if (mProgressbar != null){
            mProgressbar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    @Override
    public void failure(RetrofitError error) {
        stopRefresh();
        showConnectionRetry();
        if (mProgressbar != null){
            mProgressbar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    @Override
    public void onListEnded() {
        // More is fetched only after the server has returned a cursor above 1; with cursor 1 or
        // less, reaching the end of the list does nothing.
        if (mPage > 1){
            onLoadData();
        }
    }

    @Override
    public void onListItemClick(HomeProgramItem item) {
        ActivityJumper.JumpToProgramDetail(getActivity(), item);
    }


}
