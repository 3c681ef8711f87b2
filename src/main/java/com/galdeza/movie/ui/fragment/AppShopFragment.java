/*
 * Shows one shop page of channel blocks in a vertical RecyclerView. onLoadData sends the page id
 * as request params and keeps the last ChoicePage from onNext. When the stream completes, it
 * passes that page to setPageData if its error code is "0", and otherwise shows the retry view.
 * onInitLoadData flattens the page into adapter items, and onDestroy cancels any request still
 * running.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ChoicePage;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.adapter.AppShopAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class AppShopFragment extends BaseLoadFragment<ChoicePage> {
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;

    private Subscription choiceSub;
    private ChoicePage choiceData;

    AppShopAdapter adapter;
    /**
     * newInstance sets this, but it is null after the system recreates the fragment, so onLoadData
     * restores it from the arguments.
     */
    String uuid;

    /**
     * The id is kept in a field and in fragment arguments. It is sent as "pageUUID" on every
     * load.
     */
    public static AppShopFragment newInstance(String uuids) {
        AppShopFragment fragment = new AppShopFragment();
        fragment.uuid=uuids;
        Bundle args = new Bundle();
        args.putString("uuid", uuids);
        fragment.setArguments(args);
        return fragment;
    }

    public AppShopFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            // The adapter is created only once and is reused if this runs again, so items that
            // were already loaded are kept.
            mRecyclerView.setAdapter(adapter == null ? adapter = new AppShopAdapter(getActivity()) : adapter);
            empty.setVisibility(View.GONE);
            mRecyclerView.setItemViewCacheSize(5);
        }
    }

    @Override
    protected void onLoadData() {
        showLoad();
        Map<String, String> map = new HashMap<>();
        if (uuid == null && getArguments() != null)
            uuid = getArguments().getString("uuid");
        map.put("pageUUID", uuid);
        Log.e("JsonUtil","____________"+JsonUtil.getChannelPageParams(map));
        // Cancels any previous request first, so a reload cannot leave two subscribers writing
        // choiceData.
        ApiServiceUtil.unsubscribe(choiceSub);
        choiceSub = ApiServiceUtil.getChoiceData(getActivity(), "pageData", JsonUtil.getChannelPageParams(map)).subscribe(new Subscriber<ChoicePage>() {
            @Override
            public void onCompleted() {
                stopRefresh();
                // choiceData holds the last value from onNext; an error code other than "0" counts
                // as a failed load.
                if (choiceData.getErrorCode().equals("0"))
                    setPageData(choiceData);
                else
                    showConnectionRetry();
            }

            @Override
            public void onError(Throwable e) {
                stopRefresh();
                showConnectionRetry();
            }

            @Override
            public void onNext(ChoicePage choicePage) {
                // Only stores the page; the success or retry decision is made in onCompleted once
                // the stream ends.
                choiceData = choicePage;
            }
        });
    }

    @Override
    protected void onInitLoadData(ChoicePage pageData) {
        hideEmptyView();
        if (pageData != null) {
            List<HomeChannelItem> list = new ArrayList<>();
            if (pageData.getBanner() != null) {
                // When a banner is present it becomes the first item, ahead of the blocks, so a
                // banner and three blocks give four items.
                list.add(new HomeChannelItem("横幅", pageData.getBanner()));
            }
            list.addAll(pageData.getBlockList());
            // adapter stays null if the list view was not bound, because onActivityCreated creates
            // it only in that case.
            if (adapter != null)
                adapter.updateItems(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished request so its callbacks cannot act on the fragment after it is
        // destroyed.
        ApiServiceUtil.unsubscribe(choiceSub);
    }
}
