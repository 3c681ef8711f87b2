/*
 * Builds an ad banner from an AdContent record and carries out the ad's action when it is tapped.
 * Construction picks the banner layout from the view type: a web view that renders ADTool.html, or
 * a logo bitmap with slogan text. For some click types it also prepares an overlay view in
 * clickView. A tap, either direct or through the JavaScript bridge, notifies the registered
 * ADView, finds the container view, starts the click animation and reports the click URLs on a
 * background thread. When that animation ends, onAnimationEnd does the action: it opens a browser,
 * adds the overlay to the container, or starts the video page. Overlays are removed through
 * removeHandler, which also clears FLAG_FULLSCREEN when the window was not full screen before.
 */
package com.vellavik.android.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellavik.android.ads.page.GaldezaVideoPage;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A LinearLayout that is its own click listener and the listener of its click animation;
 * clickView, rootView, anim and oldFlags carry state from onClick to onAnimationEnd and to the
 * handlers.
 */
public class ADControl extends LinearLayout implements Animation.AnimationListener,View.OnClickListener{

	private static final String 				tag								=		ADControl.class.getSimpleName();
	private 	View 									actionView ;
	/**
	 * Overlay built during init by createClickView for the show-big and phone click types; it
	 * stays null for other types, and then showClickView returns without adding anything.
	 */
	private 	View 									clickView ;
	/**
	 * Animation started by the latest click; onAnimationEnd ignores any other animation, so only
	 * this one triggers the click action.
	 */
	private		Animation								anim;
	/**
	 * Child that plays the click animation: the logo image, or the web view once its page has
	 * finished loading; while it is null the whole control is animated.
	 */
	private     View                                    animView;
	/**
	 * Container that overlays are added to and removed from, found on the first click; nothing is
	 * shown or removed unless it is a FrameLayout.
	 */
	private				View					rootView ;
	/**
	 * Window flags saved by showClickView before it may add FLAG_FULLSCREEN; removeHandler reads
	 * them to decide whether to clear that flag again.
	 */
	private		int					oldFlags;
	
	private		AdContent							content;
	private	ADView								view;
	
	/**
	 * Click-type codes compared against getAdClickType(); EVENT_DOWN is also the task type passed
	 * to ADConnection.processTask and ADTaskManager.addTask.
	 */
	public		static	final		String		EVENT_DOWN						=		"2";
	public		static	final		String		EVENT_SHOWBIG				=		"3" ;
	public		static	final		String		EVNET_MMS						=		"mms";
	public		static	final		String		EVENT_SMS						=		"sms";
	public		static	final		String		EVENT_WEB					=		"1";
	public		static 	final		String		EVENT_WEB_OLD				=		"webold";
	public		static 	final		String		EVENT_BUTTON_PHONE	=		"4.1";
	public		static 	final		String		EVENT_BIGPIC_PHONE		=		"4.2";
	public		static 	final		String		EVENT_VIDEO				=		"5" ;
	/**
	 * View-type codes compared against getAdViewType(); createContentView builds a layout only for
	 * the logo and banner codes.
	 */
	public		static	final 		String 		VIEW_LOGO 					= 	"2";
	public		static	final 		String 		VIEW_BANNER				= 	"3";
	public		static	final 		String 		VIEW_FULLSCREEN		=	"4";
	public				String							id									=		 UUID.randomUUID().toString();	
	/**
	 * Shared close action for the big-picture phone overlay and the cancel button of the
	 * button-phone overlay; it only removes the overlay.
	 */
	private			fullScreenClickListener		listener												=		new fullScreenClickListener();
	/**
	 * Message code that eventHandler answers by reporting the view notification URLs.
	 */
	protected	static 	final 		int 		MSG_SHOW									= 		8;
	
