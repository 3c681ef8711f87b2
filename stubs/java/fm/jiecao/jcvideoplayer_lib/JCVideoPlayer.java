/*
 * Replacement of the app's patched copy of JieCaoVideoPlayer (the served 5.5.4 lacks the members
 * the app calls on its player): an inline player on the platform MediaPlayer. One player plays at
 * a time; starting one releases the one before. There is no full-screen or tiny window.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class JCVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = CURRENT_STATE_NORMAL;
    /** Where the next start begins, in milliseconds. */
    public int seekToInAdvance;
    protected String url;
    protected Object[] objects;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.objects = objects;
        if (JCVideoPlayerManager.getCurrentJcvd() != this) {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    public void startVideo() {
        releaseAllVideos();
        JCVideoPlayerManager.setCurrentJcvd(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        setState(CURRENT_STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Stops the playing player, if any, and puts it back to its start state. */
    public static void releaseAllVideos() {
        JCVideoPlayer current = JCVideoPlayerManager.getCurrentJcvd();
        if (current != null) {
            current.release(CURRENT_STATE_NORMAL);
        }
    }

    /** Back is handled only to leave a full-screen or tiny window, which this player has not. */
    public static boolean backPress() {
        return false;
    }

    protected void pause() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    protected void resume() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    private void release(int state) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (JCVideoPlayerManager.getCurrentJcvd() == this) {
            JCVideoPlayerManager.setCurrentJcvd(null);
        }
        setState(state);
    }

    /** Shows the controls that fit the state. */
    protected void setState(int state) {
        currentState = state;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (seekToInAdvance > 0) {
            mp.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        mp.start();
        setState(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        release(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release(CURRENT_STATE_ERROR);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
