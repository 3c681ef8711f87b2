package com.galdeza.movie.ui.homePage.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.movie.ui.homePage.view.StateView;

import org.greenrobot.eventbus.EventBus;

/**
 * A page of the home tab strip: inflates its layout, binds it, puts the loading / empty / retry
 * states over its state root and loads its first page once its views are ready.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected Activity mActivity;
    protected T mPresenter;
    protected StateView mStateView;
    protected int pageNum = 1;
    protected Handler mHandler = new Handler();
    private View rootView;

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    protected abstract void loadData();

    public View getStateViewRoot() {
        return rootView;
    }

    public void initView(View rootView) {
    }

    public void initListener() {
    }

    /** Told when the page is shown or hidden in the tab strip. */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, rootView);
            mStateView = StateView.inject((ViewGroup) getStateViewRoot());
            mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    loadData();
                }
            });
            initView(rootView);
            initListener();
            loadData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
