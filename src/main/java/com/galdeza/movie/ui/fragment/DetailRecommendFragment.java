/*
 * Shows recommendations related to one media item in a vertical list, filled from a remote search
 * request. newInstance stores the media id, and onViewCreated builds the list and adapter and then
 * calls loadData, which sends the request with this fragment as its callback. When the response's
 * error code is "0", success hides the empty view and passes the items to the adapter's addItems.
 * Any other error code, and any network failure, turns the empty-state button into a retry button,
 * and tapping it runs loadData again.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.ChannelSubListPage;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.adapter.DetailRecommendListAdapter;
import com.galdeza.movie.ui.base.BaseFragment;
import com.galdeza.movie.ui.widget.DividerItemDecoration;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SystemTools;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 剧集详情里面的相关推荐的界面
 */
public class DetailRecommendFragment extends BaseFragment implements DetailRecommendListAdapter.ListAdapterListener,
        Callback<ChannelSubListPage> {

    /**
     * The generated binder fills these view fields and clears them to null on unbind.
     */
    @Bind(R.id.rvDetailRecommedList)
    RecyclerView mDetailRecommedList;

    private DetailRecommendListAdapter mAdapter;


    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_load)
    LinearLayout mEmptyLoad;
    @Bind(android.R.id.empty)
    View mEmptyView;
    /**
     * This id can be null after the system recreates the fragment, so loadData falls back to the
     * arguments bundle.
     */
    private String mMediaId;

    /**
     * 获取一个新的相关推荐页面的实例
     *
     * @return 相关推荐Fragment
     */
    public static DetailRecommendFragment newInstance(String mediaId) {
        // The id is also kept in the arguments bundle, so a fragment recreated by the system can
        // read it back.
        DetailRecommendFragment fragment = new DetailRecommendFragment();
        fragment.mMediaId = mediaId;
        Bundle args = new Bundle();
        args.putString("mediaId", mediaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_recommend_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDetailRecommedList != null) {
            mDetailRecommedList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mDetailRecommedList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // The adapter exists only when the list view was found, which is why success checks
            // mAdapter for null.
            mAdapter = new DetailRecommendListAdapter(getActivity());
            mAdapter.setListener(this);
            mDetailRecommedList.setAdapter(mAdapter);
        }
        // Loading starts every time the view is created, so returning to this fragment issues a
        // fresh request.
        loadData();
    }

    private void loadData() {
        // 获取节目表单的具体数据信息
        if (mMediaId == null && getArguments() != null) {
            mMediaId = getArguments().getString("mediaId");
        }
        // If no id was found, the map holds a null value under "id".
        Map<String, String> params = new HashMap<>();
        params.put("id", mMediaId);
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://so.videoapp.example/so", NewCmsAPI.class, getActivity());
        // The call returns before any result arrives, and the response comes back later through
        // success or failure on this object.
        cmsAPI.getSearchResult("programrelative", JsonUtil.getChannelRecommend(params), this);
    }

    @Override
    public void success(ChannelSubListPage mediaSubListPage, Response response) {
        // Only the error code "0" counts as success; every other code follows the same path as a
        // network failure.
        if (mediaSubListPage.getErrorCode().equals("0")) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mAdapter != null) {
                mAdapter.addItems(mediaSubListPage.getItems());
            }
        } else {
            // showLoadFail calls getString, which needs the fragment attached to an activity, so
            // it is skipped once the fragment is detached.
            if(getActivity() !=null)
                showLoadFail();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        showLoadFail();
    }

    @Override
    public void onListItemClick(HomeProgramItem item) {
        // 跳转到节目详情页面
        Logger.e("item=" + item.toString());
        // The detail screen opens first, and then a please-wait message is shown over the current
        // activity.
        ActivityJumper.JumpToProgramDetail(getActivity(), item);
        SystemTools.show_msg(getActivity(), "努力加载中，请稍候~");
    }


    /**
     * Hides the loading indicator and turns the empty-state button into a retry button, while the
     * empty view itself stays visible.
     */
    private void showLoadFail() {
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }
        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setText(getString(R.string.string_retry));
        }
    }

    /**
     * Retry sends the same request again with the same media id.
     */
    @OnClick(R.id.empty_button)
    void onEmptyButtonClick() {
        loadData();
    }
}
