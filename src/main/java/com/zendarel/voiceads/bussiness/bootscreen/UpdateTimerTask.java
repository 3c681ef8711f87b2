/*
 * Runs on the Timer's thread and only posts a message to the timer's handler, moving the callback
 * onto that handler's thread.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.os.Message;

import java.util.TimerTask;

class UpdateTimerTask extends TimerTask {
	final UpdateTimer owner;

	UpdateTimerTask(UpdateTimer timer) {
		owner = timer;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		owner.handler.sendMessage(message);
	}
}
