/*
 * Wraps a KSYMediaPlayer in a surface view. build creates the player and registers internal
 * listeners, setVideoUrl loads and prepares a stream, and most other methods forward to the
 * player, doing nothing or returning 0 or null while there is none. Each internal listener first
 * calls a protected hook that subclasses may override, then the matching listener set by the
 * caller, and where playback stops it tells the play-state listener. The SurfaceHolder callbacks
 * attach the player's display when the surface appears and detach it when the surface goes.
 */
package com.galdeza.libs.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.galdeza.libs.video.util.OnPlayStateListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.misc.ITrackInfo;
import com.ksyun.media.player.misc.KSYQosInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class BaseCNMediaPlayerView extends CNVideoSurfaceView implements SurfaceHolder.Callback {

    /**
     * Static, so all instances share one player: build on any instance releases the current player
     * and replaces it, and release on any instance leaves every instance without one.
     */
    private static KSYMediaPlayer player;
    protected Context context;
    protected SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;
    private int videoWidth = 0, videoHeight = 0;
    /**
     * True between surfaceCreated and surfaceDestroyed; it lets surfaceChanged skip re-attaching a
     * display that surfaceCreated already set.
     */
    private boolean surfaceReady = false;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    /**
     * Runs once preparation finishes: it pauses, takes the video size for layout, then starts, so
     * the play-state listener hears false and then true before the caller's prepared listener
     * runs.
     */
    private IMediaPlayer.OnPreparedListener internalPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            onMediaPrepared();
            pause();
            // These values also become the baseline that internalVideoSizeListener compares later
            // size reports against.
            videoWidth = getVideoWidth();
            videoHeight = getVideoHeight();
            setVideoSize(videoWidth, videoHeight);
            requestLayout();
            start();
            if (preparedListener != null) {
                preparedListener.onPrepared(iMediaPlayer);
            }
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener internalBufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(iMediaPlayer, percent);
            }
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            // A new size is applied only after preparation has stored a non-zero size and the
            // reported one differs from it; before that, reports change nothing here, while the
            // caller's listener gets every report.
            if ((videoWidth > 0 && videoHeight > 0)
                    && (width != videoWidth || height != videoHeight)) {
                videoWidth = iMediaPlayer.getVideoWidth();
                videoHeight = iMediaPlayer.getVideoHeight();
                setVideoSize(videoWidth, videoHeight);
                requestLayout();
            }
            if (videoSizeListener != null)
                videoSizeListener.onVideoSizeChanged(iMediaPlayer, width, height, sarNum, sarDen);
        }
    };
    private IMediaPlayer.OnSeekCompleteListener internalSeekListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (seekCompleteListener != null)
                seekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    };
    private IMediaPlayer.OnCompletionListener internalCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            onMediaCompletion();
            if (completionListener != null)
                completionListener.onCompletion(iMediaPlayer);
            if (playStateListener != null)
                playStateListener.onPlayState(false);
        }
    };
    /**
     * Playback counts as stopped: the play-state listener gets false after the hook and the
     * caller's error listener have run.
     */
    private IMediaPlayer.OnErrorListener internalErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Error codes are handed to the onPlayError hook, which does nothing in this class.
            onPlayError(what, extra);
            if (errorListener != null) {
                errorListener.onError(iMediaPlayer, what, extra);
            }
            if (playStateListener != null)
                playStateListener.onPlayState(false);
            // Returning false reports the error as not handled here.
            return false;
        }
    };
    /**
     * Info events never change the play state; only the hook and the caller's listener see them.
     */
    private IMediaPlayer.OnInfoListener internalInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            onMediaInfo(what);
            if (infoListener != null) {
                infoListener.onInfo(iMediaPlayer, what, extra);
            }
            return false;
        }
    };
    private OnPlayStateListener playStateListener;

    /**
     * This hook and the three after it are empty here; each runs from its internal listener before
     * the caller's listener, so a subclass override sees the event first.
     */
    protected void onMediaPrepared() {
    }

    protected void onMediaCompletion() {
    }

    protected void onPlayError(int what, int extra) {
    }

    protected void onMediaInfo(int what) {
    }

    public BaseCNMediaPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initSurface(context);
    }

    public BaseCNMediaPlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void initSurface(Context context) {
        this.context = context;
        // The holder from getHolder is kept so build can register the surface callback and
        // setVideoUrl has a holder to attach; the surface callbacks replace or clear it later.
        surfaceHolder = getHolder();
    }

    /**
     * Must run before setVideoUrl or any forwarding method, since they all skip or return defaults
     * while player is null; listeners given to the setters before or after this still apply,
     * because the internal listeners read them when each event arrives.
     */
    public void build() {
        // This view becomes the surface callback unless surfaceCallback is set. Each call creates
        // a new player and releases the old one first.
        if (surfaceHolder != null) surfaceHolder.addCallback(surfaceCallback == null ? this : surfaceCallback);
        if (player != null) player.release();
        player = new KSYMediaPlayer.Builder(context).build();
        player.setOnBufferingUpdateListener(internalBufferingListener);
        player.setOnCompletionListener(internalCompletionListener);
        player.setOnPreparedListener(internalPreparedListener);
        player.setOnInfoListener(internalInfoListener);
        player.setOnVideoSizeChangedListener(internalVideoSizeListener);
        player.setOnErrorListener(internalErrorListener);
        player.setOnSeekCompleteListener(internalSeekListener);
    }

    public void setVideoUrl(String videoUrl) {
        try {
            // Resetting first returns the player to idle so it can take a new data source after a
            // previous one; the display is attached after preparation has been requested, from
            // whichever holder is current.
            reset();
            setDataSource(videoUrl);
            prepareAsync();
            setDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from setDataSource goes through the same error path as player errors,
            // with MEDIA_ERROR_UNKNOWN as what and MEDIA_ERROR_IO as extra, so hooks and listeners
            // see it and the play state becomes false.
            internalErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (player != null) player.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * Does nothing unless build has run, so buffer settings must be applied after build.
     */
    public void setBufferTimeMax(float second) {
        if (player != null) player.setBufferTimeMax(second);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        if (player != null) player.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        if (player != null) player.setDataSource(context, uri);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (player != null) player.setDataSource(context, uri, headers);
    }

    public void setDataSource(FileDescriptor fd) throws IOException {
            if (player != null) player.setDataSource(fd);
    }

    public void prepareAsync() {
        if (player != null) player.prepareAsync();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Nulls the shared static player, so every instance's forwarding methods do nothing until
     * build runs again.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * start, pause and stop notify the play-state listener whether or not a player exists, with
     * true only for start.
     */
    public void start() {
        if (player != null) player.start();
        if (playStateListener != null)
            playStateListener.onPlayState(true);
    }

    public void pause() {
        if (player != null) player.pause();
        if (playStateListener != null)
            playStateListener.onPlayState(false);
    }

    public void stop() {
        if (player != null) player.stop();
        if (playStateListener != null)
            playStateListener.onPlayState(false);
    }

    public void reset() {
        if (player != null) player.reset();
    }

    public void seekTo(long timeMs) {
        if (player != null) player.seekTo(timeMs);
    }

    /**
     * Null or empty paths are ignored, as decided by TextUtils.isEmpty.
     */
    public void reload(String path, boolean flushBuffer) {
        if (player != null && !TextUtils.isEmpty(path)) player.reload(path, flushBuffer);
    }

    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    public void setDisplay(SurfaceHolder sh) {
        if (player != null) player.setDisplay(sh);
    }

    public void setSurface(Surface surface) {
        if (player != null) player.setSurface(surface);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) player.setVolume(leftVolume, rightVolume);
    }

    public void setWakeMode(Context context, int mode) {
        if (player != null) player.setWakeMode(context, mode);
    }

    public ITrackInfo[] getTrackInfo() {
        return player == null ? null : player.getTrackInfo();
    }

    public void setLooping(boolean isLooping) {
        if (player != null) player.setLooping(isLooping);
    }

    public void isLooping() {
        if (player != null) player.isLooping();
    }

    public long getDownloadDataSize() {
        return player == null ? 0 : player.getDownloadDataSize();
    }

    public int bufferEmptyCount() {
        return player == null ? 0 : player.bufferEmptyCount();
    }

    public float bufferEmptyDuration() {
        return player == null ? 0 : player.bufferEmptyDuration();
    }

    public String getServerAddress() {
        return player == null ? null : player.getServerAddress();
    }

    public void setBufferSize(int bufferSize) {
        if (player != null) player.setBufferSize(bufferSize);
    }

    public KSYQosInfo getStreamQosInfo() {
        return player == null ? null : player.getStreamQosInfo();
    }

    public float getBufferTimeMax() {
        return player == null ? 0 : player.getBufferTimeMax();
    }

    public void setSpeed(float speed) {
        if (player != null) player.setSpeed(speed);
    }

    public void setRotateDegree(int degree) {
        if (player != null) player.setRotateDegree(degree);
    }

    public Bitmap getScreenShot() {
        return player == null ? null : player.getScreenShot();
    }

    public void setPlayerMute(int mute) {
        if (player != null) player.setPlayerMute(mute);
    }

    public void setCodecFlag(int codecFlag) {
        if (player != null) player.setCodecFlag(codecFlag);
    }

    public long getDecodedDataSize() {
        return player == null ? 0 : player.getDecodedDataSize();
    }

    /**
     * Returns a fixed string, not a value read from the player.
     */
    public String getVersion() {
        return "2.0";
    }

    /**
     * The display is attached here as well as in setVideoUrl, so whichever of the two runs second
     * connects the player to the live surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        setDisplay(surfaceHolder);
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Attaches only when surfaceCreated has not already done so, avoiding a display reset on
        // every size change.
        if (!surfaceReady)
            setDisplay(surfaceHolder);
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaches the player from the surface that is going away and clears the stored holder; a
        // later surfaceCreated attaches the new one.
        surfaceReady = false;
        setDisplay(null);
        this.surfaceHolder = null;
    }
}
