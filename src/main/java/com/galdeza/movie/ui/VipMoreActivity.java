/*
 * Shows a paged grid of VIP items fetched by POST from the URL passed in the "moreURL" extra,
 * adding one page per request. onCreate runs initView, which starts the loading animation and
 * calls initData. initData reads the extras, installs the back and scroll listeners, and makes the
 * first initLoad call. Each initLoad advances pnum before sending; the callbacks then append items
 * to mData, record maxPnum and rebuild the adapter, or roll pnum back on failure. Further pages
 * load only when the grid stops scrolling with its last item in view.
 */
package com.galdeza.movie.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.model.TVLiveListBean;
import com.galdeza.movie.ui.adapter.VipMoreAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.stat.StatService;
import com.umeng.message.PushAgent;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * VIPMoreactivity
 */
public class VipMoreActivity extends Activity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back, iv_loading;
    private GridView gv_live_more;
    private String catalogName;
    /**
     * Accumulates the items from every successful page in arrival order and is never cleared, so
     * each new adapter gets the full list.
     */
    private List<TVLiveListBean.RetBean.ListBean> mData = new ArrayList<>();
    private VipMoreAdapter adapter;
    /**
     * pnum is the last page requested that did not fail, 0 before any load. maxPnum is the page
     * total from the last successful response, 0 until one arrives.
     */
    private int pnum = 0, maxPnum = 0;
    private TVLiveListBean data;
    private String moreURL;
    private RelativeLayout rl_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_more);
        initView();
        PushAgent.getInstance(this).onAppStart();
    }

    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // Plays the animated logo in the loading overlay, which only the success or failure
        // callback hides.
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        gv_live_more = (GridView) findViewById(R.id.gridView);
        initData();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            catalogName = getIntent().getExtras().getString("catalogName");
            moreURL = getIntent().getExtras().getString("moreURL");
            if (!TextUtils.isEmpty(catalogName)) {
                tv_title.setText(catalogName);
            }
        }
        iv_back.setOnClickListener(this);
        gv_live_more.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    // Example with a total of 3 pages: after page 1 loads, pnum is 1 and maxPnum
                    // is 3, so stopping at the end loads page 2 and then page 3; at pnum 3 the
                    // toast branch runs instead. Before the first reply maxPnum is 0 and pnum is
                    // 1, so neither branch acts.
                    case SCROLL_STATE_IDLE:
                        // Paging continues while pnum is below maxPnum. Once they are equal,
                        // reaching the last item only shows a toast.
                        if (pnum < maxPnum) {
                            if (gv_live_more.getLastVisiblePosition() == gv_live_more.getCount() - 1) {
                                // Waits 2 seconds, then starts a Timer whose task calls initLoad
                                // on the Timer's own thread and cancels the timer within that same
                                // run, so the 1 second period never produces a second call.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                initLoad();
                                                timer.cancel();
                                            }
                                        }, 0, 1000);
                                    }
                                }, 2000);
                            }
                        } else {
                            if (pnum == maxPnum && gv_live_more.getLastVisiblePosition() == gv_live_more.getCount() - 1) {
                                ToastUtil.getShortToastByString(VipMoreActivity.this, "没有更多数据");
                            }
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        initLoad();
    }

    private void initLoad() {
        // Incremented before the request so the body asks for the next page; the first call, from
        // initData, asks for page 1.
        pnum += 1;
        try {
            URL url = new URL(moreURL);
            // The multi-argument URI constructor quotes characters that are illegal in each
            // component, so a space in the path or query becomes %20; the fragment is dropped.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            // Both values go in the POST body, with pnum sent as its decimal text.
            params.addBodyParameter("version", "new");
            params.addBodyParameter("pnum", pnum + "");
            http.send(HttpRequest.HttpMethod.POST, uri + "", params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    data = AppUtils.jsonToBean(responseInfo.result, TVLiveListBean.class);
                    // A null parse or any code other than "200" leaves the loading overlay and the
                    // grid as they were.
                    if (data != null && "200".equals(data.getCode())) {
                        for (int i = 0; i < data.getRet().getList().size(); i++) {
                            mData.add(data.getRet().getList().get(i));
                        }
                        // Read from every successful response, so the scroll check always compares
                        // against the latest total.
                        maxPnum = data.getRet().getTotalPnum();
                        // A new adapter over the whole list is built and set on every successful
                        // page, not just the first.
                        adapter = new VipMoreAdapter(VipMoreActivity.this, mData);
                        gv_live_more.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (pnum > 1) {
                            // With 20 items per page, after page 2 mData holds 40, so the
                            // selection goes to 40 - 20 = 20, the first item of the page just
                            // added.
                            gv_live_more.setSelection(mData.size() - data.getRet().getList().size());
                            ToastUtil.getShortToastByString(VipMoreActivity.this, "数据加载成功");
                        }
                        rl_loading.setVisibility(View.GONE);
                        gv_live_more.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Failure hides the loading view, and the grid keeps what it already shows.
                    // The page is asked for again on the next stop at the end.
                    pnum -= 1;
                    rl_loading.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only to post the delayed load from the scroll listener; handleMessage adds nothing to
     * the default behaviour.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must use the same page name as trackEndPage in onPause so that each visit is paired.
        StatService.trackBeginPage(this, "VIP更多页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "VIP更多页面");
    }
}
