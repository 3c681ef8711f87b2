package com.zendarel.voiceads.request;

import android.content.Context;

import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.utils.ParameterMap;

/**
 * One ad unit's request settings: its format, unit id, size and the parameters of MIGUAdKeys.
 */
public class AdRequest {
	private final AdEnums.AdFormat format;
	private final String adUnitId;
	private final ParameterMap parameters = new ParameterMap();
	private int width;
	private int height;

	public AdRequest(Context context, AdEnums.AdFormat format, String adUnitId) {
		this.format = format;
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public String getAdPlaceId() {
		return adUnitId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** Whether the request is for a boot screen. */
	public boolean isBoot() {
		return format == AdEnums.AdFormat.BOOTSCREEN;
	}

	public boolean getBootFlag() {
		return isBoot();
	}

	public String getParameter(String key) {
		return parameters.get(key);
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}
}
