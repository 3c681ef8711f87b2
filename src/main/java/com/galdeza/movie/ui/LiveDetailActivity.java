/*
 * Shows a live channel's detail page: a video player sized to a 16:9 strip, a two-tab pager with
 * the program schedule and comments, and a promo card with a ticket button. onCreate checks the
 * player libraries, inflates the layout, sets up the player and pager, then uses the intent's
 * mediaId to request the channel details. A reply with status "1" stores the info, requests the
 * promo block and, when no CMCCID is set, hands the info to the player. The player calls back into
 * onGoToFullscreen and onReturnFromFullscreen, and the back key leaves fullscreen before it leaves
 * the screen. The lifecycle methods pause, resume and release the player.
 */
package com.galdeza.movie.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.CmsAPI;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.epg.BaseMovieInfo;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.ui.fragment.DetailCommentFragment;
import com.galdeza.movie.ui.fragment.DetailLiveEpgFragment;
import com.galdeza.movie.ui.widget.vitamio.CNMediaPlayer;
import com.galdeza.movie.ui.widget.vitamio.VideoObejct;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import io.vov.vitamio.LibsChecker;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 直播电影详情页面
 */
public class LiveDetailActivity extends BackBaseActivity implements CNMediaPlayer.FullscreenCallback {
    @Bind(R.id.fivDetailIndicator)
    TabLayout fivDetailIndicator;
    @Bind(R.id.vpDetailViewPager)
    ViewPager vpDetailViewPager;
    @Bind(R.id.video_frame)
    CNMediaPlayer videoPlayerContainer;

    @Bind(R.id.tvContent)
    View tvContent;

    @Bind(R.id.image_spread)
    SimpleDraweeView image_spread;
    @Bind(R.id.image_spread_3d)
    ImageView image_spread_3d;
    @Bind(R.id.tv_spread_title)
    TextView tv_spread_title;
    @Bind(R.id.tv_spread_subtitle)
    TextView tv_spread_subtitle;
    @Bind(R.id.tv_spread_score)
    TextView tv_spread_score;
    @Bind(R.id.btn_spread_ticket)
    TextView btn_spread_ticket;

    private LiveDetailViewPagerAdapter mAdapter;

    private String mTitle;
    /**
     * Empty until onCreate reads the intent; both tab fragments receive these values when their
     * pages are created.
     */
    private String mMediaId = "";
    private String mDocId = "";

    private BaseMovieInfo mMediaInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the player libraries are not ready, the method returns before any layout is set or
        // any request is made.
        if (!LibsChecker.checkVitamioLibs(this))
            return;
        setContentView(R.layout.activity_detail_live_old);

        // Runs before the intent extras are read; the pager's fragments pick up mDocId, mMediaId
        // and mTitle only when a page is first created.
        setupView();


