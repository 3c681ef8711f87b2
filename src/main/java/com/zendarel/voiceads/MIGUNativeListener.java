/*
 * Receives the result of a native ad load: either the loaded ads or an AdError.
 */
package com.zendarel.voiceads;

import java.util.List;

public interface MIGUNativeListener {
	void onADLoaded(List<NativeADDataRef> adList);

	void onAdFailed(AdError error);
}
