/*
 * Process-wide SDK configuration kept as a single instance that holds a ParameterMap and a
 * background Timer. create() builds the instance once from a channel string and starts the timer;
 * getInstance() returns it, or null before create() or after destroy(). Every two minutes the
 * timer runs PeriodicRefreshTask, which reads appContext from this object. destroy() cancels the
 * timer and clears the instance, so a later create() builds a fresh one.
 */
package com.zendarel.voiceads;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.ParameterMap;

import java.util.Timer;
import java.util.TimerTask;

public class MIGUAdConfig {
	private static MIGUAdConfig instance = null;
	protected ParameterMap parameters = new ParameterMap();
	Context appContext = null;
	private Timer refreshTimer = null;
	private TimerTask refreshTask = null;

	private MIGUAdConfig(Context context, String channelID) {
		// PeriodicRefreshTask reads this field from the timer thread. Storing the application
		// context keeps the long-lived instance from holding whatever context the caller passed
		// in.
		appContext = context.getApplicationContext();
		// The whole channel string goes through the PARAMS branch of setParameter, so it is parsed
		// as a set of parameters rather than stored under one key.
		setParameter("params", channelID);

		startTimer();
	}

	/** 启动定时器 **/
	private void startTimer() {
		refreshTimer = new Timer();
		refreshTask = new PeriodicRefreshTask(this);
		// The first run comes 120000 ms (two minutes) after creation and then every 120000 ms, on
		// the Timer's own thread.
		refreshTimer.schedule(refreshTask, 120000L, 120000L);
	}

	/** 停止定时器 **/
	private void stopTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	public static synchronized MIGUAdConfig create(Context context, String channelID) {
		// Only the first call's context and channelID are used. Later calls return the existing
		// instance and ignore their arguments.
		if (instance == null) {
			ParameterMap dict = new ParameterMap();
			dict.parse(channelID);
			instance = new MIGUAdConfig(context, channelID);
		}
		return instance;
	}

	public static synchronized MIGUAdConfig getInstance() {
		return instance;
	}

	public boolean destroy() {
		// 停止定时器
		if (instance != null) {
			stopTimer();
		}
		instance = null;
		AdLog.debug("MIGUAdConfig", " MIGUAdConfig destory success,mInstance=null");
		return true;
	}

	public String getParameter(String key) {
		// The "params" key returns the whole map in its string form. Any other key returns that
		// single entry.
		return "params".equals(key) ? parameters.toString() : parameters.get(key);
	}

	public boolean setParameter(String key, String value) {
		boolean result = true;

		// An empty or null key is rejected with false and leaves the map unchanged.
		if (TextUtils.isEmpty(key)) {
			result = false;

		} else if (key.equals(MIGUAdKeys.PARAMS)) {
			// For PARAMS, an empty value clears every parameter. Otherwise the value is handed to
			// parse.
			if (TextUtils.isEmpty(value)) {
				this.parameters.clear();

			} else {
				this.parameters.parse(value);
			}

		} else {
			// For other keys, an empty value removes the entry and returns remove's result. A
			// non-empty value is stored, and the method returns true.
			if (TextUtils.isEmpty(value)) {
				result = this.parameters.remove(key);

			} else {
				this.parameters.put(key, value);
			}
		}

		return result && true;
	}
}
