/*
 * Runs the launch screen and decides where the app goes next. With a network connection and after
 * the first run, it loads the saved login fields into AppUtils statics, then starts two
 * independent requests: one for the device IP and one for shared configuration. The configuration
 * request decides the path. A server image is shown after a two-second background wait, followed
 * by a countdown started through handler message 1. Otherwise a VLion splash runs when advType is
 * "RS", or a Tencent splash is fetched after two seconds, and a failed or non-200 response falls
 * back to a two-second countdown. mCommonBean is written in onNext and read later by onCompleted
 * and GetDataTask, and onDestroy clears pending messages, the task and both subscriptions.
 */
package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vlion.ad.moudle.splash.SplashManager;
import cn.vlion.ad.moudle.splash.SplashViewListener;

import com.bumptech.glide.Glide;
import com.galdeza.lib.analytics.GaldeZaProbe;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.CommonBean;
import com.galdeza.movie.model.DataMallStatus;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.ChannelUtil;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.view.CountDownProgress;
import com.zendarel.voiceads.MIGUAdConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements SplashADListener so the Tencent splash callbacks (onADPresent, onADTick, onNoAD,
 * onADDismissed) are delivered to this activity, which passes itself as the listener in
 * fetchSplashAD.
 */
public class SplashActivity extends AppCompatActivity implements SplashADListener {

