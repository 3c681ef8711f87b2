package com.zendarel.voiceads;

/**
 * Lifecycle callbacks for one ad view. onAdFailed carries a MIGUAdError whose code is already
 * offset into the 70000 range.
 */
public interface MIGUAdListener {
	/**
	 * 接收到广告时的回调函数
	 */
	public void onAdReceive();

	/**
	 * 广告展示的回调函数
	 */
	public void onAdExposure();

	/**
	 * 广告点击的回调函数
	 */
	public void onAdClick();

	/**
	 * 请求广告失败的回调函数
	 * 
	 * @param adError 错误信息
	 */
	public void onAdFailed(MIGUAdError adError);

	/**
	 * 广告关闭的回调函数
	 * 
	 */
	public void onAdClose();
}
