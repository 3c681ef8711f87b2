/*
 * Lists live channel programs for one block in a vertical list. newInstance stores the block id,
 * and onActivityCreated builds the list and adapter. onLoadData shows the loading state, sends the
 * request with this fragment as its callback and sets isLoading. On error code "0", success hands
 * the data to onInitLoadData, which replaces the adapter's items, and hides the loading overlay.
 * Any other code, or a failure, shows a retry prompt; both callbacks hide the progress bar and
 * clear isLoading.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.HomeGuide;
import com.galdeza.movie.ui.adapter.LiveProgramListAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.ui.widget.DividerItemDecoration;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 直播的频道列表
 */
public class LiveChannelListFragment extends BaseLoadFragment<HomeGuide> {

    @Bind(R.id.rvChannelList)
    RecyclerView mChannelList;

    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;

    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;

    /**
     * Stays null when the list view is missing, which is why onInitLoadData checks it before use.
     */
    private LiveProgramListAdapter mAdapter;


    /* 标识当前的blockId的信息*/
    private String blockId;

    /**
     * blockId is kept in this field and in the arguments bundle, so it can be read back if the
     * system recreates the fragment.
     */
    public static LiveChannelListFragment newInstance(String blockId) {
        LiveChannelListFragment fragment = new LiveChannelListFragment();
        fragment.blockId = blockId;
        Bundle args = new Bundle();
        args.putString("blockId", blockId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mChannelList != null) {
            mChannelList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new LiveProgramListAdapter(getActivity());
            mChannelList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // Fixed size tells RecyclerView that item changes do not change its own size, so it
            // can skip a full relayout.
            mChannelList.setHasFixedSize(true);
            mChannelList.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onLoadData() {
        showLoad();
        // The field set by newInstance is lost on recreation, so the id is read back from the
        // arguments bundle.
        if (blockId == null && getArguments() != null) {
            blockId = getArguments().getString("blockId");
        }
        Map<String, String> params = new HashMap<>();
        params.put("blockUUID", blockId);
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://cms.videoapp.example/api", NewCmsAPI.class, getActivity());
        cmsAPI.getLiveChannelProgram("blockData", JsonUtil.getLiveChannelParams(params), this);
        // isLoading becomes true once the request is sent, and both success and failure set it
        // back to false.
        isLoading = true;
    }

    @Override
    protected void onInitLoadData(HomeGuide pageData) {
        hideEmptyView();
        if (mAdapter != null) {
            // updateItems replaces the list contents rather than appending, so each load shows
            // only the latest programs.
            mAdapter.updateItems(pageData.getPrograms());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live_channel_list;
    }

    @Override
    public void success(HomeGuide homeProgramItems, Response response) {
        // The refresh indicator stops first, whatever the outcome.
        stopRefresh();
        if (homeProgramItems.getErrorCode().equals("0")) {
            onInitLoadData(homeProgramItems);
            // The overlay is hidden here only for code "0"; any other code shows the retry text
            // and leaves the overlay as it was.
            rl_loading.setVisibility(View.GONE);
        } else {
            showConnectionRetry("暂时没有数据，点击重新加载");
        }
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        stopRefresh();
        showConnectionRetry();
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.GONE);
        }
        isLoading = false;
        // On failure the overlay is hidden after the retry prompt has been shown.
        rl_loading.setVisibility(View.GONE);
    }
}
