/*
 * Destroys the listener's layout; the destroy listener posts this task to the activity's UI
 * thread.
 */
package com.zendarel.voiceads.view;

class DestroyLayoutTask implements Runnable {
	
	final AdLayoutDestroyListener listener;
	
	DestroyLayoutTask(AdLayoutDestroyListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.layout.destroy();
	}

}
