/*
 * Counts down whole seconds by reposting a CountdownTask every second on a Handler, then calls the
 * finish listener.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.os.Handler;

public class Countdown {

	public interface OnFinishListener {
		public void onFinish();
	}

	int remaining = 6;
	OnFinishListener finishListener = null;
	/**
	 * Created with the object, so ticks run on the looper of the thread that built this Countdown.
	 */
	Handler handler = new Handler();
	private Runnable tick = new CountdownTask(this);

	public void start() {
		handler.postDelayed(tick, 1000);
	}

	public void setRemaining(int seconds) {
		this.remaining = seconds;
	}

	public void setFinishListener(OnFinishListener listener) {
		this.finishListener = listener;
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}
}
