package com.vellavik.android.ads;

/**
 * Told by ADView.showFullScreenAd: true once the full-screen ad is on screen, then false when the
 * call returns.
 */
public interface FullScreenAdCloseListener {

	void fullScreenAdClose(boolean b);
}
