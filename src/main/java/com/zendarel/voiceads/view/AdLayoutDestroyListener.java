/*
 * Destroys the ad layout on request by posting a one-time destroy task to the activity's UI
 * thread.
 */
package com.zendarel.voiceads.view;

import com.zendarel.voiceads.bussiness.AdEvents;

class AdLayoutDestroyListener implements AdEvents {

	final AdLayout layout;
	
	AdLayoutDestroyListener(AdLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public boolean requestDestroy() {
		if( !layout.attached )
	    {
			// The flag is set before posting, so later requests return false while it stays set.
			layout.attached = true;
	        layout.activity.runOnUiThread( new DestroyLayoutTask( this ) );
	        return true;
	    }
		return false;
	}

}
