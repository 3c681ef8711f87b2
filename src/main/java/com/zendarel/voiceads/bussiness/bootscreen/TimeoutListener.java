package com.zendarel.voiceads.bussiness.bootscreen;

class TimeoutListener implements Countdown.OnFinishListener {
	final BootScreenAdLoader loader;

	TimeoutListener(BootScreenAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onFinish() {

		// Marks the loader as timed out before posting the timeout event.
		loader.timedOut = true;
		if (loader.handler != null) {
			loader.handler.sendEvent(1);
		}
	}

}
