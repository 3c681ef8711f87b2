/*
 * Shows one category's topics as a paged vertical list fetched from the CMS API with the query
 * name catalogLatestData. onLoadData sends the page and category id; success hands page one to
 * setPageData and later pages to onInitLoadData. onInitLoadData replaces or appends adapter items
 * and stores the server's next cursor in mPage for onListEnded to request. onRefresh starts again
 * at page one, and tapping an item opens its program detail screen.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.ChannelSubListPage;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.adapter.ChannelTopicAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.UiUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 栏目-专题
 */
public class ChannelTopicFragment extends BaseLoadFragment<ChannelSubListPage>
        implements ChannelTopicAdapter.ListAdapterListener {

    @Bind(R.id.rvChannelList)
    RecyclerView mChannelList;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Category id sent as categoryId; getInstance sets it, and the arguments overwrite it when the
     * activity is created.
     */
    String cid = "";
    private int mPage = 1;
    private ChannelTopicAdapter mAdapter;

    public static ChannelTopicFragment getInstance(String cid){
        ChannelTopicFragment topicFragment = new ChannelTopicFragment();
        topicFragment.cid = cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        topicFragment.setArguments(args);
        return topicFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read before the base class loads, so a recreated fragment keeps its category.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
        }
        super.onActivityCreated(savedInstanceState);
        if (mChannelList != null){
            // A single-column vertical list rather than a grid.
            mChannelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // Rows are separated by a 5 dp divider, converted to pixels for the current screen and
        // drawn in the home background colour.
        DividerLine divider = new DividerLine(DividerLine.VERTICAL);
        divider.setSize(UiUtils.dip2px(getActivity(),5));
        divider.setColor(getResources().getColor(R.color.home_backgroundcolor));
        mChannelList.addItemDecoration(divider);
        // The adapter calls back into this fragment for taps and for reaching the end of the list.
        mAdapter = new ChannelTopicAdapter(getActivity());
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
        // The progress bar appears only for later pages; page one uses the loading view from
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
      // The page and category map becomes the request body; success or failure is called on this
      // fragment, and both reset isLoading.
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
            // Page one, as on first load or refresh, replaces all adapter items.
            if (mPage == 1){
                if (mAdapter != null){
                    mAdapter.updateItems(pageData.getItems());
                }
            }else{
                // When a later page holds only items already shown, the method returns before the
                // cursor changes, so nothing is appended twice.
                if (mPage <= 1 || mAdapter.containsAll(pageData.getItems())){
                    return;
                }
                if (mAdapter != null){
                    mAdapter.addItems(pageData.getItems());
                }
            }
            // For example, a next cursor of 2 after page 1 means the next end-of-list event loads
            // page 2.
            mPage = pageData.getNextCursor();
        }
    }

    @Override
    public void success(ChannelSubListPage channelSubListPage, Response response) {
        stopRefresh();
        Logger.e(channelSubListPage.getItems() + response.getUrl());
        // A null or empty item list shows a retry prompt with a no-data message and leaves the
        // list untouched.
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
        // With a cursor of 1 or less no further page is known, so reaching the end of the list
        // sends no request.
        if (mPage > 1){
            onLoadData();
        }
    }


    @Override
    public void onListItemClick(HomeProgramItem item) {
        ActivityJumper.JumpToProgramDetail(getActivity(), item);
    }


}
