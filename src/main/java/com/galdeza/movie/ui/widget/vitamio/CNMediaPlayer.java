package com.galdeza.movie.ui.widget.vitamio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.model.Event.EventType;

import de.greenrobot.event.EventBus;

/**
 * The vitamio player: the video surface, its touch layer, the controls (vertical, or horizontal in
 * fullscreen), the loading and retry views and the pay overlay.
 */
public class CNMediaPlayer extends FrameLayout implements CNTouchView.VideoTouchListener {
    CNVideoView vvPlayer;
    View videoPlayerContainer;
    CNTouchView vvTouchView;
    CNMediaControl mediaController;
    View mFreeLengthView;
    TextView mPayOrderTimer;
    CNPayOrder mPayOrder;
    View mMediaPrepareView;
    TextView mMediaPrepareTag;
    ProgressBar pbLoading;
    ImageButton ibReconnect;
    LinearLayout loadingLayout;
    TextView streamName;

    /** Set by the controls while the seek bar is dragged. */
    public boolean isSeekbarDragging = false;
    private boolean isFullscreen = false;
    private int mNormalHeight;
    private FullscreenCallback mFullscreenCallback;
    private VideoObejct mVideoObejct;
    private long mSeekStart = -1;

    public interface FullscreenCallback {
        void onGoToFullscreen();

        void onReturnFromFullscreen();
    }

    public CNMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cnplayer_mediaplayer, this);
        ButterKnife.bind(this);
        mediaController.initControl(CNMediaControl.CONTROL_VERTICAL);
        vvTouchView.setListener(this);
        vvPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pbLoading.setVisibility(GONE);
                mMediaPrepareView.setVisibility(GONE);
                vvTouchView.onPrepared();
                mediaController.onSeekComplete();
                mediaController.show();
            }
        });
        vvPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pbLoading.setVisibility(GONE);
                ibReconnect.setVisibility(VISIBLE);
                return true;
            }
        });
    }

    /** Plays the video; a video with a free length that is not paid shows the free-length notice. */
    public void controlPlayer(VideoObejct object, Activity activity) {
        mVideoObejct = object;
        mPayOrder.setVisibility(GONE);
        ibReconnect.setVisibility(GONE);
        pbLoading.setVisibility(VISIBLE);
        mMediaPrepareView.setVisibility(VISIBLE);
        mMediaPrepareTag.setText(object.getTitle());
        int free = object.getInfo().getFreePlayLength();
        if (free > 0 && !(isPaySuccess() || isPayOrderSuccess())) {
            mPayOrderTimer.setText("可试看" + (free / 60) + "分钟，点击购买");
            mFreeLengthView.setVisibility(VISIBLE);
        }
        mediaController.setVideoObejct(object);
        mediaController.setmCurrentUrl(object.getUrl());
        vvPlayer.probeGetVideoObjet(object);
        vvPlayer.setVideoPath(object.getUrl());
    }

    public CNVideoView getVvPlayer() {
        return vvPlayer;
    }

    public CNMediaControl getMediaController() {
        return mediaController;
    }

    public void setFullscreenCallback(FullscreenCallback callback) {
        mFullscreenCallback = callback;
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    /** Switches between the page's player height with vertical controls and the whole screen with horizontal ones. */
    public void fullscreenClick() {
        isFullscreen = !isFullscreen;
        if (isFullscreen) mNormalHeight = getLayoutParams().height;
        setLayoutParams(Util.getLayoutParamsBasedOnParent(this, ViewGroup.LayoutParams.MATCH_PARENT,
                isFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : mNormalHeight));
        mediaController.initControl(isFullscreen ? CNMediaControl.CONTROL_HORIZONTAL : CNMediaControl.CONTROL_VERTICAL);
        if (mFullscreenCallback != null) {
            if (isFullscreen) {
                mFullscreenCallback.onGoToFullscreen();
            } else {
                mFullscreenCallback.onReturnFromFullscreen();
            }
        }
    }

    public void pause() {
        vvPlayer.pause();
    }

    public void resume() {
        vvPlayer.resume();
    }

    public void release() {
        vvPlayer.release();
    }

    public boolean isPaySuccess() {
        return CNPayOrder.isSuccess;
    }

    public boolean isPayOrderSuccess() {
        return CNPayOrder.isOrderSuccess;
    }

    /** The free part is over: playback stops and the pay overlay checks the licence of this video. */
    public void showPayController() {
        vvPlayer.pause();
        mediaController.hide();
        mFreeLengthView.setVisibility(GONE);
        mPayOrder.setVisibility(VISIBLE);
        mPayOrder.setVipProductId(mVideoObejct);
    }

    void onPayOrderTimerClick() {
        if (UserService.getInstance(getContext()).hasActiveAccount()) {
            showPayController();
        } else {
            EventBus.getDefault().post(new EventType(3));
        }
    }

    void onFreeLengthCloseBtnClick() {
        mFreeLengthView.setVisibility(GONE);
    }

    void OnRetryButtonClick() {
        ibReconnect.setVisibility(GONE);
        pbLoading.setVisibility(VISIBLE);
        vvPlayer.setVideoPath(vvPlayer.getmCurrentUrl());
    }

    void onBackClick() {
        if (isFullscreen) {
            fullscreenClick();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    // ---- gestures of the touch layer ----

    @Override
    public void click() {
        if (mediaController.isVisible()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public void change_value_end() {
        if (mSeekStart >= 0) vvPlayer.seekTo((int) mSeekStart);
        mSeekStart = -1;
    }

    /** percent of the duration forward (or back); the end of the swipe seeks to the shown time. */
    @Override
    public String change_value_progress(int percent, boolean skipPlay) {
        long duration = vvPlayer.getDuration();
        if (skipPlay || duration <= 0) return "";
        if (mSeekStart < 0) mSeekStart = vvPlayer.getCurrentPosition();
        mSeekStart = Math.max(0, Math.min(duration, mSeekStart + duration * percent / 100));
        return mediaController.stringForTime(mSeekStart) + "/" + mediaController.stringForTime(duration);
    }

    @Override
    public int change_value_volume(int percent) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.max(0, Math.min(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + max * percent / 100));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        return max == 0 ? 0 : volume * 100 / max;
    }

    @Override
    public int change_value_brightness(int percent) {
        if (!(getContext() instanceof Activity)) return 0;
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        float now = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, now + percent / 100f));
        ((Activity) getContext()).getWindow().setAttributes(lp);
        return (int) (lp.screenBrightness * 100);
    }
}
