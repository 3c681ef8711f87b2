package com.zendarel.voiceads;

import com.zendarel.voiceads.bussiness.videoad.VideoAdEvent;

/**
 * One loaded video ad: its video, duration and marks, with the playback and view events that
 * report its tracking URLs.
 */
public abstract class MIGUVideoAdDataRef implements VideoAdEvent {
	public abstract String getVideoUrl();

	public abstract String getDuration();

	public abstract String getAdMark();

	public abstract String getAdMarkFlag();

	public abstract String getAdOwner();

	public abstract String getAdOwnerFlag();
}
