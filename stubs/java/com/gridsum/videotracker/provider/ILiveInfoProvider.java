/*
 * Plain stand-in for Gridsum's live play info provider (implemented by the app).
 */
package com.gridsum.videotracker.provider;

public interface ILiveInfoProvider {
    double getBitrate();

    double getFramesPerSecond();
}
