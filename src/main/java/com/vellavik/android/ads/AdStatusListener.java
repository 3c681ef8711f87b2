package com.vellavik.android.ads;

/**
 * Events of an ADView's banner, called on the main thread.
 */
public interface AdStatusListener {

	/** An ad was clicked. */
	void onClick();

	/** No ad could be fetched. */
	void onFail();

	/** A batch of ads was fetched. */
	void onReceiveAd();

	/** The banner turned to its next ad. */
	void onRefreshAd();
}
