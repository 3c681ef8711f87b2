/*
 * Contract for storing one ConfigEneity and reading it back.
 */
package com.galdeza.movie.cache;

import com.galdeza.movie.model.ConfigEneity;

public interface ICache {

	void write(ConfigEneity cache);
	
	ConfigEneity read();
}
