package com.galdeza.movie;

import android.content.Context;
import android.content.Intent;

/**
 * Callback that starts video playback using the given context and intent.
 */
public interface CheckWifiListener {
    /**
     * 播放视屏
     * @param context context
     * @param intent intent
     */
    public void startPlay(Context context, Intent intent);
}
