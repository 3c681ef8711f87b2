/*
 * Runs a rotating banner of ad views inside a relative layout and, when asked, lays a timed
 * full-screen image ad over the window's root frame. Construction stores the context in a shared
 * static field, builds a centered ViewAnimator as the ad pool, creates an ADManager bound to this
 * view, reads optional layout attributes and then asks the manager to show the full-screen ad. The
 * manager fills the banner through addAdView and advances it through flushView, and the on*
 * callbacks pass status to an AdStatusListener while showing or hiding the close button. Window
 * visibility changes start and stop the manager. The full-screen overlay is removed by its close
 * button or by a Timer task, and both post message 1 to a handler that does the removal.
 */
package com.vellavik.android.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ADView extends RelativeLayout {

	private static final String tag = ADView.class.getSimpleName();
	/**
	 * Shared by every instance: addAdView sets it to the larger of the ad count and 2, and
	 * flushView trims the pool once its child count goes above it.
	 */
	static int maxAdCount = 10;
	
	private boolean m_fade = true;
	private boolean m_showCloseButton = false;
	private ImageView closeButton;

	private ADManager manager;
	private ViewAnimator views;

	private AdStatusListener listener;
	/**
	 * Static, so each new ADView overwrites it and the context of the most recently built view is
	 * the one used for downloads and window-flag reads.
	 */
	public static Context activity;

	private Timer timer;
	private View fullScreenView;
	private FullScreenAdCloseListener flistener;
	/**
	 * Window flags captured before an overlay is shown, later passed to ADTool.isFullScreen.
	 */
	private int oldFlags;

	public ADView(Context context) {
		super(context);
		init(context,null);
	}
	public ADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	public ADView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}
	/**
	 * The pool is created and added before the manager is built, so the manager's view already has
	 * its pool when it is constructed.
	 */
	private void init(Context context, AttributeSet attrs) {
		LogUtil.o(tag,"ADView init start");
		activity = context;
        context.getApplicationContext().getClass().getSimpleName();
        ADConfig.setContext(context);
		views = new ViewAnimator(context);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ADTool.wwlayout);
		fl.gravity = Gravity.CENTER;
		addView(views, fl);
		manager = new ADManager(this);
		if(attrs!=null){
			try{
				// Attributes are read from the app's own resource namespace; any missing one falls
				// back to its default (background 0, fade true, interval 15, close button false).
				String namespace = "http://schemas.android.com/apk/res/"+context.getPackageName();
				int backColor = attrs.getAttributeUnsignedIntValue(namespace, "backgroundColor", 0x0);
				setBackgroundColor(backColor);
				m_fade = attrs.getAttributeBooleanValue(namespace, "fadeImage", true);

				int freshInterval = attrs.getAttributeIntValue(namespace, "freshInterval", 15);
				manager.setDownloadInterval(freshInterval);
				m_showCloseButton = attrs.getAttributeBooleanValue(namespace, "showCloseButton", false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		LogUtil.o(tag,"ADView init end");
		setLayoutParams(ADTool.wwlayout);
		ADTool.clearCacheDir(getContext());

		ADConfig.isShowFullScreen = true;

		if(manager != null){
			manager.showFullScreenAd();
		}
	}

	final static Context getActivity(){
		return activity;
	}

	public boolean getFadeImage() {
		return m_fade;
	}

	public void setFadeImage(boolean fade) {
		m_fade = fade;
	}

	public int getFreshInterval() {
		return manager==null ? -1 : manager.getFreshInterval();
	}

	public void setFreshInterval(int freshInterval) {
		if(manager != null)
			manager.setDownloadInterval(freshInterval);
	}
	public boolean getShowCloseButton() {
		return m_showCloseButton;
	}

	public void setShowCloseButton(boolean showCloseButton) {
		m_showCloseButton = showCloseButton;
	}

	public String getError(){
		return manager == null ? null : manager.getM_errorMsg();
	}

	public void setStateHander(Handler stateHandler) {
		if(manager!=null)
			manager.setStateHander(stateHandler);
	}

	public int getAdBarWidth(){
		return ADConfig.barWidth;
	}

	public int getAdBarHeight(){
		return ADConfig.barHeight;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		LogUtil.o(tag,"onWindowVisibilityChanged");
		// VISIBLE restarts the manager, GONE or INVISIBLE stops it, and any other value is
		// ignored.
		if(visibility==View.VISIBLE){
			start();
		}else if(visibility==View.GONE||visibility==View.INVISIBLE){
			stop();
		}
	}

	void start(){
		if(manager!=null){
			manager.restart();
		}
	}

	 void stop(){
		 if(manager!=null){
			manager.stop();
		}
	}
	 void close(){
		 if(manager!=null){
			manager.close();
		}
	}

	 /**
	  * Created in a field initializer, so it uses the looper of the thread that builds this view;
	  * only what == 1 is handled, by cancelling the timer and removing the overlay.
	  */
	 private android.os.Handler fullScreenHander = new android.os.Handler(){
		 @Override
		 public void handleMessage(Message msg) {
			 if(msg!=null&&msg.what==1){
				 if(timer!=null){
					 timer.cancel();
					 timer.purge();
					 timer = null;
				 }
				 View rootView = null;
				 if(rootView==null){
					 ViewParent rootP = views;
					 // Walks up from the pool until the next parent is the root view, so this view
					 // must be attached under that root.
					 while(rootP.getParent()!=ADView.this.getRootView()){
						 rootP = rootP.getParent();
					 }
					 rootView = (View) rootP.getParent();
				 }
				 // The overlay is only detached when the root is a FrameLayout; otherwise
				 // fullScreenView keeps its reference.
				 if(rootView instanceof FrameLayout){
					if(!ADTool.isFullScreen(oldFlags) && activity!=null){
						boolean isActivity = activity instanceof Activity;
					}
					 ((FrameLayout)rootView).removeView(fullScreenView);
					 fullScreenView = null;
				 }
			 }
		 }
	 };

	 private void startShowFullScreen() {
		if( activity!=null
		 && activity instanceof Activity){
			oldFlags = ((Activity) activity).getWindow().getAttributes().flags;
		}
		// 生成全屏广告
		JSONObject info = ADConfig.getFullScreenAdInfo();
		if(info!=null){
			String url = null;
			String reportUrl = null;
			int showTime = 0;
			try {
				url = (String) info.get("url");
				reportUrl = info.getString("reporturl");
				// Keys are read in order, so a failure at showtime leaves url and reporturl set
				// and showTime at 0.
				showTime = Integer.parseInt(info.getString("showtime"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clamps the display time to 5–8 seconds: "3" or a failed parse gives 5, "12" gives 8,
			// "6" stays 6.
			if(showTime<5) 	showTime = 5;
			if(showTime>8) 	showTime = 8;
			if(url!=null){
				byte[] data = null;
				try {
					// The download runs on the calling thread, and an IOException leaves data null
					// so the method falls through to the failure callback.
					data = ADConnection.downloadBitmap(activity,url);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(data!=null){
					View rootView = null;
					if(rootView==null){
						ViewParent rootP = views;
						while(rootP.getParent()!=ADView.this.getRootView()){
							rootP = rootP.getParent();
						}
						rootView = (View) rootP.getParent();
					}
					if(rootView instanceof FrameLayout){
						// Any earlier timer and overlay are cleared first so only one overlay is
						// live at a time.
						if(timer!=null){
							 timer.cancel();
							 timer.purge();
							 timer = null;
						 }
						if(fullScreenView!=null){
							((FrameLayout)rootView).removeView(fullScreenView);
							fullScreenView = null;
						}
						ADConfig.updateFullScreenAdInfo(info);

						ImageView fsc = ADTool.createImageViewFromBitmapData(getContext(), data, ADConfig.iWidth, ADConfig.iHeight);
						if(fsc!=null){
							FrameLayout fl = new FrameLayout(getContext());
							// Consuming every touch keeps input from reaching the content under
							// the overlay.
							fsc.setOnTouchListener(new OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									return true;//在广告区域停止滚动，但不隐藏全屏广告。
								}
							});
							if(!ADTool.isFullScreen(oldFlags)){
								boolean isActivity = activity instanceof Activity;
							}
							FrameLayout.LayoutParams flp =new FrameLayout.LayoutParams(ADTool.wwlayout);
							// Landscape (width greater than height) gets one and a half times mar
							// left and right and mar top and bottom, portrait the reverse; with
							// mar = 80 px the sides get 120 px.
							int mar = ADTool.dipToPx(40);
							// The display is read from the window manager service of this view's context.
							Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
							if(display.getWidth()>display.getHeight()){
								flp.setMargins(mar*3/2, mar, mar*3/2, mar);
							}else{
								flp.setMargins(mar, mar*3/2, mar, mar*3/2);
							}
							flp.gravity = Gravity.CENTER;
							fl.addView(fsc,flp);
							ImageView close = ADTool.createCloseButton3(getContext());
							if(close!=null){
								close.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View view) {
										if(fullScreenHander!=null)
											fullScreenHander.sendEmptyMessage(1);
									}
								});
								FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(ADTool.wwlayout);
								// The close button uses the image's margins so it sits on the
								// image's top-right corner.
								fll.gravity = Gravity.TOP|Gravity.RIGHT;
								if(display.getWidth()>display.getHeight()){
									fll.setMargins(mar*3/2, mar, mar*3/2, mar);
								}else{
									fll.setMargins(mar, mar*3/2, mar, mar*3/2);
								}
								fl.addView(close,fll);
							}
							((FrameLayout)rootView).addView(fl, ADTool.fflayout);
							fullScreenView = fl;
							// The task runs on the timer's own thread, so it posts to the handler
							// instead of touching views; showTime 5 fires after 5000 ms.
							timer = new Timer();
							timer.schedule(new TimerTask() {
								@Override
								public void run() {
									if(fullScreenHander!=null)
										fullScreenHander.sendEmptyMessage(1);
								}
							}, (showTime)*1000);
						// Reports true only after the overlay is attached and the timer scheduled.
						if(flistener!=null)
							flistener.fullScreenAdClose(true);
							if(reportUrl!=null&&reportUrl.length()>0){
								// The impression report is queued with task type "2" only when a
								// non-empty reporturl was read.
								ADTaskManager.addTask("2",reportUrl);
							}
							return;
						}
					}
				}
			}
		}
		// Reached on any failure: no info, no url, no downloaded data, a non-FrameLayout root, or
		// no image view.
		if(flistener!=null)
			flistener.fullScreenAdClose(false);

	}

	/**
	 * Follows startShowFullScreen step for step, except for the margins given to the image and to
	 * the close button.
	 */
	private void startShowFullScreenNoMargin() {
		if( activity!=null
				&& activity instanceof Activity){
			oldFlags = ((Activity) activity).getWindow().getAttributes().flags;
		}
		// 生成全屏广告
		JSONObject info = ADConfig.getFullScreenAdInfo();
		if(info!=null){
			String url = null;
			String reportUrl = null;
			int showTime = 0;
			try {
				url = (String) info.get("url");
				reportUrl = info.getString("reporturl");
				showTime = Integer.parseInt(info.getString("showtime"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(showTime<5) 	showTime = 5;
			if(showTime>8) 	showTime = 8;
			if(url!=null){
				byte[] data = null;
				try {
					data = ADConnection.downloadBitmap(activity,url);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(data!=null){
					View rootView = null;
					if(rootView==null){
						ViewParent rootP = views;
						while(rootP.getParent()!=ADView.this.getRootView()){
							rootP = rootP.getParent();
						}
						rootView = (View) rootP.getParent();
					}
					if(rootView instanceof FrameLayout){
						if(timer!=null){
							timer.cancel();
							timer.purge();
							timer = null;
						}
						if(fullScreenView!=null){
							((FrameLayout)rootView).removeView(fullScreenView);
							fullScreenView = null;
						}
						ADConfig.updateFullScreenAdInfo(info);

						ImageView fsc = ADTool.createImageViewFromBitmapData(getContext(), data, ADConfig.iWidth, ADConfig.iHeight);
						if(fsc!=null){
							FrameLayout fl = new FrameLayout(getContext());
							fsc.setOnTouchListener(new OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									return true;//在广告区域停止滚动，但不隐藏全屏广告。
								}
							});
							if(!ADTool.isFullScreen(oldFlags)){
								boolean isActivity = activity instanceof Activity;
							}
							FrameLayout.LayoutParams flp =new FrameLayout.LayoutParams(ADTool.wwlayout);
							// The image's margins are computed from dipToPx(0) with the same
							// landscape and portrait split as the framed version.
							int mar = ADTool.dipToPx(0);
							Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
							if(display.getWidth()>display.getHeight()){
								flp.setMargins(mar*3/2, mar, mar*3/2, mar);
							}else{
								flp.setMargins(mar, mar*3/2, mar, mar*3/2);
							}
							flp.gravity = Gravity.CENTER;
							fl.addView(fsc,flp);
							mar = ADTool.dipToPx(60);
							ImageView close = ADTool.createCloseButton3(getContext());
							if(close!=null){
								close.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View view) {
										if(fullScreenHander!=null)
											fullScreenHander.sendEmptyMessage(1);
									}
								});
								FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(ADTool.wwlayout);
								fll.gravity = Gravity.TOP|Gravity.RIGHT;
								if(display.getWidth()>display.getHeight()){
									// The right margin is half of mar while the left is one and a
									// half times it; with mar = 120 px in landscape that gives
									// left 180, top 120, right 60, bottom 120.
									fll.setMargins(mar*3/2, mar, mar/2, mar);
								}else{
									fll.setMargins(mar, mar*3/2, mar/2, mar*3/2);
								}
								fl.addView(close,fll);
							}
							((FrameLayout)rootView).addView(fl, ADTool.fflayout);
							fullScreenView = fl;
							timer = new Timer();
							timer.schedule(new TimerTask() {
								@Override
								public void run() {
									if(fullScreenHander!=null)
										fullScreenHander.sendEmptyMessage(1);
								}
							}, (showTime)*1000);
							if(flistener!=null)
								flistener.fullScreenAdClose(true);
							if(reportUrl!=null&&reportUrl.length()>0){
								ADTaskManager.addTask("2",reportUrl);
							}
							return;
						}
					}
				}
			}
		}
		if(flistener!=null)
			flistener.fullScreenAdClose(false);

	}

	public void setFullScreenAdCloseListener(FullScreenAdCloseListener listener){
		flistener = listener;
	}

	/**
	 * The overlay is built synchronously before the flag is set and the manager is asked.
	 */
	public void showFullScreenAd(){
		startShowFullScreen();
		ADConfig.isShowFullScreen =true;
		if(manager != null){
			manager.showFullScreenAd();
		}
	}

	/**
	 * 无边框的全屏广告
	 */
	public void showFullScreenAdNoMargin(){
		startShowFullScreenNoMargin();
		ADConfig.isShowFullScreen = true;
		if(manager != null){
			manager.showFullScreenAd();
		}
	}

	void setCloseButton(ImageView btn) {
		LogUtil.o(tag,"setCloseButton");
		try{
			// Any error while removing the previous button is ignored.
			removeView(closeButton);
		}catch(Exception e){
		}
		closeButton = btn;
		if(btn!=null)btn.setVisibility(View.VISIBLE);

		if(closeButton==null) return;
		if(views==null){
			addView(closeButton);
		}else{
			RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The pool is given id 100 so the ALIGN_RIGHT rule can place the button against the
			// pool's right edge.
			views.setId(100);
			l1.addRule(ALIGN_RIGHT,100);
			btn.setBackgroundColor(Color.TRANSPARENT);
			addView(closeButton, l1);
		}

	}

	void addAdView(ADControl[] ads) {
		LogUtil.o(tag,"addAdView");
		if(views!=null&&ads!=null){
			// Keeps only the currently shown ad and discards the rest, so the next transition
			// starts from what is on screen.
			View now = views.getCurrentView();
			if( now!=null){
				views.removeAllViews();
				views.addView(now);
			}
			// One ad gives a limit of 2, five ads give 5; null entries are skipped but still count
			// toward the limit.
			maxAdCount = Math.max(ads.length, 2);
			for(int i=0;i<ads.length;i++){
				ADControl temp = ads[i];
				if(temp!=null){
					temp.setClickListener(this);
					views.addView(temp);
				}
			}
		}else{
			LogUtil.e(tag,views==null ? "广告池view 为空！！！" :"要添加的view不是广告");
		}
	}

	void flushView(){
		LogUtil.o(tag,"flushView");
		if(views!=null){
			if(views.getChildCount()>maxAdCount){
				// Removes every child before the displayed one: with 7 children, index 4 shown and
				// a limit of 5, indexes 0–3 go and the shown ad becomes index 0.
				views.removeViews(0, views.getDisplayedChild());
				views.setDisplayedChild(0);
			}
			LogUtil.d(tag,"ad num is " + getAdViewNums());
			Random ram = new Random();
			// Picks animation type 0–2 when fading is on and 0–1 otherwise, using the same type
			// for in and out.
			int aniType = Math.abs(ram.nextInt()+1) % (m_fade ? 3 : 2);
			views.setInAnimation(ADTool.getInAnimation(aniType));
			views.setOutAnimation(ADTool.getOutAnimation(aniType));
			views.showNext();
			onRefreshAd();

			// Every displayed child is cast to ADControl and sent MSG_SHOW after the switch.
			ADControl childAt = (ADControl) views.getChildAt(views.getDisplayedChild());
			childAt.eventHandler.sendEmptyMessage(ADControl.MSG_SHOW);
		}else{
			LogUtil.e(tag,"广告池view 为空！！！");
		}
	}

	/**
	 * Returns the child count as text, or null when there is no pool.
	 */
	String getAdViewNums(){
		if(views!=null){
			return views.getChildCount()+"";
		}else{
			LogUtil.e(tag,"广告池view 为空！！！");
			return null;
		}

	}

	void removeAllADs() {
		LogUtil.o(tag,"removeAllADs");
		if(views!=null){
			views.removeAllViews();
		}else{
			LogUtil.e(tag,"广告池view 为空！！！");
		}
	}

	public void setAdStatusListener(AdStatusListener listener){
		this.listener = listener;
	}

	/**
	 * A failure hides the close button; receiving or refreshing an ad shows it again.
	 */
	void onFail(){
		if(closeButton!=null)closeButton.setVisibility(View.GONE);
		if(listener!=null)
			listener.onFail();
	}

	void onClick(){
		if(listener!=null)
			listener.onClick();
	}
	void onReceiveAd(){
		if(closeButton!=null)closeButton.setVisibility(View.VISIBLE);
		if(listener!=null)
			listener.onReceiveAd();
	}
	void onRefreshAd(){
		if(closeButton!=null)closeButton.setVisibility(View.VISIBLE);
		if(listener!=null)
			listener.onRefreshAd();
	}
}
