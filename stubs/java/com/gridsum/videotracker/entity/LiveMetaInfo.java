/*
 * Plain stand-in for Gridsum's live play metadata.
 */
package com.gridsum.videotracker.entity;

public class LiveMetaInfo {

    public void setBitrateKbps(double kbps) {
    }

    public void setFramesPerSecond(double fps) {
    }

    public void setIsBitrateChangeable(boolean changeable) {
    }
}
