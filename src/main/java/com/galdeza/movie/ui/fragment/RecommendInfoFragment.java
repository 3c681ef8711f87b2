/*
 * Shows a paged list of recommended articles inside a pull-to-refresh scroll view, with a loading
 * panel and a retry button. onCreateView binds the views and, when online, sets up the GIF and the
 * refresh listener. onActivityCreated then loads page 1 from the network, or restores the list
 * cached in shared preferences. Each pull goes through GetDataTask, which waits a second and then
 * asks loadListData for page 1 or the next page. onNext stores the response in pageBean, and
 * onCompleted caches it as JSON and hands it to loadData, which appends it to mData behind one
 * adapter. These steps share pnum, isDown and mData.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlion.ad.moudle.spot.SpotManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.lib.analytics.GaldeZaProbe;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.RestResult;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.PlayHistoryActivity;
import com.galdeza.movie.ui.PosterActivity;
import com.galdeza.movie.ui.adapter.ListAdapterArticle;
import com.galdeza.movie.ui.widget.NoScrollListView;
import com.galdeza.movie.util.JSONHelper;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

public class RecommendInfoFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.list_article)
    NoScrollListView listViewArticle;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.btn_restart)
    ImageView btnRestart;
    @Bind(R.id.net_no)
    ImageView netNo;

    /**
     * Created by the first loadData and then reused. It wraps mData, so later pages appear by
     * changing mData and notifying the adapter.
     */
    private ListAdapterArticle listAdapterArticle;
    /**
     * Holds the page of the last response if its code was "200", else null. While it is null,
     * onCompleted only stops the loading views.
     */
    private List<RecommendItem> pageBean;
    /**
     * Created in onActivityCreated. The cache key is this class's simple name, so it differs from
     * the home fragment's key.
     */
    private SharedPreferencesHelper sph;
    /**
     * loadListData unsubscribes the previous request before starting a new one, so at most one
     * request stays subscribed.
     */
    private Subscription pageSub;
    private String jsonHomeData;

    /**
     * pnum is the page last requested, and a pull-up requests the one after it; paging stops once
     * it reaches maxPage. isDown makes
     * the next task load page 1.
     */
    private int pnum = 1;
    /**
     * Nothing in this class changes it. Starting from pnum 1, it takes 9998 pull-ups before the
     * no-more-data toast appears.
     */
    private int maxPage = 9999;
    private boolean isDown = false;

    /**
     * The adapter's backing list. It is cleared when a first-page result arrives and appended to
     * by every later page.
     */
    private List<RecommendItem> mData = new ArrayList<>();

    /**
     * Shown when there is no connection at creation: the list and loading panel are hidden, and
     * the retry button and no-network icon appear.
     */
    private void showRestart() {
        listViewArticle.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        btnRestart.setVisibility(View.VISIBLE);
        netNo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before loadListData and the cache read, because the callbacks and the offline
        // branch both use it.
        sph = new SharedPreferencesHelper(getActivity());
        // Offline with no cache, nothing more happens here, and the retry views that onCreateView
        // showed stay visible.
        if (NetTools.isConnect(getActivity())) {
            loadListData(1);
        } else {
            jsonHomeData = sph.getValue(getClass().getSimpleName());
            if (!TextUtils.isEmpty(jsonHomeData)) {
                listViewArticle.setVisibility(View.VISIBLE);
                loadData(JSONHelper.jsonToList(jsonHomeData, RecommendItem.class));
            }
        }
        // Sends a screen event identified only by the name parameter; the screen name and class
        // are empty.
        Map<String, String> parms = new HashMap();
        parms.put("name", "推荐");
        getTracker().trackScreen("", "", parms);
        GaldeZaProbe.onEvent("recommendNumber");
    }


    private Trackable getTracker() {
        return ((TrackApplication) getActivity().getApplication()).getTracker();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment. onError's
     * timer sends message 0 here, so clearAnimation runs on that thread and not on the timer
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btnRestart.clearAnimation();
                    break;
            }
        }
    };

    private View view;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        view = inflater.inflate(R.layout.fragment_rec_info, null);
        ButterKnife.bind(this, view);
        // Set before the connection check, so the retry views shown while offline respond to
        // clicks.
        btnRestart.setOnClickListener(this);
        // Offline, initView is skipped, so no refresh listener exists until a retry click finds a
        // connection and calls it.
        if (NetTools.isConnect(getActivity())) {
            initView();
        } else {
            showRestart();
        }
        return view;
    }

    private void initView() {
        // Checked again because the retry click also calls initView.
        if (NetTools.isConnect(getActivity())) {
            listViewArticle.setVisibility(View.VISIBLE);
        }
        // Loads the animated logo into the loading view only while the fragment has an activity.
        if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.logo_gif)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivLoading);
        }
        //设置刷新监听
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Marks the next task as a reload and resets pnum, so the result clears mData
                // before it is added.
                isDown = true;
                pnum = 1;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Leaves pnum unchanged; the task advances it once the delay ends.
                new GetDataTask().execute();
            }
        });
    }

    /**
     * 异步获取数据
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Only delays onPostExecute by about a second. No data is loaded on this thread,
                // and an interrupt just ends the wait early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread. isDown is reset later in onCompleted, not here.
            if (isDown) {
                loadListData(1);
            } else if (pnum < maxPage) {
                // Advances pnum and then passes it: pnum 3 requests page 4 and leaves pnum at 4.
                loadListData(++pnum);
            } else {
                // No request is made past maxPage, so the refresh indicator is stopped here
                // instead of in onCompleted.
                ToastUtil.getShortToastByString(getActivity(), "没有更多数据了");
                pullRefreshScrollview.onRefreshComplete();
            }
        }
    }


    private void loadListData(int pageNum) {
        // Drops any earlier request so that two pages cannot race into pageBean and mData.
        ApiServiceUtil.unsubscribe(pageSub);
        pageSub = ApiServiceUtil.getRecommendData(getActivity(), pageNum, "info")
                .subscribe(new Subscriber<RestResult<List<RecommendItem>>>() {
                    @Override
                    public void onCompleted() {
                        if (pageBean != null) {
                            // pnum decides the clear, not the requested page number; a pull-down
                            // or a retry sets it to 1. loadData repeats the same check.
                            if (pnum <= 1) {
                                isDown = false;
                                if (mData != null)
                                    mData.clear();
                            }
                            // Only the latest page is cached, not all of mData. After page 3, for
                            // example, an offline start shows page 3's items alone.
                            jsonHomeData = JSONHelper.listToJson(pageBean);
                            sph.setValue(RecommendInfoFragment.this.getClass().getSimpleName(), jsonHomeData);
                            loadData(pageBean);
                            pullRefreshScrollview.onRefreshComplete();
                            rlLoading.setVisibility(View.GONE);
                            btnRestart.clearAnimation();
                            btnRestart.setVisibility(View.GONE);
                            netNo.setVisibility(View.GONE);
                        } else {
                            // Without a "200" page, mData and the cache are left untouched, and
                            // only the refresh indicator and the loading panel stop.
                            pullRefreshScrollview.onRefreshComplete();
                            rlLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the loading panel and the refresh indicator are stopped
                        // at once. The retry animation is cleared two seconds later, and the timer
                        // is then cancelled so its thread ends.
                        LogUtils.LOGE("e: " + e.getMessage());
                        rlLoading.setVisibility(View.GONE);
                        pullRefreshScrollview.onRefreshComplete();
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(0);
                                timer.cancel();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onNext(RestResult<List<RecommendItem>> homePage) {
                        // Any other code clears pageBean.
                        if ("200".equals(homePage.getCode())) {
                            // Replaces the value instead of appending, because loadData does the
                            // accumulation in mData.
                            pageBean = homePage.getRet();
                        } else {
                            pageBean = null;
                        }
                    }
                });
    }

    private void loadData(List<RecommendItem> data) {
        // For example, pnum 1 with 10 items leaves mData at 10, and a pull-up to pnum 2 with 10
        // more makes 20.
        if (pnum <= 1) {
            if (mData != null) {
                mData.clear();
            }
        }
        pullRefreshScrollview.onRefreshComplete();
        mData.addAll(data);
        // The adapter is made once around mData. The same list object is changed afterwards, so
        // notifyDataSetChanged picks up the new rows.
        if (listAdapterArticle == null) {
            listAdapterArticle = new ListAdapterArticle(getActivity(), mData);
        }
        listViewArticle.setAdapter(listAdapterArticle);
        listAdapterArticle.notifyDataSetChanged();
        // Asks the list to measure and lay out again now that its rows have changed.
        listViewArticle.requestLayout();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the ad spot manager singleton.
        SpotManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "enter_home");
    }


    /**
     * Unregisters from the default EventBus and cancels the pending request so its callbacks no
     * longer run, then releases the ad manager.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ApiServiceUtil.unsubscribe(pageSub);
        SpotManager.getInstance().onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHistory:
                startActivity(new Intent(getActivity(), PlayHistoryActivity.class));
                MTAUtils.countButtonOnClick(getActivity(), "首页-播放历史");
                break;
            case R.id.ivDaySign:
                startActivity(new Intent(getActivity(), PosterActivity.class));
                MTAUtils.countButtonOnClick(getActivity(), "右上角-日签");
                break;
            case R.id.btn_restart:
                // Does nothing while offline. Online, it resets pnum, installs the refresh
                // listener and GIF, shows the loading panel and requests page 1; a successful
                // completion then hides the retry views.
                if (NetTools.isConnect(getActivity())) {
                    pnum = 1;
                    initView();
                    rlLoading.setVisibility(View.VISIBLE);
                    loadListData(1);
                }
                break;
        }
    }

}
