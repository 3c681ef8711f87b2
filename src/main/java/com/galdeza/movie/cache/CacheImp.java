/*
 * A do-nothing ICache: write discards its argument and read always returns null, so nothing is
 * ever cached.
 */
package com.galdeza.movie.cache;

import com.galdeza.movie.model.ConfigEneity;

public class CacheImp implements ICache{
	@Override
	public void write(ConfigEneity cache) {
	}
	@Override
	public ConfigEneity read() {
		return null;
	}
}
