package com.zendarel.voiceads;

/**
 * The texts and images of one loaded ad.
 */
public abstract class MIGUAdDataRef {
	public abstract String getTitle();

	public abstract String getSubTitle();

	public abstract String getIcon();

	public abstract String getImage();

	public abstract String getAdMark();

	public abstract String getAdMarkFlag();

	public abstract String getAdOwner();

	public abstract String getAdOwnerFlag();
}
