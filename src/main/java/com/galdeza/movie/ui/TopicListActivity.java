/*
 * Shows a topic as a vertical list of entries fetched as JSON from a URL passed in the launching
 * intent, with a pull-down refresh and a share button. onCreate reads the title and URL extras,
 * starts the loading animation, wires the listeners and calls loadData. loadData's success
 * callback fills the share fields (shareURL, pic, description), rebuilds the adapter and hides the
 * loading overlay. A pull-down runs GetDataTask, which waits and then calls loadData again, so
 * every refresh takes the same path as the first load.
 */
package com.galdeza.movie.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.model.SpecialBean;
import com.galdeza.movie.ui.adapter.SpecialListAdapter;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class TopicListActivity extends BackBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView tv_title;
    @Bind(R.id.rvChannelList)
    RecyclerView rvChannelList;
    @Bind(R.id.layout_topic)
    RelativeLayout layout_topic;
    @Bind(R.id.rl_loading)
    RelativeLayout mEmptyLoad;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @Bind(R.id.btn_share)
    ImageView btn_share;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Holds the last parsed response; it is replaced on each load, including when the parse yields
     * null.
     */
    private SpecialBean data;
    private SpecialListAdapter adapter;
    private String title;
    /**
     * Stays null when the intent has no loadURL extra, and then loadData stops at the URL parse.
     */
    private String loadURL;
    private String specialUrl = "http://api.backend.example/front/relateSpecialApi/getRelateList.do";
    /**
     * shareURL, pic and description stay null until a response with code 200 arrives; the share
     * button reads them at click time.
     */
    private String shareURL;
    private String pic;
    private String description;
    /**
     * Rebuilt on every share click from description or title.
     */
    private String content;
    @Bind(R.id.btn_go_back)
    RelativeLayout btn_go_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            // Without a title extra, tv_title keeps its layout text and title stays null, so the
            // share text reads the word null.
            tv_title.setText(title);
        }
        if (getIntent().hasExtra("loadURL")) {
            loadURL = getIntent().getStringExtra("loadURL");
        }
        // Plays the animated logo in the loading overlay; SOURCE caching keeps the original GIF
        // data on disk for later reuse.
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        setupView();
        loadData();
    }

    private void setupView() {
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built inside the click handler so it picks up the shareURL of the latest
                // successful load.
                String contentWeb = "我在手机电影看《" + title + "》电影专题，更多精彩大片与直播尽在手机电影APP@示例影音官方。观看地址:" + shareURL;
                // A null or empty description falls back to the title, so the share body is never
                // an empty string while a title is set.
                if (description == null || "".equals(description)) {
                    content = title;
                } else {
                    content = description;
                }
                ShareSdkUtil.selectSharePlatform(TopicListActivity.this, R.id.layout_topic, ShareSdkUtil.SHARE_SPECIAL,
                        title, content, contentWeb, pic, pic, shareURL, "false");
            }
        });
        // OnRefreshListener2 separates the two gestures; only pull-down triggers a reload, and
        // pull-up does nothing.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    @OnClick(R.id.btn_go_back)
    void onEmptyButtonClick() {
        goBack();
    }

    private void loadData() {
        URL url = null;
        try {
            url = new URL(loadURL);
            // The multi-argument URI constructor quotes characters not allowed in a URI, so a path
            // such as /a b becomes /a%20b; passing null drops any fragment.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils httputils = new HttpUtils();
            // uri + "" turns the URI into its escaped string form for the request.
            httputils.send(HttpRequest.HttpMethod.GET, uri + "", new RequestCallBack<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    data = AppUtils.jsonToBean(responseInfo.result, SpecialBean.class);
                    LogUtils.LOGE("data=" + data);
                    // A null parse result is treated as a failure and hides the overlay through
                    // showLoadFail.
                    if (data != null) {
                        // Only code "200" updates the list; any other code just stops the refresh
                        // spinner and leaves the loading overlay visible.
                        if ("200".equals(data.getCode())) {
                            pull_refresh_scrollview.onRefreshComplete();
                            shareURL = data.getRet().getHtml5URL();
                            pic = data.getRet().getPic();
                            description = data.getRet().getDescription();
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(TopicListActivity.this);
                            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            // With nested scrolling off, the list does not pass nested scroll
                            // events to a scrolling parent.
                            rvChannelList.setNestedScrollingEnabled(false);
                            if (rvChannelList != null) {
                                rvChannelList.setLayoutManager(mLayoutManager);
                                rvChannelList.setHasFixedSize(true);   //true：优化性能
                                // Read before the adapter is replaced, since every load installs a
                                // new adapter.
                                boolean firstLoad = adapter == null;
                                rvChannelList.setAdapter(adapter = new SpecialListAdapter(TopicListActivity.this, data));
                                if (mEmptyLoad != null) {
                                    mEmptyLoad.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                                rvChannelList.setItemViewCacheSize(5);
                                // The divider is added only on the first load; reloads would
                                // otherwise stack another 5 dp decoration on each refresh.
                                if (firstLoad) {
                                    DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL);
                                    // 5 dp is converted to pixels for the screen density; at
                                    // density 2.0 that is about 10 px.
                                    dividerLine.setSize(UiUtils.dip2px(TopicListActivity.this, 5.0F));
                                    dividerLine.setColor(getResources().getColor(R.color.home_backgroundcolor));
                                    rvChannelList.addItemDecoration(dividerLine);
                                }
                            }
                        } else {
                            pull_refresh_scrollview.onRefreshComplete();
                        }
                    } else {
                        showLoadFail();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    showLoadFail();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure hides the loading overlay and ends the refresh; no error view is shown here.
     */
    private void showLoadFail() {
        pull_refresh_scrollview.onRefreshComplete();
        if (mEmptyLoad != null)
            mEmptyLoad.setVisibility(View.GONE);
    }

    // Waits briefly before reloading after a pull-down refresh
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs off the main thread, so the 2000 ms sleep does not block the UI; an interruption
         * just ends the wait early.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the delay; the refresh spinner is stopped inside
            // loadData's callbacks, not here.
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts the "special" analytics event on every resume, including returns from other
        // screens.
        MobclickAgent.onEvent(this, "special");
    }

}