        if (getIntent().hasExtra("title")) {
            mTitle = getIntent().getStringExtra("title");

        }
        // Details are requested only when a mediaId extra is present; without one, nothing is
        // loaded into the player.
        if (getIntent().hasExtra("mediaId")) {
            mMediaId = getIntent().getStringExtra("mediaId");
            // docId is read only alongside mediaId, and getStringExtra gives null when the intent
            // has no docId extra.
            mDocId = getIntent().getStringExtra("docId");
            requestDetailInfo(mMediaId);
        }

    }

    /**
     * 通过直播id获取直播详情
     */
    private void requestDetailInfo(final String mediaId) {
        CmsAPI cmsAPI =
                RestAdapterUtils.getRestAPI("http://data.movie.example/epg", CmsAPI.class, this);
        // The callback runs after onCreate has returned, possibly after the screen has closed,
        // which is why the views are null-checked inside it.
        cmsAPI.getLiveJsonPageOld(mediaId, new retrofit.Callback<BaseMovieInfo>() {
            @Override
            public void success(BaseMovieInfo baseMovieInfo, Response response) {
                Log.i("my_log", "=======33=========免费历史信息得到======" + response.getUrl());
                if (baseMovieInfo != null) {
                    // Only status "1" goes on to load the promo and the player; any other value,
                    // including null, shows a notice and closes the screen.
                    if (baseMovieInfo.getStatus() != null && baseMovieInfo.getStatus().equals("1")) {


                        mMediaInfo = baseMovieInfo;

                        //获取商务系统的推广位
                        getSpread();

                        //判断配置播放地址
                        if (TextUtils.isEmpty(baseMovieInfo.getCMCCID())) {
                            if (videoPlayerContainer != null)
                                videoPlayerContainer.controlPlayer(new VideoObejct(baseMovieInfo), LiveDetailActivity.this);
                            else
                                finish();
                        }
                    }else{

                        if (tvContent != null)
                            Snackbar.make(tvContent, "节目维修中，请观看其他节目～", Snackbar.LENGTH_SHORT).show();
                        // finish is called even when tvContent is null, so the screen closes
                        // whether or not the notice could be shown.
                        finish();
                    }

                } else {
                    Log.i("my_log", "=======33=========免费历史信息没有得到======");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the error is only logged; the screen stays open with nothing playing.
                Log.i("my_log", "得到内容失败==33===" + error.getMessage());
            }
        });
    }

    private void setupView() {
        //动态计算视频高度
        int video_width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        videoPlayerContainer.getLayoutParams().height = (int) (video_width / (16f / 9));
        // Registers this activity so the player's fullscreen changes reach onGoToFullscreen and
        // onReturnFromFullscreen.
        videoPlayerContainer.setFullscreenCallback(this);
        if (mAdapter == null) {
            mAdapter = new LiveDetailViewPagerAdapter(getSupportFragmentManager());
        }
        vpDetailViewPager.setAdapter(mAdapter);
        // Links the tabs to the pages so that selecting a tab switches the page and swiping moves
        // the selected tab, with tab titles taken from getPageTitle.
        fivDetailIndicator.setupWithViewPager(vpDetailViewPager);
        fivDetailIndicator.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayerContainer != null)
            videoPlayerContainer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayerContainer != null)
            videoPlayerContainer.resume();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        if (videoPlayerContainer != null)
            videoPlayerContainer.release();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onGoToFullscreen() {
        // Forces landscape, hides the navigation and status bars, and hides tvContent so the
        // player gets the whole screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The system UI flags are set only on API 11 and up; FLAG_FULLSCREEN below covers the
        // status bar on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvContent.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    @Override
    public void onReturnFromFullscreen() {
        // Reverses onGoToFullscreen: portrait orientation, system bars visible, tvContent shown
        // again, and the player's controls shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvContent.setVisibility(View.VISIBLE);
        videoPlayerContainer.getMediaController().show();
    }

    @Override
    public void onBackClick() {
        finish();
    }


    /**
     * Two fixed pages: position 0 is the schedule for this channel, and any other position is the
     * comments. getCount follows titles, so adding a tab means extending both titles and the
     * switch.
     */
    private class LiveDetailViewPagerAdapter extends FragmentPagerAdapter {
        private String titles[] = {"节目单", "评论"};

        public LiveDetailViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    // The fields are read when the page is first created, not when the adapter is
                    // built.
                    fragment = DetailLiveEpgFragment.newInstance(mDocId, mMediaId, mTitle);
                    break;
                default:
                    fragment = DetailCommentFragment.newInstance(LiveDetailActivity.this, mDocId);
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


    /**
     * Asks the CMS for one promo block by its block id and fills the promo card from the first
     * program in the reply. The request is asynchronous and its failure is ignored, so the card
     * stays as laid out.
     */
    private void getSpread() {

        //获取商务系统的广告位
        Map<String, String> map = new HashMap<String, String>();
        map.put("blockUUID", "2800ee3f-a88e-11e5-929c-c7d8a7a18cc4");

        NewCmsAPI newCmsAPI =
                RestAdapterUtils.getRestAPI("http://cms.movie.example/api", NewCmsAPI.class,this );
        newCmsAPI.getMovieDetailSpread("blockData", JsonUtil.getDetailSpread(map), new retrofit.Callback<HomeChannelItem>() {
            @Override
            public void success(HomeChannelItem homeChannelItem, Response response) {
                //请求成功
                if (homeChannelItem.getErrorCode().equals("0")) {

                    //判断是否有导流视频不为空
                    if (image_spread != null) {
                        image_spread.setImageURI(Uri.parse(homeChannelItem.getPrograms().get(0).getImg()));
                        tv_spread_title.setText(homeChannelItem.getPrograms().get(0).getTitle());
                        tv_spread_subtitle.setText(homeChannelItem.getPrograms().get(0).getSubTitle());
                        tv_spread_score.setText(homeChannelItem.getPrograms().get(0).getDocID() + "分");

                        // A media id of "3D" shows the 3D badge as a background; any other value
                        // hides the badge view.
                        if (homeChannelItem.getPrograms().get(0).getMediaId().equals("3D")) {
                            image_spread_3d.setBackgroundResource(R.drawable.image_spread_3d);
                        } else {
                            image_spread_3d.setVisibility(View.GONE);
                        }
                    }



                }

            }

            @Override
            public void failure(RetrofitError error) {
                //请求失败

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen, the back key goes to the player's fullscreen toggle and is consumed, so
        // the screen stays open; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && videoPlayerContainer != null && videoPlayerContainer.isFullscreen()) {
            videoPlayerContainer.fullscreenClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The view binder attaches this to the ticket button; it opens WeipiaoActivity without passing
     * any extras.
     */
    @OnClick(R.id.btn_spread_ticket)
    public void jumpToTicket() {
        startActivity(new Intent(this, WeipiaoActivity.class));
    }

}
