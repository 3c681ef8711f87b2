/*
 * Plain stand-in for Gridsum's tracked live play: records nothing.
 */
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.LiveMetaInfo;

public class LivePlay extends Play {

    public void endPerparing(boolean success, LiveMetaInfo info) {
    }
}
