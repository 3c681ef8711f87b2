/*
 * Plain stand-in for Gridsum's video tracker (an analytics service, not rebuilt): hands out plays
 * that record nothing.
 */
package com.gridsum.videotracker;

import android.content.Context;

import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.play.LivePlay;
import com.gridsum.videotracker.play.VodPlay;
import com.gridsum.videotracker.provider.ILiveInfoProvider;
import com.gridsum.videotracker.provider.IVodInfoProvider;

public class VideoTracker {
    private static final VideoTracker instance = new VideoTracker();

    public static VideoTracker getInstance(String profileId, String siteId, Context context) {
        return instance;
    }

    public VodPlay newVodPlay(VideoInfo info, IVodInfoProvider provider) {
        return new VodPlay();
    }

    public LivePlay newLivePlay(VideoInfo info, ILiveInfoProvider provider) {
        return new LivePlay();
    }
}
