/*
 * Hosts an ADView in the adLayout container and shows a full-screen ad as soon as the activity is
 * created, with every LogUtil level switched on. The activity receives the ad's status callbacks
 * and only logs them; the close callback and configuration changes have empty handlers.
 * addTestView builds and attaches the ad view, then reads four asset files into byte arrays. Each
 * read has its own try/finally that closes its stream. click shows the full-screen ad again.
 */
package com.welsario;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vellavik.android.ads.ADConfig;
import com.vellavik.android.ads.ADView;
import com.vellavik.android.ads.AdStatusListener;
import com.vellavik.android.ads.FullScreenAdCloseListener;
import com.vellavik.android.ads.LogUtil;
import com.galdeza.movie.R;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements
        FullScreenAdCloseListener, AdStatusListener {

	private static final String tag = MainActivity.class.getSimpleName();
	ADView view;
	View winView, windowCurtain;
	FullScreenView fscV;
	CurtainstyleAd cur;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate");

		// Turns on every LogUtil level: debug, error, info, other and warning.
		LogUtil.setLogDebugStatus(true);
		LogUtil.setLogErrorStatus(true);
		LogUtil.setLogInfoStatus(true);
		LogUtil.setLogOtherStatus(true);
		LogUtil.setLogWarningStatus(true);
		setContentView(R.layout.abc_action_bar_tab);
		addTestView();
		// Relies on addTestView having already created view; reversing these two lines would
		// dereference null.
		view.showFullScreenAdNoMargin();
		// The same refresh interval is set again after each full-screen show in click.
		view.setFreshInterval(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void fullScreenAdClose(boolean b) {

	}

	private void addTestView() {
		RelativeLayout container = (RelativeLayout) findViewById(R.id.adLayout);
		Log.e("Rect", "width=" + ADConfig.iWidth + "--height="
				+ ADConfig.iHeight);

		view = new ADView(this);
		view.setShowCloseButton(true);
		view.setFadeImage(true);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setAdStatusListener(this);
		// Index 0 puts the ad view below any other children of the container.
		container.addView(view, 0);

		// 读取全屏广告素材
		byte[] bkgbyte = null, bigbytes = null, bigbytephone = null, windowCurtainByte = null;
		InputStream mInputStream = null;
		try {
			mInputStream = getAssets().open("bigbkg.jpgj");
			// The array is sized from available() and filled by a single read call; if opening the
			// asset fails, the array stays null.
			bigbytes = new byte[mInputStream.available()];
			mInputStream.read(bigbytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Cleared so that, if the next open fails, the next finally block does not try to
				// close this already-closed stream.
				mInputStream = null;
			}
		}

		try {
			mInputStream = getAssets().open("bkg.jpgj");
			bkgbyte = new byte[mInputStream.available()];
			mInputStream.read(bkgbyte);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mInputStream = null;
			}
		}
		try {
			mInputStream = getAssets().open("huazhuang.pngj");
			windowCurtainByte = new byte[mInputStream.available()];
			mInputStream.read(windowCurtainByte);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mInputStream = null;
			}
		}
		try {
			mInputStream = getAssets().open("bigphone.jpgj");
			bigbytephone = new byte[mInputStream.available()];
			mInputStream.read(bigbytephone);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mInputStream = null;
			}
		}
	}

	@Override
	public void onClick() {
		Log.d(tag, "onClick");
	}

	@Override
	public void onFail() {
		Log.d(tag, "onFail");
	}

	@Override
	public void onReceiveAd() {
		Log.d(tag, "onReceiveAd");
	}

	@Override
	public void onRefreshAd() {
		Log.d(tag, "onRefreshAd");
	}

	/**
	 * Uses showFullScreenAd, rather than the NoMargin variant that onCreate calls.
	 */
	public void click(View v) {
		view.showFullScreenAd();
		view.setFreshInterval(0);
	}

	private void showFullScreen() {
	}
}
