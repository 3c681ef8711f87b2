/*
 * Base for fragments that load one page of data of an ErrorMessage type and show a loading,
 * failure or retry overlay while no page is held, with optional swipe to refresh.
 * onActivityCreated starts onLoadData the first time, or replays the cached mPageData through
 * onInitLoadData. A Retrofit success stops the spinner and stores the page with setPageData, which
 * hands it to onInitLoadData; a failure shows the retry overlay. Most overlay methods do nothing
 * without an activity or once a page is held, so loaded content is not covered. retryClick and
 * noDataClick show the loading state and then load again.
 */
package com.galdeza.movie.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.model.ErrorMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class BaseLoadFragment<T extends ErrorMessage> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Callback<T> {

    /**
     * All five overlay views are nullable because layouts may leave them out, and every use checks
     * for null.
     */
    @Nullable
    @Bind(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Bind(android.R.id.empty)
    public View mEmptyView;
    @Nullable
    @Bind(R.id.empty_text)
    public TextView mEmptyText;
    @Nullable
    @Bind(R.id.empty_load)
    public View mEmptyLoad;
    @Nullable
    @Bind(R.id.empty_progressbar)
    public View mEmptyProgressbar;


    /**
     * Most recent page. Once it is non-null, showLoad, showConnectionFail and showConnectionRetry
     * stop drawing over the content, and a recreated view reuses it without loading again.
     */
    protected T mPageData;
    protected boolean isLoading;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPageData == null) {
            onLoadData();
        } else {
            onInitLoadData(mPageData);
        }
        // Swipe to refresh is wired only when the layout has the swipe layout; a pull then calls
        // onLoadData again.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }


    @Override
    public void onRefresh() {
        onLoadData();
    }

    protected abstract void onLoadData();

    /** The answer of a Retrofit 1 load (the subclasses that load that way pass themselves). */
    @Override
    public void success(T data, Response response) {
        // The spinner is stopped in both outcomes before any data or overlay is handled.
        stopRefresh();
        setPageData(data);
    }

    @Override
    public void failure(RetrofitError error) {
        stopRefresh();
        // A failure keeps any earlier mPageData, so the retry overlay shows only when nothing has
        // been loaded yet.
        showConnectionRetry();
    }


    // 加载成功后数据的处理
    protected abstract void onInitLoadData(T data);

    protected void stopRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void setPageData(final T page_data) {
        mPageData = null;
        mPageData = page_data;
        // The field is set before the callback, so onInitLoadData can also read mPageData.
        onInitLoadData(page_data);
    }

    /**
     * Listeners for subclasses to attach to overlay views; this class does not attach them itself.
     */
    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retryClick();
        }
    };
    protected View.OnClickListener mDataNoValueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            noDataClick();
        }
    };

    protected void showLoad() {
        if (getActivity() != null) {
            showLoad(getString(R.string.string_loading));
        }
    }

    protected void showLoad(String message) {
        // Shows the overlay with the panel, the spinner and the loading string, but only while no
        // page is held.
        if (getActivity() != null && mPageData == null) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.VISIBLE);
            }
            if (mEmptyProgressbar != null) {
                mEmptyProgressbar.setVisibility(View.VISIBLE);
            }
            if (mEmptyText != null) {
                mEmptyText.setText(R.string.string_loading);
            }
        }
    }

    protected void showConnectionFail() {
        if (getActivity() != null) {
            showConnectionFail("加载失败");
        }
    }

    protected void showConnectionFail(String message) {
        // Shows the message in the panel and hides the spinner, so a failure reads differently
        // from loading.
        if (getActivity() != null && mPageData == null) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.VISIBLE);
            }
            if (mEmptyText != null) {
                mEmptyText.setText(message);
            }
            if (mEmptyProgressbar != null) {
                mEmptyProgressbar.setVisibility(View.GONE);
            }
        }
    }

    protected void showConnectionRetry() {
        if (getActivity() != null) {
            showConnectionRetry("点击重试");
        }
    }

    protected void showConnectionRetry(String message) {
        // Hides the load panel but keeps the overlay visible and leaves the text unchanged.
        if (getActivity() != null && mPageData == null) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the other overlay methods, this one does not check mPageData, so it can cover content
     * that is already loaded.
     */
    protected void showDataNoValueRetry(String message) {
        if (getActivity() != null) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does not check for an activity; a null overlay view is simply skipped.
     */
    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    // 点击重试
    protected void retryClick() {
        // The loading state is shown before the request starts, so it stays visible while the
        // request runs.
        showLoad();
        onLoadData();
    }

    // 暂无数据点击
    protected void noDataClick() {
        // Same as retryClick, except the loading overlay is shown even when a page is already
        // held.
        showDataNoValueLoad();
        onLoadData();
    }

    protected void showDataNoValueLoad() {
        if (getActivity() != null) {
            showDataNoValueLoad(getString(R.string.string_loading));
        }
    }

    /**
     * Shows the overlay, panel and spinner with the loading string, whether or not mPageData is
     * set.
     */
    protected void showDataNoValueLoad(String message) {
        if (getActivity() != null) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.VISIBLE);
            }
            if (mEmptyProgressbar != null) {
                mEmptyProgressbar.setVisibility(View.VISIBLE);
            }
            if (mEmptyText != null) {
                mEmptyText.setText(R.string.string_loading);
            }
        }
    }

}
