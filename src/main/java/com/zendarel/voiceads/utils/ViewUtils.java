package com.zendarel.voiceads.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewUtils {
	public static boolean isScreenOff(Context context) {
		return !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
	}

	public static boolean isScreenLocked(Context context) {
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
	}

	/** True unless this app's process is missing or runs below foreground importance. */
	public static boolean isAppInBackground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return true;
	}

	/** Whether some part of the view is visible on the screen. */
	public static boolean isViewShown(Context context, View view) {
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	public static boolean isViewOnScreen(Context context, View view) {
		return isViewShown(context, view);
	}

	public static List<String> getBrowserPackages(Context context) {
		List<String> names = new ArrayList<String>();
		for (ResolveInfo info : queryBrowsers(context)) {
			names.add(info.activityInfo.packageName);
		}
		return names;
	}

	/** The browsers' activity class names, in the order of getBrowserPackages. */
	public static List<String> getBrowserActivities(Context context) {
		List<String> names = new ArrayList<String>();
		for (ResolveInfo info : queryBrowsers(context)) {
			names.add(info.activityInfo.name);
		}
		return names;
	}

	private static List<ResolveInfo> queryBrowsers(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/** The resumed activity of this process; throws when there is none. */
	public static Activity getCurrentActivity() throws Exception {
		Class<?> threadClass = Class.forName("android.app.ActivityThread");
		Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
		Field activitiesField = threadClass.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);
		for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
			Field pausedField = record.getClass().getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(record)) {
				Field activityField = record.getClass().getDeclaredField("activity");
				activityField.setAccessible(true);
				return (Activity) activityField.get(record);
			}
		}
		throw new IllegalStateException("no resumed activity");
	}
}
