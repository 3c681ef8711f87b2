/*
 * Delivers ad callbacks on the main thread. Callers post integer-coded messages from any thread,
 * and handleMessage maps codes 0–3 to the listener's receive, fail, click and close methods and
 * code 4 to the loader's delayed-event hook. setListener, and setLoader for code 4, must be called
 * before matching messages are handled.
 */
package com.zendarel.voiceads.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUAdListener;

public class AdEventHandler extends Handler {

	private MIGUAdListener listener;
	private AdEvents loader;
	public AdEventHandler() {
		// Binding to the main looper runs every handleMessage call on the UI thread, whichever
		// thread posted the message.
		super(Looper.getMainLooper());
	}

	public void sendEventDelayed(int eventType, int delayMillis) {
		sendMessageDelayed(obtainMessage(eventType), delayMillis);
	}

	public void sendEvent(int what, Object obj) {
		sendMessage(obtainMessage(what, obj));
	}

	public void setListener(MIGUAdListener listener) {
		this.listener = listener;
	}
	public void setLoader(AdEvents loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 广告接收成功
			listener.onAdReceive();
			break;
		case 1:// 广告接收失败
			// Code 1 expects msg.obj to be a MIGUAdError; any other type throws ClassCastException
			// here.
			listener.onAdFailed((MIGUAdError) msg.obj);
			break;
		case 2:// 广告点击
			listener.onAdClick();
			break;
		case 3:// 广告关闭
			listener.onAdClose();
			break;
		case 4:// delayed event, handed to the loader
			loader.onDelayedEvent();
			break;
		default:
			break;
		}
	}
}
