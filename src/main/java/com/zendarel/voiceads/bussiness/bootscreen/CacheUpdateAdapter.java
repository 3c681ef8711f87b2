/*
 * Bridges UpdateTimer ticks to AdCacheManager by passing the timer's key-value map straight to
 * applyUpdate.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import com.zendarel.voiceads.utils.KeyValueMap;

class CacheUpdateAdapter implements UpdateTimer.UpdateCallback {
	final AdCacheManager owner;

	CacheUpdateAdapter(AdCacheManager manager) {
		owner = manager;
	}

	@Override
	public void onUpdate(KeyValueMap kv) {
		owner.applyUpdate(kv);
	}

}
