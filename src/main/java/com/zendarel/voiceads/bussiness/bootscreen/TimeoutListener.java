package com.zendarel.voiceads.bussiness.bootscreen;

class TimeoutListener implements Countdown.OnFinishListener {
	final BootScreenAdLoader loader;

	TimeoutListener(BootScreenAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onFinish() {

		// Marks the loader as loaded before posting the timeout event.
		loader.loaded = true;
		if (loader.handler != null) {
			loader.handler.sendEvent(1);
		}
	}

}
