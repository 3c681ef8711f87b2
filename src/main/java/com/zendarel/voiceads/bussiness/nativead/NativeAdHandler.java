/*
 * Delivers load results to the listener on the main thread, whatever thread calls sendResult: what
 * 0 carries the ad list and what 1 carries a MIGUAdError.
 */
package com.zendarel.voiceads.bussiness.nativead;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUNativeAdListener;

import java.util.List;

public class NativeAdHandler extends Handler {
	
	private MIGUNativeAdListener listener;
	
	public NativeAdHandler(){
		super(Looper.getMainLooper());
	}

	public void sendResult(int resultCode, Object object) {
		sendMessage(obtainMessage(resultCode, object));
	}
	
	/**
	 * Must be set before a message is handled, since handleMessage calls the listener without a
	 * null check.
	 */
	public void setListener(MIGUNativeAdListener listener){
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			listener.onAdLoaded((List) msg.obj);
			break;
		case 1:
			listener.onAdFailed((MIGUAdError) msg.obj);
			break;
		default:
			break;
		}
	}

}
