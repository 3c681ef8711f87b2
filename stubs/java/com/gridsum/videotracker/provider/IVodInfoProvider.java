/*
 * Plain stand-in for Gridsum's on-demand play info provider (implemented by the app).
 */
package com.gridsum.videotracker.provider;

public interface IVodInfoProvider {
    double getPosition();

    double getBitrate();

    double getFramesPerSecond();
}
