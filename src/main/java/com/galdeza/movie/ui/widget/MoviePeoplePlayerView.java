/*
 * Plays a video clip below a channel title. Construction stores the view in the static instance
 * field, inflates and binds the layout, then sets the clip address on the VideoView and starts it.
 * setData only fills the title with a fixed string, so playback begins whether or not setData is
 * called.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;

public class MoviePeoplePlayerView extends RelativeLayout {
    @Bind(R.id.template_channel_name)
    TextView templateChannelName;
    @Bind(R.id.ll_channel)
    LinearLayout llChannel;
    @Bind(R.id.player)
    public
    VideoView player;

    private int screen_width;
    View view;
    private Context context;
    /**
     * Overwritten by every constructor call, so it refers to the most recently built view.
     */
    public static MoviePeoplePlayerView instance = null;
    private String urlMP4 = "http://media.example/video/sample_clip.mp4";

    public MoviePeoplePlayerView(Context context) {
        super(context);
        instance = this;
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_people_player, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());

        LogUtils.LOGE("play~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        // The URI is set after ButterKnife.bind because the player field is only assigned by that
        // call.
        this.player.setVideoURI(Uri.parse(urlMP4));
        this.player.start();
    }

    public void setData() {
        LogUtils.LOGE("play~~~~~~~~~~~~~setData~~~~~~~~~~~~~~~~");
        templateChannelName.setText("断片儿");
    }
}