	/**
	 * Sixteen gradient stops, grey at the top down to black; resetBkgColors always blends from
	 * this unchanged array.
	 */
	private int[]	basicColors =  new int[]{0xFFA0A0A0,0xFF888888,0xFF777777,0xFF666666,0xFF555555,0xFF444444,0xFF333333,0xFF222222,0xFF111111,0xFF000000,
	      		                             							0xFF000000,0xFF000000,0xFF000000,0xFF000000,0xFF000000,0xFF000000};
	/**
	 * Working gradient used as the logo layout's background; setColorFiliter blends new colours
	 * into it in place, so its changes add up over calls.
	 */
	private int[]   bkgColors = new int[]{0xFFA0A0A0,0xFF888888,0xFF777777,0xFF666666,0xFF555555,0xFF444444,0xFF333333,0xFF222222,0xFF111111,0xFF000000,
      			                             							  0xFF000000,0xFF000000,0xFF000000,0xFF000000,0xFF000000,0xFF000000};
	/**
	 * Set only for the banner view type; the JavaScript bridge passes it to onClick as the clicked
	 * view.
	 */
	WebView webView;
	
	@SuppressLint("HandlerLeak")
	Handler removeHandler = new Handler(){
		public void handleMessage(Message msg){
			// Only message 1 is handled, and nothing happens when no container was ever found.
			if(msg !=null && msg.what == 1 && rootView!=null){
				if(rootView instanceof FrameLayout){
					// The full-screen flag is cleared only when the window was not full screen
					// before the overlay was shown, so an app that was already full screen stays
					// that way.
					if(!ADTool.isFullScreen(oldFlags) && ADView.getActivity() instanceof Activity){
						((Activity)ADView.getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);	
					}
					((FrameLayout)rootView).removeView(clickView);
				}
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler eventHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			
			case MSG_SHOW:{
				// The URL list is read on the handler thread, and the network reporting then runs
				// on a new thread.
				final ArrayList<String> notifyShowUrls = content.getViewNotificationAddr();
				new Thread(new Runnable(){
					public void run(){
						ADConnection.trackAdWithUrl(notifyShowUrls);
					}
				}).start();
				break;
			}
			default:
				break;
			}
		}
	};
	
	/**
	 * Constructor used with XML attributes; both constructors go through init.
	 */
	public ADControl(Context context,AttributeSet bs,AdContent content) {
		super(context, bs);
		init(content);
	}
	
	public ADControl(Context context , AdContent content){
		super(context);
		init(content);
	}
	
	public void setClickListener(ADView view){
		this.view = view;
	}
	
