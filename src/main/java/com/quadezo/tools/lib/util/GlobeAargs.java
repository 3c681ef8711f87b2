package com.quadezo.tools.lib.util;

/**
 * Settings shared by the library's requests. The caller sets them before its first request;
 * SESSIONID is taken from the sessionId header of each 200 reply.
 */
public class GlobeAargs {

	/** The native library that CoControl loads (System.load needs its absolute path). */
	public static String PACKAGENAME = "";

	/** User-Agent of every request; filled by Util.getUAConfig while empty. */
	public static String UA = "";

	public static String CHANNELID = "";

	/** 0: WAP, through the proxy below; 1: WLAN, sending the session id. */
	public static int CURRENTNETTYPE = 1;

	public static String WAP_PROXY_HOST = "";

	public static int WAP_PROXY_PORT = 80;

	public static String SESSIONID = "";
}
