/*
 * Fires when the loader's countdown ends: sets timedOut so later replies are dropped, then sends
 * event 1.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

class TimeoutListener2 implements Countdown.OnFinishListener {
	final BootScreenAdLoader2 owner;

	TimeoutListener2(BootScreenAdLoader2 loader) {
		owner = loader;
	}

	@Override
	public void onFinish() {
		owner.timedOut = true;
		if (owner.listener != null) {
			// 1: timeout
			owner.listener.sendEvent(1);

		}
	}

}
