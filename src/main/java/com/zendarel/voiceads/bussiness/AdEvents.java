package com.zendarel.voiceads.bussiness;

/**
 * Events an ad view hands to its layout. A delayed event (a full-screen ad's show time running
 * out) destroys the layout; release drops pending work when the layout leaves the window.
 */
public interface AdEvents {
	boolean requestDestroy();

	default void onDelayedEvent() {
		requestDestroy();
	}

	default void release() {
	}
}
