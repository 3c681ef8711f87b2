package com.zendarel.voiceads.utils;

import android.content.Context;

import java.io.File;

/**
 * The SDK ships without an R class: it finds the app's resources by name.
 */
public class ResourceUtils {
	/** Whether a cached file exists at the given path. */
	public static boolean exists(Context context, String path) {
		return path != null && new File(path.trim()).isFile();
	}

	/** The app's resource id of that type and name, 0 when there is none. */
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
