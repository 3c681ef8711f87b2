package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.CheckLicenseBean;
import com.galdeza.movie.model.CollectBean;
import com.galdeza.movie.model.DataMallStatus;
import com.galdeza.movie.model.FlowInfo;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.model.UnicomOrderStatus;
import com.galdeza.movie.model.UseMovieTicketsBean;
import com.galdeza.movie.ui.base.BaseActivity;
import com.galdeza.movie.ui.fragment.PlayDetailFragment;
import com.galdeza.movie.ui.widget.ImaPlayer;
import com.galdeza.movie.ui.widget.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.movie.ui.widget.layeredvideo.PlaybackControlLayer;
import com.galdeza.movie.ui.widget.layeredvideo.VideoObejct;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.ChannelUtil;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

import rx.Subscriber;
import rx.Subscription;

/**
 * The on-demand player and film page: loads the film's detail and licence, plays it, stops a paid
 * film at the pay panel when its free length is over, and shows PlayDetailFragment under it.
 */
public class PlayDetailActivity extends BaseActivity implements View.OnClickListener, PlaybackControlLayer.FullscreenCallback {

    public static PlayDetailActivity instance;

    ImageView goBack;
    FrameLayout mPlayerLayout;
    View tvContent;
    ImageView iv_net_no;
    RelativeLayout loading;
    ProgressBar progress;
    Button restart;
    View mFreeLengthView;
    TextView mPayOrderTimer;
    RelativeLayout mPayOrder;
    Button payOrderBtnVip;
    Button payOrderBtnOnce;
    ImageView payBackBtn;
    TextView detailShare;
    RelativeLayout ad;
    ImageButton adClose;
    ImageView iv_ad;
    RelativeLayout rl_net_unicom;
    Button btn_net_unicom;
    TextView tv_net_unicom;
    RelativeLayout rl_net;
    Button btn_net_buy;
    TextView tv_net;
    TextView tv_net_product;
    Button btn_net_next;
    RelativeLayout rl_play_end;
    Button btn_end_restart;
    TextView tv_play_end;
    RelativeLayout rl_play_end_fast;
    Button btn_end_replay;
    TextView tv_play_end_text;
    ImageView iv_guide_play;
    LinearLayout adContainer;
    VideoView mVideoView; // bound (videoView1, hidden); the film plays in mPlayerView
    TextView cutdown;
    TextView text_mark;
    ImageView image_mark;
    TextView text_owner;
    ImageView image_owner;
    TextView tv_play_bottom_title;
    ImageView detail_collect_img;
    TextView tv_play_bottom_collect;
    TextView tv_logotext;
    RelativeLayout spotAdContainer;
    RelativeLayout adLayout;

    private String mTitle = "";
    private String mPic = "";
    private String mMediaId = "";
    private MovieDetailBean mMovieDetail;
    private VideoObejct mVideo;
    ImaPlayer mPlayerView;
    /** the player's height on the page, while it fills the screen */
    private int mPlayerHeight;
    private SharedPreferencesHelper sph;
    private Subscription mSubscription;

