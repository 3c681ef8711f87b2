/*
 * Repeats a callback at a fixed period: a java.util.Timer thread runs UpdateTimerTask, which posts
 * to UpdateHandler on the thread that called start.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.os.Handler;

import com.zendarel.voiceads.utils.KeyValueMap;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateTimer {
	public static interface UpdateCallback {
		void onUpdate(KeyValueMap params);
	}

	UpdateCallback callback = null;
	private Timer timer = null;
	private TimerTask timerTask = null;
	Handler handler = null;
	KeyValueMap store = null;
	private long period = 60 * 60 * 1000;

	public void start() {
		// A second start is ignored, so one timer never schedules its task twice.
		if (timerTask != null) {
			return;
		}
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new UpdateTimerTask(UpdateTimer.this);
		}
		if (handler == null) {
			handler = new UpdateHandler(UpdateTimer.this);
		}
		// The first run waits a full period, then repeats every period; the default period is one
		// hour.
		timer.schedule(timerTask, period, period);
	}

	public UpdateTimer() {

		store = new KeyValueMap();

	}

	public void setPeriod(long millis) {
		period = millis;
	}

	public void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	public void putValue(String key, String value) {
		store.put(key, value);
	}
}
