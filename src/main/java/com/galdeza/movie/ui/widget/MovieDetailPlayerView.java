/*
 * Shows a movie's trailer area: a horizontal poster over a video container, with a play control
 * that starts playback. The constructor inflates the layout and gives the player and poster layers
 * the same height. setData loads the poster and creates a paused VideoPlayer for the URL at index.
 * When a video ends, the shared playbackListener releases the player and builds a new one for the
 * next URL, wrapping to the first after the last, so the list plays in a loop. Players are built
 * with the static MovieDetailActivity.instance, which has to be set before setData runs.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.MovieDetailActivity;
import com.galdeza.movie.ui.widget.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.movie.ui.widget.layeredvideo.VideoObejct;
import com.galdeza.movie.ui.widget.simpleVideo.VideoPlayer;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailPlayerView extends RelativeLayout {
    private Context context;
    View view;
    /**
     * Holds the most recently constructed view, since each constructor call overwrites it. Its
     * screen clears it in onDestroy.
     */
    public static MovieDetailPlayerView instance = null;

    @Bind(R.id.player)
    FrameLayout videoLayout;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.iv_play_def)
    ImageView ivPlayDef;
    @Bind(R.id.layout_play)
    RelativeLayout layoutPlay;
    @Bind(R.id.layout_default)
    public RelativeLayout layoutDefault;


    private String defaultPic;//默认图片地址
    private List<String> urlList = new ArrayList<>();//视频列表（一部电影可能有多个视频地址）
    private int index;//播放视频指针
    private int screen_width;
    private VideoObejct videoObejct;
    public VideoPlayer exoPlayer;

    public MovieDetailPlayerView(Context context) {
        super(context);
        instance = this;
        this.context = context;
        initView();
    }

    /**
     * Both videoLayout and layoutDefault get UiUtils.getVideoHeight, so the poster layer spans the
     * same height as the video area until it is hidden.
     */
    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_detail_player, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        videoLayout.getLayoutParams().height = UiUtils.getVideoHeight(context);
        RelativeLayout.LayoutParams lp = (LayoutParams) layoutDefault.getLayoutParams();
        lp.height = UiUtils.getVideoHeight(context);
        layoutDefault.setLayoutParams(lp);
        // Before setData has built a player, a tap does nothing. Afterwards it starts playback and
        // hides the poster layer, and nothing in this class makes that layer visible again.
        layoutPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exoPlayer != null) {
                    exoPlayer.play();
                    layoutDefault.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 构建页面数据
     */
    public void setData(MovieDetail data) {
        // The first URL played is urlList.get(index), so an empty play list throws here. index is
        // not reset, so a second setData starts from wherever the loop had reached.
        if(data!=null){
            defaultPic = data.getRet().getMoviePicHor();
            Glide.with(context).load(Uri.parse(defaultPic)).into(ivDefault);
            urlList = data.getRet().getPlayUrlList();
            videoObejct = new VideoObejct(urlList.get(index));
            exoPlayer = new VideoPlayer(MovieDetailActivity.instance, videoLayout, videoObejct);
            exoPlayer.addPlaybackListener(playbackListener);
            // The player is created paused, so the poster stays up until layoutPlay is tapped.
            exoPlayer.pause();
        }
    }
    /**
     * On STATE_ENDED the finished player is released and index advances. With three URLs, the end
     * of index 2 makes index 3, which fails the size check, so index resets to 0 and the first
     * video plays again; with one URL, the same video repeats. Each new player registers this same
     * listener, which keeps the chain going, and it shows its content player because playback
     * continues without a tap.
     */
    private ExoplayerWrapper.PlaybackListener playbackListener = new ExoplayerWrapper.PlaybackListener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int state) {
            if (state == ExoplayerWrapper.STATE_ENDED){
                exoPlayer.release();//停止上一个
                index++;//指针+1
                if(index<urlList.size()){//判断是否是最后一个
                    videoObejct = new VideoObejct(urlList.get(index));
                    exoPlayer = new VideoPlayer(MovieDetailActivity.instance, videoLayout, videoObejct);
                    exoPlayer.addPlaybackListener(playbackListener);
                    exoPlayer.play();
                    exoPlayer.getContentPlayer().show();
                }
                else{//设置第一个视频
                    index=0;
                    videoObejct = new VideoObejct(urlList.get(index));
                    exoPlayer = new VideoPlayer(MovieDetailActivity.instance, videoLayout, videoObejct);
                    exoPlayer.addPlaybackListener(playbackListener);
                    exoPlayer.play();
                    exoPlayer.getContentPlayer().show();
                }
            }
        }

        @Override
        public void onError(Exception e) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }
    };

}
