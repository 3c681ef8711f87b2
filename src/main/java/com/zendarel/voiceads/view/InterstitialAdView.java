package com.zendarel.voiceads.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.bussiness.AdEvents;
import com.zendarel.voiceads.device.DeviceInfo;
import com.zendarel.voiceads.utils.imagecache.CacheConfig;
import com.zendarel.voiceads.utils.imagecache.ImageLoader2;

/**
 * An interstitial: the ad in the middle of the activity, of the set size (else 4/5 of the
 * screen's width and 3/5 of its height), with a close button at its top right.
 */
public class InterstitialAdView extends AdView {
	public InterstitialAdView(Context context, RelativeLayout container, String adPlaceId, AdEvents adEvents) {
		super(context, container, adPlaceId, AdEnums.AdFormat.INTERSTITIAL, adEvents);
	}

	public void setupWebView() {
		adEvents.requestDestroy();
	}

	@Override
	public void createLayout() {
		container.setGravity(Gravity.CENTER);
		setLayoutParams(adParams.getWidth() > 0 ? adParams.getWidth() : DeviceInfo.getScreenWidth(context) * 4 / 5,
				adParams.getHeight() > 0 ? adParams.getHeight() : DeviceInfo.getScreenHeight(context) * 3 / 5);
		onLayoutReady();
	}

	@Override
	protected void onLayoutReady() {
		if (container.getParent() != null) {
			return;
		}
		activity.addContentView(container, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		if (getId() == NO_ID) {
			setId(generateViewId());
		}
		int closeSize = (int) (25 * getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeSize, closeSize);
		params.addRule(RelativeLayout.ALIGN_TOP, getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, getId());
		ImageView close = new ImageView(context);
		close.setOnClickListener(new InterstitialCloseListener(this));
		container.addView(close, params);
		CacheConfig config = new CacheConfig();
		config.setUrl(adConfig.closeIconUrl);
		config.setLocation(CacheConfig.CacheLocation.INTERNAL_CACHE);
		new ImageLoader2(context, config).load(new InterstitialImageCallback(this, close));
	}
}