	/**
	 * Rewrites old-format content first, then builds the content view, then the click view; the
	 * layout size is set from ADConfig.barWidth and barHeight even when content is null.
	 */
	private void init(AdContent content){		
		long startTime = System.currentTimeMillis();
		this.content = content;
		setOnClickListener(this);
		if(content ==null){
			LogUtil.e(tag,"AD init:content is null");
		}else{
			// A null title marks old-format content. It is recast as a banner whose click opens
			// the old click URL in a browser, with the old content and click URL copied into the
			// fields that the builders read.
			if(content.getAdTitle() == null){
				LogUtil.i(tag,"ad content is old");
				content.setAdViewType(VIEW_BANNER);
				content.setAdClickType(EVENT_WEB_OLD);
				content.setAdViewData1(content.getContent());
				content.setAdClickUrl1(content.getM_strClickUrl());
			}
			createContentView(content);
			createClickView(content);
		}
		long endTime = System.currentTimeMillis();
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ADConfig.barWidth,ADConfig.barHeight);
		this.setLayoutParams(param);
		LogUtil.d(tag,"AD init cost time:"+(endTime - startTime));
	}
	
	
	/**
	 * Returns true only when one of the three overlay builders succeeds; the web and video types
	 * return false, although the video type starts a prefetch.
	 */
	private boolean createClickView(AdContent content){
		if(content == null){
				return false;
		}else{
			String clickType 	= content.getAdClickType();
			if(clickType == null){
				return false;
			}else{ 
				if(clickType.equals(EVENT_SHOWBIG)){
					return createClickViewWhenShowbig();
				}else if(clickType.equals(EVENT_BUTTON_PHONE)){
					return createClickViewWhenButtonphone();
				}else if(clickType.equals(EVENT_BIGPIC_PHONE)){
					return createClickViewWhenBigpicphone();
				}else if(clickType.equals(EVENT_WEB)){
					//no click view is needed for web clicks
				}else if(clickType.equals(EVENT_VIDEO)){
					// Prefetching here lets click URL 1 hold a local path by the time the video
					// page is started.
					attemptToDownloadVideo();
				}
			}
		}
		return false ;
	}
	
	/**
	 * Uses a local copy when ADTool.findLocalFile finds one; otherwise it downloads on a new
	 * thread and swaps in the local path on return. If the download yields null, the remote URL
	 * stays.
	 */
	private void attemptToDownloadVideo(){
		//use a local copy of the video if there is one, otherwise fetch it in the background
		String filePath = ADTool.findLocalFile(content.getAdClickUrl1(),ADTool.TYPE_VIDEO);
		if(filePath != null){
			content.setAdClickUrl1(filePath);
		}else{
			// Built on the calling thread, so the URL is replaced there and not on the download
			// thread.
			Handler fdHandler = new Handler(){
				public void handleMessage(Message msg){
					switch(msg.what){
						case 1:
							content.setAdClickUrl1((String)msg.obj);
							break;
						default:
							break;
					}
				}
			};
			new Thread(){
				public void run(){
					String mediaFile = ADTool.getVideoFormUrl(content.getAdClickUrl1());
					if(mediaFile != null){
						Message msg = fdHandler.obtainMessage(1,mediaFile);
						fdHandler.sendMessage(msg);
					}
				}
				
			}.start();
		}
	}
	
	/**
	 * Builds a full-screen black overlay that shows the click URL 2 image, created at scale 0.9,
	 * centred, with a close control in the top-left. Closing removes the overlay and reports a
	 * download event.
	 */
	private boolean createClickViewWhenShowbig(){
		boolean success = false ;
		if(content == null)
			return success;
		byte[] data= content.getAdClickUrl2Data();
		if(data == null)
			return success;
		ImageView image = ADTool.createImageViewFromBitmapData(getContext(),data,0.9f);
		if(image == null)
			return success;
		FrameLayout fview = new FrameLayout(getContext());
		fview.setLayoutParams(ADTool.fflayout);	
		
		fview.setBackgroundColor(0xFF000000);
		// The overlay is removed first; then, on a new thread, the event is sent with processTask,
		// and if that fails it is handed to ADTaskManager.addTask.
		OnClickListener closeListener = new OnClickListener(){
			@Override
			public void onClick(View v) {
				LogUtil.d(tag, "full screen clickView onClick");
				removeClickView();
				new Thread(){
					public void run(){
						boolean success = ADConnection.processTask(EVENT_DOWN, content.getAdClickUrl1());
						if(!success){
							ADTaskManager.addTask(EVENT_DOWN, content.getAdClickUrl1());
						}			
					}
				}.start();
				
			}

		};
		// Consuming every touch keeps taps from reaching the views under the overlay.
		fview.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
			
		});
		RelativeLayout layout = new RelativeLayout(getContext());		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ADTool.fwlayout);
		params.alignWithParent = true;
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// With iWidth 480 the margin is 48 px above and below the picture.
		int margin = ADConfig.iWidth/10;
		params.setMargins(0,margin, 0, margin);
		RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(ADTool.wwlayout);
		closeParam.alignWithParent = true;
		closeParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(ADTool.fwlayout);
		fparams.gravity = Gravity.CENTER ;
		image.setScaleType(ScaleType.CENTER);
		layout.addView(image,params);
		fview.addView(layout, fparams);
		// When no close image is available, a text button with the same listener takes its place.
		ImageView closeView = ADTool.createCloseButton2(getContext());
		if(closeView != null){
			closeView.setOnClickListener(closeListener);
			layout.addView(closeView,closeParam);
		}else{
			Button button = new Button(getContext());
			button.setText("退出");
			button.setOnClickListener(closeListener);
			layout.addView(button,closeParam);
		}
		clickView = fview;
		return true ;
	}
	
	/**
	 * Same layout as the show-big overlay, but the lower third of the picture asks for
	 * confirmation and places a call; the close control only removes the overlay.
	 */
	private boolean createClickViewWhenBigpicphone(){
		boolean success = false ;
		if(content == null)
			return success;
		String phone = content.getAdClickUrl3();
		byte[] data= content.getAdClickUrl2Data();
		// Click URL 3 holds the phone number, URL 1 the event target, and URL 2's data the
		// picture; all three are required.
		if(phone == null || content.getAdClickUrl1() == null || data == null)
			return success;
		
		ImageView image = ADTool.createImageViewFromBitmapData(getContext(),data,0.9f);
		if( image == null){
			return success;
		}
			FrameLayout fview = new FrameLayout(getContext());
			fview.setLayoutParams(ADTool.fflayout);
			
			fview.setBackgroundColor(0xFF000000);
			fview.setOnTouchListener(new OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						if(v != null){
							LogUtil.d(tag, "action y="+event.getY()+" "+(image.getBottom()-image.getHeight()/3));
							//a touch on the lower third of the picture asks to place the call
							if(event.getY()> image.getBottom()-image.getHeight()/3 && event.getY()<image.getBottom()){
								String phone = content.getAdClickUrl3();
								TextView tv = new TextView(getContext());
								if(phone.startsWith("tel://"))
									tv.setText("确认拨打电话:"+phone.substring(6));
								else if(phone.startsWith("tel:"))
									tv.setText("确认拨打电话:"+phone.substring(4));
								else
									tv.setText("确认拨打电话:"+phone);
								tv.setGravity(Gravity.CENTER);
								// The positive button only dismisses the dialog; the negative
								// button removes the overlay, places the call and reports the
								// download event, queueing it if sending fails.
								AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(tv).
										setPositiveButton("取消", new DialogInterface.OnClickListener(){

											@Override
											public void onClick(DialogInterface dialog, int which) {
												
											}}).
										setNegativeButton("呼叫", new DialogInterface.OnClickListener(){

											@Override
											public void onClick(DialogInterface dialog, int which) {
												removeClickView();
												ADTool.callPhone(getContext(), content.getAdClickUrl3());
												new Thread(){
													public void run(){
														boolean success = ADConnection.processTask(EVENT_DOWN, content.getAdClickUrl1());
														if(!success){
															ADTaskManager.addTask(EVENT_DOWN, content.getAdClickUrl1());
														}			
													}
												}.start();
												
											}}).show();
							}
						}
					}
					// Every touch is consumed, whether or not it hit the call zone.
					return true;
				}
				
			});
			
			RelativeLayout layout = new RelativeLayout(getContext());
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ADTool.fwlayout);
			params.alignWithParent = true;
			int margin = ADConfig.iWidth/10;
			params.setMargins(0,margin, 0, margin);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(ADTool.wwlayout);
			closeParam.alignWithParent = true;
			closeParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(ADTool.fwlayout);
			fparams.gravity = Gravity.CENTER ;
			image.setScaleType(ScaleType.CENTER);
			layout.addView(image,params);
			fview.addView(layout, fparams);
			ImageView closeView = ADTool.createCloseButton2(getContext());
			if(closeView ==  null){
				Button button = new Button(getContext());
				button.setText("退出");
				button.setOnClickListener(listener);
				layout.addView(button,closeParam);
			}else{
				closeView.setOnClickListener(listener);
				layout.addView(closeView,closeParam);
			}
			clickView = fview;
			return true ;
	}
	
	/**
	 * Builds a non-full-screen overlay: a half-transparent layer over the container with a bottom
	 * panel holding the slogan, a prompt with the number, and confirm and cancel buttons. Slogan,
	 * phone and click URL 1 must all be present.
	 */
	private boolean createClickViewWhenButtonphone(){
		boolean success = false ;
		if(content == null )
			return success;
		String phone = content.getAdClickUrl3();
		String slogan =	 content.getAdClickSlogan();
		String urlOne = content.getAdClickUrl1();
		if(phone == null || slogan == null || urlOne == null || phone == null)
			return success;
		else{
			FrameLayout fview = new FrameLayout(getContext());
			ImageView button = new ImageView(getContext());
			LinearLayout linear = new LinearLayout(getContext());
			TextView ssview  = new TextView(getContext());
			ssview.setText(slogan);
			TextView pview = new TextView(getContext());
			pview.setText("是否拨打电话"+phone+"?");
			Button call = new Button(getContext());
			call.setText("确定");
			Button cancel = new Button(getContext());
			cancel.setText("取消");
			call.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Confirm removes the overlay, dials the click URL 3 number and reports the
					// download event, queueing it when sending fails.
					removeClickView();
					ADTool.callPhone(getContext(), content.getAdClickUrl3());
					new Thread(){
						public void run(){
							boolean success = ADConnection.processTask(EVENT_DOWN, content.getAdClickUrl1());
							if(!success){
								ADTaskManager.addTask(EVENT_DOWN, content.getAdClickUrl1());
							}			
						}
					}.start();
					
				}
		  });
			cancel.setOnClickListener(listener);
			// Consuming all touches stops taps from passing through the dimmed layer to the app
			// below.
			fview.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			
			// Light grey at the top, then a flat darker grey for the rest of the panel.
			GradientDrawable back = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{0xFFBABEC7, 0xFF777777,0xFF777777,0xFF777777,0xFF777777,0xFF777777,0xFF777777,0xFF777777});
			linear.setBackgroundDrawable(back);
            call.getBackground().setDither(true);
            // MULTIPLY tints the default button backgrounds red and slate while keeping their
            // shading.
            call.getBackground().setColorFilter(0xFFF5101E, PorterDuff.Mode.MULTIPLY);
            cancel.getBackground().setDither(true);
            cancel.getBackground().setColorFilter(0xFF636A75, PorterDuff.Mode.MULTIPLY);
            // Alpha 0x80 gives the full-size layer about half-transparent black, dimming whatever
            // is behind it.
            button.setBackgroundColor(0x80000000);			
			ssview.setGravity(Gravity.CENTER);
			ssview.setTextSize(16);
			pview.setTextSize(16);
			call.setTextSize(16);	
			cancel.setTextSize(16);
			button.setLayoutParams(ADTool.fflayout);
			fview.setLayoutParams(ADTool.fflayout);
			FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(ADTool.fwlayout);
			bp.gravity = Gravity.BOTTOM;
			linear.setLayoutParams(bp);
			linear.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ADTool.fwlayout);
			// With iWidth 480: buttons and prompt get 48 px sides and 12 px top and bottom; the
			// slogan gets 12 px sides and 24 px top and bottom.
			params.setMargins(ADConfig.iWidth/10, ADConfig.iWidth/40, ADConfig.iWidth/10, ADConfig.iWidth/40);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ADTool.fwlayout);
			params2.setMargins(ADConfig.iWidth/40, ADConfig.iWidth/20, ADConfig.iWidth/40, ADConfig.iWidth/20);
			fview.addView(button);
			linear.addView(ssview,params2);
			linear.addView(pview,params);
			linear.addView(call,params);
			linear.addView(cancel,params);
			fview.addView(linear);
			clickView = fview;
			return true ;
		}
		
	}
	
	
	/**
	 * Dispatches on the view type; an unknown or null type is logged and leaves the control empty.
	 */
	private boolean createContentView(AdContent content){
		boolean success = false ;
		String cType = content.getAdViewType();
		if(cType != null){
			if(cType.equals(VIEW_BANNER)){
				success = createContentViewWhenImage();
			}else if(cType.equals(VIEW_LOGO)){
				success = createContentViewWhenLogo();
			}else{
				LogUtil.e(tag, "not supply content type");
			}
		}else{
			LogUtil.e(tag,"content type is null");
		}
		return success ;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private boolean createContentViewWhenImage(){
		if(content == null)
			return false;
		String imgUrl = content.getAdViewUrl1();
		if(imgUrl == null)
			return false;
		webView = ADTool.createWebViewFromUrl(getContext(),imgUrl);		
		if( webView == null )
			return false;
		else{			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient(){				
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // onPageFinished can fire again on later loads; the parent check stops a
                    // second addView, which Android rejects for a view that already has a parent.
                    if(view.getParent() != null)
                        return;
                    
                    LinearLayout layout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(lp);
                    LayoutParams param = new LayoutParams(ADTool.width,ADTool.height);
                    layout.addView(view,param);
                    addView(layout);
    				// The animation target switches to the web view only after loading, so an
    				// earlier click animates the whole control.
    				animView = view;
                }
			});
			// Script in the page calls clickAd through this bridge object.
			webView.addJavascriptInterface(new AdJsObject(), "galdezaAd");
			webView.loadData(ADTool.html,"text/html","utf-8");
			return true;
		}
	}
	
	
	/**
	 * Lays out a gradient bar: the logo scaled to a square 90% of the bar height (barHeight 50
	 * gives 45 by 45), a two-line slogan and a small sign text.
	 */
	private boolean createContentViewWhenLogo(){
		if(content == null)
			return false;
		Bitmap bitmap = ADTool.createScaleBitmap(content.getAdViewData2(),(int)(ADConfig.barHeight*0.9),(int)(ADConfig.barHeight*0.9));
		if(bitmap == null)
			return false;
		else{
			GradientDrawable layoutDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,bkgColors);  
			this.setBackgroundDrawable(layoutDrawable);
			ImageView image = new ImageView(getContext());
			image.setImageBitmap(bitmap);
			int padding = ADTool.pxToDip(2);
			TextView sloganView = new TextView(getContext());
			TextView signView = new TextView(getContext());
			if(content.getAdViewParam1()!= null){
				sloganView.setText(content.getAdViewParam1());
			}
			int pad = ADTool.pxToDip(5);
			sloganView.setPadding(0, pad,0,pad);
			sloganView.setGravity(Gravity.LEFT);
			sloganView.setLines(2);
			signView.setText("Ads by Vellavik");
			sloganView.setTextColor(Color.WHITE);
			signView.setTextColor(Color.WHITE);
			sloganView.setTextSize(14);
			signView.setTextSize(10);
			signView.setPadding(0, pad, 0, pad);
			signView.setGravity(Gravity.BOTTOM);
			// Weight 0 sizes the image and sign to their content; weight 1 gives the slogan all
			// remaining width between them.
			LayoutParams params0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT,0.0f);
			LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT,1.0f);
			params0.setMargins(padding, 0, padding, 0);
			addView(image,params0);
			addView(sloganView,params1);
			addView(signView,params0);
			animView = image;
			return true;
		}
		
	}
	
	/**
	 * Returns a new array where each basic stop is averaged per channel with color; fields and
	 * background are left unchanged. Example: 0xFF000000 with 0xFFFF0000 gives 0xFF7F0000.
	 */
	public int[] resetBkgColors(int color){
		int[] newColor = new int[basicColors.length];
		for(int i = 0 ;i<newColor.length;i++){
			newColor[i]=basicColors[i];
			int newAlpha = Color.alpha(color);
			int red = Color.red(color);
			int blue = Color.blue(color);
			int green = Color.green(color);
			int oldAlpha = Color.alpha(newColor[i]);
			int oldRed = Color.red(newColor[i]);
			int oldBlue = Color.blue(newColor[i]);
			int oldGreen = Color.green(newColor[i]);
			newAlpha = (newAlpha +oldAlpha)/2;
			red = (red +oldRed)/2;
			blue = (blue +oldBlue)/2;
			green = (green +oldGreen)/2;
			newColor[i] = Color.argb(newAlpha,red,green,blue);
		}
		return newColor;
	}
	
	/**
	 * Averages color into each stop in place and reapplies the gradient, so repeated calls move
	 * toward color: white on a black stop gives 127, then 191.
	 */
	public void setColorFiliter(int color){
		if(bkgColors==null)
			return;
		for(int i = 0 ;i<bkgColors.length;i++){
			int newAlpha = Color.alpha(color);
			int red = Color.red(color);
			int blue = Color.blue(color);
			int green = Color.green(color);
			int oldAlpha = Color.alpha(bkgColors[i]);
			int oldRed = Color.red(bkgColors[i]);
			int oldBlue = Color.blue(bkgColors[i]);
			int oldGreen = Color.green(bkgColors[i]);
			newAlpha = (newAlpha +oldAlpha)/2;
			red = (red +oldRed)/2;
			blue = (blue +oldBlue)/2;
			green = (green +oldGreen)/2;
			bkgColors[i] = Color.argb(newAlpha,red,green,blue);
		}
		GradientDrawable layoutDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,bkgColors);
		this.setBackgroundDrawable(layoutDrawable);
	}
	
	
	/**
	 * Needs an Activity from ADView.getActivity() and a found container. It saves the window
	 * flags, adds FLAG_FULLSCREEN only when asked and not already set, and fills the container
	 * with the overlay.
	 */
	private void showClickView(View clickView , boolean full){
		if ( ADView.getActivity()!= null && rootView !=null && ADView.getActivity() instanceof Activity){
			Window window  = ((Activity)ADView.getActivity()).getWindow();
			if(window ==null)
				return;
			WindowManager.LayoutParams params= window.getAttributes();
			oldFlags = params.flags;
			View cView = clickView;
			if(cView == null)
				return ;
			if(rootView instanceof FrameLayout){
				if(full &&!ADTool.isFullScreen(oldFlags)){
					((Activity)ADView.getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				((FrameLayout)rootView).addView(cView,ADTool.fflayout);	
			}
		}		
	}
	
	/**
	 * Removal is posted through removeHandler, so it runs after the current click or dialog
	 * callback returns, not during it.
	 */
	private void removeClickView(){
		LogUtil.o(tag, "removeClickView");
		Message msg = new Message();
		msg.what = 1;
		removeHandler.sendMessage(msg);
	}


	/**
	 * Methods marked JavascriptInterface are called on a WebView thread, not the UI thread, so
	 * clickAd posts its work to eventHandler.
	 */
	public class AdJsObject{  
        /** 点击广告 */
        @JavascriptInterface  
        public void clickAd() {
        	eventHandler.post(new Runnable(){
				@Override
				public void run() {
					onClick(webView);
				}
        	});         	
        }	
    }
	
	/**
	 * The click action runs only when the click animation finishes; null, SMS and MMS click types
	 * do nothing.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation != anim)
				return ;
		if(content == null)
			return;
		LogUtil.d(tag, "onAnimationEnd");
		String type = content.getAdClickType();
		if(type==null || type.equals(EVENT_SMS) || type.equals(EVNET_MMS))
				return;			
		// The download type opens two browser targets, click URL 1 and then click URL 3.
		if(content.getAdClickType().equals(EVENT_DOWN)){
			ADTool.callBrowser(ADConfig.getContext(),content.getAdClickUrl1());
			ADTool.callBrowser(ADConfig.getContext(),content.getAdClickUrl3());
		}else if( content.getAdClickType().equals(EVENT_WEB)){
			ADTool.callBrowser(ADConfig.getContext(),content.getAdClickUrl1());
			showClickView(clickView,true);	
		}else if(content.getAdClickType().equals(EVENT_WEB_OLD)){
			ADTool.callBrowser(ADConfig.getContext(),content.getAdClickUrl1());			
		}else if(content.getAdClickType().equals(EVENT_SHOWBIG)){
			showClickView(clickView,true);			
		}else if(content.getAdClickType().equals(EVENT_BUTTON_PHONE)){
			showClickView(clickView,false);
		}else if(content.getAdClickType().equals(EVENT_BIGPIC_PHONE)){
			showClickView(clickView,true);
		}else if(content.getAdClickType().equals(EVENT_VIDEO)){
			// The video page gets click URL 1 under the key url; this is the local path when the
			// prefetch has finished.
			Intent intent = new Intent(getContext(),GaldezaVideoPage.class);
			intent.putExtra("url", content.getAdClickUrl1());
			getContext().startActivity(intent);			
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Notifies the ADView set through setClickListener, finds the container, then starts the click
	 * animation; the actual action waits for onAnimationEnd, so if no animation is returned none
	 * runs.
	 */
	@Override
	public void onClick(View v) {
		LogUtil.o(tag,"ad is click");		
		if(view != null){
			view.onClick();
		}
		// Finds the view just below the window's root view by walking up the parents, and keeps it
		// as the container for full-screen overlays. The control must be attached to a window when
		// it is clicked. The result is looked up on the first click only.
		if(rootView == null){
			ViewParent parent = this;
			while(parent.getParent()!=getRootView()){
				parent = parent.getParent();
			}
			// After the loop, parent's parent is getRootView(), so that root view is what gets
			// stored.
			rootView = (View)parent.getParent();
		}	
		anim = ADTool.getClickAnimation();
		if(anim != null){
			anim.setAnimationListener(this);
			if( animView!=null){
				animView.startAnimation(anim);
			}else{				
			   startAnimation(anim);
			}
		}else{
			LogUtil.e(tag,"get click anim is null");
		}
		if(content == null)
			return;
		// Click reporting runs on a new thread and does not wait for the animation or the action.
		final ArrayList<String> notifyClickUrls = content.getClickNotificationAddr();
		Log.i("track","click ad");
		new Thread(new Runnable(){
			public void run(){
				ADConnection.trackAdWithUrl(notifyClickUrls);
			}
		}).start();
	}
	
	/**
	 * Close handler shared by the phone overlays; it only removes the overlay and sends no event.
	 */
	private class fullScreenClickListener  implements OnClickListener{

		@Override
		public void onClick(View v) {
			LogUtil.d(tag, "full screen clickView onClick");
			removeClickView();
		}
		
		
	}
	
}
