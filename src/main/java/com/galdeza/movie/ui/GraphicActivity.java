/*
 * Shows an image-and-text info page by reading infoId and title from the intent, then running
 * three network requests in a fixed chain: atlas data first, then video data keyed by the
 * contentIds from the atlas response, then associated information keyed by its informationIds.
 * Each request stores its emitted bean in a field in onNext and acts in onCompleted. Only the last
 * step builds the RecyclerView adapter, from all three beans. Each subscription is cancelled
 * before it is reissued and all are cancelled in onDestroy. Header buttons close the page, share
 * using values saved from the atlas response, send a like count, or restart the chain.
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
import com.galdeza.movie.ui.adapter.GraphicRecyclerViewAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.RecycleViewDivider;
import com.tencent.stat.StatService;

import rx.Subscriber;
import rx.Subscription;

/**
 * 图文资讯页面
 */
public class GraphicActivity extends AppCompatActivity implements View.OnClickListener {

    private String title;
    private RelativeLayout topLayout;
    private LinearLayout emptyView;
    private ImageView mBack;
    private ImageView mShare;
    private ImageView mGood;
    private ImageView mReload;
    private TextView mTitle;
    private RelativeLayout loading;

    private String infoId;    //图文专题的信息Id

    //RecyclerView
    private RecyclerView mRecyclerView;
    private GraphicRecyclerViewAdapter mAdapter;
    /**
     * Created on the first addDivider call and reused afterwards, so rebuilding the list on reload
     * does not stack extra divider decorations.
     */
    private RecycleViewDivider mDivider;
    /**
     * Set by the atlas request's onNext and read in its onCompleted; stays null if the stream
     * completes without emitting.
     */
    private AtlasBean atlasBean;
    /**
     * Set only in the associated request's onNext and never reset here, so on a reload it keeps
     * the earlier response until a new one is emitted.
     */
    private InformationBean mInformationBean;
    private VideoBean mVideoBean;

    /**
     * Both id strings are copied only from a response with code "200"; contentIds feeds the video
     * request and informationIds the associated request, so they must be set before those steps
     * run.
     */
    private String informationIds;
    private String contentIds;

