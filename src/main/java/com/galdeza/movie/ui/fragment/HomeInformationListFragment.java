/*
 * Shows a paged list of information items fetched by POSTing a page number to an address given at
 * creation, with the list inside a pull-to-refresh scroll view. A pull-down resets paging, and the
 * list is replaced once the first page arrives. A pull-up adds the next page to the list. Both
 * gestures pass through GetDataTask, which waits and then decides whether onLoadData runs. The
 * fields pageNo, maxPage, isDown and mData carry the paging state between the gesture handlers,
 * the task and the HTTP callback.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.galdeza.movie.model.InformationList;
import com.galdeza.movie.ui.adapter.HomeInformationListAdapter;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HomeInformationListFragment extends Fragment{

    /**
     * These four fields are filled by the generated binder during onCreateView and are null before
     * that.
     */
    @Bind(R.id.rvChannelList)
    RecyclerView mChannelList;

    @Bind(R.id.rl_loading)
    RelativeLayout empty;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    /**
     * Read back from the arguments in onCreateView, because a fragment rebuilt by the system keeps
     * only its arguments, not this field.
     */
    private String loadURL;

    private Context context;
    private HomeInformationListAdapter mAdapter;
    private View view;

    private InformationList data;

    /**
     * Holds every item loaded since the last pull-down. It is handed to the adapter on the first
     * successful load, and each later page is appended before notifyDataSetChanged.
     */
    private List<InformationList.RetBean.ListBean> mData=new ArrayList<>();
    private DividerLine dividerLine;
    /**
     * loadURL is set here and kept in the arguments, so the fragment must be created through this
     * method.
     */
    public static HomeInformationListFragment newInstance(String loadURL){
        HomeInformationListFragment fragment = new HomeInformationListFragment();
        fragment.loadURL = loadURL;
        Bundle args = new Bundle();
        args.putString("loadURL", loadURL);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field and bound before initView runs, because initView uses the
        // bound fields.
        view=inflater.inflate(R.layout.fragment_information_list,null);
        if (getArguments() != null) {
            loadURL = getArguments().getString("loadURL");
        }
        // Kept for the toasts shown from the callbacks.
        this.context=getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if(getActivity()!=null)
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        // Both gestures go through GetDataTask, which loads a pull-up only while pageNo is below
        // maxPage.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isDown=true;
                pageNo=0;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new GetDataTask().execute();
            }
        });
        // The first load runs at once, and it raises pageNo from 0 to 1.
        onLoadData() ;
    }

    /**
     * The last page asked for. onLoadData raises it before sending, a pull-down sets it to 0 so
     * the next request is page 1, and a failure lowers it again.
     */
    private int pageNo=0;
    /**
     * Holds the getCount of the last good response and stays 0 until one arrives, so an early
     * pull-up only shows the no-more-data toast.
     */
    private int maxPage=0;
    /**
     * Set by a pull-down so that GetDataTask loads regardless of maxPage. It is cleared only when
     * a good response empties mData, so the old list stays after a failure.
     */
    private boolean isDown=false;
    /**
     * Raises pageNo, turns loadURL into an escaped URI and POSTs pageNo as a body parameter. The
     * callback then merges the result into mData. A bad address only prints the stack trace, and
     * no request goes out.
     */
    protected void onLoadData() {
        pageNo++;
        try {
            URL url = new URL(loadURL);
            // The multi-part URI constructor quotes characters that are illegal in a URI, so a
            // space in the path becomes %20, and the null drops any fragment part.
            URI uri = new URI(url.getProtocol(), url.getAuthority(),
                    url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            http.send(HttpRequest.HttpMethod.POST,
                    uri+ "", params, new RequestCallBack<String>() {

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // The screen may have been left before the answer came.
                            if (getActivity() == null) return;
                            data = AppUtils.jsonToBean(responseInfo.result, InformationList.class);
                            if (data != null) {
                                if ("200".equals(data.getCode())) {
                                    // The list is emptied only here, after the first page has
                                    // arrived, so a failed pull-down leaves the old items on
                                    // screen.
                                    if (isDown) {
                                        mData.clear();
                                        isDown = false;
                                    }
                                    //获取数据总数，可以用于判断是否加载完毕
                                    maxPage = data.getRet().getCount();

                                    // The layout manager is rebuilt on each response. Nested
                                    // scrolling is turned off so the outer scroll view does all
                                    // the scrolling, and auto-measure lets the list size itself to
                                    // its items inside that scroll view.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    mChannelList.setNestedScrollingEnabled(false);
                                    mChannelList.setLayoutManager(linearLayoutManager);
                                    mChannelList.setHasFixedSize(true);
                                    for (int i = 0; i < data.getRet().getList().size(); i++) {
                                        mData.add(data.getRet().getList().get(i));
                                    }
                                    // The adapter is made once over mData and then reused, so
                                    // later pages only need the notify call below.
                                    mChannelList.setAdapter(mAdapter == null ? mAdapter = new HomeInformationListAdapter(getActivity(), mData) : mAdapter);
                                    empty.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                    // The old divider is removed first, because adding a new one
                                    // on every page would stack decorations and widen the gaps.
                                    if (dividerLine != null) {
                                        mChannelList.removeItemDecoration(dividerLine);
                                    }
                                    dividerLine = new DividerLine(DividerLine.VERTICAL);
                                    dividerLine.setSize(UiUtils.dip2px(getActivity(), 1));//分割线的高度或宽度
                                    dividerLine.setColor(getResources().getColor(R.color.home_backgroundcolor));//颜色
                                    mChannelList.addItemDecoration(dividerLine);//添加item的分割线
                                    // Only pages after the first show the toast, so the first load
                                    // and each pull-down stay quiet.
                                    if(pageNo>1)
                                        ToastUtil.getShortToastByString(context, "数据加载成功");
                                    // Ends the pull indicator on either code branch.
                                    pull_refresh_scrollview.onRefreshComplete();
                                } else {
                                    pull_refresh_scrollview.onRefreshComplete();
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // The page is asked for again on the next pull.
                            pageNo--;
                            pull_refresh_scrollview.onRefreshComplete();
                        }
                    });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Waits one second off the main thread, then, on the main thread, either loads the next page
     * or reports that none remain. Example: with maxPage 3 and pageNo 3, a pull-up only shows the
     * toast. A pull-down always loads the first page again.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // isDown lets a pull-down through no matter what maxPage is, because pageNo is 0 then.
            if (isDown || pageNo < maxPage) {
                onLoadData();

            } else {
                // No page is left to load, so the pull is ended here, since onLoadData won't run.
                ToastUtil.getShortToastByString(context, "没有更多数据了");
                pull_refresh_scrollview.onRefreshComplete();
            }
        }
    }
}
