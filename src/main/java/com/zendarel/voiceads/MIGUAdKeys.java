/*
 * Parameter keys accepted by the setParameter methods of the ad classes and MIGUAdConfig, together
 * with the allowed values for browser choice and the owner and mark flags. The video request reads
 * several of these keys when it builds its JSON body.
 */
package com.zendarel.voiceads;

/**
 * Ad 相关的参数变量
 * 
 */
public class MIGUAdKeys {
	// 通用参数
	public static final String PARAMS = "params"; // SDK配置参数
	/**
	 * When this key is unset, MIGUVideoAd falls back to RequestBuilder.getAppId. If both are
	 * empty, the request fails with ERROR_EMPTY_APPID.
	 */
	public static final String APPID = "appid"; // APPID唯一标识
	public static final String DEBUG_MODE = "debug_mode"; // 打印调试信息开关

	/**
	 * MIGUVideoAd copies the CONTEXT value into its request as one string, and only when it is
	 * non-empty.
	 */
	public static final String CONTEXT = "context";
	public static final String CONTEXT_CHANNELID = "channelid";
	public static final String CONTEXT_TAGS = "tags";
	public static final String CONTEXT_TITLE = "title";
	public static final String CONTEXT_VIDEOID = "videoid";
	public static final String CONTEXT_DURATION = "duration";

	/**
	 * Copied as-is into the video request when it is non-empty.
	 */
	public static final String EXT = "ext";
	public static final String EXT_PHONE_NUM = "pnumber";
	public static final String EXT_INSERTED_AD_ID = "inserted_ad_id";

	// 全屏参数
	public static final String SHOW_TIME_FULLSCREEN = "show_time_fullscreen"; // 全屏广告跳过时间
	/**
	 * Settings for full-screen ads that control whether the back key closes the ad and whether it
	 * is intercepted.
	 */
	public static final String BACK_KEY_ENABLE = "back_key_enable"; // 返回键是否可以关闭广告
	public static final String BACK_KEY_INTERCEPTION = "back_key_interception"; // 返回键拦截设置

	// 自定义浏览器相关参数
	public static final String CUSTOM_BROSWER = "custom_browser"; // 自定义浏览器
	public static final String DOWNLOAD_ALERT = "download_alert"; // 下载提醒
	/**
	 * The values for this key are the BROWSER_* constants below. Each one other than
	 * BROWSER_DEFAULT is an Android package name.
	 */
	public static final String BROSWER_TYEP = "browser_type";
	public static final String BROWSER_DEFAULT = "default"; // 使用系统浏览器
	public static final String BROWSER_QQ = "com.tencent.mtt"; // QQ浏览器
	public static final String BROWSER_UC = "com.UCMobile"; // UC浏览器
	public static final String BROWSER_GOOGLE = "com.android.chrome"; // Google
	public static final String BROWSER_OUPENG = "com.oupeng.mini.android"; // 欧朋浏览器
	public static final String BROWSER_360 = "com.qihoo.expressbrowser"; // 360安全浏览器
	public static final String BROWSER_SOGOU = "sogou.mobile.explorer"; // 搜狗浏览器
	public static final String BROWSER_2345 = "com.browser2345"; // 2345浏览器
	public static final String BROWSER_FIREFOX = "org.mozilla.firefox"; // Firefox
	public static final String BROWSER_ANDROID = "com.android.browser"; // Android

	// 视频相关参数
	public static final String VIDEO_CONTENTID = "contentId";
	/**
	 * The minimum and maximum duration keys are each added to the video request only when they are
	 * non-empty.
	 */
	public static final String VIDEO_MINDURATION = "minduration";
	public static final String VIDEO_MAXDURATION = "maxduration";

	// batchCnt 一次请求的数量
	public static final String BATCH_CNT = "batch_cnt";

	// 原生图片的owner标识
	public static final String OWNER_FLAG_TEXT = "1"; // 文字
	public static final String OWNER_FLAG_IMAGE = "2"; // 图片
	public static final String OWNER_FLAG_IGNORE = "0"; // 忽略过滤

	// 原生广告的标记
	public static final String MARK_FLAG_TEXT = "1"; // 文字
	public static final String MARK_FLAG_IMAGE = "2"; // 图片
	/**
	 * Both of these flags are "0", so a mark value alone cannot tell an error apart from "ignore".
	 */
	public static final String MARK_FLAG_ERROR = "0";
	public static final String MARK_FLAG_IGNORE = "0";

}
