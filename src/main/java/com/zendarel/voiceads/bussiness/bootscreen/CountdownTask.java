/*
 * Runs one second of a Countdown, firing the finish listener once the count drops to zero.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

class CountdownTask implements Runnable {
	final Countdown timer;

	CountdownTask(Countdown timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		try {

			timer.remaining--;
			// Starting at 6, the sixth tick fires; with no listener set, the task keeps reposting
			// every second until stop is called.
			if (timer.remaining <= 0 && timer.finishListener != null) {
				timer.finishListener.onFinish();
			} else {
				timer.handler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
