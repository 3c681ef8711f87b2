package com.galdeza.libs.video.player;

import android.os.SystemClock;

/**
 * Reports how long the player played (event 1001): when playing pauses or stops, the seconds
 * played since it started.
 */
class PlayerReporter {
    static final int PAUSE = 1;
    static final int STOP = 2;

    private final CNMediaPlayerView view;
    private long startedAt = -1;

    PlayerReporter(CNMediaPlayerView view) {
        this.view = view;
    }

    void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    void pause() {
        report(PAUSE);
    }

    void stop() {
        report(STOP);
    }

    private void report(int state) {
        if (startedAt >= 0) {
            int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
            startedAt = -1;
            view.reportPlayEvent(state, seconds);
        }
    }
}
