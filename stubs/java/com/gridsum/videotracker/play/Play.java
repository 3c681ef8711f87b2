/*
 * Plain stand-in for Gridsum's tracked play (an analytics service, not rebuilt): records nothing.
 */
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.VideoInfo;

public abstract class Play {

    public void beginPerparing() {
    }

    public void endPlay() {
    }

    public void onStateChanged(String state) {
    }

    public void setVideoInfo(VideoInfo info) {
    }

    public void setVisibility(boolean visible) {
    }
}
