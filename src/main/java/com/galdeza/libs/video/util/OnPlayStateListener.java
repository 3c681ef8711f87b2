package com.galdeza.libs.video.util;

/**
 * Told when the player starts (true) or stops playing (false).
 */
public interface OnPlayStateListener {
    void onPlayState(boolean playing);
}
