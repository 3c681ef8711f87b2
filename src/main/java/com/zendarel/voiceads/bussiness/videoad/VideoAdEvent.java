/*
 * Declares callbacks for a video ad's click, playback points and exposure.
 */
package com.zendarel.voiceads.bussiness.videoad;

import android.view.View;

public interface VideoAdEvent {
	abstract void onClicked(View view);
	abstract void onStart();
	abstract void onMiddle();
	abstract void onOver();
	abstract void onExposured(View view);	
}
