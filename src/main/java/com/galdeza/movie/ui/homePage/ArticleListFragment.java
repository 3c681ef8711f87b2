/*
 * Shows a pull-to-refresh list of recommended items fetched page by page. onCreateView binds the
 * views and initView requests page 1 at once; a pull down or pull up first waits one second in
 * GetDataTask, which then picks page 1 or the next page from isDown and pnum. loadListData cancels
 * any earlier request, and each successful reply is deduplicated against mNewsList by data id,
 * then inserted at the top or appended. The pending delayed callbacks and the live subscription
 * are both released in onDestroy.
 */
package com.galdeza.movie.ui.homePage;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.FindTop;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.homePage.utils.ListUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ArticleListFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @Bind(R.id.find_list)
    RecyclerView findListView;

    private View view;

    /**
     * Posts the delayed end of the refresh spinner after a failed request; its pending callbacks
     * are removed in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Backing list shared with the adapter; shown code only adds to it, so it grows across
     * refreshes and pages.
     */
    private List<RecommendItem> mNewsList = new ArrayList<>();

    private int pnum = 1;   // 当前页
    private int maxPage = 9999; // 最大页数
    private boolean isDown = false; // 刷新状态（下拉刷新，上拉加载）
    private Subscription findTopSub; // 网络请求

    /**
     * Created on the first successful reply and reused afterwards, always wrapping mNewsList.
     */
    private ArticleListAdapter findListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find_list, null);

        // Fills the @Bind fields from the inflated view; initView below needs them already set.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Sets the list's layout manager, connects both pull directions to GetDataTask and requests
     * page 1.
     */
    private void initView() {
        findListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Set before the task starts so onPostExecute reloads page 1 instead of the next
                // page.
                isDown = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull up only starts the delay; the page number is chosen later in
                // onPostExecute.
                new GetDataTask().execute();

            }
        });
        // The first load calls loadListData directly, without the one-second wait.
        loadListData(1);
    }

    private void loadListData(int pnum) {
        // Cancels the earlier request so its reply cannot be added after a newer one is under way.
        ApiServiceUtil.unsubscribe(findTopSub);
        findTopSub = ApiServiceUtil.getFindTop(getActivity(), pnum).subscribe(new Subscriber<FindTop>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is stopped only after 2000 ms, through mHandler, whose
                // callbacks onDestroy removes.
                LogUtils.LOGE("e: " + e.getMessage());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshScrollview.onRefreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onNext(FindTop findTop) {
                // Only code "200" counts as success; a null reply or any other code just ends the
                // refresh.
                if(findTop != null && "200".equals(findTop.getCode())) {
                    // pnum here is the method parameter, not the field. While isDown is set, the
                    // deduplicated items are inserted at the top; any page-1 response then clears
                    // isDown.
                    pullRefreshScrollview.onRefreshComplete();
                    if(isDown) {
                        mNewsList.addAll(0, dealRepeat(findTop.getRet().getFindList()));
                    } else {
                        mNewsList.addAll(dealRepeat(findTop.getRet().getFindList()));
                    }
                    if(pnum <= 1) {
                        isDown = false;
                    }
                    if(findListAdapter == null) {
                        findListAdapter = new ArticleListAdapter(getActivity(), mNewsList);
                    }
                    // setAdapter runs on every success, even with the same adapter, and
                    // notifyDataSetChanged then redraws the whole list.
                    findListView.setAdapter(findListAdapter);
                    findListAdapter.notifyDataSetChanged();
                } else {
                    pullRefreshScrollview.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 除重
     */
    private List<RecommendItem> dealRepeat(List<RecommendItem> newList) {
        // Collects the data ids already shown, then keeps only incoming items whose id is new.
        // Example: shown ids {a, b} and incoming [b, c] give [c].
        HashSet<String> sets = new HashSet<>();
        List<RecommendItem> newList_2 = new ArrayList<RecommendItem>();
        if (!ListUtils.isEmpty(mNewsList)) {
            for (RecommendItem bean : mNewsList) {
                sets.add(bean.getDataId());
            }
            for (RecommendItem bean : newList) {
                if (!sets.contains(bean.getDataId())) {
                    newList_2.add(bean);
                }
            }
        } else {
            // With nothing shown yet the incoming list itself is returned, not a copy, and the
            // caller adds it whole.
            newList_2 = newList;
        }

        return newList_2;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the live request and drops pending delayed callbacks so neither reaches the views
        // after destruction.
        ApiServiceUtil.unsubscribe(findTopSub);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 请求网络刷新
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits one second off the main thread; an interruption is ignored and the task
                // still finishes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the wait, so it can start the request and touch the
            // spinner.
            if (isDown) {
                // Page 1 again, whatever the field pnum holds.
                loadListData(1);
            } else {
                // A pull-down puts page 1 on top of the pages kept and leaves the field pnum alone,
                // so the next pull-up requests the page after the last one loaded. Paging stops at
                // maxPage with a toast.
                if (pnum < maxPage) {
                    // Example: pnum 3 becomes 4 and page 4 is requested.
                    pnum += 1;
                    loadListData(pnum);
                } else {
                    ToastUtil.getShortToastByString(getActivity(), "没有更多数据了");
                    // No request is made on this path, so the spinner is ended here.
                    pullRefreshScrollview.onRefreshComplete();
                }
            }

        }
    }
}
