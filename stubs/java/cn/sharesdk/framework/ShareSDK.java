/*
 * Plain stand-in for ShareSDK (social share and third-party sign-in service), which can't be had.
 * It lets the app's code run; no platform is reachable, so no share or sign-in happens.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
