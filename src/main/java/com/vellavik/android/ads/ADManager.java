package com.vellavik.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives one ADView: fetches a batch of ads, turns the banner to the next ad every fresh interval
 * and fetches the next batch once the last one is shown. It also fetches the full-screen ad, with
 * its image, ahead of ADView.showFullScreenAd.
 */
class ADManager {

	private static final String tag = ADManager.class.getSimpleName();
	private static final int DEFAULT_INTERVAL = 15;
	private static final int BATCH = 3;

	/** what of the state handler's messages: a batch came, or none (obj: the error). */
	static final int STATE_FAIL = 0;
	static final int STATE_RECEIVE = 1;

	private final ADView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Handler stateHandler;
	private int interval = DEFAULT_INTERVAL;
	private String m_errorMsg;
	private boolean running;
	private boolean loading;
	private int remaining;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (!running)
				return;
			if (remaining > 0) {
				remaining--;
				view.flushView();
				schedule();
			} else {
				fetchAds();
			}
		}
	};

	ADManager(ADView view) {
		this.view = view;
	}

	/** Seconds between two ads; 0 or less gives the default of 15. */
	void setDownloadInterval(int seconds) {
		interval = seconds > 0 ? seconds : DEFAULT_INTERVAL;
	}

	int getFreshInterval() {
		return interval;
	}

	String getM_errorMsg() {
		return m_errorMsg;
	}

	void setStateHander(Handler stateHandler) {
		this.stateHandler = stateHandler;
	}

	void restart() {
		running = true;
		handler.removeCallbacks(tick);
		if ("0".equals(view.getAdViewNums()))
			fetchAds();
		else
			schedule();
	}

	void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	void close() {
		stop();
		view.removeAllADs();
	}

	private void schedule() {
		handler.removeCallbacks(tick);
		if (running)
			handler.postDelayed(tick, interval * 1000L);
	}

	private void fetchAds() {
		if (loading)
			return;
		loading = true;
		final Context context = view.getContext();
		final String url = ADConfig.SERVER_URL + "banner?pkg=" + context.getPackageName()
				+ "&w=" + ADConfig.barWidth + "&h=" + ADConfig.barHeight + "&n=" + BATCH;
		new Thread() {
			public void run() {
				final ArrayList<AdContent> contents = new ArrayList<AdContent>();
				String error = null;
				try {
					JSONArray ads = new JSONArray(new String(ADConnection.get(url), "UTF-8"));
					for (int i = 0; i < ads.length(); i++) {
						AdContent content = new AdContent(ads.getJSONObject(i));
						if (content.getAdViewUrl2() != null)
							content.setAdViewData2(ADConnection.downloadBitmap(context, content.getAdViewUrl2()));
						if (content.getAdClickUrl2() != null)
							content.setAdClickUrl2Data(ADConnection.downloadBitmap(context, content.getAdClickUrl2()));
						contents.add(content);
					}
					if (contents.isEmpty())
						error = "no ad";
				} catch (Exception e) {
					error = String.valueOf(e);
				}
				final String failure = error;
				handler.post(new Runnable() {
					public void run() {
						onAds(contents, failure);
					}
				});
			}
		}.start();
	}

	private void onAds(ArrayList<AdContent> contents, String error) {
		loading = false;
		if (error != null) {
			LogUtil.w(tag, error);
			m_errorMsg = error;
			view.onFail();
			notifyState(STATE_FAIL, error);
		} else {
			m_errorMsg = null;
			Context context = view.getContext();
			ADControl[] ads = new ADControl[contents.size()];
			for (int i = 0; i < ads.length; i++) {
				ads[i] = new ADControl(context, contents.get(i));
			}
			boolean first = "0".equals(view.getAdViewNums());
			if (first && view.getShowCloseButton())
				addCloseButton(context);
			view.addAdView(ads);
			view.onReceiveAd();
			// The pool shows its first child at once; later batches follow the ad on screen.
			if (first)
				ads[0].eventHandler.sendEmptyMessage(ADControl.MSG_SHOW);
			else
				view.flushView();
			remaining = ads.length - 1;
			notifyState(STATE_RECEIVE, null);
		}
		schedule();
	}

	private void addCloseButton(Context context) {
		ImageView close = ADTool.createCloseButton(context);
		if (close == null)
			return;
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				view.close();
				view.setVisibility(View.GONE);
			}
		});
		view.setCloseButton(close);
	}

	private void notifyState(int what, Object obj) {
		if (stateHandler != null)
			stateHandler.sendMessage(stateHandler.obtainMessage(what, obj));
	}

	void showFullScreenAd() {
		final Context context = view.getContext();
		final String url = ADConfig.SERVER_URL + "fullscreen?pkg=" + context.getPackageName()
				+ "&w=" + ADConfig.iWidth + "&h=" + ADConfig.iHeight;
		new Thread() {
			public void run() {
				try {
					JSONObject info = new JSONObject(new String(ADConnection.get(url), "UTF-8"));
					ADConnection.downloadBitmap(context, info.getString("url"));
					ADConfig.updateFullScreenAdInfo(info);
				} catch (Exception e) {
					LogUtil.w(tag, String.valueOf(e));
				}
			}
		}.start();
	}
}
