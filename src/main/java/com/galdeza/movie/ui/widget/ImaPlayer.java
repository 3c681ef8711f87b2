package com.galdeza.movie.ui.widget;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.galdeza.movie.ui.widget.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.movie.ui.widget.layeredvideo.PlaybackControlLayer;
import com.galdeza.movie.ui.widget.layeredvideo.VideoObejct;

import java.util.ArrayList;
import java.util.List;

/**
 * The live, TV and film player: plays the VideoObejct's address in a VideoView that fills the
 * container, with a fullscreen button as its control layer, and tells the screen's
 * PlaybackListeners of its states and errors.
 */
public class ImaPlayer {

    private final List<ExoplayerWrapper.PlaybackListener> listeners = new ArrayList<ExoplayerWrapper.PlaybackListener>();
    private final VideoView videoView;
    private final ContentPlayer contentPlayer;
    private boolean started;

    public ImaPlayer(Activity activity, FrameLayout container, VideoObejct video, String title,
                     int startPositionMs, String adTagUrl) {
        videoView = new VideoView(activity);
        container.addView(videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button fullscreen = new Button(activity);
        fullscreen.setText("Fullscreen");
        container.addView(fullscreen, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        final PlaybackControlLayer controlLayer = new PlaybackControlLayer(fullscreen);
        contentPlayer = new ContentPlayer(controlLayer);
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.doToggleFullscreen();
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && !controlLayer.hide()) {
                    controlLayer.show();
                }
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                for (ExoplayerWrapper.PlaybackListener listener : listeners) {
                    listener.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight(), 0, 1f);
                    listener.onStateChanged(true, ExoplayerWrapper.STATE_READY);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (ExoplayerWrapper.PlaybackListener listener : listeners) {
                    listener.onStateChanged(false, ExoplayerWrapper.STATE_ENDED);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                for (ExoplayerWrapper.PlaybackListener listener : listeners) {
                    listener.onError(new Exception("playback error " + what + "/" + extra));
                }
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(video.getUrl()));
        if (startPositionMs > 0) {
            videoView.seekTo(startPositionMs);
        }
    }

    public void addPlaybackListener(ExoplayerWrapper.PlaybackListener listener) {
        listeners.add(listener);
    }

    public void setFullscreenCallback(PlaybackControlLayer.FullscreenCallback callback) {
        contentPlayer.getPlaybackControlLayer().setFullscreenCallback(callback);
    }

    public void setFullscreen(boolean fullscreen) {
        contentPlayer.getPlaybackControlLayer().setFullscreen(fullscreen);
    }

    public ContentPlayer getContentPlayer() {
        return contentPlayer;
    }

    public void play() {
        videoView.start();
        if (!started) {
            started = true;
            for (ExoplayerWrapper.PlaybackListener listener : listeners) {
                listener.onStateChanged(true, ExoplayerWrapper.STATE_PREPARING);
            }
        }
    }

    public void pause() {
        videoView.pause();
    }

    public void release() {
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** The played content with its control layer. */
    public static class ContentPlayer {

        private final PlaybackControlLayer playbackControlLayer;

        ContentPlayer(PlaybackControlLayer playbackControlLayer) {
            this.playbackControlLayer = playbackControlLayer;
        }

        public PlaybackControlLayer getPlaybackControlLayer() {
            return playbackControlLayer;
        }

        public boolean isFullscreen() {
            return playbackControlLayer.isFullscreen();
        }

        public void show() {
            playbackControlLayer.show();
        }
    }
}