    /**
     * Static field assigned in onCreate to the activity being created.
     */
    public static SplashActivity instance = null;
    private RelativeLayout adLayout;
    private ImageView iv_splash_ad;
    private ImageView iv_splash;
    private RelativeLayout adsplash;
    private RelativeLayout splashAdContainer;
    private CommonBean mCommonBean;
    private Subscription ipSub;
    private Subscription commonSub;
    private DataMallStatus dataMallStatus;
    /**
     * Stays empty until the server ad image is tapped; the countdown's finish listener only opens
     * MainActivity while it is empty, so a tap that opens WebViewActivity suppresses the timed
     * jump.
     */
    private String isClick = "";
    private String channelName;
    // 自己画的进度条
    private CountDownProgress countDownProgress;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created only on the server-image path, so it may still be null when onDestroy checks it.
     */
    private GetDataTask getDataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MovieApplication.getInstance().addActivity(this);
        // The channel name picks the channel-specific splash drawable in initView.
        channelName = ChannelUtil.getChannelFromApk(this);
        instance = this;
        MIGUAdConfig.create(this, null);
        GaldeZaProbe.onEvent("appStart");
        // Without a connection no config, IP or ad requests are made and MainActivity opens at
        // once.
        if(NetTools.isConnect(this)) {
            initFirst();
        }else{
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void initFirst(){
        sph = SharedPreferencesHelper.getInstance(this);
        // The flag defaults to true, so a fresh install goes to GuideActivity; it is written false
        // before leaving, so the next launch reaches initView instead.
        if(sph.getBoolean("isFirstIn", true)) {
            // 第一次进入应用,显示引导页
            sph.setValue("isFirstIn", false);
            sph.setValue("isNewVersion", true);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            initView();
        }
    }

    /**
     * Assigned only in initFirst; getIp's completion callback writes through it, and getIp is
     * reached only after initFirst has set it.
     */
    private SharedPreferencesHelper sph;

    /**
     * Binds every view field before initData runs, because the request callbacks and handler use
     * container, skipView, iv_splash_ad and countDownProgress.
     */
    private void initView() {
        iv_splash_ad = (ImageView) findViewById(R.id.iv_splash_ad);
        skipView = (TextView) findViewById(R.id.skip_view);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        container = (FrameLayout) findViewById(R.id.splash_container);
        adLayout = (RelativeLayout) findViewById(R.id.adLayout);
        splashAdContainer = (RelativeLayout) findViewById(R.id.splashAdContainer);
        countDownProgress = (CountDownProgress) findViewById(R.id.countDownProgress);
        adsplash = (RelativeLayout) findViewById(R.id.adsplash);
        // 启动页
        if (channelName.equals("A360")) {
            iv_splash.setImageResource(R.drawable.splash_360);
        } else if (channelName.equals("pp")) {
            iv_splash.setImageResource(R.drawable.splash_pp);
        } else if (channelName.equals("letv")) {
            iv_splash.setImageResource(R.drawable.splash_letv);
        } else if (channelName.equals("tengxun")) {
            iv_splash.setImageResource(R.drawable.splash_tengxun);
        }
        initData();
    }

//===============================================================================================================

    // 腾讯广点通
    private SplashAD splashAD;
    private FrameLayout container;
    private TextView skipView;
    /**
     * One %d placeholder receives the whole seconds left, filled in onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

//===============================================================================================================

    private void initData() {
        AppUtils.systemTime = System.currentTimeMillis();
        MovieApplication.appOnline = true;
        MovieApplication.appOnlineStart = System.currentTimeMillis();
        mSharedPreferences = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        // 已登陆的相关数据
        AppUtils.userId = mSharedPreferences.getString("userId", "");
        AppUtils.userPic = mSharedPreferences.getString("userPic", "");
        AppUtils.userName = mSharedPreferences.getString("userName", "");
        AppUtils.userNumber = mSharedPreferences.getString("userNumber", "");
        AppUtils.userSex = mSharedPreferences.getString("userSex", "");
        AppUtils.lastTime = mSharedPreferences.getString("lastTime", "");
        AppUtils.password = mSharedPreferences.getString("password", "");
        // Both requests are asynchronous and independent, so their callbacks may arrive in either
        // order.
        initLoad();
        getIp();
    }

    private void getIp() {
        ApiServiceUtil.unsubscribe(ipSub);
        // onNext keeps the latest response, and onCompleted saves the IP only when that response
        // has code 200; errors are ignored and leave any stored IP unchanged.
        ipSub = ApiServiceUtil.getIp(this).subscribe(new Subscriber<DataMallStatus>() {
            @Override
            public void onCompleted() {
                if (dataMallStatus != null && dataMallStatus.code == 200) {
                    String ip = dataMallStatus.data.ip;
                    sph.setValue("ip", ip);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DataMallStatus s) {
                dataMallStatus = s;
            }
        });
    }

    /**
     * Message 1 starts the on-screen countdown for AppUtils.adTime seconds converted to
     * milliseconds; for example, adTime 3 gives 3000 ms. It is sent by the fallback branches of
     * initLoad and by GetDataTask.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countDownProgress.setCountdownTime(AppUtils.adTime * 1000);
                countDownProgress
                        .startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {

                            @Override
                            public void countdownFinished() {
                                // Skipped once the ad image has been tapped, so the web page is
                                // not covered by MainActivity.
                                if (isClick.equals("")) {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    SplashActivity.this.finish();
                                }
                            }
                        });
                // Tapping the countdown ends it early; this finish callback opens MainActivity
                // without checking isClick.
                countDownProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownProgress
                                .endCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
                                    @Override
                                    public void countdownFinished() {
                                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                        SplashActivity.this.finish();
                                    }
                                });
                    }
                });
            }
        }

    };

    private void initLoad() {
        ApiServiceUtil.unsubscribe(commonSub);
        // Sends the current AppUtils.locationId, which the successful response then overwrites
        // with the server value.
        commonSub = ApiServiceUtil.getAllFilmCommonData(this, AppUtils.locationId).subscribe(new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
                // All branching happens on completion; mCommonBean is null when the stream
                // completed without emitting, and that case gets the two-second fallback.
                if (mCommonBean != null) {
                    // The code is compared as the string "200"; any other value takes the
                    // two-second fallback.
                    if (mCommonBean.getCode().equals("200")) {
                        AppUtils.choiceIcon = mCommonBean.getRet().getPicList().getSignIconPic();
                        AppUtils.channelIcon = mCommonBean.getRet().getPicList().getChannelBackgroundPic();
                        AppUtils.locationId = mCommonBean.getRet().getLocationId() + "";
                        AppUtils.appStoreFlag = mCommonBean.getRet().getApplicationFlag();
                        AppUtils.advType = mCommonBean.getRet().getAdvType();
                        // A non-empty start picture selects the server-image path. A server time
                        // of 0 becomes 2 seconds; for example, time 5 gives a two-second wait,
                        // then a five-second countdown.
                        if (!mCommonBean.getRet().getStartAdv().getStartPic().equals("")) {
                            Glide.with(SplashActivity.this).load(mCommonBean.getRet().getStartAdv().getStartPic()).into(iv_splash_ad);
                            if (mCommonBean.getRet().getStartAdv().getTime() != 0) {
                                AppUtils.adTime = mCommonBean.getRet().getStartAdv().getTime();
                            } else {
                                AppUtils.adTime = 2;
                            }
                            AppUtils.vipPic = mCommonBean.getRet().getPicList().getProducPackagePic();
                            // The two-second wait runs in GetDataTask so the image has time to
                            // load before the layouts are swapped.
                            getDataTask = new GetDataTask();
                            getDataTask.execute();
                        } else { // 没图的话
                            // Only advType "RS" picks VLion; any other value fetches the Tencent
                            // splash after 2000 ms, first making its container visible.
                            if (AppUtils.advType.equals("RS")) { // VLion广告
                                showVLionSplashAd();
                            } else {
                                // 这里调腾讯广点通
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        container.setVisibility(View.VISIBLE);
                                        fetchSplashAD(SplashActivity.this, container, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", SplashActivity.this, 0);
                                    }
                                }, 2000);
                            }
                        }
                    } else { // 返回不200 处理
                        // A non-200 code still leads to MainActivity, after a two-second
                        // countdown.
                        AppUtils.adTime = 2;
                        handler.sendEmptyMessage(1);
                    }
                } else { // 没有返回数据
                    AppUtils.adTime = 2;
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request takes the same two-second countdown as an empty or non-200
                // response.
                AppUtils.adTime = 2;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onNext(CommonBean commonBean) {
                mCommonBean = commonBean;
            }
        });
    }

    /**
     * Used by onADDismissed; onNoAD repeats the same two steps inline.
     */
    private void next() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * 显示VLion广告
     */
    private void showVLionSplashAd() {
        // The manager is given MainActivity as its target with auto-jump on show failure enabled.
        // The failure callbacks below do nothing, so this activity starts no navigation on that
        // path.
        SplashManager.getInstance().setTargetClass(MainActivity.class);
        SplashManager.getInstance().setAutoJumpToTargetWhenShowFailed(true);
        SplashManager.getInstance().setSplashViewContainer(splashAdContainer);
        // 设置开屏广告素材适屏类型
        SplashManager.getInstance().setAdScalingModel(4098);
        SplashManager.getInstance().showSplash(this, "YOUR_VLION_SLOT_ID", new SplashViewListener() {
            @Override
            public void onShowSuccess(String slotId) {
                // The ad layout is made visible only after the VLion splash reports it was shown.
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSplashClicked(String slotId) {
            }

            @Override
            public void onRequestSuccess(String slotId, int code, final int data) {
                // Once the request succeeds, the ad container is stretched to fill its parent
                // before the ad is displayed in it.
                if (splashAdContainer != null) {
                    // 设置广告加载出来以后的View宽高信息，这个View是广告的容器View。
                    splashAdContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    splashAdContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            @Override
            public void onRequestFailed(String slotId, int code, String message) {
            }

            @Override
            public void onShowFailed(String slotId, int code, String message) {
            }

            @Override
            public void onSplashClosed(String slotId) {
            }

            @Override
            public void onSwitchSplash(String slotId) {
            }
        });
    }

    //===============================================================================================================

    /**
     * 拉取闪屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长，设为0表示使用SDK默认的超时时长。
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The splashAD field keeps a reference to the created ad object; its results come back
        // through the SplashADListener callbacks on adListener.
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    public void onADDismissed() {
        // The Tencent ad closing, by skip or timeout, leaves for MainActivity.
        next();

    }

    @Override
    public void onNoAD(int errorCode) {
        // The error code is ignored; with no ad, MainActivity opens straight away.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public void onADPresent() {
        // The default image is hidden while the Tencent ad shows, and the skip view is revealed so
        // onADTick can update it.
        iv_splash.setVisibility(View.INVISIBLE);
        skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() { // 点击回调
    }

    @Override
    public void onADTick(long millisLeft) {
        // millisLeft is the time left in milliseconds, rounded to whole seconds; for example, 2600
        // shows 3 and 2400 shows 2.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisLeft / 1000f)));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the back key does not close the splash.
        if(keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // trackBeginPage here pairs with trackEndPage in onPause, and SplashManager gets matching
        // onResume, onPause and onDestroy calls.
        MobclickAgent.onEvent(this, "enter_home");
        StatService.trackBeginPage(this, "开屏页面");
        SplashManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending message 1 and the delayed Tencent fetch, so neither runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (getDataTask != null) {
            // cancel(true) interrupts the two-second sleep; AsyncTask does not call onPostExecute
            // for a cancelled task, so the views are not touched after destroy.
            getDataTask.cancel(true);
        }
        ApiServiceUtil.unsubscribe(commonSub, ipSub);
        SplashManager.getInstance().onDestroy();
        MovieApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "开屏页面");
        SplashManager.getInstance().onPause();
    }

    /**
     * Sleeps two seconds off the main thread, then on the main thread swaps the default splash for
     * the ad layout and starts the countdown; an interrupted sleep just ends the wait early.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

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
            // The ad layout replaces the default splash before message 1 starts the countdown
            // drawn inside it.
            iv_splash.setVisibility(View.GONE);
            adsplash.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(1);
            // An empty htmlURL leaves the image without a tap handler, so only the countdown leads
            // onward.
            if (!mCommonBean.getRet().getStartAdv().getHtmlURL().equals("")) {
                iv_splash_ad.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // 跳转
                        isClick = "true";
                        countDownProgress.setVisibility(View.GONE);
                        startActivity(new Intent(SplashActivity.this,
                                WebViewActivity.class)
                                .putExtra(
                                        "loadURL",
                                        mCommonBean.getRet()
                                                .getStartAdv().getHtmlURL())
                                .putExtra(
                                        "shareUrl",
                                        mCommonBean
                                                .getRet().getStartAdv()
                                                .getShareUrl())
                                .putExtra("title",
                                        mCommonBean.getRet()
                                                .getStartAdv().getStartName())
                                .putExtra("pic",
                                        mCommonBean
                                                .getRet().getStartAdv()
                                                .getStartPic())
                                .putExtra("type", "splash"));

                    }
                });
            }
        }
    }

}
