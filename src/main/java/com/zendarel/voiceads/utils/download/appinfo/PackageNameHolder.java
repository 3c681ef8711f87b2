/*
 * Caches the application context and the app's package name, which the constructor looks up
 * through the package manager and stores in a static field. getPackageName therefore returns null
 * until an instance has been built, and a failed lookup leaves it unset.
 */
package com.zendarel.voiceads.utils.download.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageNameHolder {

    private static PackageNameHolder instance = null;
    public static String packageName;
    public Context context = null;

    public PackageNameHolder(Context context) {
        this.context = context.getApplicationContext();
        try {
            PackageInfo pi = this.context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (Exception e) {
        }
    }

    /**
     * Builds the instance on the first call only; contexts passed on later calls are ignored.
     */
    public static PackageNameHolder getInstance(Context context) {
        if (null == instance)
            instance = new PackageNameHolder(context);
        return instance;
    }

    public static String getPackageName() {
        return packageName;
    }

}
