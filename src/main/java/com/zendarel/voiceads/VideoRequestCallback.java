package com.zendarel.voiceads;

import com.zendarel.voiceads.utils.HttpRequest;

import java.nio.charset.Charset;

/**
 * Hands the video ad server's reply to its MIGUVideoAd; failures reach the listener as MIGUAdError.
 */
class VideoRequestCallback implements HttpRequest.Listener {
	final MIGUVideoAd videoAd;

	VideoRequestCallback(MIGUVideoAd videoAd) {
		this.videoAd = videoAd;
	}

	@Override
	public void onData(byte[] data) {
	}

	@Override
	public void onResponse(byte[] body) {
		try {
			videoAd.handleResponse(new String(body, Charset.forName("utf-8")));
		} catch (MIGUAdError e) {
			videoAd.videoCallback.sendResult(1, e);
		}
	}

	@Override
	public void onError(Exception e, int code) {
		videoAd.videoCallback.sendResult(1, new MIGUAdError(code));
	}
}
