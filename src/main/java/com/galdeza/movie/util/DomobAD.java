package com.galdeza.movie.util;

/** 
 * 此类用于初始化修改广告参数
 */
public class DomobAD {
	/** Domob 出品的SDK 全平台统一的{@link #PUBLISHER_ID} */
	public static final String PUBLISHER_ID = "YOUR_DOMOB_PUBLISHER_ID";
	
	/** 全屏视频插屏广告位置{@link #PLACEMENT_ID_VIDEOINTERSTITIAL} */
	public static final String PLACEMENT_ID_VIDEOINTERSTITIAL = "YOUR_DOMOB_VIDEO_INTERSTITIAL_PLACEMENT_ID";
	
	/** 点击激活广告位置{@link #PLACEMENT_ID_PRE} */
	public static final String PLACEMENT_ID_PRE = "YOUR_DOMOB_PRE_PLACEMENT_ID";
	
	/** 飘广告位 */
	public static final String FlexibleInlinePPID = "YOUR_DOMOB_FLEXIBLE_INLINE_PLACEMENT_ID";

	/** 闪屏广告位 {@link #SplashPPID} */
	public static final String SplashPPID = "YOUR_DOMOB_SPLASH_PLACEMENT_ID";
}
