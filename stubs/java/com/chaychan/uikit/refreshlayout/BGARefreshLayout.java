/*
 * Replacement of chaychan UIKit's BGARefreshLayout (no served artifact): a vertical layout that
 * wraps a scrolling view. Pulling down while that view is at its top shows the header; releasing
 * it after a pull of the header's height refreshes: the delegate is told, and the header stays
 * until endRefreshing(). With shouldHandleRecyclerViewLoadingMore(), reaching the end of the
 * RecyclerView asks the delegate whether it loads more, and the footer shows while it does.
 */
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns whether it starts loading more. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mViewHolder;
    private View mHeaderView;
    private View mFooterView;
    private RefreshStatus mStatus = RefreshStatus.IDLE;
    private final int mTouchSlop;
    private float mDownY = -1;
    private int mHeaderHeight;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = viewHolder.getRefreshHeaderView();
        if (mHeaderView != null) {
            mHeaderView.measure(0, 0);
            mHeaderHeight = Math.max(mHeaderView.getMeasuredHeight(), 1);
            addView(mHeaderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeaderView.setPadding(mHeaderView.getPaddingLeft(), -mHeaderHeight, mHeaderView.getPaddingRight(), mHeaderView.getPaddingBottom());
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = viewHolder.getLoadMoreFooterView();
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
            addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)
                        && mStatus != RefreshStatus.REFRESHING && mDelegate != null && mFooterView != null) {
                    boolean loading = mDelegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this);
                    mFooterView.setVisibility(loading ? VISIBLE : GONE);
                }
            }
        });
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mStatus;
    }

    public void beginRefreshing() {
        if (mStatus == RefreshStatus.REFRESHING) {
            return;
        }
        mStatus = RefreshStatus.REFRESHING;
        showHeader(0);
        if (mViewHolder != null) {
            mViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
        if (mStatus != RefreshStatus.REFRESHING) {
            return;
        }
        toIdle();
        if (mViewHolder != null) {
            mViewHolder.onEndRefreshing();
        }
    }

    private void toIdle() {
        mStatus = RefreshStatus.IDLE;
        showHeader(-mHeaderHeight);
        if (mViewHolder != null) {
            mViewHolder.changeToIdle();
        }
    }

    private void showHeader(int paddingTop) {
        if (mHeaderView != null) {
            mHeaderView.setPadding(mHeaderView.getPaddingLeft(), paddingTop, mHeaderView.getPaddingRight(), mHeaderView.getPaddingBottom());
        }
    }

    /** The wrapped view: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (mHeaderView != null && mStatus != RefreshStatus.REFRESHING && mDownY >= 0
                        && event.getY() - mDownY > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHeaderView == null || mStatus == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) {
                    mDownY = event.getY();
                }
                int pull = (int) Math.min(Math.max(event.getY() - mDownY, 0), mHeaderHeight * (1 + mViewHolder.mSpringDistanceScale));
                showHeader(pull - mHeaderHeight);
                mViewHolder.handleScale(Math.min(1f, pull / (float) mHeaderHeight), pull);
                if (pull >= mHeaderHeight && mStatus != RefreshStatus.RELEASE_REFRESH) {
                    mStatus = RefreshStatus.RELEASE_REFRESH;
                    mViewHolder.changeToReleaseRefresh();
                } else if (pull < mHeaderHeight && mStatus != RefreshStatus.PULL_DOWN) {
                    mStatus = RefreshStatus.PULL_DOWN;
                    mViewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mStatus == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else if (mStatus == RefreshStatus.PULL_DOWN) {
                    toIdle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
