package com.galdeza.movie.ui.widget.simpleVideo;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galdeza.movie.ui.widget.ImaPlayer;
import com.galdeza.movie.ui.widget.layeredvideo.VideoObejct;

/**
 * The film page's trailer player: the live and TV player with no title, start position or ad.
 */
public class VideoPlayer extends ImaPlayer {

    public VideoPlayer(Activity activity, FrameLayout container, VideoObejct video) {
        super(activity, container, video, null, 0, null);
    }
}
