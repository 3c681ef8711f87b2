/*
 * Plays one video full screen, either a live stream (the "request_play_url" extra) or an on-demand
 * file (the "video_url" extra), and reports its playback states to a video tracker. onCreate reads
 * the intent, builds the tracker's VideoInfo and Play object, wires the controls and starts a
 * background HandlerThread. Each onResume resolves the source URL in an AsyncTask, whose result is
 * posted as EVENT_PLAY to that thread, which starts the video view. Player callbacks move
 * mPlayerStatus between idle, preparing and prepared and notify SYNC_Playing, which EVENT_PLAY
 * waits on while the player is not idle. While playing, the UI handler refreshes the seek bar and
 * times every 200 ms, and TouchView gestures drive seeking, volume and brightness.
 */
package com.galdeza.movie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.cyberplayer.core.BVideoView;
import com.galdeza.movie.services.NetState;
import com.galdeza.movie.util.CNPlayerUtil;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.Utility;
import com.galdeza.movie.view.TouchView;
import com.gridsum.mobiledissector.MobileAppTracker;
import com.gridsum.videotracker.VideoTracker;
import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.entity.VodMetaInfo;
import com.gridsum.videotracker.play.LivePlay;
import com.gridsum.videotracker.play.Play;
import com.gridsum.videotracker.play.VodPlay;
import com.gridsum.videotracker.provider.ILiveInfoProvider;
import com.gridsum.videotracker.provider.IVodInfoProvider;

