/*
 * Shows a paged grid of catalog items fetched by POST from moreURL, with the page number sent as
 * the "pnum" form field. Pull-down starts again from page 1 and pull-up loads the next page, both
 * through GetDataTask, which waits a second and then stops once pnum reaches the totalPnum from
 * the last response. pnum, maxPnum, isDown and mData are shared between these paths and the
 * network callbacks, and each page is appended to mData. Each successful page also fetches the hot
 * search words and puts a randomly chosen one in the search box, and that word is passed on when
 * the search area is tapped. A failed load shows a restart button, steps pnum back, and stops the
 * button's spin animation two seconds later through a Timer posting to mHandler.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.model.HotWordBean;
import com.galdeza.movie.ui.SearchActivity;
import com.galdeza.movie.ui.adapter.LiveMoreAdapter;
import com.galdeza.movie.ui.widget.MyGridView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Desc:电视更多页面
 */

public class TVLiveMoreFragment extends Fragment implements View.OnClickListener {

    /**
     * Root inflated in onCreateView; initView finds every child view through it.
     */
    private View view;
    private MyGridView gv_live_more;
    private LiveMoreAdapter adapter;
    /**
     * Set only by pull-down and cleared by the next successful response, which uses it to empty
     * mData before appending page 1.
     */
    private boolean isDown;
    private PullToRefreshScrollView scrollview;
    private CatalogBean data;
    /**
     * Last page requested; 0 until the first load, so the first initLoad asks for page 1.
     */
    private int pnum = 0;
    /**
     * Total page count from the last successful response. It stays 0 until then, so GetDataTask
     * will not load anything before a first success.
     */
    private int maxPnum = 0;
    /**
     * Holds every page loaded so far; a new adapter is built over it after each response.
     */
    private List<CatalogBean.RetBean.ListBean> mData = new ArrayList<>();
    private String moreURL;
    private RelativeLayout rl_loading;
    private ImageView btn_restart;
    private FrameLayout fl_search;
    private ImageView net_no;
    private HotWordBean bean;
    private String hotWordUrl = "http://api.service.example/front/homePageApi/hotSearchList.do";
    private TextView search;
    /**
     * Hot word chosen at random from the last hot-word response. It stays null until a response
     * with a non-empty list arrives, and is sent to SearchActivity as the "hotWords" extra.
     */
    private String searchHot;
    private ImageView iv_loading;

    /**
     * moreURL is assigned here and kept in the arguments, and initView dereferences it, so the
     * fragment must be created through this factory.
     */
    public static TVLiveMoreFragment newInstance(String moreUrl) {
        TVLiveMoreFragment fragment = new TVLiveMoreFragment();
        fragment.moreURL = moreUrl;
        Bundle args = new Bundle();
        args.putString("moreURL", moreUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_live_more, null);
        // After the fragment is recreated the field set by the factory is empty, so the URL is
        // read back from the arguments.
        if (getArguments() != null) {
            moreURL = getArguments().getString("moreURL");
        }
        initView();
        return view;
    }

    private void initView() {
        // A relative path from the server is joined onto the fixed host. A value that already
        // starts with http, https included, is kept as it is.
        if (!moreURL.startsWith("http")) {
            moreURL = "http://api.service.example" + moreURL;
            LogUtils.LOGE("moreURL = " + moreURL);
        }
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        btn_restart = (ImageView) view.findViewById(R.id.btn_restart);
        search = (TextView) view.findViewById(R.id.search_input);
        fl_search = (FrameLayout) view.findViewById(R.id.fl_search);
        net_no = (ImageView) view.findViewById(R.id.net_no);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        // Plays the animated logo as the loading indicator; DiskCacheStrategy.SOURCE caches the
        // source GIF data.
        Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        gv_live_more = (MyGridView) view.findViewById(R.id.gridview);
        scrollview = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
        initData();
    }

