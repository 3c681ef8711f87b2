/*
 * Plain stand-in for ShareSDK's PlatformDb (the signed-in account of a platform). Nobody is ever
 * signed in here, so every value is null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
