package com.zendarel.voiceads.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.bussiness.AdEvents;

/** A banner's ad view; it sits in the banner layout that the app places itself. */
public class BannerAdView extends AdView {
	public BannerAdView(Context context, RelativeLayout container, String adPlaceId, AdEvents adEvents) {
		super(context, container, adPlaceId, AdEnums.AdFormat.BANNER, adEvents);
	}
}
