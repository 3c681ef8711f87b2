/*
 * String constants: keys that name ad settings, and in the BROWSER_ group a "default" value
 * alongside Android package-name strings.
 */
package com.zendarel.voiceads;

public class AdKeys {
	
	// App ID
	public static final String APPID = "appid";
	public static final String EXT = "ext";
	// 手机号码
	public static final String EXT_PHONE_NUM = "pnumber";
	// sdk 调试模式
	public static final String DEBUG_MODE = "debug_mode";
	// back_key_enable：是否支持手机的返回按键事件；
	public static final String BACK_KEY_ENABLE = "back_key_enable";

	public static final String DOWNLOAD_ALERT = "download_alert";
	public static final String SHOW_TIME_FULLSCREEN = "show_time_fullscreen";
	public static final String BROSWER_TYEP = "browser_type";
	/**
	 * BROWSER_DEFAULT is the only value in this group that is not an Android package name; each of
	 * the others identifies one browser app by its package.
	 */
	public static final String BROWSER_DEFAULT = "default";
	public static final String BROWSER_ANDROID = "com.android.browser";
	public static final String BROWSER_UC = "com.UCMobile";
	public static final String BROWSER_SOGOU = "sogou.mobile.explorer";
	public static final String BROWSER_GOOGLE = "com.android.chrome";
	public static final String BROWSER_QQ = "com.tencent.mtt";
	public static final String BROWSER_360 = "com.qihoo.expressbrowser";
	public static final String BROWSER_2345 = "com.browser2345";
	public static final String BROWSER_OUPENG = "com.oupeng.mini.android";
	public static final String BROWSER_FIREFOX = "org.mozilla.firefox";
	public static final String CUSTOM_BROSWER = "custom_browser";
	public static final String BACK_KEY_INTERCEPTION = "back_key_interception";
}
