/*
 * Plain stand-in for Gridsum's on-demand play metadata.
 */
package com.gridsum.videotracker.entity;

public class VodMetaInfo {
    public double videoDuration;

    public void setBitrateKbps(double kbps) {
    }

    public void setFramesPerSecond(double fps) {
    }

    public void setIsBitrateChangeable(boolean changeable) {
    }
}
