/*
 * Returns a fixed version string, the same on every call.
 */
package com.zendarel.voiceads;

public class Version {
	public static String getVersion() {
		return "2.8_MIGU";
	}
}
