package com.galdeza.movie.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galdeza.movie.util.CNPlayerUtil;

/**
 * The player's gesture layer: a sideways drag seeks, an upward or downward drag on the right half
 * sets the volume and on the left half the brightness, a tap shows or hides the bars.
 */
public class TouchView extends View {

    public interface TouchListener {
        void updateVolumeProgress();

        int getPlayCurProgress();

        int getPlayMaxProgress();

        void updatePlayMove(int progress);

        void updateDown();

        void updatePlayUp();

        void hideTopView();

        void updateLightProgress(float persent);

        float getLightCurPersent();

        void hideVolumeLightView();
    }

    private static final int NONE = 0, SEEK = 1, VOLUME = 2, LIGHT = 3;

    private TouchListener listener;
    private int mode;
    private float downX, downY, startLight;
    private int startProgress, startVolume;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        float dx = event.getX() - downX, dy = event.getY() - downY;
        AudioManager audio = CNPlayerUtil.getAudioManager(getContext());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mode = NONE;
                listener.updateDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                        break;
                    }
                    mode = Math.abs(dx) > Math.abs(dy) ? SEEK : downX > getWidth() / 2 ? VOLUME : LIGHT;
                    startProgress = listener.getPlayCurProgress();
                    startVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                    startLight = listener.getLightCurPersent();
                }
                if (mode == SEEK) {
                    int max = listener.getPlayMaxProgress();
                    listener.updatePlayMove(Math.max(0, Math.min(max, startProgress + (int) (dx / getWidth() * max))));
                } else if (mode == VOLUME) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, startVolume + Math.round(-dy / getHeight() * max)));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    listener.updateVolumeProgress();
                } else {
                    listener.updateLightProgress(Math.max(0.01f, Math.min(1f, startLight - dy / getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == SEEK) {
                    listener.updatePlayUp();
                } else if (mode == NONE) {
                    listener.hideTopView();
                } else {
                    listener.hideVolumeLightView();
                }
                break;
        }
        return true;
    }
}
