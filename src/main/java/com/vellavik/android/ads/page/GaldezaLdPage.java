/*
 * Shows a web page in a WebView below a bar of four image buttons, locked to portrait. onCreate
 * builds the views, onStart loads the URL, and a single listener dispatches the buttons by view id
 * to back, forward, reload or close. Because onStop finishes the activity, each instance loads its
 * page once and does not survive going to the background.
 */
package com.vellavik.android.ads.page;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vellavik.android.ads.ADTool;
import com.galdeza.movie.R;

public class GaldezaLdPage extends Activity {
	
	public static final int TYPE_WEBPAGE = 1;
	
	public static final int TYPE_VIDEOPAGE = 2;
	
	View landPage;
	
	/**
	 * Set once in createWebPage and then shared by load and the click listener.
	 */
	WebView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		landPage = createWebPage();
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(landPage);
	}

	@Override
	protected void onStart() {
		// Because onStop finishes the activity, this load runs once per instance rather than on
		// every return to the foreground.
		load();
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		if (landPage != null) {
			landPage = null;
		}
		super.onDestroy();
	}

	private View createWebPage() {
		
		LinearLayout rl = new LinearLayout(this);
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout navigationBar = new RelativeLayout(this);
		navigationBar
				.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));

		CnNavClickListener listener = new CnNavClickListener();
		
		// The buttons sit at fixed left margins of 20, 100, 180 and 260 dip, which ADTool.dipToPx
		// converts to pixels.
		RelativeLayout.LayoutParams rl0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl0.leftMargin = ADTool.dipToPx(20);
		ImageView back = new ImageView(this);
		// Ids 100 to 103 are the keys CnNavClickListener switches on, so changing one here means
		// changing its matching case.
		back.setId(100);
		back.setOnClickListener(listener);
		back.setImageResource(R.drawable.ab);
		RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl1.leftMargin = ADTool.dipToPx(100);
		ImageView forwardImageView = new ImageView(this);
		forwardImageView.setImageResource(R.drawable.ab);
		forwardImageView.setOnClickListener(listener);
		forwardImageView.setId(101);
		RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl2.leftMargin = ADTool.dipToPx(180);

		ImageView refresh = new ImageView(this);
		refresh.setImageResource(R.drawable.ab);
		refresh.setOnClickListener(listener);
		refresh.setId(102);
		RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl3.leftMargin = ADTool.dipToPx(260);

		ImageView close = new ImageView(this);
		close.setId(103);
		close.setOnClickListener(listener);
		close.setImageResource(R.drawable.ab);

		navigationBar.addView(back, rl0);
		navigationBar.addView(forwardImageView, rl1);
		navigationBar.addView(refresh, rl2);
		navigationBar.addView(close, rl3);

		contentView = new WebView(this);
		contentView.getSettings().setJavaScriptEnabled(true);
		// JavaScript runs in the page, but the WebView cannot open files from device storage.
		contentView.getSettings().setAllowFileAccess(false);

		rl.addView(navigationBar);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rl.addView(contentView, lp);
		return rl;
	}

	
	private void load() {
		if (contentView != null) {
			String urlStr = this.getIntent().getStringExtra("url");
			if (urlStr == null) {
				// opened as the viewer of an ad's landing link (ADTool.callBrowser, see the manifest)
				urlStr = this.getIntent().getDataString();
			}
			// Only http and https URLs are loaded. A missing URL or any other scheme leaves the
			// page blank.
			if (isWebUrl(urlStr)) {
				contentView.loadUrl(urlStr);
			}
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	private class CnNavClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// An id outside 100 to 103 matches no case and does nothing.
			switch (view.getId()) {
			case 100:
				contentView.goBack();
				break;
			case 101:
				contentView.goForward();
				break;
			case 102:
				contentView.reload();
				break;
			case 103:
				GaldezaLdPage.this.finish();
				break;
			}
		}
	}
}
