/*
 * Shows a topic list fetched by a GET request to an address given at creation, inside a
 * pull-to-refresh scroll view. Each good response replaces the whole list with a new adapter, and
 * there is no paging. At start a network check chooses between loading and showing the restart and
 * no-network images. Tapping restart spins the button and loads again. A pull-down waits two
 * seconds in GetDataTask and then reloads. After a failure, mHandler stops the spin two seconds
 * later on the main thread.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.model.TopicListBean;
import com.galdeza.movie.ui.adapter.HomePageTopicMoreAdapter;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageTopicMoreFragment extends Fragment{
    /**
     * These six fields are filled by the generated binder during onCreateView and are null before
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

    @Bind(R.id.btn_restart)
    ImageView btn_restart;
    @Bind(R.id.net_no)
    ImageView net_no;

    /**
     * Read back from the arguments in onCreateView, because a fragment rebuilt by the system keeps
     * only its arguments.
     */
    private String loadURL;

    private Context context;
    private HomePageTopicMoreAdapter mAdapter;

    private TopicListBean data;
    private DividerLine dividerLine;

    private View view;
    /**
     * Keeps loadURL both in the field and in the arguments, so the address survives when the
     * system rebuilds the fragment.
     */
    public static HomePageTopicMoreFragment newInstance(String loadURL) {
        HomePageTopicMoreFragment fragment = new HomePageTopicMoreFragment();
        fragment.loadURL = loadURL;
        Bundle args = new Bundle();
        args.putString("loadURL", loadURL);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_topic_list_sub,null);
        if (getArguments() != null) {
            loadURL = getArguments().getString("loadURL");
        }
        this.context=getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The loading view stays up until a response arrives, the address can't be read or the
        // network check fails.
        empty.setVisibility(View.VISIBLE);
        if(getActivity()!=null)
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        // The linear interpolator keeps the refresh spin at an even speed. The reload skips the
        // network check, and the spin stops on success or two seconds after a failure.
        btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                btn_restart.startAnimation(animation);
                onLoadData();
            }
        });
        // Only a pull-down reloads, and the pull-up handler does nothing.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // Without a connection no request is sent, and showRestart swaps the loading view for the
        // restart and no-network images.
        if(NetTools.isConnect(getActivity())){
            onLoadData();
        }else{
            showRestart();
        }


    }

    /**
     * Sends one GET to the escaped loadURL with no parameters and rebuilds the list from the
     * answer. A bad address only logs and hides the loading view.
     */
    protected void onLoadData() {
        try {
            LogUtils.LOGE("loadurl = "+loadURL);
            URL url = new URL(loadURL);
            // The multi-part URI constructor quotes characters that are illegal in a URI, so a
            // space becomes %20, and the null drops any fragment part.
            URI uri = new URI(url.getProtocol(), url.getAuthority(),
                    url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.GET,
                    uri+ "", new RequestCallBack<String>() {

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
                            data = AppUtils.jsonToBean(responseInfo.result, TopicListBean.class);
                            if (data != null) {
                                if ("200".equals(data.getCode())) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    mChannelList.setNestedScrollingEnabled(false);
                                    mChannelList.setLayoutManager(linearLayoutManager);
                                    mChannelList.setHasFixedSize(true);
                                    // The adapter holds the bean it is made with, so each response
                                    // gets a new one.
                                    mChannelList.setAdapter(mAdapter = new HomePageTopicMoreAdapter(getActivity(), data));
                                    empty.setVisibility(View.GONE);
                                    // A good load removes every sign of an earlier failure: the
                                    // spin, the restart button and the no-network image.
                                    btn_restart.clearAnimation();
                                    btn_restart.setVisibility(View.GONE);
                                    net_no.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                    // Keeps five off-screen item views ready to show again without
                                    // rebinding them.
                                    mChannelList.setItemViewCacheSize(5);
                                    // The old divider is removed first, because reloading would
                                    // otherwise stack decorations and widen the gaps.
                                    if (dividerLine != null) {
                                        mChannelList.removeItemDecoration(dividerLine);
                                    }
                                    dividerLine = new DividerLine(DividerLine.VERTICAL);
                                    // The divider here is 5 dp, so topics are spaced wider than
                                    // the 1 dp lines of the information list.
                                    dividerLine.setSize(UiUtils.dip2px(getActivity(), 5));//分割线的高度或宽度
                                    dividerLine.setColor(getResources().getColor(R.color.home_backgroundcolor));//颜色
                                    mChannelList.addItemDecoration(dividerLine);//添加item的分割线
                                    pull_refresh_scrollview.onRefreshComplete();
                                } else {
                                    pull_refresh_scrollview.onRefreshComplete();
                                }
                            } else {
                                // An answer that can't be read ends the loading as a failure does.
                                empty.setVisibility(View.GONE);
                                pull_refresh_scrollview.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Hides the loading view, ends the pull and, after 2000 ms, stops the
                            // restart spin. TimerTask runs on the timer's own thread, so it posts
                            // message 0 instead of touching the button directly.
                            empty.setVisibility(View.GONE);
                            pull_refresh_scrollview.onRefreshComplete();
                            final java.util.Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(0);
                                    // Cancelling the timer after its single run lets its thread
                                    // end, and each failure makes its own timer.
                                    timer.cancel();
                                }
                            }, 2000);

                        }
                    });

        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A bad address hides the loading view but shows no restart button.
            empty.setVisibility(View.GONE);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            empty.setVisibility(View.GONE);
        }

    }
    /**
     * Created along with the fragment, so its messages run on that thread's looper, normally the
     * main thread. Message 0 stops the restart spin, and other codes do nothing.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    btn_restart.clearAnimation();//停止动画
                    break;
            }
        }
    };
    /**
     * Used only when the first network check fails. It leaves the restart button visible so a tap
     * can try again.
     */
    private void showRestart(){
        empty.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
    }
    /**
     * Unlike the paged list, this task always reloads after its wait, since one request returns
     * the whole list.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so onLoadData can touch the views directly.
            onLoadData();
        }
    }
}
