package com.galdeza.movie.ui.homePage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdeza.movie.R;

/**
 * Loading, empty and retry layers laid over a list page's content; showContent removes them.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private OnRetryClickListener retryListener;

    public StateView(Context context) {
        super(context);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateView.setVisibility(GONE);
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryListener = listener;
    }

    private View show(int layoutRes) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(view);
        setVisibility(VISIBLE);
        bringToFront();
        return view;
    }

    public View showLoading() {
        return show(R.layout.page_loading);
    }

    public View showEmpty() {
        return show(R.layout.page_empty);
    }

    public View showRetry() {
        View view = show(R.layout.page_net_error);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetryClick();
                }
            }
        });
        return view;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }
}
