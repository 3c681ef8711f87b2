/*
 * Handles a tap on a notification built by UmengPushIntentService. It rebuilds the UMessage from
 * the "body" extra, copies id and task_id from their own extras, reports the click through UTrack,
 * then hands the message to the default UmengNotificationClickHandler.
 */
package com.galdeza.movie.util;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageIntentReceiverService extends IntentService {
	
	private static final String TAG = UmengMessageIntentReceiverService.class.getSimpleName();

	/**
	 * Android creates the service through this no-argument constructor, and TAG becomes the worker
	 * thread's name.
	 */
	public UmengMessageIntentReceiverService() {
		super(TAG);
	}

	public UmengMessageIntentReceiverService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			String message = intent.getStringExtra("body");
			JSONObject jsonObject = JSONObjectInstrumentation.init(message);
			UMessage msg=new UMessage(jsonObject);
			//获取MessageID和TaskID
			msg.message_id=intent.getStringExtra("id");
			msg.task_id=intent.getStringExtra("task_id");
			//点击完成统计
			UTrack.getInstance(this).trackMsgClick(msg);
			//点击后处理自己的逻辑
	        new UmengNotificationClickHandler().handleMessage(this, msg);
		}catch (Exception e){
			// Any failure, including a missing or malformed body, is only logged. String.valueOf
			// turns a null message into the text "null".
			Log.e(TAG,String.valueOf(e.getMessage()),e);
		}
	}
}
