/*
 * Plain stand-in for Baidu CyberPlayer's BVideoView (vendor player with native decoders, not
 * served): a video view on the platform MediaPlayer. Positions are in seconds, as the vendor's
 * API gives them; its methods may be called from any thread. The access keys and the native
 * library folder are only kept.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class BVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnPlayingBufferCacheListener {
        void onPlayingBufferCache(int percent);
    }

    private static String accessKey;
    private static String secretKey;
    private static String nativeLibsDirectory;

    private final MediaPlayer player = new MediaPlayer();
    private volatile boolean prepared;
    private volatile boolean startWhenPrepared;
    private volatile int pendingSeek = -1;
    private int decodeMode;
    private int scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private boolean showCacheInfo;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    public BVideoView(Context context) {
        this(context, null);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.setVideoScalingMode(scalingMode);
                if (pendingSeek >= 0) {
                    mp.seekTo(pendingSeek * 1000);
                    pendingSeek = -1;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                return onErrorListener != null && onErrorListener.onError(what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(what, extra);
            }
        });
    }

    public static void setAKSK(String ak, String sk) {
        accessKey = ak;
        secretKey = sk;
    }

    public static void setNativeLibsDirectory(String path) {
        nativeLibsDirectory = path;
    }

    public void setVideoPath(String path) {
        prepared = false;
        startWhenPrepared = false;
        pendingSeek = -1;
        player.reset();
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        start();
    }

    public void stopPlayback() {
        prepared = false;
        startWhenPrepared = false;
        player.reset();
    }

    public void seekTo(int seconds) {
        if (prepared) {
            player.seekTo(seconds * 1000);
        } else {
            pendingSeek = seconds;
        }
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() / 1000 : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() / 1000 : 0;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** 0 hardware, 1 software; the platform player picks its decoder itself. */
    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    /** 1 fits the video in the view, 2 fills the view and crops (the platform's values). */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
        if (prepared) {
            player.setVideoScalingMode(mode);
        }
    }

    public void showCacheInfo(boolean show) {
        showCacheInfo = show;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }
}
