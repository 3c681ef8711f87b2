/*
 * Shows a paged vertical list of micro films. mPage holds the page to request; it starts at 1,
 * onRefresh resets it to 1, and each accepted page sets it to the server's next cursor. The first
 * page goes through the base class's setPageData, and later pages go straight to onInitLoadData,
 * which appends them unless all their items are already present. onListEnded fetches more only
 * while mPage is above 1, and success and failure both hide the progress bar and clear isLoading.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.CmsAPI;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.model.MicroMoviePage;
import com.galdeza.movie.ui.adapter.MicroMovieAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.RestAdapterUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MicroFilmFragment extends BaseLoadFragment<MicroMoviePage> implements MicroMovieAdapter.ListAdapterListener {
    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;

    private MicroMovieAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * For example, if page 1 returns next cursor 2, mPage becomes 2 and reaching the end of the
     * list requests page 2. A cursor of 1 or lower makes onListEnded stop loading.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_microfilm;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The adapter and layout manager are set up before the base class's onActivityCreated
        // runs.
        initTwoWayView();
        super.onActivityCreated(savedInstanceState);

    }

    private void initTwoWayView() {

        mAdapter = new MicroMovieAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLongClickable(false);
            mRecyclerView.setAdapter(mAdapter);
        }
        // The listener is set even when the list view is missing, because the adapter is always
        // created.
        mAdapter.setListener(this);
    }


    @Override
    protected void onLoadData() {
        showLoad();
        // The progress bar is shown only for later pages, so a first-page load relies on showLoad
        // alone.
        if(mPage !=1 && mProgressbar!=null)
            mProgressbar.setVisibility(View.VISIBLE);
        CmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://app.videoapp.example/apiv1",CmsAPI.class, getActivity());
        cmsAPI.getMicroFilmList(mPage,this);
        isLoading = true;
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        onLoadData();
    }

    @Override
    protected void onInitLoadData(MicroMoviePage pageData) {
        hideEmptyView();
        if (pageData != null) {
            // Page 1 replaces the items and a page above 1 appends them; a value below 1 returns
            // without touching mPage.
            if(mPage == 1){
                if (mAdapter != null) {
                    mAdapter.updateItems(pageData.getMovies());
                }
            }else if(mPage>1){
                // When every movie on this page is already present, the method returns before the
                // cursor update, so mPage stays the same and the next end of list asks for the
                // same page again.
                if(mAdapter.containsAll(pageData.getMovies()))
                    return;
                else {
                    if (mAdapter != null) {
                        mAdapter.addItems(pageData.getMovies());
                    }
                }
            } else
                return;
            // The next cursor from the response becomes the page requested on the next load.
            mPage = pageData.getNextCursor();
        }
    }

    @Override
    public void success(MicroMoviePage subListPage, Response response) {
        stopRefresh();
        LogUtils.LOGE(response.getUrl());
        // A null page, a non-zero error code and an empty or null movie list all lead to the same
        // retry message.
        if(subListPage!=null && subListPage.getErrorCode().equals("0") && subListPage.getMovies()!=null && subListPage.getMovies().size() > 0){
            // The first page goes through the base class's setPageData, while later pages call
            // onInitLoadData directly.
            if(mPage == 1){
                setPageData(subListPage);
            }else {
                onInitLoadData(subListPage);
            }
        }
        else {
            showConnectionRetry("暂时没有数据，点击重新加载");
        }if(mProgressbar!=null)
            mProgressbar.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        stopRefresh();
        showConnectionRetry();
        if(mProgressbar!=null)
            mProgressbar.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onListItemClick(HomeProgramItem item) {
        ActivityJumper.JumpToProgramDetail(getActivity(), item);
    }

    @Override
    public void onListEnded() {
        // A value of 1 or lower means there is no next page to fetch.
        if(mPage>1){
            onLoadData();
        }
    }
}
