package com.zendarel.voiceads.request;

import android.content.Context;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.bussiness.videoad.VideoAdResponse;

import org.json.JSONArray;

/** The ad server's reply, with its result code and ads under shorter names. */
public class ResponseParser extends VideoAdResponse {
	public int code;
	public JSONArray ads;

	public ResponseParser(Context context) {
		super(context);
	}

	@Override
	public void parse(String rawData) throws MIGUAdError {
		super.parse(rawData);
		code = resultCode;
		ads = batchAds;
	}
}
