package com.galdeza.movie.ui.widget.exoplayerextensions;

/**
 * The player's events as the screens hear them. States: 1 idle, 2 preparing, 3 buffering,
 * 4 ready, 5 ended.
 */
public class ExoplayerWrapper {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    public interface PlaybackListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthAspectRatio);
    }
}
