/*
 * Plays a live stream and hosts a chat panel beside it, choosing the playback path from
 * connectivity and operator checks. onCreate reads the stream address from the intent, connects
 * chat and calls playIs4G. That method either shows a no-network panel, asks the server for an
 * order status (isUnicomUser), or goes straight to requestDetailInfo. Playback then runs through
 * processVideoUrl, which may resolve the address on a background task. From there it reaches
 * setVideoPath, or getUnicomUrl first when the "isFre" preference is set. Preference flags
 * ("isFre", "isUnicomFre", "is2G3G") and the isGprs field carry decisions between these steps. The
 * rl_net panel's button label decides what onClick retries.
 */
package com.galdeza.movie.ui;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.libs.util.chat.ChatUtil;
import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.UnicomOrderStatus;
import com.galdeza.movie.model.UnicomUrl;
import com.galdeza.movie.ui.base.PosterBaseActivity;
import com.galdeza.movie.ui.fragment.DetailChatFragment;
import com.galdeza.movie.ui.widget.ImaPlayer;
import com.galdeza.movie.ui.widget.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.movie.ui.widget.layeredvideo.PlaybackControlLayer;
import com.galdeza.movie.ui.widget.layeredvideo.VideoObejct;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.ChannelUtil;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.IPSUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MD5;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.StringUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UiUtils;
import com.galdeza.movie.util.UnicDescUtil;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.orhanobut.logger.Logger;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PlayLiveActivity extends PosterBaseActivity implements PlaybackControlLayer.FullscreenCallback, View.OnClickListener {
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static PlayLiveActivity instance;
    @Bind(R.id.video_frame)
    @Nullable
    protected FrameLayout mPlayerLayout;
    @Bind(R.id.loading)
    RelativeLayout loading;
    @Bind(R.id.tvContent)
    View tvContent;
    @Bind(R.id.interaction_layout)
    FrameLayout interaction_layout;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.reconnect)
    ImageButton reconnect;
    @Bind(R.id.rl_net)
    RelativeLayout rl_net;
    @Bind(R.id.btn_net)
    Button btn_net;
    @Bind(R.id.tv_net)
    TextView tv_net;
    @Bind(R.id.tv_logotext)
    TextView tv_logotext;
    /**
     * Kept in step with onPause/onResume; reconnect skips reloading the stream while it is true,
     * and onClick sets it before rerunning playIs4G.
     */
    public boolean mIsOnPause;
    protected ImaPlayer mPlayerView;
    VideoObejct mVideo;
    /**
     * Default room; replaced by the "roomId" extra whenever the intent carries "mediaId".
     */
    String roomId = "20130815150510";
    SharedPreferencesHelper sph;
    /**
     * While true, requestDetailInfo only resizes the player frame and starts nothing. showNotice
     * sets it; headNotice, the continue path in onClick and the free-flow branch of isUnicomUser
     * clear it.
     */
    boolean isGprs = false;
    /**
     * temp holds the intent's description and is passed to sharing together with tempWb, which
     * onShareClick builds.
     */
    String temp = "", tempWb = "", tempImage = "";
    private String mTitle, shareURL;
    private String pic;
    private String mMediaId = "";
    private UnicomUrl unicomUrl;
    public boolean isUnicomVisible = true;
    private boolean isUnicomFre = false;
    private boolean isBottomShow = false;
    private String loadURL;
    /**
     * ip and mUserMob are loaded from preferences in isUnicomUser and go into the signed request
     * of getUnicomUrl together with mPseudoCode.
     */
    private String ip = "", mUserMob, mPseudoCode = "", orderStatus;
    private boolean isOpenUnicom;
    private String videoName = "shoujidianying";
    private String newloadURL = "";
    /**
     * Holds the last item emitted by the order-status request; onCompleted reads it, and it stays
     * null when nothing was emitted.
     */
    private UnicomOrderStatus dataMallStatus;
    /**
     * Unsubscribed before each new order-status request and in onDestroy.
     */
    private Subscription orderStatusSub;
    /**
     * spKey and spip are recomputed on every getUnicomUrl call.
     */
    private String spKey;
    private String spip;
    /**
     * Message 3 is the delayed hide that showUnicomTip posts for the operator tip.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    hideUnicomTip();
                    break;
            }
        }
    };
    /**
     * Tells the player's state changes to the page: the overlay hides once playback is ready, and
     * errors lead to a network or error panel.
     */
    private ExoplayerWrapper.PlaybackListener playbackListener = new ExoplayerWrapper.PlaybackListener() {

        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            Log.e("Exo", "" + playbackState);
            // Only a ready state with play intent counts, so buffering or paused-ready states
            // leave the loading overlay up.
            if (playWhenReady && playbackState == ExoplayerWrapper.STATE_READY) {
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (sph.getBoolean("isFre", false)) {
                    showUnicomTip();
                }
            }
        }

        @Override
        public void onError(Exception e) {
            Log.e("Exo", "onError");
            // A lost connection gets the no-network panel, which pauses the player; any other
            // error shows the reconnect button.
            if (!NetTools.isConnect(PlayLiveActivity.this)) {
                showNetNotice();
            } else {
                playGoDie(e);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthAspectRatio) {
            Log.e("Exo", "onVideoSizeChanged");

        }

    };

    private Trackable getTracker() {
        // Casts the Application, so it throws ClassCastException unless the app's Application
        // subclass is a TrackApplication.
        return ((TrackApplication) getApplication()).getTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Keeps the screen on while the activity's window is visible, and starts with the soft
        // keyboard hidden and the window resizing for it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sph = new SharedPreferencesHelper(this);
        sph.setValue("isLive", "liveDetail");
        setContentView(R.layout.activity_detail_interactor);
        // Runs after setContentView because it sets listeners and sizes on the views from that
        // layout.
        setupView();
        if (getIntent().hasExtra("title"))
            mTitle = getIntent().getStringExtra("title");
        // Chat and playback start only when the intent carries "mediaId"; without it the page
        // shows its layout and plays nothing.
        if (getIntent().hasExtra("mediaId")) {
            mMediaId = getIntent().getStringExtra("mediaId");
            pic = getIntent().getStringExtra("pic");
            loadURL = getIntent().getStringExtra("loadURL");
            temp = getIntent().getStringExtra("description");
            shareURL = getIntent().getStringExtra("shareURL");
            roomId = getIntent().getStringExtra("roomId");
            ChatUtil.connect(connectListener);
            playIs4G(loadURL);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The reconnect button swaps itself for the progress bar and reruns the whole network
        // decision with the original address.
        if (reconnect != null) {
            reconnect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reconnect.setVisibility(View.GONE);
                    pb_loading.setVisibility(View.VISIBLE);
                    playIs4G(loadURL);
                }
            });
        }
        PushAgent.getInstance(this).onAppStart();
        // Reports this screen view to the tracker with the screen name as its only parameter.
        Map<String, String> parms = new HashMap<>();
        parms.put("name", "直播播放页");
        getTracker().trackScreen("", "", parms);
    }

    /**
     * Without a connection, shows the no-network panel in place of the loading overlay. With one,
     * an operator code of 2 goes through the async order-status check. Any other code plays
     * directly on Wi-Fi. On mobile data the data notice appears unless "is2G3G" was stored. For
     * example, on mobile data with "is2G3G" unset, showNotice sets isGprs, so the following
     * requestDetailInfo call starts no playback until the user presses the panel button.
     */
    private void playIs4G(String loadURL) {
        if (NetTools.isConnect(PlayLiveActivity.this)) {
            if (ChannelUtil.getOperators(PlayLiveActivity.this) == 2) {
                Log.e("unicom", "联通");
                isUnicomUser();
            } else {
                Log.e("unicom", "非联通");
                if (!NetTools.wifiState(PlayLiveActivity.this)) {
                    if (!sph.getBoolValue("is2G3G"))
                        showNotice();
                    requestDetailInfo(loadURL);
                } else {
                    requestDetailInfo(loadURL);
                }
            }
        } else {
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            if (null != rl_net) {
                rl_net.setVisibility(View.VISIBLE);
                tv_net.setText(R.string.net_none);
                btn_net.setText(R.string.net_none_restart);
            }
        }
    }

    /**
     * Puts the loading overlay and spinner back up and reloads the stored loadURL; while paused
     * only the overlay changes.
     */
    public void reconnect(final VideoObejct video) {
        loading.setVisibility(View.VISIBLE);
        reconnect.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        if (!mIsOnPause) {
            processVideoUrl(loadURL);
        }
    }

    /**
     * Leaves the loading overlay up but swaps its spinner for the reconnect button, so the user
     * can retry.
     */
    private void playGoDie(Exception e) {
        LogUtils.LOGD(" play error    " + e.getMessage());
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (reconnect != null)
            reconnect.setVisibility(View.VISIBLE);
        if (pb_loading != null)
            pb_loading.setVisibility(View.GONE);
    }

    /**
     * On the first successful connection, adds the chat fragment for roomId into the tvContent
     * container and detaches itself. isBottomShow keeps a repeated success from adding a second
     * fragment.
     */
    IChat.OnConnectListener connectListener = new IChat.OnConnectListener() {
        @Override
        public void onTokenIncorrect(String token) {
            LogUtils.LOGE("connectListener onTokenIncorrect");
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.LOGE("connectListener onSuccess");
            if (!isBottomShow) {
                isBottomShow = true;
                addFragment(DetailChatFragment.newInstance(roomId, mTitle, PlayLiveActivity.this), R.id.tvContent);
                ChatUtil.removeConnectListener(connectListener);
            }
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.LOGE("connectListener onError : " + message);
        }
    };

    /**
     * Fits the player frame to the video height before any playback starts.
     */
    private void requestDetailInfo(String url) {
        if (null != mPlayerLayout) {
            mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(this);
            LogUtils.LOGD("  height=" + mPlayerLayout.getLayoutParams().height);
        }

        // When isGprs is set, nothing is played until the flag is cleared and this method is
        // called again.
        if (isGprs) {
        } else {
            processVideoUrl(url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (loading != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loading.getLayoutParams();
                lp.height = mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(this);
                loading.setLayoutParams(lp);
            }
            if (tv_logotext != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_logotext.getLayoutParams();
                lp.height = mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(this);
                tv_logotext.setLayoutParams(lp);
            }
            if (null != rl_net) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_net.getLayoutParams();
                lp.height = mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(this);
                rl_net.setLayoutParams(lp);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (loading != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loading.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                loading.setLayoutParams(lp);
            }
            if (mPlayerLayout != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                mPlayerLayout.setLayoutParams(lp);
            }
            if (null != rl_net) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_net.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                rl_net.setLayoutParams(lp);
            }
            if (tv_logotext != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_logotext.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                tv_logotext.setLayoutParams(lp);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setupView() {
        // Sizes each overlay to the video height so it covers the player area in portrait;
        // overlays missing from the layout are skipped.
        btn_net.setOnClickListener(this);
        int minSize = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        if (loading != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loading.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(this);
            loading.setLayoutParams(lp);
        }
        if (null != rl_net) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_net.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(this);
            rl_net.setLayoutParams(lp);
        }
        if (tv_logotext != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_logotext.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(this);
            tv_logotext.setLayoutParams(lp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
        if (null != mPlayerView) {
            mPlayerView.pause();
        }
        StatService.trackEndPage(this, "直播页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "enter_detail");
        mIsOnPause = false;
        if (null != mPlayerView) {
            mPlayerView.play();
        }
        StatService.trackBeginPage(this, "直播页面");
    }

    @Override
    protected void onDestroy() {
        // The player is released before the preference flags are removed and the subscription is
        // dropped.
        onReleasePlayer();
        // A connection made after the page was left adds no chat to it.
        ChatUtil.removeConnectListener(connectListener);
        // Clearing "isUnicomFre" and "isFre" makes the next page decide free-flow playback afresh
        // rather than reuse this page's result.
        if (sph != null)
            sph.remove("isUnicomFre");
        if (sph != null)
            sph.remove("isFre");
        super.onDestroy();
        ApiServiceUtil.unsubscribe(orderStatusSub);
    }

    public void setVideoPath(String url) {
        // An address that comes after the page was left builds no player.
        if (isFinishing()) return;
        // Releasing first keeps only one player alive and empties the frame before the new player
        // is put into it.
        onReleasePlayer();
        mVideo = new VideoObejct();
        mVideo.setUrl(url);
        // Addresses ending in ".mp4" are marked as plain video; all others keep VideoObejct's
        // default type.
        if (url != null && url.endsWith(".mp4")) {
            mVideo.setVideoType(VideoObejct.VideoType.video);
        }
        mPlayerView = new ImaPlayer(this, mPlayerLayout, mVideo, mTitle, 0, null);
        mPlayerView.addPlaybackListener(playbackListener);
        mPlayerView.setFullscreenCallback(this);
        mPlayerView.play();
    }

    /**
     * A null address is ignored. While MovieApplication.isContError is set, the page shows a
     * message and closes instead of playing. Addresses starting with "http" are resolved on
     * SetVideoUrlTask; any other address goes to the player as it is.
     */
    private void processVideoUrl(String videoUrl) {
        if (videoUrl != null) {
            if (MovieApplication.isContError) {
                SystemTools.show_msg(this, "节目维修中，请您观看精彩节目~");
                finish();
                return;
            }
            if (videoUrl.startsWith("http")) {
                new SetVideoUrlTask().execute(videoUrl);
            } else {
                setVideoPath(videoUrl);
            }
        }
    }

    /**
     * Sends the stored ip and pseudo key with device data to the order-status service. onNext
     * keeps only the latest status, and onCompleted decides the path. Code "200" with order status
     * "2" or "3" enables free-flow playback. Any other result, and any error, falls back to the
     * same Wi-Fi or data-notice path used for other operators.
     */
    private void isUnicomUser() {
        this.ip = sph.getValue("ip");
        this.mUserMob = sph.getValue("pseudoKey");
        LogUtils.LOGE("ip= " + ip);
        ApiServiceUtil.unsubscribe(orderStatusSub);
        orderStatusSub = ApiServiceUtil.getOrderStatus(this, ip, AppUtils.getDeviceId(this), DeviceUtils.getPhoneNumber(this), mUserMob, "0").subscribe(new Subscriber<UnicomOrderStatus>() {
            @Override
            public void onCompleted() {
                if (dataMallStatus != null && "200".equals(dataMallStatus.getCode())) {
                    mUserMob = dataMallStatus.getRet().getPseudoKey();
                    // The pseudo key returned by the server replaces the stored one, so the next
                    // request sends it.
                    sph.setValue("pseudoKey", mUserMob);
                    isOpenUnicom = dataMallStatus.getRet().isIsOpen();
                    orderStatus = dataMallStatus.getRet().getOrderStatus();
                    // Free-flow playback is taken only for order status "2" or "3"; on Wi-Fi the
                    // stream plays directly, without the free-flow address.
                    if (("2".equals(orderStatus) | "3".equals(orderStatus))) {
                        sph.setValue("isUnicomFre", true);
                        if (null != rl_net) {
                            rl_net.setVisibility(View.GONE);
                        }
                        if (NetTools.wifiState(PlayLiveActivity.this)) {
                            requestDetailInfo(loadURL);
                        } else if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
                            sph.setValue("isFre", true);
                            try {
                                isGprs = false;
                                // If decoding throws, the exception is only printed and
                                // requestDetailInfo is not reached, so nothing starts playing.
                                mPseudoCode = UnicDescUtil.decode(mUserMob, "YOUR_DES_KEY");
                                requestDetailInfo(loadURL);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showWapNotice();
                        }
                    } else {
                        if (!NetTools.wifiState(PlayLiveActivity.this)) {
                            if (!sph.getBoolValue("is2G3G"))
                                showNotice();
                            requestDetailInfo(loadURL);
                        } else {
                            requestDetailInfo(loadURL);
                        }
                    }
                } else {
                    if (!NetTools.wifiState(PlayLiveActivity.this)) {
                        if (!sph.getBoolValue("is2G3G"))
                            showNotice();
                        requestDetailInfo(loadURL);
                    } else {
                        requestDetailInfo(loadURL);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (!NetTools.wifiState(PlayLiveActivity.this)) {
                    if (!sph.getBoolValue("is2G3G"))
                        showNotice();
                    requestDetailInfo(loadURL);
                } else {
                    requestDetailInfo(loadURL);
                }
            }

            @Override
            public void onNext(UnicomOrderStatus unicomOrderStatus) {
                dataMallStatus = unicomOrderStatus;
            }
        });
    }

    private void getUnicomUrl(String mVideo) {
        // spip is the stream's host part up to and including ".com". url_end is the rest of the
        // address after ".com" for ".m3u8" streams, or after the ":1935" port for others.
        String url_start = StringUtils.substring(mVideo, "http://", ".com");
        spip = url_start.concat(".com");
        String url_end;
        if (mVideo.endsWith(".m3u8")) {
            url_end = StringUtils.substring(mVideo, ".com", "");
        } else {
            url_end = StringUtils.substring(mVideo, ":1935", "");
        }
        LogUtils.LOGE("url_start = " + url_start + ", spip = " + spip + ", url_end = " + url_end);
        String s;
        // The signing string and the request address carry the same query. For ".m3u8" the query
        // starts with "?" and names port 80; otherwise it is appended with "&" and names port
        // 1935. The signing string has no spkey, and its MD5 becomes spkey.
        if (url_end.endsWith(".m3u8")) {
            s = "if5ax" + url_end + "?videoname=" + videoName + "&apptype=app&userid=" + mPseudoCode + "&userip=" + ip + "&spid=YOUR_SP_ID&pid=YOUR_PRODUCT_ID&preview=0&portalid=373&spip=" + spip + "&spport=80YOUR_SP_SECRET";
        } else {
            s = "if5ax" + url_end + "&videoname=" + videoName + "&apptype=app&userid=" + mPseudoCode + "&userip=" + ip + "&spid=YOUR_SP_ID&pid=YOUR_PRODUCT_ID&preview=0&portalid=373&spip=" + spip + "&spport=1935YOUR_SP_SECRET";
        }
        try {
            // If hashing throws, spKey keeps its previous value, which is null on a first call.
            spKey = MD5.GetMD5Code(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mUrl;
        if (url_end.endsWith(".m3u8")) {
            mUrl = "http://dir.wo186.tv:809/if5ax" + url_end + "?videoname=" + videoName + "&apptype=app&userid=" + mPseudoCode + "&userip=" + ip + "&spid=YOUR_SP_ID&pid=YOUR_PRODUCT_ID&preview=0&portalid=373&spip=" + spip + "&spport=80&spkey=" + spKey;
        } else {
            mUrl = "http://dir.wo186.tv:809/if5ax" + url_end + "&videoname=" + videoName + "&apptype=app&userid=" + mPseudoCode + "&userip=" + ip + "&spid=YOUR_SP_ID&pid=YOUR_PRODUCT_ID&preview=0&portalid=373&spip=" + spip + "&spport=1935&spkey=" + spKey;
        }
        try {
            URL url = new URL(mUrl);
            // The multi-argument URI constructor quotes characters not allowed in each part, so
            // the query values are escaped before sending.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            // The GET runs asynchronously; its callbacks post the result back to the page to play
            // or to show the error panel.
            http.send(HttpRequest.HttpMethod.GET, uri + "", new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The JSON body is turned into a UnicomUrl, and its url field becomes the
                    // address actually played; if parsing yields null, nothing is played and the
                    // loading overlay stays.
                    unicomUrl = AppUtils.jsonToBean(responseInfo.result, UnicomUrl.class);
                    if (unicomUrl != null) {
                        newloadURL = unicomUrl.getUrl();
                        LogUtils.LOGE("newloadURL: " + newloadURL);
                        setVideoPath(newloadURL);
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    playGoDie(error);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves an address off the main thread. For an "http" address containing "ips",
     * IPSUtils.resolveRedirect is tried; when its error code is "0" the message is used as the
     * playable address. A failed or non-zero result keeps the original address. onPostExecute then
     * hands the result to getUnicomUrl when "isFre" is set, or to setVideoPath otherwise.
     */
    public class SetVideoUrlTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            // With no usable parameter the task returns this empty string, and onPostExecute
            // passes it on as an address.
            String videoPath = "";
            if (params.length > 0 && params[0] != null) {
                videoPath = params[0].toString();
                LogUtils.LOGD("play url =" + videoPath);
                if (videoPath.startsWith("http") && videoPath.contains("ips")) {
                    try {
                        LogUtils.LOGD("play 1 videoPath =" + videoPath);
                        ErrorMessage message = IPSUtils.resolveRedirect(videoPath);
                        if (message.getErrorCode().equals("0")) {
                            videoPath = message.getErrorMessage();
                            LogUtils.LOGE(" process video url  播放器得到解密后的播放地址=     " + videoPath);
                        } else {

                            Logger.e(message.getErrorCode());
                            LogUtils.LOGE(" process video url  播放器中 得到播放地址 解密失败 无法提取播放地址  没解密的播放地址 videoPath=    " + videoPath);
                        }
                    } catch (IOException e) {
                        Logger.e(e.getMessage(), e);
                        LogUtils.LOGE(" process video url  播放器得到解密的播放地址 提取失败   22 videoPath=    " + videoPath);
                    }
                }
            }
            return videoPath;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                final String url = result.toString();
                if (sph.getBoolValue("isFre")) {
                    getUnicomUrl(url);
                } else {
                    setVideoPath(url);
                }
            }
        }
    }

    /**
     * Shows the panel telling the user that free-flow playback is not available on this
     * connection; the layout's loading overlay is assumed present.
     */
    public void showWapNotice() {
        if (null != rl_net) {
            rl_net.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            tv_net.setText(R.string.wap_4G_unicom);
            btn_net.setText(R.string.net_4G_go);
        }
    }

    /**
     * Sets isGprs, so playback is held until the user answers, and pauses any running player. The
     * panel text depends on the "isUnicomFre" preference, which is set when the order status
     * allowed free-flow.
     */
    public void showNotice() {
        isGprs = true;
        ToastUtil.getShortToastByString(this, "wifi连接异常");
        isUnicomFre = sph.getBoolean("isUnicomFre", false);
        Log.e("isUnicomFre", "showNotice: " + isUnicomFre);
        if (null != mPlayerView) {
            mPlayerView.pause();
        }
        if (isUnicomFre) {
            if (null != rl_net) {
                rl_net.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                tv_net.setText(R.string.net_4G_unicom);
                btn_net.setText(R.string.net_4G_unicom_go);
            }
        } else {
            if (null != rl_net) {
                rl_net.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                tv_net.setText(R.string.net_4G);
                btn_net.setText(R.string.net_4G_go);
            }
        }
    }

    /**
     * Clears isGprs and, unless free-flow playback is active, shows the Wi-Fi panel with the same
     * button label as the no-network panel.
     */
    public void headNotice() {
        isGprs = false;
        if (!sph.getBoolean("isFre", false)) {
            if (null != rl_net) {
                rl_net.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                tv_net.setText(R.string.net_wifi);
                btn_net.setText(R.string.net_none_restart);
            }
        }
    }

    public void hidePlaybackControls() {
        if (mPlayerView != null) {
            // Assumes a player exists with a content player and control layer.
            mPlayerView.getContentPlayer().getPlaybackControlLayer().hide();
        }
    }

    /**
     * Pauses any running player as well, so playback does not keep trying while offline.
     */
    public void showNetNotice() {
        if (null != rl_net) {
            rl_net.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            tv_net.setText(R.string.net_none);
            btn_net.setText(R.string.net_none_restart);
        }
        if (null != mPlayerView) {
            mPlayerView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_net:
                String tag_net = btn_net.getText().toString();
                rl_net.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                if (tag_net.equals("我要继续观看")) {
                    sph.setValue("is2G3G", true);
                    if (mPlayerView != null) {
                        mPlayerView.play();
                    } else {
                        isGprs = false;
                        requestDetailInfo(loadURL);
                    }
                } else if (tag_net.equals("免流量播放")) {
                    mIsOnPause = true;
                    playIs4G(loadURL);
                } else if (tag_net.equals("重试")) {
                    mIsOnPause = true;
                    playIs4G(loadURL);
                }
                break;
        }
    }


    /**
     * Releases the player and empties the frame, so a new player can be put in; the field still
     * points at the released player afterwards.
     */
    protected void onReleasePlayer() {
        LogUtils.LOGD(" play_log  onReleasePlayer  release ");
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        if (mPlayerLayout != null) {
            mPlayerLayout.removeAllViews();
        }
    }

    //分享处理
    public void onShareClick(String isFullScreen) {
        // Builds the text share message from the title and share address, then opens the platform
        // picker anchored on R.id.play_interaction with the description, image and fullscreen
        // flag.
        tempWb = "我在示例影视看《" + mTitle + "》, 更多精彩大片与直播尽在示例影视@示例影视。观看地址：" + shareURL;
        ShareSdkUtil.selectSharePlatform(this, R.id.play_interaction, ShareSdkUtil.SHARE_VIDEO, mTitle, temp, tempWb, tempImage, pic, shareURL, isFullScreen);
    }

    @Override
    public void onGoToFullscreen() {
        if (tvContent != null) {
            tvContent.setVisibility(View.GONE);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onReturnFromFullscreen() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (tvContent != null) {
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mPlayerView != null)) {
            if (mPlayerView.getContentPlayer().getPlaybackControlLayer().isFullscreen()) {
                mPlayerView.getContentPlayer().getPlaybackControlLayer().doToggleFullscreen();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the operator logo tip and posts message 3 to hide it after 5000 ms. Each call posts
     * another message, but hideUnicomTip removes any still pending.
     */
    public void showUnicomTip() {
        if (tv_logotext != null) {
            isUnicomVisible = true;
            tv_logotext.setVisibility(View.VISIBLE);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(3, 5000);
            }
        }
    }

    public void hideUnicomTip() {
        // Removing pending messages keeps an earlier delayed hide from firing after the tip has
        // already been hidden by hand.
        if (tv_logotext != null) {
            if (handler != null) {
                handler.removeMessages(3);
            }
            isUnicomVisible = false;
            tv_logotext.setVisibility(View.GONE);
        }
    }
}
