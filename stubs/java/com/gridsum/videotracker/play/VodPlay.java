/*
 * Plain stand-in for Gridsum's tracked on-demand play: records nothing.
 */
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.VodMetaInfo;

public class VodPlay extends Play {

    public void endPerparing(boolean success, VodMetaInfo info) {
    }
}
