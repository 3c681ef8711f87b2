/*
 * Shows a picture gallery news item, its related video and its related articles in one list.
 * Loading runs as a chain of three requests: the gallery by infoId, then video data for the
 * contentIds the gallery returned, then related articles for its informationIds. Each step stores
 * its emitted item in a field during onNext and acts on it in onCompleted. Once the gallery
 * request succeeds with code "200", every later branch ends by building the list from whatever
 * results arrived, even when the video or article request fails or emits nothing. The share, like,
 * reload and back buttons use the ids and share fields saved from the gallery response, and
 * onDestroy cancels all four subscriptions.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.InformationBean;
import com.galdeza.movie.model.VideoBean;
import com.galdeza.movie.ui.adapter.AtlasRecyclerViewAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.RecycleViewDivider;
import com.tencent.stat.StatService;

import rx.Subscriber;
import rx.Subscription;

/*
 * 图集资讯
 * */
public class AtlasActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBack, mShare, mGood, mReload;
    //标题
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private LinearLayout emptyView;
    private AtlasRecyclerViewAdapter mAdapter;
    /**
     * Set only by the video request's onNext and never cleared, so after a reload it can still
     * hold the previous result.
     */
    private VideoBean mVideoBean;

    //相关资讯
    private InformationBean mInformationBean;

    //infoId
    private String infoId;
    /**
     * Shown in the toolbar and reused for several text arguments when sharing. It stays null if
     * the intent lacks the extra.
     */
    private String title;
    //分享
    private String shareSynopsis, sharePic, shareUrl;

    //请求数据
    private Subscription associatedSub, atlasSub, videoSub, countDataSub;
    /**
     * Set by the gallery request's onNext and not reset before a reload, so a reload that emits
     * nothing falls back to the earlier response.
     */
    private AtlasBean atlasBean;
    /**
     * Taken from the gallery response and passed unchanged as the query for the related-article
     * request (informationIds) and the video request (contentIds).
     */
    private String informationIds, contentIds;
    /**
     * loading stays visible while the chain runs and is hidden when a step fails or the list
     * appears.
     */
    private RelativeLayout loading, topLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlas);
        //初始化数据
        initView();
    }

    /**
     * All views are looked up before initData runs, because initData sets the title text and the
     * click listeners.
     */
    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mShare = (ImageView) findViewById(R.id.iv_share);
        mGood = (ImageView) findViewById(R.id.iv_good);
        mReload = (ImageView) findViewById(R.id.iv_reload);
        mTitle = (TextView) findViewById(R.id.tv_title);
        loading = (RelativeLayout) findViewById(R.id.rl_loading);
        topLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        emptyView = (LinearLayout)findViewById(R.id.ll_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        initData();
    }

    /**
     * A missing extra leaves infoId or title null. The gallery request is then sent with whatever
     * infoId holds.
     */
    private void initData() {
        //传递的参数，infoId，标题
        if (getIntent().hasExtra("infoId")) {
            infoId = getIntent().getStringExtra("infoId");
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        mTitle.setText(title);
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mGood.setOnClickListener(this);
        mReload.setOnClickListener(this);
        initLoad();
    }

    //图集数据
    private void initLoad() {
        //请求数据
        ApiServiceUtil.unsubscribe(atlasSub);
        // The earlier gallery request is cancelled first, so pressing reload replaces a pending
        // load instead of running two.
        atlasSub = ApiServiceUtil.getAtlasData(this, infoId).subscribe(new Subscriber<AtlasBean>() {
            @Override
            public void onCompleted() {
                // A null atlasBean means no item has arrived yet. Only code "200" continues the
                // chain, and in that case the loading view stays up until a later step hides it.
                if (atlasBean != null) {
                    if (atlasBean.getCode().equals("200")) {
                        emptyView.setVisibility(View.GONE);
                        //相关资讯 和 关联内容
                        informationIds = atlasBean.getRet().getInformationIds();
                        contentIds = atlasBean.getRet().getContentIds();
                        shareSynopsis = atlasBean.getRet().getSynopsis();
                        sharePic = atlasBean.getRet().getSharePic();
                        shareUrl = atlasBean.getRet().getShareUrl();
                        // The share fields are saved before the chain continues, so sharing works
                        // even if the video or article request fails.
                        initVideo(atlasBean);
                    } else {
                        loading.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        // For a non-200 code, the user sees the server's own message.
                        ToastUtil.getShortToastByString(AtlasActivity.this, atlasBean.getMsg());
                    }
                } else {
                    loading.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.getShortToastByString(AtlasActivity.this, AppUtils.ERROR_MSG);
                }
            }

            @Override
            public void onError(Throwable e) {
                loading.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                // A failed gallery request ends the chain here: the empty view with its reload
                // button is shown.
                ToastUtil.getShortToastByString(AtlasActivity.this, e.getMessage());
            }

            @Override
            public void onNext(AtlasBean atlas) {
                atlasBean = atlas;
            }
        });
    }

    /**
     * Reads contentIds from the field set just before this call. Every outcome forwards to
     * initAssociated with mVideoBean, whether that value is null, non-200 or valid.
     */
    private void initVideo(final AtlasBean atlasBean) {
        ApiServiceUtil.unsubscribe(videoSub);
        videoSub = ApiServiceUtil.getVideoData(this, contentIds).subscribe(new Subscriber<VideoBean>() {
            @Override
            public void onCompleted() {
                if (mVideoBean != null) {
                    // Both branches make the same call, so the video code does not change what
                    // happens next.
                    if (mVideoBean.getCode().equals("200")) {
                        initAssociated(atlasBean, mVideoBean);
                    } else {
                        initAssociated(atlasBean, mVideoBean);
                    }
                } else {
                    initAssociated(atlasBean, mVideoBean);
                    // Here the loading view is hidden at once, before the article request returns.
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                initAssociated(atlasBean, mVideoBean);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onNext(VideoBean videoBean) {
                mVideoBean = videoBean;
            }
        });
    }

    //相关数据
    private void initAssociated(final AtlasBean atlasBean, final VideoBean videoBean) {
        // Builds the list in every outcome. The adapter receives the gallery response, the video
        // result and mInformationBean, and either of the last two may be null or carry a non-200
        // code.
        ApiServiceUtil.unsubscribe(associatedSub);
        associatedSub = ApiServiceUtil.getAssociatedData(this, informationIds)
                .subscribe(new Subscriber<InformationBean>() {
                    @Override
                    public void onCompleted() {
                        if (mInformationBean != null) {
                            if (mInformationBean.getCode().equals("200")) {
                                // The layout manager is set before the adapter, and the list is
                                // made visible only after loading is hidden.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(AtlasActivity.this));
                                mAdapter = new AtlasRecyclerViewAdapter(AtlasActivity.this, atlasBean, videoBean, mInformationBean);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.addItemDecoration(new RecycleViewDivider(AtlasActivity.this, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_divider));
                                loading.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(AtlasActivity.this));
                                mAdapter = new AtlasRecyclerViewAdapter(AtlasActivity.this, atlasBean, videoBean, mInformationBean);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.addItemDecoration(new RecycleViewDivider(AtlasActivity.this, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_divider));
                                loading.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            loading.setVisibility(View.GONE);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(AtlasActivity.this));
                            mAdapter = new AtlasRecyclerViewAdapter(AtlasActivity.this, atlasBean, videoBean, mInformationBean);
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.addItemDecoration(new RecycleViewDivider(AtlasActivity.this, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_divider));
                            loading.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setVisibility(View.GONE);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(AtlasActivity.this));
                        // On error the adapter still gets mInformationBean, which keeps any value
                        // from an earlier load.
                        mAdapter = new AtlasRecyclerViewAdapter(AtlasActivity.this, atlasBean, videoBean, mInformationBean);
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.addItemDecoration(new RecycleViewDivider(AtlasActivity.this, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_divider));
                        loading.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(InformationBean informationBean) {
                        mInformationBean = informationBean;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_share:
                // Uses the share fields saved from the gallery response, which are null until that
                // request has succeeded.
                ShareSdkUtil.selectSharePlatform(this, R.id.rl_layout, ShareSdkUtil.SHARE_H5, title, shareSynopsis, title,title, sharePic, shareUrl, "false");
                break;
            case R.id.iv_good:
                // The "like succeeded" toast appears before the count request is sent, whatever
                // the request's result.
                ToastUtil.getShortToastByString(this, "点赞成功");
                countData();
                break;
            case R.id.iv_reload:
                // Shows the loading view, hides the empty view, then restarts the whole chain from
                // the gallery request.
                loading.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                initLoad();
                break;
        }
    }

    //统计
    private void countData() {
        ApiServiceUtil.unsubscribe(countDataSub);
        // Sends infoId with the fixed argument "3". The response is ignored and only errors are
        // logged.
        countDataSub = ApiServiceUtil.countData(this, infoId,"3").subscribe(new Subscriber<ErrorMessage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("onError: " + e.getMessage());
            }

            @Override
            public void onNext(ErrorMessage errorMessage) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Begin and end use the same page name so each visit's calls pair up.
        StatService.trackBeginPage(this, "图集资讯页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "图集资讯页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all four request handles, including any chain step still in flight.
        ApiServiceUtil.unsubscribe(associatedSub, atlasSub, videoSub, countDataSub);
    }
}
