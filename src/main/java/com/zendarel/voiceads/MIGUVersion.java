/*
 * Reports the SDK version string.
 */
package com.zendarel.voiceads;

public class MIGUVersion {
	/*
	 * 获得当前SDK的版本
	 */
	public static String getVersion() {
		return "3.0_MIGU";
	}
}
