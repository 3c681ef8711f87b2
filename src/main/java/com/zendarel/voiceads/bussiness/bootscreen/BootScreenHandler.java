/*
 * Runs boot-screen callbacks on the main thread, mapping message code 0 to the loaded ad list, 1
 * to timeout, 2 to failure with a MIGUAdError, and 3 to a self-repeating countdown.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUBootScreenAdListener;

import java.util.List;

public class BootScreenHandler extends Handler {

	private MIGUBootScreenAdListener listener;

	public BootScreenHandler() {
		super(Looper.getMainLooper());
	}

	public void sendEvent(int eventType) {
		sendMessage(obtainMessage(eventType));
	}

	public void sendEvent(int what, Object obj) {
		sendMessage(obtainMessage(what, obj));
	}

	public void setListener(MIGUBootScreenAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // loaded event : list of ad data
			listener.onAdLoaded((List) msg.obj);
			break;

		case 1:// timeout event
			listener.onAdTimeout();
			break;

		case 2:// failed event
			listener.onAdFailed((MIGUAdError) msg.obj);
			break;

		// Re-posts itself each second with one less, down to 0 inclusive. Starting at 6, the
		// listener gets 6, 5, … 0, seven calls over six seconds. obj must be an Integer.
		case 3:// countdown event
			listener.onAdCountdown((Integer) msg.obj);
			int sec = (Integer) msg.obj;
			sec--;
			if (sec >= 0)
				sendMessageDelayed(obtainMessage(3, sec), 1000);
			break;
		default:
			break;
		}
	}
}
