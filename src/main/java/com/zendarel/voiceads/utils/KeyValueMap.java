package com.zendarel.voiceads.utils;

/**
 * A ParameterMap that also reads flags: "1" and "true" are true.
 */
public class KeyValueMap extends ParameterMap {
	public boolean getBoolean(String key, boolean otherwise) {
		String value = get(key);
		return value == null ? otherwise : "1".equals(value) || Boolean.parseBoolean(value);
	}
}
