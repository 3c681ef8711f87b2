package com.galdeza.movie.ui.widget.vitamio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.galdeza.movie.ui.base.BaseCNVideoView;

/**
 * The vitamio player's video surface: plays one address with the platform MediaPlayer and sends
 * the probe reports of BaseCNVideoView (the first load counts as the first buffer).
 */
public class CNVideoView extends BaseCNVideoView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mHolder;
    private String mCurrentUrl;
    private long mSeekWhenPrepared;
    private boolean mPrepared;
    private int mBufferPercentage;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public CNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setVideoPath(String url) {
        release();
        mCurrentUrl = url;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        probeBufferStart();
        try {
            mMediaPlayer.setDataSource(url);
            if (mHolder != null) mMediaPlayer.setDisplay(mHolder);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        probeBufferEnd(getDuration());
        if (mSeekWhenPrepared > 0) mp.seekTo((int) mSeekWhenPrepared);
        mSeekWhenPrepared = 0;
        mp.start();
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mPrepared = false;
        probeOnError(mCurrentUrl);
        if (mOnErrorListener != null) mOnErrorListener.onError(mp, what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) probeBufferStart();
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) probeBufferEnd(getDuration());
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercentage = percent;
    }

    public void playOrPause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        } else if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) mMediaPlayer.pause();
        activityOnPause();
    }

    public void resume() {
        if (mPrepared && !isPlaying()) {
            mMediaPlayer.start();
            activityOnResume(getDuration());
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            activityOnPause();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mBufferPercentage = 0;
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : -1;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    public void seekTo(int msec) {
        if (mPrepared) {
            mMediaPlayer.seekTo(msec);
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public void setmSeekWhenPrepared(long mSeekWhenPrepared) {
        this.mSeekWhenPrepared = mSeekWhenPrepared;
    }

    public String getmCurrentUrl() {
        return mCurrentUrl;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }
}
