/*
 * Plays a live TV stream above a two-tab pager and decides from the network state whether, and
 * how, to start it. onCreate reads the intent and calls playIs4G, which shows a no-network panel,
 * runs the order-status check in isUnicomUser, or goes to requestDetailInfo. From there
 * processVideoUrl may resolve an http address on a background task, then hands it to setVideoPath,
 * or in free-data mode to requestUnicomMovie, which fetches the final address first. Preference
 * keys "isFre", "isUnicomFre" and "is2G3G" carry the mode between steps, and the rl_net panel's
 * button restarts the chain.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.UnicomOrderStatus;
import com.galdeza.movie.model.UnicomUrl;
import com.galdeza.movie.ui.base.PosterBaseActivity;
import com.galdeza.movie.ui.fragment.DetailCommentFragment;
import com.galdeza.movie.ui.fragment.DetailLiveEpgFragment;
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

/**
 * Serves as the player's fullscreen callback and as click listener for btn_net; the static
 * instance points at the most recently created activity.
 */
public class PlayTVActivity extends PosterBaseActivity implements PlaybackControlLayer.FullscreenCallback, View.OnClickListener {

    /**
     * Nullable because the binder looks up video_frame as optional.
     */
    @Nullable
    @Bind(R.id.video_frame)
    protected FrameLayout mPlayerLayout;
    @Bind(R.id.fivDetailIndicator)
    TabLayout fivDetailIndicator;
    @Bind(R.id.vpDetailViewPager)
    ViewPager vpDetailViewPager;
    /**
     * Set by showNotice and cleared by headNotice or the continue button; while true,
     * requestDetailInfo releases the player but starts no new one, so the warning panel stays in
     * front.
     */
    boolean isGprs = false;
    @Bind(R.id.loading)
    RelativeLayout loading;
    @Bind(R.id.logo_image)
    ImageView logo_image;
    @Bind(R.id.tvContent)
    View tvContent;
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
    /**
     * Assigned in onCreate and not cleared in this class.
     */
    public static PlayTVActivity instance;
    protected ImaPlayer mPlayerView;
    
    private LiveDetailViewPagerAdapter mAdapter;
    
    @Bind(R.id.tv_logotext)
    TextView tv_logotext;
    private String mTitle;

    SharedPreferencesHelper sph;

    private String loadURL;
    private String shareURL;
    public boolean mIsOnPause;
    private String unicomURL;
    /**
     * temp and tempImage are passed to the share call unchanged; only tempWb is rebuilt in
     * onShareClick.
     */
    String temp = "";
    String tempWb = "";
    String tempImage = "";
    private String pic;
    private String mMediaId = "";
    private String mDataId = "";

    VideoObejct mVideo;
    private UnicomOrderStatus unicomOrderStatus;
    private UnicomUrl unicomUrl;
    private String mUserMob;
    private boolean isOpenUnicom;
    private String orderStatus;
    /**
     * True while the free-data tip in tv_logotext is showing; set by showUnicomTip, cleared by
     * hideUnicomTip.
     */
    public boolean isUnicomVisible = true;

    private Subscription orderStatusSub;
    private String spKey;
    private String ip = "";
    /**
     * User id sent in the free-data request; filled only by decoding the stored pseudoKey in
     * isUnicomUser.
     */
    private String mPseudoCode = "";
    private boolean isUnicomFre = false;
    /**
     * Fixed value sent as the videoname parameter in both the token and the free-data request
     * address.
     */
    private String videoName = "shoujidianying";
    private String spip;