    /**
     * One handle per request kind, so a repeated request can cancel its predecessor and onDestroy
     * can cancel all four.
     */
    private Subscription associatedSub;
    private Subscription videoSub;
    private Subscription atiasSub;
    private Subscription countDataSub;
    /**
     * Share fields stay null until an atlas load succeeds, so sharing before that passes nulls to
     * the share dialog.
     */
    private String shareSynopsis;
    private String sharePic;
    private String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphic);
        // Views are bound first because initData sets the title and listeners on them and then
        // starts loading.
        initView();
    }

    private void initView() {
        mBack = ((ImageView) findViewById(R.id.iv_back));
        mShare = ((ImageView) findViewById(R.id.iv_share));
        mGood = ((ImageView) findViewById(R.id.iv_good));
        mReload = ((ImageView) findViewById(R.id.iv_reload));
        mTitle = ((TextView) findViewById(R.id.tv_title));

        loading = ((RelativeLayout) findViewById(R.id.rl_loading));
        topLayout = ((RelativeLayout) findViewById(R.id.rl_layout));
        emptyView = ((LinearLayout) findViewById(R.id.ll_empty));
        mRecyclerView = ((RecyclerView) findViewById(R.id.recyclerview));

        initData();
    }

    private void initData() {
        // A missing extra leaves infoId or title null, and those nulls go on to setText and the
        // atlas request.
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

    /**
     * 数据加载
     */
    private void initLoad() {
        // Cancelling the previous atlas request on reload keeps two responses from both continuing
        // the chain.
        ApiServiceUtil.unsubscribe(atiasSub);
        atiasSub = ApiServiceUtil.getAtlasData(this, infoId)
                .subscribe(new Subscriber<AtlasBean>() {
                    @Override
                    public void onCompleted() {
                        if (atlasBean != null) {
                            // Success means the code string equals "200"; any other code shows the
                            // server's message, hides loading and stops the chain.
                            if (atlasBean.getCode().equals("200")) {
                                informationIds = atlasBean.getRet().getInformationIds();
                                contentIds = atlasBean.getRet().getContentIds();

                                shareSynopsis = atlasBean.getRet().getSynopsis();
                                sharePic = atlasBean.getRet().getSharePic();
                                shareUrl = atlasBean.getRet().getShareUrl();

                                // Runs after informationIds and contentIds are stored, because the
                                // next two steps read those fields.
                                initVideo(atlasBean);
                            } else {

                                loading.setVisibility(View.GONE);
                                ToastUtil.getShortToastByString(GraphicActivity.this, atlasBean.getMsg());
                            }

                        } else {
                            loading.setVisibility(View.GONE);
                            ToastUtil.getShortToastByString(GraphicActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed atlas request ends the chain: no list is built and the
                        // throwable's message is shown.
                        loading.setVisibility(View.GONE);
                        ToastUtil.getShortToastByString(GraphicActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(AtlasBean atlas) {
                        atlasBean = atlas;
                    }
                });
    }

    /**
     * The video result is optional: success, a non-200 code, no emission and an error all go on to
     * initAssociated, which may receive a null mVideoBean.
     */
    private void initVideo(final AtlasBean atlasBean) {
        ApiServiceUtil.unsubscribe(videoSub);
        videoSub = ApiServiceUtil.getVideoData(this, contentIds)
                .subscribe(new Subscriber<VideoBean>() {
                    @Override
                    public void onCompleted() {
                        if (mVideoBean != null) {
                            // The adapter receives the video bean whether or not its code is
                            // "200".
                            if (mVideoBean.getCode().equals("200")) {
                                initAssociated(atlasBean, mVideoBean);
                            } else {
                                initAssociated(atlasBean, mVideoBean);
                            }
                        } else {
                            initAssociated(atlasBean, mVideoBean);
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        initAssociated(atlasBean, mVideoBean);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(VideoBean video) {
                        mVideoBean = video;
                    }
                });
    }

    /**
     * Final step of the chain: success, a non-200 code, no emission and an error all build the
     * same list from the atlas, video and information beans, and mInformationBean may be null.
     */
    private void initAssociated(final AtlasBean atlasBean, final VideoBean videoBean) {
        ApiServiceUtil.unsubscribe(associatedSub);
        associatedSub = ApiServiceUtil.getAssociatedData(this, informationIds)
                .subscribe(new Subscriber<InformationBean>() {
                    @Override
                    public void onCompleted() {
                        if (mInformationBean != null) {
                            if (mInformationBean.getCode().equals("200")) {

                                // The layout manager is set before the adapter, and a new adapter
                                // replaces any earlier one on reload.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(GraphicActivity.this));
                                mAdapter = new GraphicRecyclerViewAdapter(GraphicActivity.this, atlasBean, videoBean, mInformationBean);
                                mRecyclerView.setAdapter(mAdapter);
                                addDivider();

                                loading.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);

                            } else {
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(GraphicActivity.this));
                                mAdapter = new GraphicRecyclerViewAdapter(GraphicActivity.this, atlasBean, videoBean, mInformationBean);
                                mRecyclerView.setAdapter(mAdapter);
                                addDivider();

                                loading.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            loading.setVisibility(View.GONE);

                            mRecyclerView.setLayoutManager(new LinearLayoutManager(GraphicActivity.this));
                            mAdapter = new GraphicRecyclerViewAdapter(GraphicActivity.this, atlasBean, videoBean, mInformationBean);
                            mRecyclerView.setAdapter(mAdapter);
                            addDivider();

                            loading.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Even when this request fails, the list is still shown with whatever
                        // atlas and video data arrived.
                        loading.setVisibility(View.GONE);

                        mRecyclerView.setLayoutManager(new LinearLayoutManager(GraphicActivity.this));
                        mAdapter = new GraphicRecyclerViewAdapter(GraphicActivity.this, atlasBean, videoBean, mInformationBean);
                        mRecyclerView.setAdapter(mAdapter);
                        addDivider();

                        loading.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(InformationBean information) {
                        mInformationBean = information;
                    }
                });
    }

    /**
     * Only the first call adds a decoration; later calls do nothing because mDivider is already
     * set.
     */
    private void addDivider() {
        if (mDivider == null) {
            mDivider = new RecycleViewDivider(GraphicActivity.this, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_divider);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.iv_share: //分享
                // The page title is passed for several of the share text parameters, next to the
                // synopsis, picture and URL saved from the atlas response.
                ShareSdkUtil.selectSharePlatform(GraphicActivity.this, R.id.iv_back, ShareSdkUtil.SHARE_H5,
                        title, shareSynopsis, title, title, sharePic, shareUrl,
                        "false");
                break;
            case R.id.iv_good:  //点赞
                // The toast appears before the request is sent and whatever its result, since
                // countData only logs failures.
                ToastUtil.getShortToastByString(GraphicActivity.this, "点赞成功");
                countData();
                break;
            case R.id.iv_reload:  //重新加载
                // Shows loading and hides the empty view, then restarts the whole chain from the
                // atlas step.
                loading.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                initLoad();
                break;
        }
    }

    /**
     * Sends a count for infoId with the literal type "3"; success is ignored and errors are only
     * logged, and cancelling the previous handle keeps at most one request in flight.
     */
    private void countData() {
        ApiServiceUtil.unsubscribe(countDataSub);
        countDataSub = ApiServiceUtil.countData(this, infoId, "3")
                .subscribe(new Subscriber<ErrorMessage>() {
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
        // Begins page tracking under a fixed label that onPause ends with the same label.
        StatService.trackBeginPage(this, "图文资讯页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "图文资讯页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request so no callback touches the views after the activity is
        // destroyed.
        ApiServiceUtil.unsubscribe(associatedSub, atiasSub, videoSub, countDataSub);
    }
}
