/*
 * Shows one channel's programs as a paged three-column grid fetched from the CMS API. onLoadData
 * sends the current page and category, and the answer arrives in success or failure. Page one goes
 * to setPageData; later pages go to onInitLoadData, which appends adapter items and moves mPage to
 * the server's next cursor. onRefresh restarts at page one, and onListEnded asks for more only
 * once a cursor above one has arrived. Taps open the program's detail screen.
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
import com.galdeza.movie.ui.adapter.ChannelListAdapter;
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
 * 视频栏目详情
 */
public class ChannelListSubFragment extends BaseLoadFragment<ChannelSubListPage> implements ChannelListAdapter.ListAdapterListener{
    @Bind(R.id.rvChannelList)
    RecyclerView mChannelList;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Page to request next; 1 means the first page, and any value above 1 is a cursor returned by
     * the server.
     */
    private int mPage = 1;
    private String channelId;
    private String orderBy;
    private ChannelListAdapter mAdapter;

    /**
     * channelId and orderBy are set here and kept in the arguments so they survive recreation.
     * orderBy becomes the first argument of getChannelMore.
     */
    public static ChannelListSubFragment getInstance(String cid,String orderby){
        ChannelListSubFragment subFragment = new ChannelListSubFragment();
        subFragment.channelId = cid;
        subFragment.orderBy = orderby;
        Bundle args = new Bundle();
        args.putString("channelId", cid);
        args.putString("orderBy", orderby);
        subFragment.setArguments(args);
        return subFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the fields set in getInstance, so a fragment recreated by the system,
        // whose fields start null, still knows its channel and order.
        Bundle args = getArguments();
        if (args != null){
            channelId = args.getString("channelId");
            orderBy = args.getString("orderBy");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mChannelList != null){
            mChannelList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        }
        mAdapter = new ChannelListAdapter(getActivity());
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
        return R.layout.fragment_channel_list_sub;
    }

    @Override
    protected void onLoadData() {
        showLoad();
        // The progress bar is shown only while a later page loads; page one relies on the loading
        // view from showLoad.
        if (mPage != 1){
            if (mProgressbar != null){
                mProgressbar.setVisibility(View.VISIBLE);
            }
        }
        Map<String,String> map = new HashMap<String,String>();
        map.put("page",Integer.toString(mPage));
        map.put("categoryId",channelId);
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://cms.media-service.example/api",NewCmsAPI.class,getActivity());
        // JsonUtil turns the page and category map into the request body; success and failure both
        // clear isLoading again.
        cmsAPI.getChannelMore(orderBy, JsonUtil.getChannelMore(map), this);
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
            // Page one replaces the adapter contents, as after a refresh.
            if (mPage == 1){
                if (mAdapter != null){
                    mAdapter.updateItems(pageData.getItems());
                }
            }else{
                // A later page whose items the adapter already holds is dropped and the cursor is
                // left as it was, so the same page is not appended twice.
                if (mPage <= 1 || mAdapter.containsAll(pageData.getItems())){
                    return;
                }
                if (mAdapter != null){
                    mAdapter.addItems(pageData.getItems());
                }
            }
            // For example, when page 1 returns next cursor 2, mPage becomes 2 and the next
            // end-of-list event requests page 2.
            mPage = pageData.getNextCursor();
        }
    }

    @Override
    public void success(ChannelSubListPage channelSubListPage, Response response) {
        stopRefresh();
        Logger.e(channelSubListPage.getItems() + response.getUrl());
        // An empty or missing item list shows a retry prompt with a no-data message instead of
        // updating the grid.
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
        // A cursor of 1 or less means no further page is known, so reaching the end of the list
        // does nothing.
        if (mPage > 1){
            onLoadData();
        }
    }

    @Override
    public void onListItemClick(HomeProgramItem item) {
        ActivityJumper.JumpToProgramDetail(getActivity(), item);
    }
}
