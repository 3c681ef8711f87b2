/*
 * Plays the video named by the "url" extra in a SurfaceView that has a close button at its top
 * right. onCreate builds the views and registers for surface callbacks. surfaceCreated then starts
 * playVideo, which creates and prepares the player on that surface. onPrepared sizes the surface
 * to the video's aspect ratio and starts playback, and surfaceDestroyed or onDestroy releases the
 * player.
 */
package com.vellavik.android.ads.page;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdeza.movie.R;

import java.io.IOException;

public class GaldezaVideoPage extends Activity implements
				SurfaceHolder.Callback,
				MediaPlayer.OnBufferingUpdateListener,
				MediaPlayer.OnCompletionListener,
				MediaPlayer.OnPreparedListener,
				View.OnClickListener,
				View.OnTouchListener {
	
	public static final String TAG = "GaldezaVideoPage";

	/**
	 * Created in playVideo and released and set to null in surfaceDestroyed or onDestroy,
	 * whichever runs first; the null checks stop a second release.
	 */
	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private ImageView closeBtn;
	/**
	 * Filled in by onPrepared; resizeVideoSize divides by these values.
	 */
	private int videoWidth;
	private int videoHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(initViews());

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Older Android versions need this surface type for a MediaPlayer to draw onto it; newer
		// ones ignore it.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		Log.v(TAG, ">>>create ok.");
	}
	
	private View initViews() {
		RelativeLayout rl = new RelativeLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(lp);
		
		
		surfaceView = new SurfaceView(this);
		RelativeLayout.LayoutParams surPara = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		surPara.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(surfaceView, surPara);
		surfaceView.setOnTouchListener(this);
		// The close button's alignment rules read this id, so it has to be set before they are
		// built.
		surfaceView.setId(1000);
		
		
		closeBtn = new ImageView(this);
		closeBtn.setImageResource(R.drawable.abc_ab_bottom_solid_light_holo);
		RelativeLayout.LayoutParams clsPara = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		clsPara.addRule(RelativeLayout.ALIGN_TOP, surfaceView.getId());
		clsPara.addRule(RelativeLayout.ALIGN_RIGHT, surfaceView.getId());
		
		rl.addView(closeBtn, clsPara);
		closeBtn.setOnClickListener(this);
		closeBtn.setId(1001);
		
		return rl;
	}

	/**
	 * prepare() blocks the calling thread until the source is ready, and any failure here
	 * propagates to surfaceCreated.
	 */
	private void playVideo(String url) throws IllegalArgumentException,
			IllegalStateException, IOException {

		mediaPlayer = new MediaPlayer();
		
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		mediaPlayer.setDataSource(url);
		
		// The display can only be attached once the surface exists, which is why playback starts
		// from surfaceCreated and not from onCreate.
		mediaPlayer.setDisplay(surfaceHolder);
		
		mediaPlayer.prepare();
		
		mediaPlayer.setOnBufferingUpdateListener(this);
		
		mediaPlayer.setOnPreparedListener(this);
		
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		Log.i(TAG, ">>>play video");
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int i) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		videoWidth = mediaPlayer.getVideoWidth();
		videoHeight = mediaPlayer.getVideoHeight();
		// A zero size, as with a source that has no video track, skips both the resize and start,
		// so playback does not begin.
		if (videoHeight != 0 && videoWidth != 0) {

			resizeVideoSize();
			mediaPlayer.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i(TAG, ">>>surface changed");
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		
		try {
			
			String url = this.getIntent().getStringExtra("url");
			
			// Any exception from playVideo is only logged, and the page stays open with no video.
			playVideo(url);
			
		} catch (Exception e) {
			Log.i(TAG, ">>>error", e);
		}
		Log.i(TAG, ">>>surface created");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.v(TAG, ">>>surface destroyed");
		// Releasing the player when its surface goes away stops it drawing to a surface that no
		// longer exists.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		resizeVideoSize();
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Fits the video to the screen's shorter side. Landscape 1920x1080 with a 1280x720 video gives
	 * height 1080 and width 1280*1080/720 = 1920; portrait 1080x1920 gives width 1080 and height
	 * 720*1080/1280 = 607 after integer division.
	 */
	private void resizeVideoSize() {
		Display display = getWindowManager().getDefaultDisplay();
		int scH = display.getHeight();
		int scW = display.getWidth();
		if (scH < scW) {
			int height = scH;
			int width = (videoWidth * scH) / videoHeight;
			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
			params.width = width;
			params.height = height;
			surfaceView.setLayoutParams(params);
		} else {
			int width = scW;
			int height = (videoHeight * scW) / videoWidth;
			
			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
			params.width = width;
			params.height = height;
			surfaceView.setLayoutParams(params);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the close button uses this listener, so every click ends the page.
		this.finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i(TAG, "ad surface touch");
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}
}