    /** true while a paid film plays its free length */
    private boolean isPreview = false;
    /** seconds of the free length still to play */
    private int mFreeLeft;
    private final Handler mHandler = new Handler();
    private final Runnable mFreeTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayerView.isPlaying()) {
                mFreeLeft--;
            }
            mPayOrderTimer.setText("免费观看剩余" + Math.max(mFreeLeft, 0) + "秒，开通会员看完整版");
            if (mFreeLeft <= 0) {
                stopAtPayPanel();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_detail);
        sph = new SharedPreferencesHelper(this);
        if (getIntent().hasExtra("title")) {
            mTitle = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("pic")) {
            mPic = getIntent().getStringExtra("pic");
        }
        if (getIntent().hasExtra("mediaId")) {
            mMediaId = getIntent().getStringExtra("mediaId");
        }
        tv_play_bottom_title.setText(mTitle);
        for (View v : new View[]{restart, btn_net_unicom, btn_net_buy, btn_net_next, btn_end_restart, btn_end_replay,
                detailShare, adClose, payOrderBtnVip, payOrderBtnOnce}) {
            v.setOnClickListener(this);
        }
        showBannerAd();
        startPlay();
    }

    private final ExoplayerWrapper.PlaybackListener playbackListener = new ExoplayerWrapper.PlaybackListener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == ExoplayerWrapper.STATE_READY) {
                loading.setVisibility(View.GONE);
            } else if (playbackState == ExoplayerWrapper.STATE_ENDED && isPreview) {
                stopAtPayPanel();
            } else if (playbackState == ExoplayerWrapper.STATE_ENDED) {
                sph.remove("play_" + mMediaId);
                tv_play_end.setText("《" + mTitle + "》播放完毕");
                rl_play_end.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Exception e) {
            showRetry();
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthAspectRatio) {
        }
    };

    /** Checks the network first: no network, or mobile data not yet accepted, shows its panel. */
    private void startPlay() {
        rl_net.setVisibility(View.GONE);
        rl_net_unicom.setVisibility(View.GONE);
        if (!NetTools.isConnect(this)) {
            loading.setVisibility(View.GONE);
            rl_net.setVisibility(View.VISIBLE);
            iv_net_no.setVisibility(View.VISIBLE);
            tv_net.setText("网络未连接，请检查网络设置");
            btn_net_next.setText("重试");
            btn_net_buy.setVisibility(View.GONE);
            return;
        }
        iv_net_no.setVisibility(View.GONE);
        if (NetTools.wifiState(this) || sph.getBoolValue("is2G3G")) {
            requestDetail(false);
        } else if (ChannelUtil.getOperators(this) == 2) {
            checkUnicom();
        } else {
            showMobileNotice("");
        }
    }

    /** 联通用户：订购状态决定显示免流量播放还是订购提示 */
    private void checkUnicom() {
        mSubscription = ApiServiceUtil.getIp(this).subscribe(new Subscriber<DataMallStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showMobileNotice("");
            }

            @Override
            public void onNext(DataMallStatus status) {
                String ip = status.data == null ? "" : status.data.ip;
                mSubscription = ApiServiceUtil.getOrderStatus(PlayDetailActivity.this, ip, "", AppUtils.userNumber, "", "1")
                        .subscribe(new Subscriber<UnicomOrderStatus>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                showMobileNotice("");
                            }

                            @Override
                            public void onNext(UnicomOrderStatus orderStatus) {
                                String state = orderStatus.getRet() == null ? "" : orderStatus.getRet().getOrderStatus();
                                if ("2".equals(state) || "3".equals(state)) {
                                    loading.setVisibility(View.GONE);
                                    rl_net_unicom.setVisibility(View.VISIBLE);
                                    tv_net_unicom.setText("您已订购联通免流量服务");
                                    btn_net_unicom.setText("免流量播放");
                                } else {
                                    showFlowNotice();
                                }
                            }
                        });
            }
        });
    }

    private void showFlowNotice() {
        mSubscription = ApiServiceUtil.getFlowInfo(this).subscribe(new Subscriber<FlowInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showMobileNotice("");
            }

            @Override
            public void onNext(FlowInfo flowInfo) {
                showMobileNotice(flowInfo.getRet() == null ? "" : "免流量包：" + flowInfo.getRet().getFlow() + "元/月");
            }
        });
    }

    private void showMobileNotice(String product) {
        loading.setVisibility(View.GONE);
        rl_net.setVisibility(View.VISIBLE);
        tv_net.setText("正在使用移动网络，继续观看将消耗流量");
        tv_net_product.setText(product);
        btn_net_buy.setVisibility(TextUtils.isEmpty(product) ? View.GONE : View.VISIBLE);
        btn_net_next.setText("我要继续观看");
    }

    private void requestDetail(final boolean unicom) {
        loading.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        restart.setVisibility(View.GONE);
        String deviceId = AppUtils.getDeviceId(this);
        ApiServiceUtil.unsubscribe(mSubscription);
        mSubscription = (unicom ? ApiServiceUtil.getUincomMovieDetail(this, mMediaId, AppUtils.userId, deviceId, "unicom")
                : ApiServiceUtil.getMovieDetail(this, mMediaId, AppUtils.userId, deviceId))
                .subscribe(new Subscriber<MovieDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRetry();
                    }

                    @Override
                    public void onNext(MovieDetailBean bean) {
                        if (bean == null || bean.getRet() == null) {
                            showRetry();
                            return;
                        }
                        mMovieDetail = bean;
                        showDetail();
                        checkLicense();
                    }
                });
    }

    private void showDetail() {
        MovieDetailBean.RetBean ret = mMovieDetail.getRet();
        if (!TextUtils.isEmpty(ret.getTitle())) {
            mTitle = ret.getTitle();
            tv_play_bottom_title.setText(mTitle);
        }
        showCollect("1".equals(ret.getIsCollect()));
        mVideo = new VideoObejct(mMovieDetail);
        if (getSupportFragmentManager().findFragmentById(R.id.tvContent) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tvContent, PlayDetailFragment.newInstance(mMovieDetail, mMediaId, mPic, mVideo.getUrl()))
                    .commitAllowingStateLoss();
        }
    }

    /** 获取影片播放权限: a licensed film plays whole, any other plays its free length. */
    private void checkLicense() {
        mSubscription = ApiServiceUtil.getCheckLicense(this, mMediaId, AppUtils.userId, AppUtils.getDeviceId(this))
                .subscribe(new Subscriber<CheckLicenseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRetry();
                    }

                    @Override
                    public void onNext(CheckLicenseBean licence) {
                        boolean licensed = "200".equals(licence.getCode());
                        play(licensed ? -1 : licence.getRet() == null ? 0 : licence.getRet().getFreeLength());
                    }
                });
    }

    /** Plays the film; freeLength < 0 plays it whole, else for that many seconds. */
    private void play(int freeLength) {
        mHandler.removeCallbacks(mFreeTick);
        mPayOrder.setVisibility(View.GONE);
        rl_play_end.setVisibility(View.GONE);
        isPreview = freeLength >= 0;
        if (isPreview && freeLength == 0 || mVideo.getUrl() == null) {
            stopAtPayPanel();
            return;
        }
        // as PlayTVActivity: a new player in the emptied frame, keeping the fullscreen state
        boolean isFull = mPlayerView != null && mPlayerView.getContentPlayer().isFullscreen();
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        mPlayerLayout.removeAllViews();
        mPlayerView = new ImaPlayer(this, mPlayerLayout, mVideo, mTitle,
                isPreview ? 0 : (int) sph.getLongValue("play_" + mMediaId), null);
        mPlayerView.addPlaybackListener(playbackListener);
        mPlayerView.setFullscreenCallback(this);
        mPlayerView.play();
        mPlayerView.setFullscreen(isFull);
        mFreeLengthView.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        if (isPreview) {
            mFreeLeft = freeLength;
            mFreeTick.run();
        }
    }

    /** The free length is over: the film stops and the pay panel shows. */
    private void stopAtPayPanel() {
        mHandler.removeCallbacks(mFreeTick);
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.release();
        }
        loading.setVisibility(View.GONE);
        mFreeLengthView.setVisibility(View.GONE);
        mPayOrder.setVisibility(View.VISIBLE);
    }

    private void showRetry() {
        loading.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        restart.setVisibility(View.VISIBLE);
    }

    private void showCollect(boolean collected) {
        detail_collect_img.setSelected(collected);
        tv_play_bottom_collect.setText(collected ? "已收藏" : "收藏");
    }

    private boolean login() {
        if (TextUtils.isEmpty(AppUtils.userId)) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("id", "1"));
            ToastUtil.show(this, "请先登录");
            return false;
        }
        return true;
    }

    /** 播放记录: keeps the position reached, from which the film goes on next time, and the film for the Choice tab's bar. */
    public void recordHistory() {
        getSharedPreferences("movie_info", MODE_PRIVATE).edit().putString("title", mTitle).putString("pic", mPic)
                .putString("mediaId", mMediaId).apply();
        if (!isPreview && mPlayerView != null && mPlayerView.getCurrentPosition() > 0
                && rl_play_end.getVisibility() != View.VISIBLE) {
            sph.setValue("play_" + mMediaId, (long) mPlayerView.getCurrentPosition());
        }
    }

    public void back() {
        recordHistory();
        finish();
    }

    public void onPayOrderTimerClick() {
        stopAtPayPanel();
    }

    public void onFreeLengthCloseBtnClick() {
        mFreeLengthView.setVisibility(View.GONE);
    }

    public void onCollectClick() {
        if (!login() || mMovieDetail == null) {
            return;
        }
        ApiServiceUtil.getIsCollect(this, mMediaId, AppUtils.userId, AppUtils.getDeviceId(this))
                .subscribe(new Subscriber<CollectBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(PlayDetailActivity.this, AppUtils.ERROR_MSG);
                    }

                    @Override
                    public void onNext(CollectBean collect) {
                        if ("200".equals(collect.getCode()) && collect.getRet() != null) {
                            boolean collected = "1".equals(collect.getRet().getIsCollect());
                            showCollect(collected);
                            ToastUtil.show(PlayDetailActivity.this, collected ? "收藏成功" : "已取消收藏");
                        } else {
                            ToastUtil.show(PlayDetailActivity.this, collect.getMsg());
                        }
                    }
                });
    }

    /** 观影券抵扣: spends one of the user's tickets on this film, then checks the licence again. */
    private void useTicket() {
        if (!login()) {
            return;
        }
        ApiServiceUtil.getUseTickets(this, mMediaId, AppUtils.userId, AppUtils.getDeviceId(this))
                .subscribe(new Subscriber<UseMovieTicketsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(PlayDetailActivity.this, AppUtils.ERROR_MSG);
                    }

                    @Override
                    public void onNext(UseMovieTicketsBean bean) {
                        if ("200".equals(bean.getCode())) {
                            requestDetail(false);
                        } else {
                            ToastUtil.show(PlayDetailActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void share() {
        String shareURL = mMovieDetail == null ? "" : mMovieDetail.getRet().getShareURL();
        String content = mMovieDetail == null ? mTitle : mMovieDetail.getRet().getDescription();
        String contentWb = "我在手机电影看《" + mTitle + "》，观看地址：" + shareURL;
        ShareSdkUtil.selectSharePlatform(this, R.id.detail_share, ShareSdkUtil.SHARE_VIDEO, mTitle, content, contentWb,
                "", mPic, shareURL, "false");
    }

    private void showBannerAd() {
        BannerView banner = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(int errorCode) {
                if (ad != null) {
                    ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADReceiv() {
                ad.setVisibility(View.VISIBLE);
            }
        });
        adContainer.addView(banner);
        banner.loadAD();
    }

    /** 暂停时的插屏广告 */
    private void showSpotAd() {
        final InterstitialAD spot = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        spot.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADReceive() {
                spotAdContainer.setVisibility(View.VISIBLE);
                spot.show();
            }

            @Override
            public void onNoAD(int errorCode) {
                if (spotAdContainer != null) {
                    spotAdContainer.setVisibility(View.GONE);
                }
            }
        });
        spot.loadAD();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reconnect:
                startPlay();
                break;
            case R.id.btn_end_restart:
            case R.id.btn_end_replay:
                sph.remove("play_" + mMediaId);
                startPlay();
                break;
            case R.id.btn_net_next:
                if (NetTools.isConnect(this)) {
                    sph.setValue("is2G3G", true);
                }
                startPlay();
                break;
            case R.id.btn_net_unicom:
                rl_net_unicom.setVisibility(View.GONE);
                requestDetail(true);
                break;
            case R.id.btn_net_buy:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "联通免流量")
                        .putExtra("loadURL", "http://api.video-service.example/unicom/flow/package/order.html"));
                break;
            case R.id.detail_share:
                share();
                break;
            case R.id.ib_ad_close:
                ad.setVisibility(View.GONE);
                break;
            case R.id.pay_order_btn_vip:
                if (login()) {
                    startActivity(new Intent().setClassName(this, "com.galdeza.movie.ui.NewVipActivity"));
                }
                break;
            case R.id.pay_order_btn_once:
                useTicket();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordHistory();
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
            showSpotAd();
        }
    }

    /** 全屏（控制层已转为横屏）：播放器占满屏幕，隐藏详情内容 */
    @Override
    public void onGoToFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvContent.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = ((View) mPlayerLayout.getParent()).getLayoutParams();
        mPlayerHeight = lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? mPlayerHeight : lp.height;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((View) mPlayerLayout.getParent()).setLayoutParams(lp);
    }

    @Override
    public void onReturnFromFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvContent.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = ((View) mPlayerLayout.getParent()).getLayoutParams();
        lp.height = mPlayerHeight;
        ((View) mPlayerLayout.getParent()).setLayoutParams(lp);
    }

    @Override
    public void onBackPressed() {
        if (mPlayerView != null && mPlayerView.getContentPlayer().isFullscreen()) {
            mPlayerView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFreeTick);
        ApiServiceUtil.unsubscribe(mSubscription);
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
