/*
 * Supplies the pull-down refresh header and the load-more footer for a BGA refresh layout, both
 * inflated from the same layout and each exposing an arrow image view. Most state callbacks only
 * log. Entering the refreshing state plays a gif in whichever images exist, and returning to idle
 * clears them.
 */
package com.galdeza.movie.ui.homePage.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chaychan.uikit.refreshlayout.BGARefreshViewHolder;
import com.galdeza.movie.R;

/**
 * 上拉,下拉View
 *
 */
public class PullRefreshViewHolder extends BGARefreshViewHolder {
    public static final String TAG = "PullRefreshViewHolder";
    /**
     * 下拉刷新图片
     */
    public ImageView imgHeaderLoading;
    public ImageView imgFooterLoading;

    public PullRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        setSpringDistanceScale(5.0f);
    }

    @Override
    public View getRefreshHeaderView() {
        // Inflated lazily on the first request and cached in mRefreshHeaderView, so later calls
        // return the same view and imgHeaderLoading is assigned once.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_pull_refresh_header_normal, null);
            imgHeaderLoading = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
        }
        return mRefreshHeaderView;
    }

    @Override
    public View getLoadMoreFooterView() {
        // With loading-more disabled no footer exists and imgFooterLoading stays null, which is
        // why the state callbacks check it.
        if (!mIsLoadingMoreEnabled) {
            return null;
        }

        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = View.inflate(mContext, R.layout.view_pull_refresh_header_normal, null);
            imgFooterLoading = (ImageView) mLoadMoreFooterView.findViewById(R.id.iv_normal_refresh_header_arrow);
        }
        return mLoadMoreFooterView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        Log.e(TAG, "handleScale");
    }

    @Override
    public void changeToIdle() {
        Log.e(TAG, "changeToIdle");
        // Either image may still be null here: the header one until getRefreshHeaderView has run,
        // the footer one when loading-more is disabled.
        if (imgHeaderLoading != null) {
            imgHeaderLoading.setImageBitmap(null);
        }
        if (imgFooterLoading != null) {
            imgFooterLoading.setImageBitmap(null);
        }
    }
    @Override
    public void changeToPullDown() {
        Log.e(TAG, "changeToPullDown");
    }

    @Override
    public void changeToReleaseRefresh() {
        Log.e(TAG, "changeToReleaseRefresh");
    }

    @Override
    public void changeToRefreshing() {
        Log.e(TAG, "changeToRefreshing");
        // Each image that exists gets the same gif on every refresh. changeToIdle later clears them with
        // setImageBitmap(null).
        Glide.with(mContext).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgHeaderLoading);
        // The footer image is null when loading-more is disabled, so it is checked before Glide
        // loads into it.
        if (imgFooterLoading != null) {
            Glide.with(mContext).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgFooterLoading);
        }

    }

    @Override
    public void onEndRefreshing() {
        Log.e(TAG, "onEndRefreshing");
    }
}
