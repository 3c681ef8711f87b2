/*
 * Moves video ad results onto the main thread for the listener: what 0 delivers the ad list, cast
 * to ArrayList, and what 1 delivers a MIGUAdError.
 */
package com.zendarel.voiceads.bussiness.videoad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUVideoAdListener;

import java.util.ArrayList;

public class VideoAdHandler extends Handler {
	
	public MIGUVideoAdListener listener = null;
	
	public VideoAdHandler(){
		super(Looper.getMainLooper());
	}

	public void sendResult(int what, Object obj){
		sendMessage(obtainMessage(what, obj));
	}
	
	/**
	 * Must be set before a result is handled, since handleMessage has no null check.
	 */
	public void setListener(MIGUVideoAdListener videoListener){
		listener = videoListener;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 0:
			listener.onAdLoaded((ArrayList) msg.obj);
			break;
		case 1:
			listener.onAdFailed((MIGUAdError) msg.obj);
			break;
		default:
			break;
		}
	}
}
