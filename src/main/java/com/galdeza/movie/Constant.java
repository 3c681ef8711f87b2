package com.galdeza.movie;

/**
 * The ids of this app at the China Mobile video SDK and key service.
 */
public class Constant {
    public static String channelID = "YOUR_CM_CHANNEL_ID";
    public static String appID = "YOUR_CM_APP_ID";
    public static String cmType = "YOUR_CM_TYPE";
}
