/*
 * Runs the UpdateTimer callback on this handler's thread for every message, whatever its code,
 * passing the timer's map.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateTimer owner;

	UpdateHandler(UpdateTimer timer) {
		owner = timer;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.callback != null) {
			owner.callback.onUpdate(owner.store);
		}
		super.handleMessage(msg);
	}
}
