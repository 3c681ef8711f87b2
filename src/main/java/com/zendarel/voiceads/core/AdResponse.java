package com.zendarel.voiceads.core;

import android.content.Context;

import com.zendarel.voiceads.bussiness.videoad.VideoAdResponse;

/** The ad server's reply; every format's reply has the video reply's fields. */
public class AdResponse extends VideoAdResponse {
	public AdResponse(Context context) {
		super(context);
	}
}
