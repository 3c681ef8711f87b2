package com.zendarel.voiceads;

import java.util.List;

/**
 * Results of a boot-screen load. Loaded ads arrive as one list, and the countdown is given in
 * seconds.
 */
public interface MIGUBootScreenAdListener {
	/**
	 * 广告加载回调
	 * 
	 * @param result 广告数据
	 */
	void onAdLoaded(List<MIGUBootScreenAdDataRef> result);

	/**
	 * 开屏请求失败回调
	 * 
	 * @param error 错误信息见MIGUAdError.java
	 */
	void onAdFailed(MIGUAdError error);

	/**
	 * 开屏倒计时回调
	 * 
	 * @param seconds 距离结束的时间（秒）
	 */
	void onAdCountdown(int seconds);

	/**
	 * 开屏广告超时回调
	 */
	void onAdTimeout();

}
