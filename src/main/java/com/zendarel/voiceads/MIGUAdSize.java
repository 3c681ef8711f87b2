package com.zendarel.voiceads;

/**
 * The size of a banner, interstitial or full-screen ad in pixels. FULLSCREEN fills its parent.
 */
public class MIGUAdSize {
	public static final MIGUAdSize FULLSCREEN = new MIGUAdSize(-1, -1);

	public final int width;
	public final int height;

	public MIGUAdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Whether this size is the given one. */
	public boolean isSizeValid(MIGUAdSize size) {
		return size != null && width == size.width && height == size.height;
	}
}