    /**
     * Casts the Application to TrackApplication, so the app must run with that Application class
     * or this throws ClassCastException.
     */
    private Trackable getTracker() {
        return ((TrackApplication) getApplication()).getTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_detail_live);
        sph = new SharedPreferencesHelper(this);
        sph.setValue("isLive", "tvDetail");
        setupView();
        if (getIntent().hasExtra("title")) {
            mTitle = getIntent().getStringExtra("title");
        }
        // Playback is attempted only when the intent carries mediaId; without it the tabs appear
        // but no player is built.
        if (getIntent().hasExtra("mediaId")) {
            mMediaId = getIntent().getStringExtra("mediaId");
            pic = getIntent().getStringExtra("pic");
            loadURL = getIntent().getStringExtra("loadURL");
            shareURL = getIntent().getStringExtra("shareURL");
            mDataId = getIntent().getStringExtra("mDataId");
            playIs4G(loadURL);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (reconnect != null) {
            // Hides the retry button and shows the spinner before rerunning the whole network
            // decision with the same loadURL.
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

        // Reports the screen view with a map holding the page name.
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("name","电视播放页");
        getTracker().trackScreen("","",parms);
    }
    private void playIs4G(String loadURL){//在此判断是否是联通用户，直接是否免流量在次页面播放
        // No connection: hides the loading cover and shows rl_net with the no-network text and
        // restart label.
        if(NetTools.isConnect(this)){
            // When ChannelUtil.getOperators returns 2, the order-status request decides the mode.
            // Otherwise, on mobile data the warning appears until the user has accepted it once
            // (is2G3G). requestDetailInfo is called on every branch, but it plays nothing while
            // showNotice has set isGprs.
            if(ChannelUtil.getOperators(this) == 2){//联通
                Log.e("unicom", "联通");
                //使用该方法判断是否开通免流量且2G在播放页播放
                isUnicomUser(loadURL);
            }else{
            	Log.e("unicom", "非联通");
            	if(!NetTools.wifiState(this)){//非WiFi
            		if (!sph.getBoolValue("is2G3G")) {//判断是否用过
            			showNotice();
            		}
            		requestDetailInfo(mMediaId);
            	}else{
            		requestDetailInfo(mMediaId);
            	}
            }
        }else{
            if(loading != null){
                loading.setVisibility(View.GONE);
            }
            if(rl_net != null){
                rl_net.setVisibility(View.VISIBLE);
                tv_net.setText(R.string.net_none);
                btn_net.setText(R.string.net_none_restart);
            }
        }
    }
    
    /**
     * The mediaId argument is not read; the stream always comes from the loadURL field.
     */
    private void requestDetailInfo(String mediaId) {
        // Clearing isFre makes a later onPostExecute call setVideoPath directly. The free-data
        // branch in isUnicomUser, which sets isFre, therefore calls processVideoUrl without
        // passing through here.
        sph.setValue("isFre", false);
        // 清除之前的播放器
        onReleasePlayer();
        if (mPlayerLayout != null) {
            // Resets the frame to the portrait video height, in case the previous player left it
            // resized.
            mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(this);
        }
        //播放器真正播放在此方法
        if (!isGprs) {
            processVideoUrl(loadURL);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait: loading, tv_logotext and rl_net get the computed video height, and the chained
        // assignment sets mPlayerLayout's height to the same value in each block.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if(loading != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loading.getLayoutParams();
                lp.height = mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(PlayTVActivity.this);
                loading.setLayoutParams(lp);
            }
            if(tv_logotext != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_logotext.getLayoutParams();
                lp.height = mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(PlayTVActivity.this);
                tv_logotext.setLayoutParams(lp);
            }
            if(rl_net != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_net.getLayoutParams();
                lp.height = mPlayerLayout.getLayoutParams().height = UiUtils.getVideoHeight(PlayTVActivity.this);
                rl_net.setLayoutParams(lp);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // Landscape: all four views fill their parent, so the player and its overlays cover
            // the screen.
            if(loading != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loading.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                loading.setLayoutParams(lp);
            }
            if(rl_net != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_net.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                rl_net.setLayoutParams(lp);
            }
            if(tv_logotext != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_logotext.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                tv_logotext.setLayoutParams(lp);
            }
            if(mPlayerLayout != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                mPlayerLayout.setLayoutParams(lp);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Wires the pager and tabs, makes the logo act as back, and gives the four overlay views the
     * same computed video height so that the loading cover, network panel and tip sit exactly over
     * the player.
     */
    private void setupView() {
        btn_net.setOnClickListener(this);
        // The adapter is built only once, even if this method is called again.
        if(mAdapter == null){
            mAdapter = new LiveDetailViewPagerAdapter(getSupportFragmentManager());
        }
        vpDetailViewPager.setAdapter(mAdapter);
        fivDetailIndicator.setupWithViewPager(vpDetailViewPager);
        fivDetailIndicator.setTabsFromPagerAdapter(mAdapter);
        logo_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        if(loading != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loading.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(PlayTVActivity.this);
            loading.setLayoutParams(lp);
        }
        if(rl_net != null){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_net.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(PlayTVActivity.this);
            rl_net.setLayoutParams(lp);
        }
        if(mPlayerLayout != null){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(PlayTVActivity.this);
            mPlayerLayout.setLayoutParams(lp);
        }
        if(tv_logotext != null){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_logotext.getLayoutParams();
            lp.height = UiUtils.getVideoHeight(PlayTVActivity.this);
            tv_logotext.setLayoutParams(lp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player, and setting mIsOnPause keeps onEvent from restarting playback while
        // the page is hidden.
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
        mIsOnPause = true;
        //页面跳转页面统计
        StatService.trackEndPage(this, "电视直播页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onEvent(this, "enter_detail");
        // Resumes an existing player; if none was built yet, nothing starts here.
        if (mPlayerView != null) {
            mPlayerView.play();
        }
        mIsOnPause = false;
        //页面跳转页面统计
        StatService.trackBeginPage(this, "电视直播页面");
    }

    /**
     * 退出时清除sph中的免流标记
     */
    @Override
    protected void onDestroy() {
        // Releases the player first, then removes both free-data flags so the next play page
        // starts in normal mode, and finally cancels any pending order-status request.
        onReleasePlayer();
        if(sph != null) sph.remove("isUnicomFre");
        if(sph != null) sph.remove("isFre");
        super.onDestroy();
        //释放请求
        ApiServiceUtil.unsubscribe(orderStatusSub);
	}

	//===========================播放===============================================
    
    public void setVideoPath(String url) {
    	// An address that comes after the page was left builds no player.
    	if (isFinishing()) return;
    	LogUtils.LOGE("URL = " + url);
        // Reads the old player's fullscreen state before releasing it, so the new player comes
        // back in the same mode; with no old player it defaults to false.
        boolean isFull = mPlayerView == null ? false : mPlayerView.getContentPlayer().isFullscreen();
        onReleasePlayer();
        mVideo = new VideoObejct();
        mVideo.setUrl(url);
        // Defaults to tvLive; only an address ending in ".mp4" switches to plain video, e.g.
        // ".../a.mp4" is video while ".../live.m3u8" stays tvLive.
        mVideo.setVideoType(VideoObejct.VideoType.tvLive);
        if (url != null && url.endsWith(".mp4")) {
            mVideo.setVideoType(VideoObejct.VideoType.video);
        }
        // The new player is built inside mPlayerLayout, which onReleasePlayer has just emptied.
        mPlayerView = new ImaPlayer(this, mPlayerLayout, 
        		mVideo, mTitle, 0, null);
        mPlayerView.addPlaybackListener(playbackListener);
        mPlayerView.setFullscreenCallback(PlayTVActivity.this);
        mPlayerView.play();
        // Fullscreen is restored after play() is called, then the content player is shown.
        mPlayerView.setFullscreen(isFull);
        mPlayerView.getContentPlayer().show();
    }

    /**
     * With no player, this only empties the frame; removing its children keeps the next ImaPlayer
     * from stacking on old views.
     */
    protected void onReleasePlayer() {
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerView = null;
        }
        if (mPlayerLayout != null) {
            mPlayerLayout.removeAllViews();
        }
    }

    /**
     * 启动全屏：
     * 隐藏详情内容并设置activity全屏
     */
    @Override
    public void onGoToFullscreen() {
        if (tvContent != null) {
            tvContent.setVisibility(View.GONE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 关闭全屏：
     * 取消activity全屏并显示详情内容
     */
    @Override
    public void onReturnFromFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (tvContent != null) {
            tvContent.setVisibility(View.VISIBLE);
        }
    }
    
	/**
	 * Shown when a free-data user is on mobile data with a proxy host set; its button label is one
	 * of the texts onClick compares.
	 */
	public void showWapNotice(){
    	if(rl_net != null){
			rl_net.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
		    tv_net.setText(R.string.wap_4G_unicom);
		    btn_net.setText(R.string.net_4G_go);
		}
    }
    
    /**
     * Setting isGprs here stops the requestDetailInfo call that follows from starting playback.
     * The panel text depends on the stored isUnicomFre flag, and each branch sets a different
     * button label that onClick later matches.
     */
    public void showNotice() {
    	isGprs = true;
    	isUnicomFre = sph.getBoolean("isUnicomFre", false);
        if (mPlayerView != null) {
        	mPlayerView.pause();
        }
	    if(isUnicomFre==true){
	    	if(rl_net != null){
				rl_net.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
			    tv_net.setText(R.string.net_4G_unicom);
			    btn_net.setText(R.string.net_4G_unicom_go);
			}
	    }
	    else{
	    	if(rl_net != null){
				rl_net.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
			    tv_net.setText(R.string.net_4G);
			    btn_net.setText(R.string.net_4G_go);
			}
	      }
    }
    
     /**
      * Clears isGprs and shows the wifi message with the restart label only when free-data mode is
      * off.
      */
     public void headNotice(){
    	 isGprs = false;
    	 if(sph.getBoolean("isFre", false)){
         } else {
        	 if(rl_net != null){
        		 rl_net.setVisibility(View.VISIBLE);
        		 loading.setVisibility(View.GONE);
        		 tv_net.setText(R.string.net_wifi);
        		 btn_net.setText(R.string.net_none_restart);
        	 }
         }
     }
     
    /**
     * Does nothing when no player exists.
     */
    public void hidePlaybackControls(){
    	if(mPlayerView!=null){
    		mPlayerView.getContentPlayer().
    				getPlaybackControlLayer().hide();
    	}
    }

    /**
     * Called by the player error listener when the connection is gone; it pauses rather than
     * releases the player, so a later play() can resume it.
     */
    public void showNetNotice() {
        if(rl_net != null){
            rl_net.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            tv_net.setText(R.string.net_none);
            btn_net.setText(R.string.net_none_restart);
        }
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    @Override
	public void onClick(View v) {
    	// The action depends on the button's current text, set from string resources by the notice
    	// methods. Text matching none of the three literals only hides the panel and shows the
    	// loading cover.
    	switch(v.getId()){
    	case R.id.btn_net:
			String tag_net = btn_net.getText().toString();
			rl_net.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
			if(tag_net.equals("我要继续观看")){
				// First label: stores is2G3G so later mobile-data plays skip the warning, then
				// resumes the existing player or clears isGprs and builds one.
				sph.setValue("is2G3G",true);
				if (mPlayerView != null) {
		        	mPlayerView.play();
		        }else{
		    		isGprs = false;
		    		requestDetailInfo(mMediaId);
		    	}
			}else if(tag_net.equals("免流量播放")){
				// The other two labels mark the page paused, which stops onEvent from starting a
				// second play, then rerun the full network decision.
				mIsOnPause = true;
				playIs4G(loadURL);
			}else if(tag_net.equals("重试")){
				mIsOnPause = true;
				playIs4G(loadURL);
			}
            break;
    	}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves fullscreen when the control layer is fullscreen and otherwise finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView != null) {
            if (mPlayerView.getContentPlayer().getPlaybackControlLayer().isFullscreen()) {
                mPlayerView.getContentPlayer().getPlaybackControlLayer().doToggleFullscreen();
                return true;
            } else {
                // After finish, the key event still goes on to the superclass.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
	//电视直播FragMent适配器
    private class LiveDetailViewPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {"节目单", "评论"};

        public LiveDetailViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = DetailLiveEpgFragment.newInstance(mDataId, mMediaId,mTitle);
                    break;
                default:
                    fragment = DetailCommentFragment.newInstance(PlayTVActivity.this,mDataId);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * The argument is not read: the call shows the loading spinner, hides retry and reprocesses
     * loadURL unless the page is paused.
     */
    public void onEvent(VideoObejct videoObejct) {
        loading.setVisibility(View.VISIBLE);
        reconnect.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        if (!mIsOnPause) {
            processVideoUrl(loadURL);
        }
    }

    /**
     * 分享 onShareClick
     */
    public void onShareClick() {
        tempWb = "我在手机电影看《" + mTitle +
                "》, 更多精彩大片与直播尽在手机电影@示例频道。观看地址：" + shareURL;
        ShareSdkUtil.selectSharePlatform(this, R.id.rl_play_tv, ShareSdkUtil.SHARE_VIDEO, mTitle, temp, tempWb, tempImage, pic, shareURL, "true");
    }

    /**
     * 操作播放监听
     */
    private ExoplayerWrapper.PlaybackListener playbackListener = new ExoplayerWrapper.PlaybackListener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            Log.e("Exo", playbackState + "");
            // The loading cover is dropped only when playWhenReady is set and the state is
            // STATE_READY. In free-data mode the tip is then shown.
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
            // A lost connection gets the no-network panel; any other error shows the retry cover
            // through playGoDie.
            Log.e("Exo", "onError");
            if (!(NetTools.isConnect(PlayTVActivity.this))) {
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

    /**
     * 在后台线程解析播放地址(非Ui线程)
     */
    public class SetVideoUrlTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            String videoPath = "";
            // A missing or null argument returns "". Only addresses starting with "http" and
            // containing "ips" are resolved: error code "0" replaces the address with the resolved
            // one, while any other code or an IOException keeps the original. For example,
            // ".../live.m3u8" passes through unchanged.
            if(params.length>0&&params[0]!=null){
                videoPath = params[0].toString();
                LogUtils.LOGD("process video url  play url ="+videoPath);
                if(videoPath.startsWith("http")&&videoPath.contains("ips")){
                    try {
                        LogUtils.LOGD("play 1 videoPath ="+videoPath);
                        ErrorMessage errorMessage = IPSUtils.resolveRedirect(videoPath);
                        if(errorMessage.getErrorCode().equals("0")){//解析成功 得到播放地址
                            videoPath = errorMessage.getErrorMessage();
                            LogUtils.LOGE(" process video url  播放器得到解密后的播放地址=     " + videoPath);
                        }else {//解析失败 没得到播放地址
                            Logger.e(errorMessage.getErrorCode());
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
        protected void onPostExecute(Object o) {
            // Runs on the main thread. The result is a String, possibly empty; the stored isFre
            // flag sends it to requestUnicomMovie for free-data playback, otherwise straight to
            // setVideoPath.
            if(o!=null){
                String videoPath = o.toString();
                boolean isUnicom = sph.getBoolValue("isFre");
                if(isUnicom){
                    requestUnicomMovie(videoPath);
                }else {
                    setVideoPath(videoPath);
                }
            }
        }
    }
    /**
     * A null address does nothing. When MovieApplication.isContError is set, the page shows a
     * message and closes. http addresses go through the background task, and any other address is
     * played directly.
     */
    private void processVideoUrl(final String videoUrl) {
        if (videoUrl != null) {
            if( MovieApplication.isContError){
                SystemTools.show_msg(PlayTVActivity.this, "节目维修中，请您观看精彩节目~");
                finish();
                return;
            }
            if (videoUrl.startsWith("http")) {
                // 网络地址在后台任务中解析
                new SetVideoUrlTask().execute(videoUrl);
            }
            else {
                this.setVideoPath(videoUrl);
            }
        }
    }
    
    /**
     * Reads ip and pseudoKey from preferences and cancels any earlier request before subscribing,
     * so only one order-status call is pending. onNext only stores the latest status; the decision
     * happens in onCompleted.
     */
    private void isUnicomUser(final String loadURL){
        ip = sph.getValue("ip");
        mUserMob = sph.getValue("pseudoKey");
        LogUtils.LOGE("ip= " + ip + "; pseudoKry = " + mUserMob);
        ApiServiceUtil.unsubscribe(orderStatusSub);
        orderStatusSub = ApiServiceUtil.getOrderStatus(this, ip, AppUtils.getDeviceId(this),
                DeviceUtils.getPhoneNumber(this), mUserMob, "0")
                .subscribe(new Subscriber<UnicomOrderStatus>() {
                    @Override
                    public void onCompleted() {
                        // With code "200", the returned pseudoKey is saved. Order status "2" or
                        // "3" sets isUnicomFre: on Wi-Fi the stream plays normally; on mobile data
                        // with no proxy host, free-data mode is set and the stream is processed;
                        // with a proxy host, showWapNotice appears. Every other outcome follows
                        // the same path as a non-operator user.
                        if (unicomOrderStatus != null && "200".equals(unicomOrderStatus.getCode())) {
                            mUserMob = unicomOrderStatus.getRet().getPseudoKey();
                            sph.setValue("pseudoKey", mUserMob);
                            isOpenUnicom = unicomOrderStatus.getRet().isIsOpen();
                            orderStatus = unicomOrderStatus.getRet().getOrderStatus();
                            if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                                sph.setValue("isUnicomFre", true);
                                if(rl_net != null){
                                    rl_net.setVisibility(View.GONE);
                                }
                                if(NetTools.wifiState(PlayTVActivity.this)){//WiFi
                            		requestDetailInfo(loadURL);
                            	}else{//判断是否代理
                            		String mapStr = Proxy.getDefaultHost();
                            		if(TextUtils.isEmpty(mapStr)){
                            			sph.setValue("isFre", true);
                            			try {
                        					// If decoding throws, processVideoUrl is skipped, so
                        					// isFre stays set and nothing starts playing.
                        					mPseudoCode = UnicDescUtil.decode(mUserMob,"YOUR_DES_KEY");//解密用户私钥
                        					processVideoUrl(loadURL);
                        				} catch (Exception e) {
                        					e.printStackTrace();
                        				}
                            		}else{
                            			showWapNotice();
                            		}
                            	}
                            } else {
                            	if(!NetTools.wifiState(PlayTVActivity.this)){//非WiFi
                            		if (!sph.getBoolValue("is2G3G")) {//判断是否用过
                            			showNotice();
                            		}
                            		requestDetailInfo(loadURL);
                            	}else{
                            		requestDetailInfo(loadURL);
                            	}
                            }
                        } else{
                        	if(!NetTools.wifiState(PlayTVActivity.this)){//非WiFi
                        		if (!sph.getBoolValue("is2G3G")) {//判断是否用过
                        			showNotice();
                        		}
                        		requestDetailInfo(mMediaId);
                        	}else{
                        		requestDetailInfo(mMediaId);
                        	}
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                    	// A failed request falls back to the normal path, with the mobile-data
                    	// warning if it has not been accepted yet.
                    	if(!NetTools.wifiState(PlayTVActivity.this)){//非WiFi
                    		if (!sph.getBoolValue("is2G3G")) {//判断是否用过
                    			showNotice();
                    		}
                    		requestDetailInfo(mMediaId);
                    	}else{
                    		requestDetailInfo(mMediaId);
                    	}
                    }
                    @Override
                    public void onNext(UnicomOrderStatus unicomOrder) {
                        unicomOrderStatus = unicomOrder;
                    }
                });
    }
    
    private void requestUnicomMovie(String videoUrl) {
        //资源名
        String url_end;
        String url_start = StringUtils.substring(videoUrl, "http://", ".com");
        spip = url_start.concat(".com");//IP地址
        if(videoUrl.endsWith(".m3u8")){//判断视频是m3u8类型
        	url_end = StringUtils.substring(videoUrl, ".com", "");
        }else{
        	url_end = StringUtils.substring(videoUrl, ":1935", "");
        }
        LogUtils.LOGE("url_start = " + url_start + ", spip = " + spip + 
                ", url_end = " + url_end);
        // The token repeats the request parameters plus a fixed trailing string that is not sent.
        // Its MD5 becomes spKey, which travels as the spkey parameter, so both strings must keep
        // the same parameter order and values.
        String spToken;
        if(url_end.endsWith(".m3u8")){
        	spToken = "if5ax"+url_end+"?videoname="+videoName+"&apptype=app&userid="+
                    mPseudoCode+"&userip="+ip+"&spid=YOUR_SPID&pid=YOUR_PID"+"&preview=0&portalid=373&spip="+
                    spip+"&spport=80"+"YOUR_SP_SECRET";
        }else{
        	spToken = "if5ax"+url_end+"&videoname="+videoName+"&apptype=app&userid="+
                    mPseudoCode+"&userip="+ip+"&spid=YOUR_SPID&pid=YOUR_PID"+"&preview=0&portalid=373&spip="+
                    spip+"&spport=1935"+"YOUR_SP_SECRET";
        }
        try {
        	spKey = MD5.GetMD5Code(spToken);
        	LogUtils.LOGE("spKey = " + spKey);
		} catch (Exception e) {
			e.printStackTrace();
		} 
        String mUrl;
        if(url_end.endsWith(".m3u8")){
        	
        	mUrl= "http://dir.wo186.tv:809/"+"if5ax"+url_end+"?videoname="+videoName+"&apptype=app&userid="+mPseudoCode+"&userip="+
                    ip+"&spid=YOUR_SPID&pid=YOUR_PID&"+"preview=0&portalid=373&spip="+spip+"&spport=80"+"&spkey="+spKey;
        }else{
        	mUrl= "http://dir.wo186.tv:809/"+"if5ax"+url_end+"&videoname="+videoName+"&apptype=app&userid="+mPseudoCode+"&userip="+
                    ip+"&spid=YOUR_SPID&pid=YOUR_PID&"+"preview=0&portalid=373&spip="+spip+"&spport=1935"+"&spkey="+spKey;
        }
        
          try {
        	  LogUtils.LOGE("mUrl = " + mUrl);
        	  URL url = new URL(mUrl);
        	  URI uri;
        	  // Rebuilding through the multi-argument URI constructor percent-encodes characters
        	  // in the path and query that URL would pass through raw.
        	  uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
        	  HttpUtils http = new HttpUtils();
        	  http.send(HttpRequest.HttpMethod.GET, uri + "", new RequestCallBack<String>() {

    				@Override
    				public void onLoading(long total, long current, boolean isUploading) {
    				}

    				@Override
    				public void onSuccess(ResponseInfo<String> responseInfo) {
    					// The body is parsed as JSON into UnicomUrl and its url is played. If the
    					// parse yields null, nothing plays and no notice appears.
    					unicomUrl = AppUtils.jsonToBean(responseInfo.result, UnicomUrl.class);
    					if (unicomUrl != null) {
    						unicomURL = unicomUrl.getUrl();
    						LogUtils.LOGE("免流播放：" + unicomURL);
    						setVideoPath(unicomURL);
    					}
    				}

    				@Override
    				public void onStart() {
    				}

    				@Override
    				public void onFailure(HttpException error, String msg) {
    					// An HTTP failure shows the retry cover; a malformed address above is only
    					// printed.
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
     * Shows the cover with the retry button and hides the spinner; the exception is not read.
     * Pressing retry reruns playIs4G.
     */
    private void playGoDie(Exception e) {
        if(loading != null){
            loading.setVisibility(View.VISIBLE);
        }
        if(reconnect != null) {
            reconnect.setVisibility(View.VISIBLE);
        }
        if(pb_loading != null) {
            pb_loading.setVisibility(View.GONE);
        }
    }
    
    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity. Message code 3 is the tip timeout posted by showUnicomTip.
     */
    private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 3:
				hideUnicomTip();
				break;
			}
		}
	};
	
    /**
     * Called each time the player becomes ready in free-data mode, and each call posts another
     * 5*1000 = 5000 ms timeout. With calls at 0 s and 2 s, the tip hides at 5 s, and hideUnicomTip
     * removes the second pending message.
     */
    public void showUnicomTip() {
        if (tv_logotext != null) {
        	isUnicomVisible = true;
            tv_logotext.setVisibility(View.VISIBLE);
            if(handler != null) handler.sendEmptyMessageDelayed(3, 5*1000);
        }
    }
    
    public void hideUnicomTip(){
    	if(tv_logotext != null){
    		// Removing pending code-3 messages keeps an earlier timeout from firing after a manual
    		// hide.
    		if(handler != null) handler.removeMessages(3);
    		isUnicomVisible = false;
    		tv_logotext.setVisibility(View.GONE);
    	}
    }
}
