/*
 * Shows a film's videos or pictures behind a two-button switch. onCreate binds the views, wires
 * both tab buttons to onClick and puts a video list fragment into the bottom container. onClick
 * restyles the pair so the tapped one looks selected and replaces the container's fragment with a
 * new video or picture list.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.fragment.MoviePicListFragment;
import com.galdeza.movie.ui.fragment.MovieVideoListFragment;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * @explain 视频影像资料
 */

public class MovieDataActivity extends SwipeBackActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.layout_search)
    RelativeLayout layoutSearch;
    @Bind(R.id.btn_video)
    ImageView btnVideo;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.layout_video)
    FrameLayout layoutVideo;
    @Bind(R.id.btn_pic)
    ImageView btnPic;
    @Bind(R.id.tv_pic)
    TextView tvPic;
    @Bind(R.id.layout_pic)
    FrameLayout layoutPic;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.layout_bottom)
    FrameLayout layoutBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_data);
        ButterKnife.bind(this);

        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        btnPic.setOnClickListener(this);
        btnVideo.setOnClickListener(this);

        // commitAllowingStateLoss lets the commit go through even after the state is saved, at the
        // cost that such a change may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_bottom, MovieVideoListFragment.newInstance(), "videoFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Video tab: the left button gets the selected drawable and white text, and the right
            // button goes back to normal with blue text; a fresh fragment replaces whatever is
            // shown, even if the video list already is.
            case R.id.btn_video:
                btnPic.setBackgroundResource(R.drawable.wepiao_right_nor);
                tvPic.setTextColor(getResources().getColor(R.color.blue_tickets));
                btnVideo.setBackgroundResource(R.drawable.wepiao_left_sel);
                tvVideo.setTextColor(getResources().getColor(R.color.color_white));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.layout_bottom, MovieVideoListFragment.newInstance(), "videoFragment")
                        .commitAllowingStateLoss();
                break;

            // The picture tab mirrors the video case, swapping which side is selected and loading
            // the picture list under its own tag.
            case R.id.btn_pic:
                btnPic.setBackgroundResource(R.drawable.wepiao_right_sel);
                tvPic.setTextColor(getResources().getColor(R.color.color_white));
                btnVideo.setBackgroundResource(R.drawable.wepiao_left_nor);
                tvVideo.setTextColor(getResources().getColor(R.color.blue_tickets));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.layout_bottom, MoviePicListFragment.newInstance(), "picFragment")
                        .commitAllowingStateLoss();
                break;
        }
    }
}
