/*
 * Abstract boot-screen ad item that exposes its click, impression and landing URLs. Through
 * MIGUAdDataEvent it also receives exposure and click notifications for the view that shows it.
 */
package com.zendarel.voiceads;

public abstract class MIGUBootScreenAdDataRef extends MIGUAdDataRef implements MIGUAdDataEvent {
	/*
	 * 获得广告点击链接
	 */
	public abstract String getClickURL();

	/*
	 * 获得广告展示链接
	 */
	public abstract String getImprURL();

	/*
	 * 获得广告落地页链接
	 */
	public abstract String getLandingURL();

}
