/*
 * Shows a paged list of video information items in a RecyclerView inside a pull-to-refresh scroll
 * view, reading from a url that is given a video type filter. onCreateView binds the views and
 * calls initView, which starts the loading gif, registers the pull listeners and loads the first
 * page. Each pull runs GetDataTask, which after a short pause compares pnum with maxPage and may
 * call loadListData. Items pile up in mData, which a pull-down empties through isDown. A stream
 * error steps pnum back so the same page is requested again.
 */
package com.galdeza.movie.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.FindInfoList;
import com.galdeza.movie.ui.adapter.FindInformationListAdapter;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.StringUtils;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class InformationVideoFragment extends Fragment {
    /**
     * List address, extended with the type filter in onCreateView and with a pnum pair on each
     * load.
     */
    private String url;
    private boolean isDown = false;//是否是下拉刷新

    @Bind(R.id.listView)
    RecyclerView findListView;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;


    /**
     * Most recent response passed to onNext, checked later in onCompleted.
     */
    private FindInfoList findList;
    private FindInformationListAdapter adapter;
    private Subscription findListSub;
    /**
     * Divider currently attached to the list, kept so that it can be removed before a new one is
     * added.
     */
    private RecyclerView.ItemDecoration listDivider;
    /**
     * All items loaded so far, in page order, handed to each adapter that is built.
     */
    private List<FindInfoList.RetBean.FindListBean> mData = new ArrayList<>();
    /**
     * Number of the last requested page: 1 after the first load, reset to 0 by a pull-down, and
     * reduced by one on a stream error.
     */
    private int pnum;
    /**
     * Limit for pnum taken from the response's count. GetDataTask loads more only while pnum is
     * below it.
     */
    private int maxPage;
    private View view;

    /**
     * url is kept in this field and in the arguments Bundle.
     */
    public static InformationVideoFragment newInstance(String url) {
        InformationVideoFragment fragment = new InformationVideoFragment();
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find_information_video, null);
        ButterKnife.bind(this, view);
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        // The type filter comes before pnum, which is why loadListData joins pnum with "&": "base"
        // becomes "base?type=video&pnum=1".
        url = url + "?type=video";
        LogUtils.LOGE("url = " + url);
        initView();
        return view;
    }
    private void initView() {

        if (getActivity() != null) {
            // Plays the logo gif inside the loading overlay until a successful response hides it.
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        }
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting pnum to 0 makes the next load ask for page 1. isDown makes onCompleted
                // clear the old items when the data arrives.
                isDown = true;
                pnum = 0;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // pnum is kept, so the load that follows asks for the next page, if GetDataTask
                // allows it.
                new GetDataTask().execute();

            }
        });
        // The first page is loaded straight away, without the GetDataTask pause.
        loadListData();

    }

    /**
     * Increments pnum, puts it into url, and replaces any running request with a new subscription,
     * so that only the latest response updates the list.
     */
    private void loadListData() {
        pnum += 1;
        if (!url.contains("pnum")){
            url = url + "&pnum=" + pnum;
        }else{
            // Once a pnum is present, the text that StringUtils.substring returns for "&" is
            // replaced by the new pnum pair.
            String numStr = StringUtils.substring(url,"&","");
            url = url.replace(numStr,"pnum=" + pnum);
        }

        LogUtils.LOGE(url);

        ApiServiceUtil.unsubscribe(findListSub);
        findListSub = ApiServiceUtil.getFindInfoList(getActivity(),url)
                .subscribe(new Subscriber<FindInfoList>() {
                    @Override
                    public void onCompleted() {
                        // The response may arrive after the views were unbound.
                        if (pullRefreshScrollview == null)
                            return;
                        // Only a response with code "200" changes the list. Anything else just
                        // stops the refresh indicator.
                        if (findList != null && "200".equals(findList.getCode())) {
                            // The old items are removed only now, so they stay on screen until
                            // fresh data is ready.
                            if (isDown) {
                                isDown = false;
                                mData.clear();
                            }
                            // For example, with a count of 4, pull-ups keep loading until pnum
                            // reaches 4, and after that GetDataTask only shows a toast.
                            maxPage = findList.getRet().getCount();
                            if (rlLoading != null)
                                rlLoading.setVisibility(View.GONE);
                            pullRefreshScrollview.onRefreshComplete();
                            for (int i = 0; i < findList.getRet().getFindList().size(); i++) {
                                mData.add(findList.getRet().getFindList().get(i));
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            linearLayoutManager.setAutoMeasureEnabled(true);
                            findListView.setLayoutManager(linearLayoutManager);
                            findListView.setNestedScrollingEnabled(false);
                            findListView.setHasFixedSize(true);
                            // A new adapter over the full mData list is set on every load, so all
                            // pages loaded so far are shown.
                            adapter = new FindInformationListAdapter(getActivity(), mData);
                            findListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL);
                            dividerLine.setSize(UiUtils.dip2px(getActivity(), 1.0F));
                            dividerLine.setColor(getResources().getColor(R.color.home_backgroundcolor));
                            // The previous divider is removed before the new one is added, so the
                            // list always has exactly one divider.
                            if (listDivider != null)
                                findListView.removeItemDecoration(listDivider);
                            listDivider = dividerLine;
                            findListView.addItemDecoration(dividerLine);

                        } else {
                            pullRefreshScrollview.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Takes back the increment from loadListData, so the next pull asks for
                        // the same page again.
                        pnum -= 1;
                        if (pullRefreshScrollview != null)
                            pullRefreshScrollview.onRefreshComplete();
                    }

                    @Override
                    public void onNext(FindInfoList findListBean) {
                        // The result is stored here, and onCompleted acts on it once the stream
                        // finishes.
                        findList = findListBean;
                    }
                });
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pauses about one second off the main thread, then decides on the main thread whether a
     * further page should be requested.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The view may have been torn down during the pause.
            if (pullRefreshScrollview == null)
                return;
            // Right after a pull-down, pnum is 0, so a load follows whenever maxPage is above 0.
            // On a pull-up, a load follows only if more pages remain.
            if (pnum < maxPage) {
                loadListData();
            }else {

                // The toast says there is no more data. The refresh is ended here because no load
                // will end it.
                ToastUtil.getShortToastByString(getActivity(), "没有更多数据了");
                pullRefreshScrollview.onRefreshComplete();
            }
        }
    }
}