public class MediaPlayerActivity extends Activity implements BVideoView.OnPreparedListener,
		BVideoView.OnCompletionListener, BVideoView.OnErrorListener, BVideoView.OnInfoListener,
		BVideoView.OnPlayingBufferCacheListener, TouchView.TouchListener {

	/**
	 * Used both as the wake lock tag and as the log tag throughout.
	 */
	private static final String POWER_LOCK = "VideoViewPlayingActivity";

	private final String TAG = "VideoViewPlayingActivity";
	
	/**
	 * Screen brightness as a fraction. It starts from the system setting divided by 255, so a
	 * setting of 128 gives about 0.502, and touch gestures then replace it.
	 */
	private float cur_persent;

	private FrameLayout mAdVideoviewHolder;

	/**
	 * Runs on mHandlerThread's looper, so the blocking wait in EVENT_PLAY does not stall the UI
	 * thread.
	 */
	private EventHandler mEventHandler;
	private HandlerThread mHandlerThread;
	private FrameLayout mFrameLayout;

	/**
	 * Created on the first resizeFrame call and reused by later calls.
	 */
	private RelativeLayout.LayoutParams mframeParams;

	private View mLoadingWindow;

	// 设置播放用的AK、SK
	private String AK = "YOUR_BAIDU_AK";
	private String SK = "YOUR_BAIDU_SK";

	private String mTitle;

	private long mTouchTime;

	/**
	 * Starts empty and is set from the intent. Before each EVENT_PLAY it is replaced by the
	 * resolved URL, and EVENT_PLAY does nothing while it is empty.
	 */
	private String mVideoSource = "";

	private ImageButton mPlaybtn = null;
	private ImageButton mPrebtn = null;
	private ImageButton mForwardbtn = null;
	private ImageButton mResizebtn = null;
	private ImageButton mBackbtn = null;
	private RelativeLayout mController = null;
	private SeekBar mProgress = null;
	private TextView mDuration = null;
	private TextView mCurrPostion = null;
	/**
	 * Toggled between 2 and 1 by the resize button, starting at 2.
	 */
	private int VIDEO_SCALING_MODE = 2;
	private FrameLayout mVideoViewholder;
	protected AudioManager audio_manager;// 音量
	private FrameLayout operation_volume_brightness;// 音量视图
	private ImageView operation_bg;
	private ImageView operation_percent;

	private int ad_state = 0;
	/**
	 * Position saved by onPause. The next EVENT_PLAY seeks to it and then resets it to 0, so it is
	 * applied once.
	 */
	private int mLastPos = 0;

	/**
	 * IDLE after an error, a completion or a pause during preparing. PREPARING once EVENT_PLAY has
	 * started the view. PREPARED once onPrepared has run.
	 */
	private enum PLAYER_STATUS {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED,
	}

	private PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

	private BVideoView mVV = null;
	/**
	 * Monitor whose notify in onError or onCompletion wakes an EVENT_PLAY that is waiting for the
	 * player to go idle.
	 */
	private final Object SYNC_Playing = new Object();

	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * Taken from the "isHW" extra. It picks the decode mode passed to the view in initUI.
	 */
	private boolean mIsHwDecode = false;

	private ContentResolver resolver;

	/**
	 * Message codes sent to mEventHandler on the background thread.
	 */
	private final int EVENT_PLAY = 0;
	private final int EVENT_STOP = 1;
	private final int EVENT_REDIRECT = 2;

	/**
	 * The only message code mUIHandler handles. Each tick reposts it.
	 */
	private final int UI_EVENT_UPDATE_CURRPOSITION = 1;

	private TouchView mTouchView;
	/**
	 * Set by updateDown. The first updatePlayMove of a drag clears it, so the refresh loop is
	 * stopped once per drag.
	 */
	private boolean touchViewDown = false;

	private VideoTracker vt = null;
	/**
	 * A VodPlay or a LivePlay, depending on which URL extra the intent has. It stays null when the
	 * intent has neither.
	 */
	private Play trackerPlay = null;
	private String liveChannel = "";

	/**
	 * Set while the user drags the seek bar. It keeps the buffering caused by that seek out of the
	 * tracker's states and is cleared at buffering end (702).
	 */
	private boolean isSeekByUser = false;

	@SuppressLint("HandlerLeak")
	private final Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UI_EVENT_UPDATE_CURRPOSITION: {
				int currPosition = mVV.getCurrentPosition();
				int duration = mVV.getDuration();
				mCurrPostion
						.setText(SystemUtil.updateTextViewWithTimeFormat(currPosition));
				mDuration.setText(SystemUtil.updateTextViewWithTimeFormat(duration));

				// Max is set before progress, so the new position is not clamped to an older,
				// smaller max.
				mProgress.setMax(duration);
				mProgress.setProgress(currPosition);
				mLoadingWindow.setVisibility(View.GONE);
				// Reposts itself. The loop stops only when removeMessages is called: on seek-bar
				// touch, on a touch drag, on error or on completion.
				mUIHandler.sendEmptyMessageDelayed(
						UI_EVENT_UPDATE_CURRPOSITION, 200);
			}
				break;
			default:
				break;
			}
		}
	};

	class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case EVENT_PLAY: {
				// An empty or null source skips playback entirely.
				if (mVideoSource != null && mVideoSource.length() > 0) {
					/**
					 * 如果不是空闲状态，先等待播放器回到空闲状态
					 */
					if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
						// One wait with no re-check. It returns after a single notify from onError
						// or onCompletion.
						synchronized (SYNC_Playing) {
							try {
								SYNC_Playing.wait();
								Log.v(POWER_LOCK, "wait player status to idle");
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					// Path, tracker "preparing" start, saved-position seek and start run in this
					// order. The status is marked PREPARING only after start.
					mVV.setVideoPath(mVideoSource);

					trackerPlay.beginPerparing();
					trackerPlay.onStateChanged("playing");
					if (mLastPos > 0) {
						mVV.seekTo(mLastPos);
						mLastPos = 0;
					}
					mVV.showCacheInfo(true);
					mVV.start();
					mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;

				}
			}
				break;
			// Closes the tracker session before finishing the activity. Both the back button and
			// onBackPressed route here.
			case EVENT_STOP: {
				if (trackerPlay != null) {
					trackerPlay.endPlay();
				}
				Log.e(POWER_LOCK, "end played");
				finish();
			}
				break;

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.controllerplaying);
		CNPlayerUtil.checkVitamioLibs(this);

		// 唤醒锁，以防待机后功能失效，调用PowerManager类
		this.mQueue = Volley.newRequestQueue(this);
		// Created unheld. onResume acquires it and onPause releases it, so it is held only while
		// the activity is in front.
		mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.FULL_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, POWER_LOCK);

		mIsHwDecode = getIntent().getBooleanExtra("isHW", false);
		mTitle = getIntent().getStringExtra("video_title");
		nodename = getIntent().getStringExtra("nodename");
		nodeid = getIntent().getStringExtra("nodeid");
		mVideoViewholder = (FrameLayout) findViewById(R.id.videoviewholder);
		mAdVideoviewHolder = (FrameLayout) findViewById(R.id.advideoviewholder);
		if (getIntent().hasExtra("live_cha")) {
			liveChannel= getIntent().getStringExtra("live_cha");
		}

		// Tracker instance from which the VOD or live Play object is created below.
		vt = VideoTracker.getInstance("YOUR_GVD_ID", "YOUR_GSD_ID", this);
		// Empty when the "vid" extra is absent. It is also sent in both probe requests.
		videoId = getIntent().hasExtra("vid") ? getIntent().getStringExtra(
				"vid") : "";
		videoInfo = new VideoInfo(videoId);

		videoInfo.VideoName = mTitle; // 点播/直播视频名称
		videoInfo.VideoOriginalName = mTitle; // 点播源视频名称
		// mVideoSource is still empty here. A URL extra below overwrites this field.
		videoInfo.VideoUrl = mVideoSource; // 真正的点播播放URL
		videoInfo.extendProperty1 = "手机电影_ANDROID";
		PackageManager pkgm = getPackageManager();
		try {
			// If the package lookup fails, extendProperty2 stays unset.
			videoInfo.extendProperty2 = pkgm.getPackageInfo(getPackageName(), 0).versionName + "";
		} catch (PackageManager.NameNotFoundException e) {
		}
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = connectMgr.getActiveNetworkInfo();
		// With no usable active network, extendProperty3 stays unset.
		if (netinfo != null && netinfo.isAvailable())
			videoInfo.extendProperty3 = netinfo.getTypeName(); // 网络类型
		videoInfo.extendProperty4 = "Android "+ Build.VERSION.RELEASE; 
		videoInfo.extendProperty5 = android.os.Build.MODEL;
		
		if(getIntent().hasExtra("trackerPath")) {
			videoInfo.setVideoWebChannel(getIntent().getStringExtra("trackerPath"));
		}
		if(getIntent().hasExtra("searchKeyWord")) {
			videoInfo.setVideoTag(getIntent().getStringExtra("searchKeyWord"));
		}
		// A live URL wins over "video_url" when the intent carries both.
		if(getIntent().hasExtra("request_play_url")) {
			//构建直播服务
			buildUrl(getIntent().getStringExtra("request_play_url"));
			isLive = true;
		}
		else if (getIntent().hasExtra("video_url")) {
			mVideoSource = getIntent().getStringExtra("video_url");
			// The tracked URL drops everything after the last '/', so "a/b/c.mp4" is reported as
			// "a/b", and the same value is used as the CDN.
			videoInfo.VideoUrl = mVideoSource.substring(0,mVideoSource.lastIndexOf("/"));
			videoInfo.Cdn = videoInfo.VideoUrl;
			trackerPlay = vt.newVodPlay(videoInfo, new IVodInfoProvider() {
				@Override
				public double getFramesPerSecond() {
					return 0;
				}

				@Override
				public double getBitrate() {
					return 0;
				}

				@Override
				public double getPosition() {
					// Reports 0 until the video view exists.
					return mVV != null ? mVV.getCurrentPosition() : 0;
				}
			});
			trackerPlay.setVideoInfo(videoInfo);
		}

		// initUI adds mFrameLayout into mVideoViewholder, so the holder lookup above must come
		// first.
		initUI();
		// Background-priority thread whose looper feeds mEventHandler. onDestroy quits it.
		mHandlerThread = new HandlerThread("event handler thread",
				Process.THREAD_PRIORITY_BACKGROUND);

		mHandlerThread.start();

		mEventHandler = new EventHandler(mHandlerThread.getLooper());

		// NetState is registered for connectivity changes only when the "ischecked_wifi"
		// preference is "on". The direct onReceive call with a null intent runs its check once
		// right away.
		if (new SharedPreferencesHelper(this).getValue("ischecked_wifi")
				.equals("on")) {
			receiver = new NetState();
			filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			this.registerReceiver(receiver, filter);
			receiver.onReceive(this, null);
		}
		// Start probe (flag 1). The response is ignored and no error listener is given.
		mQueue.add(new StringRequest(Probe.getMediaRequestStr(this, "baidu",
				1, videoId, mTitle, isLive, nodename, nodeid),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
					}
				}, null));
	}

	/**
	 * Sets up live playback. It reads liveChannel, which onCreate fills before calling this. The
	 * live provider, unlike the VOD one, reports no position.
	 */
	private void buildUrl(String requestUrl) {
		mVideoSource = requestUrl;
		videoInfo.VideoUrl = mVideoSource.substring(0,
				mVideoSource.lastIndexOf("/"));
		videoInfo.Cdn = videoInfo.VideoUrl;
		videoInfo.VideoTVChannel = liveChannel;
		trackerPlay = vt.newLivePlay(videoInfo,
				new ILiveInfoProvider() {
					@Override
					public double getFramesPerSecond() {
						return 0;
					}

					@Override
					public double getBitrate() {
						return 0;
					}
				});
		trackerPlay.setVideoInfo(videoInfo);
	}

	private void initUI() {

		mLoadingWindow = findViewById(R.id.play_background);
		mPlaybtn = (ImageButton) findViewById(R.id.play_btn);
		mPrebtn = (ImageButton) findViewById(R.id.pre_btn);
		mForwardbtn = (ImageButton) findViewById(R.id.next_btn);
		mController = (RelativeLayout) findViewById(R.id.controlbar);
		mProgress = (SeekBar) findViewById(R.id.media_progress);
		mDuration = (TextView) findViewById(R.id.time_total);
		mCurrPostion = (TextView) findViewById(R.id.time_current);
		TextView tv = (TextView) findViewById(R.id.title_text);
		tv.setText(mTitle);
		mResizebtn = (ImageButton) findViewById(R.id.resize_btn);
		mBackbtn = (ImageButton) findViewById(R.id.back_btn);

		// The new frame is sized to the landscape screen and centred in the holder.
		mFrameLayout = new FrameLayout(this);
		resizeFrame(this);
		mVideoViewholder.addView(mFrameLayout, mframeParams);

		registerCallbackForControl();

		// Keys are set on the class before the view from the layout is configured.
		BVideoView.setAKSK(AK, SK);

		mVV = (BVideoView) findViewById(R.id.video_view);
		mVV.setOnPreparedListener(this);
		mVV.setOnCompletionListener(this);
		mVV.setOnErrorListener(this);
		mVV.setOnInfoListener(this);
		// 0: 硬解码，1: 软解码
		mVV.setDecodeMode(mIsHwDecode ? 0 : 1);

		mTouchView = (TouchView) findViewById(R.id.media_touch_view);
		mTouchView.setTouchListener(this);

		audio_manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		operation_volume_brightness = (FrameLayout) findViewById(R.id.operation_volume_brightness);
		operation_bg = (ImageView) findViewById(R.id.operation_bg);
		operation_percent = (ImageView) findViewById(R.id.operation_percent);

		try {
			resolver = this.getContentResolver();
			// The system brightness setting (0–255) is mapped to 0–1. If the setting is missing,
			// cur_persent stays at 0.
			cur_persent = Settings.System.getInt(resolver,
											Settings.System.SCREEN_BRIGHTNESS) 
											/ 255f;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shrinks the video view to 1×1 while keeping it in the layout. show() restores full size.
	 */
	public void hide() {
		ViewGroup.LayoutParams lp = mVV.getLayoutParams();
		lp.width = 1;
		lp.height = 1;
		mVV.setLayoutParams(lp);
	}

	public void show() {
		ViewGroup.LayoutParams lp = mVV.getLayoutParams();
		// Fills the parent in both directions.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		mVV.setLayoutParams(lp);
	}

	private void registerCallbackForControl() {
		mPlaybtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon set here shows the action the next tap will perform.
				if (mVV.isPlaying()) {
					trackerPlay.onStateChanged("paused");
					mPlaybtn.setImageResource(R.drawable.play_btn_style);
					mVV.pause();
				} else {
					trackerPlay.onStateChanged("playing");
					mPlaybtn.setImageResource(R.drawable.pause_btn_style);
					mVV.resume();
				}
			}
		});

		mPrebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mForwardbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mResizebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 在缩放模式 2 和 1 之间切换
				if (VIDEO_SCALING_MODE == 2) {
					// The assignment inside the call both updates the field and passes the new
					// mode.
					mVV.setVideoScalingMode(VIDEO_SCALING_MODE = 1);
					mResizebtn
							.setImageResource(R.drawable.ic_zoom_in_btn_videoplayer_style);
				} else {
					mVV.setVideoScalingMode(VIDEO_SCALING_MODE = 2);
					mResizebtn
							.setImageResource(R.drawable.ic_zoom_out_btn_videoplayer_style);
				}
			}
		});

		mBackbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(POWER_LOCK, "start end play");
				mEventHandler.sendEmptyMessage(EVENT_STOP);
			}
		});

		SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The time label follows the bar both for user drags and for refresh ticks. Only
				// user changes mark isSeekByUser.
				mCurrPostion.setText(SystemUtil.updateTextViewWithTimeFormat(progress));
				if (fromUser) {
					isSeekByUser = true;
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops refresh ticks so they do not pull the thumb back during a drag.
				mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int iseekPos = seekBar.getProgress();
				// Seeks only on release, then restarts the refresh loop.
				mVV.seekTo(iseekPos);
				Log.v(POWER_LOCK, "seek to " + iseekPos);
				mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
			}
		};
		mProgress.setOnSeekBarChangeListener(seekBarListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position is saved only once onPrepared has run. A pause during PREPARING stops
		// playback but keeps no position, and mLastPos stays at its old value.
		if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {
			mLastPos = mVV.getCurrentPosition();
			mVV.stopPlayback();
			trackerPlay.onStateChanged("paused");
		} else if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARING) {
			mVV.stopPlayback();
			mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
		}
		// Paired with the acquire in onResume.
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if(trackerPlay != null) {
			// Tells the tracker the video is off screen. onResume sets it back to visible.
			trackerPlay.setVisibility(false);
		}
		MobileAppTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(POWER_LOCK, "onResume");
		if (mWakeLock != null && mWakeLock.isHeld() == false) {
			mWakeLock.acquire();
		}
		// Every resume re-resolves the URL and plays again. With onPause's stopPlayback, this
		// resumes from mLastPos when a position was saved.
		new SetVideoUrlTask().execute(new String[] { mVideoSource });
		if(trackerPlay != null) {
			trackerPlay.setVisibility(true);
		}
		MobileAppTracker.onResume(this);
	}

	public void updateControlBar(boolean show) {
		if (show) {
			mController.setVisibility(View.VISIBLE);

		} else {
			mController.setVisibility(View.INVISIBLE);
		}
		// Records the state so that hideTopView can toggle it.
		barShow = show;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// End probe (flag 0), queued before the activity tears down. The receiver is unregistered
		// only if onCreate registered it.
		mQueue.add(new StringRequest(Probe.getMediaRequestStr(this, "baidu",
				0, videoId, mTitle, isLive, nodename, nodeid),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
					}
				}, null));
		super.onDestroy();
		mHandlerThread.quit();
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	@Override
	public boolean onInfo(int what, int extra) {

		// 701: 开始缓冲，702: 缓冲结束
		switch (what) {
		case 701:
			// Buffering that follows a user seek is not reported.
			if(!isSeekByUser) {
				trackerPlay.onStateChanged("buffering");
			}
			break;
		case 702:
			if(!isSeekByUser) {
				trackerPlay.onStateChanged("playing");
			}
			isSeekByUser = false;
			break;
		default:
			break;
		}
		// Returns true for every info code, handled or not.
		return true;
	}

	@Override
	public void onPlayingBufferCache(int percent) {

	}

	@Override
	public boolean onError(int what, int extra) {
		Log.v(POWER_LOCK, "onError");
		// Wakes an EVENT_PLAY waiting for the player to go idle. The same happens in onCompletion.
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
		mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		return true;
	}

	@Override
	public void onCompletion() {

		Log.v(POWER_LOCK, "onCompletion");
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
		mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		// Reports "stopped" to the tracker only on natural completion, not on error.
		trackerPlay.onStateChanged("stopped");
	}

	@Override
	public void onPrepared() {
		Log.v(POWER_LOCK, "onPrepared");
		// The Play subtype decides the metadata. Only on-demand video reports a duration.
		if(trackerPlay instanceof VodPlay) {
			VodMetaInfo info = new VodMetaInfo();
			info.videoDuration = mVV.getDuration();
			info.setBitrateKbps(0);
			info.setFramesPerSecond(0);
			info.setIsBitrateChangeable(false);
			((VodPlay)trackerPlay).endPerparing(true, info);
		} else if(trackerPlay instanceof LivePlay) {
			LiveMetaInfo info = new LiveMetaInfo();
			info.setBitrateKbps(0);
			info.setFramesPerSecond(0);
			info.setIsBitrateChangeable(false);
			((LivePlay)trackerPlay).endPerparing(true, info);
		}

		// PREPARED lets onPause save the position. The refresh loop starts here.
		mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
		mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
		if (ad_state != 2) {
		}
	}

	@Override
	public void updateVolumeProgress() {
		// Sets the volume to its current value, so the level itself is unchanged here. The bar
		// width is full width × volume ÷ max with integer math, e.g. 200 × 7 / 15 = 93.
		audio_manager.setStreamVolume(AudioManager.STREAM_MUSIC,
				audio_manager.getStreamVolume(AudioManager.STREAM_MUSIC),
				0);
		operation_bg.setImageResource(R.drawable.video_volumn_bg);
		operation_volume_brightness.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = operation_percent.getLayoutParams();
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width
				* audio_manager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audio_manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		operation_percent.setLayoutParams(lp);
	}

	@Override
	public int getPlayCurProgress() {
		return mVV.getCurrentPosition();
	}

	@Override
	public int getPlayMaxProgress() {
		return mVV.getDuration();
	}

	@Override
	public void updatePlayMove(int mPlayProgress) {

		// The first move of a drag stops the refresh loop so it does not overwrite the dragged
		// position.
		if (touchViewDown) {
			mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
			touchViewDown = false;
		}
		if (mVV != null) {
			mCurrPostion.setText(SystemUtil
					.updateTextViewWithTimeFormat(mPlayProgress));
			mProgress.setProgress(mPlayProgress);
		}
	}

	@Override
	public void updateDown() {
		touchViewDown = true;

	}

	@Override
	public void updatePlayUp() {
		// Seeks to the progress that updatePlayMove last set, then restarts the refresh loop.
		int iseekPos = mProgress.getProgress();
		mVV.seekTo(iseekPos);
		mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
	}

	@Override
	public void hideTopView() {
		updateControlBar(!barShow);
	}

	@Override
	public void updateLightProgress(float cur_persent) {
		this.cur_persent = cur_persent;
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		lpa.screenBrightness = cur_persent;
		// Only the window value is clamped to 0.01–1. An input of 1.3 gives full brightness and a
		// full bar, while getLightCurPersent still returns 1.3.
		if (lpa.screenBrightness > 1.0f) {
			lpa.screenBrightness = 1.0f;
		} else if (lpa.screenBrightness < 0.01f) {
			lpa.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(lpa);
		operation_bg.setImageResource(R.drawable.video_brightness_bg);
		operation_volume_brightness.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = operation_percent.getLayoutParams();
		// Bar width scales with the clamped brightness, e.g. 200 × 0.5 = 100.
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		operation_percent.setLayoutParams(lp);
	}

	@Override
	public float getLightCurPersent() {
		return cur_persent;
	}

	/**
	 * Hides the volume/brightness overlay when its delayed message arrives.
	 */
	private Handler mDismissHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			operation_volume_brightness.setVisibility(View.GONE);
		};
	};

	@Override
	public void hideVolumeLightView() {
		// Each call restarts the one-second timer, so the overlay disappears one second after the
		// last gesture.
		mDismissHandler.removeMessages(0);
		mDismissHandler.sendEmptyMessageDelayed(0, 1000);
	}

	public class SetVideoUrlTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String videopath = params[0].toString();

			// Only http paths containing "ips" are resolved. If resolving fails, the original path
			// is kept.
			if (videopath.startsWith("http") && videopath.indexOf("ips") > -1) {
				try {
					videopath = SystemUtil.resolveRedirect(videopath);
				} catch (Exception e) {
				}
			}
			return videopath;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, then hands playback to the background thread.
			mVideoSource = result;
			mEventHandler.sendEmptyMessage(EVENT_PLAY);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called. The activity finishes through EVENT_STOP after the tracker session
		// ends.
		mEventHandler.sendEmptyMessage(EVENT_STOP);
	}

	private void resizeFrame(Context context) {
		int currentScreenWidth = Utility.getCurrentScreenWidth(context);
		int currentScreenHeight = Utility.getCurrentScreenHeight(context);

		int newWidth, newHeight;
		// The larger screen side becomes the width, so a 1080×1920 portrait screen gives a
		// 1920×1080 frame.
		if (currentScreenWidth > currentScreenHeight) {
			newWidth = currentScreenWidth;
			newHeight = currentScreenHeight;
		} else {
			newWidth = currentScreenHeight;
			newHeight = currentScreenWidth;
		}

		if (null == mframeParams) {
			mframeParams = new RelativeLayout.LayoutParams(newWidth, newHeight);

			mframeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			mframeParams.width = newWidth;
			mframeParams.height = newHeight;
		}
		Log.d(MainActivity.class.getSimpleName(), "farmeLayout width:"
				+ newWidth + " height:" + newHeight);
	}

	private RequestQueue mQueue;
	/**
	 * Starts true. updateControlBar keeps it in step with the control bar's visibility.
	 */
	private boolean barShow = true;
	private NetState receiver = null;
	private IntentFilter filter = null;
	private String videoId = "";
	private VideoInfo videoInfo;
	/**
	 * Set when the intent carries a live URL. It is sent in both probe requests.
	 */
	private boolean isLive = false;
	private String nodename;
	private String nodeid;
}
