package com.vellavik.android.ads;

/**
 * Told by ADView.showFullScreenAd: true once the full-screen ad is on screen, false when it could
 * not be shown.
 */
public interface FullScreenAdCloseListener {

	void fullScreenAdClose(boolean b);
}