    private void initData() {
        fl_search.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // OnRefreshListener2 gives separate callbacks for pull-down and pull-up.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts paging: the list is emptied once page 1 arrives and pnum goes
                // back to 0, so the next initLoad asks for page 1.
                isDown = true;
                pnum = 0;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up goes through GetDataTask, which loads the next page only while pnum <
                // maxPnum.
                new GetDataTask().execute();
            }
        });
        initLoad();
    }

    /**
     * pnum is advanced before the request is sent, so it holds the page just requested, and is
     * stepped back in showRestart when that request fails; the first call asks for page 1.
     */
    private void initLoad() {
        pnum++;
        try {
            URL urlObj = new URL(moreURL);
            // The multi-argument URI constructor quotes characters in the path and query that URL
            // leaves raw, and the null fragment drops any #part.
            URI uri = new URI(urlObj.getProtocol(), urlObj.getAuthority(), urlObj.getPath(), urlObj.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("pnum", "" + pnum);
            http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // jsonToBean's null result takes the same restart path as a non-200 code.
                    data = AppUtils.jsonToBean(responseInfo.result, CatalogBean.class);
                    if (data != null) {
                        if ("200".equals(data.getCode())) {
                            //获取搜索热词数据
                            initHotWord();
                            // The first page after a pull-down replaces the list instead of adding
                            // to it.
                            if (isDown) {
                                mData.clear();
                                isDown = false;
                            }
                            for (int i = 0; i < data.getRet().getList().size(); i++) {
                                mData.add(data.getRet().getList().get(i));
                            }
                            maxPnum = data.getRet().getTotalPnum();
                            // While the fragment is detached, getActivity() is null and no new
                            // adapter is built, so the grid gets the previous adapter (null before
                            // the first one).
                            if (getActivity() != null) {
                                adapter = new LiveMoreAdapter(getActivity(), mData);
                            }
                            gv_live_more.setAdapter(adapter);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            scrollview.onRefreshComplete();
                            // For pages after the first, the grid jumps to the first newly added
                            // item. With 20 items held after page 2 and 10 of them new, it goes to
                            // position 10.
                            if (pnum > 1) {
                                gv_live_more.setSelection(mData.size() - data.getRet().getList().size());
                                if (getActivity() != null) {
                                    ToastUtil.getShortToastByString(getActivity(), "数据加载成功");
                                }
                            }
                            goneRestart();
                        } else {
                            showRestart();
                        }
                    } else {
                        showRestart();
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    showRestart();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    //获取搜索热词数据
    private void initHotWord() {
        try {
            URL urlObj = new URL(hotWordUrl);
            URI uri = new URI(urlObj.getProtocol(), urlObj.getAuthority(), urlObj.getPath(), urlObj.getQuery(), null);
            HttpUtils http = new HttpUtils();
            // The hot-word request is a POST with no body parameters.
            http.send(HttpRequest.HttpMethod.POST, "" + uri, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    bean = AppUtils.jsonToBean(responseInfo.result, HotWordBean.class);
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            int allSize = bean.getRet().size();
                            // Math.random() is in [0,1), so the index is 0..allSize-1; an empty
                            // list has no index to pick and is skipped.
                            int random = (int) (Math.random() * allSize);
                            if (allSize > 0) {
                                searchHot = bean.getRet().get(random).getTagName();
                                search.setText(searchHot);
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                }

                // On failure the search box keeps whatever word it showed before.
                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restart:
                //刷新
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                btn_restart.startAnimation(operatingAnim);
                // showRestart has already stepped pnum back, so this retries the page that failed.
                initLoad();
                break;
            case R.id.fl_search:
                // searchHot is null here if no hot words have loaded yet.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hotWords", searchHot));
                break;
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so the Timer
     * thread's message is handled there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is sent only by showRestart's timer and stops the restart button's
                // animation.
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }

        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // An analytics event is logged on every resume; the page timing started here is ended in
        // onPause under the same page name.
        MobclickAgent.onEvent(getActivity(), "live_area");
        StatService.trackBeginPage(getActivity(),"电视更多页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(getActivity(),"电视更多页面");
    }

    /**
     * 显示重新加载按钮
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // Undoes the advance made in initLoad. If a request for page 3 fails, pnum goes back to 2
        // and the next load asks for page 3 again.
        pnum--;
        // Ends a pending pull so the header or footer resets after a failure.
        scrollview.onRefreshComplete();
        //刷新超时两秒消失
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                timer.cancel();
            }
        }, 1000 * 2);
    }

    /**
     * 隐藏重新加载按钮
     */
    private void goneRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        btn_restart.clearAnimation();
    }

    /**
     * Sleeps one second off the main thread, then on the main thread either loads the next page or
     * reports that there is none.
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
            // With maxPnum 5 and pnum 5 no request is made. A pull-down sets pnum to 0 but still
            // shows the toast if maxPnum is 0 because nothing has loaded yet.
            if (pnum < maxPnum) {
                initLoad();
            } else {
                if (getActivity() != null) {
                    ToastUtil.getShortToastByString(getActivity(), "没有更多数据了");
                }
                // Without this the pull indicator would stay showing, since no request is made.
                scrollview.onRefreshComplete();

            }
        }
    }
}
