/*
 * Replacement of chaychan UIKit's BGARefreshViewHolder (no served artifact): the header (and the
 * load-more footer) that a BGARefreshLayout shows, told of each step of a pull to refresh.
 */
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected View mRefreshHeaderView;
    protected View mLoadMoreFooterView;
    protected boolean mIsLoadingMoreEnabled;
    /** How far beyond the header's height the header can be pulled, as a multiple of its height. */
    float mSpringDistanceScale = 1f;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setSpringDistanceScale(float springDistanceScale) {
        mSpringDistanceScale = springDistanceScale;
    }

    public abstract View getRefreshHeaderView();

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    /** scale: the pull as a share of the distance that refreshes (0..1); moveYDistance in pixels. */
    public abstract void handleScale(float scale, int moveYDistance);

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
