package com.galdeza.movie.ui.widget.layeredvideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * The player's controls over the video: shown or gone on a tap, and the fullscreen toggle,
 * which turns the screen to landscape (back to portrait) and hands it to the screen's
 * FullscreenCallback.
 */
public class PlaybackControlLayer {

    public interface FullscreenCallback {
        void onGoToFullscreen();

        void onReturnFromFullscreen();
    }

    private final View view;
    private FullscreenCallback fullscreenCallback;
    private boolean fullscreen;

    public PlaybackControlLayer(View view) {
        this.view = view;
    }

    public void setFullscreenCallback(FullscreenCallback fullscreenCallback) {
        this.fullscreenCallback = fullscreenCallback;
    }

    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen != fullscreen) {
            doToggleFullscreen();
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void doToggleFullscreen() {
        fullscreen = !fullscreen;
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (fullscreenCallback != null) {
            if (fullscreen) {
                fullscreenCallback.onGoToFullscreen();
            } else {
                fullscreenCallback.onReturnFromFullscreen();
            }
        }
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the controls; true when they were shown. */
    public boolean hide() {
        boolean shown = view.getVisibility() == View.VISIBLE;
        view.setVisibility(View.GONE);
        return shown;
    }
}
