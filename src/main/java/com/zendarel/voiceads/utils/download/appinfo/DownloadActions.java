/*
 * Builds two broadcast action names from the package name PackageNameHolder holds when this class
 * loads.
 */
package com.zendarel.voiceads.utils.download.appinfo;

public class DownloadActions {

	public static final String INSTALL_START_ACTION = PackageNameHolder
			.getPackageName() + ".action.install_start";
	public static final String INSTALL_COMPLETE_ACTION = PackageNameHolder
			.getPackageName() + ".install_complete";

}
