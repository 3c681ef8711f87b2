package com.zendarel.voiceads.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String parameters. parse and toString use the form "key1=value1,key2=value2"; parts without
 * '=' are skipped.
 */
public class ParameterMap {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public synchronized void parse(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		for (String pair : text.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	public synchronized void clear() {
		values.clear();
	}

	public synchronized boolean remove(String key) {
		return values.remove(key) != null;
	}

	public synchronized void put(String key, String value) {
		values.put(key, value);
	}

	public synchronized String get(String key) {
		return values.get(key);
	}

	public synchronized boolean isEmpty() {
		return values.isEmpty();
	}

	@Override
	public synchronized String toString() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			text.append(text.length() > 0 ? "," : "").append(entry.getKey()).append('=').append(entry.getValue());
		}
		return text.toString();
	}
}
