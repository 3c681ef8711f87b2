/*
 * Shows the last poster as a full-screen image inside a horizontally scrolling container, with
 * floating buttons for playing, sharing, saving the image and toggling background music.
 * newInstance stores the list item and a context. onActivityCreated measures the screen, finds the
 * activity's scroll view and calls init, which copies item fields into strings, picks icons by
 * item type and wires the scroll snap and the long-press save dialog. click opens a different
 * activity per type for play, shows or hides the share buttons for share, and pauses or resumes
 * the MediaPlayer that lazyLoad starts through loadMusic. SetUrlTask downloads an image on a
 * background thread and saves it.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.galdeza.movie.R;
import com.galdeza.movie.model.IndivdualityBean;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.HomePageTopicMoreActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.base.PosterBaseFragment;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.DialogUtils;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.ObservableHorizontalScrollView;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 最后一张海报。加入浮动按钮，以及最后一张海报左右滑动。
 */
public class PosterLastFragment extends PosterBaseFragment {
    /**
     * These view fields are filled by the generated binder's bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.poster)
    ImageView draweeView;
    @Bind(R.id.share_video)
    ImageView shareVideo;
    @Bind(R.id.share_picture)
    ImageView sharePicture;
    @Bind(R.id.music)
    ImageView music;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.more_indicator)
    View indicator;
    private int width_right;
    private int screenWidth;
    /**
     * Screen size in pixels, taken in onActivityCreated and used by init to size the poster to
     * exactly one screen.
     */
    private int screenHight;
    /**
     * Looked up in the activity's view hierarchy, not the fragment's own, so it is null when the
     * activity has no such view, and init then skips the scroll and touch handling.
     */
    private ObservableHorizontalScrollView sv_poster_last;
    /**
     * These strings start empty and are overwritten from programItem in init; a getter can still
     * leave one null, which is why description is null-checked in share.
     */
    private String dataId = "";
    private String mShowImg = "";
    private String mShareImg = "";
    private String mHtmlUrl = "";
    private String mLoadUrl = "";
    private String mTitle = "";
    private String mMusicTitle = "";
    private String type = "";
    private String roomId = "";
    private String description = "";
    /**
     * Set only through newInstance; when it is null, init skips all item-dependent setup and
     * lazyLoad loads no music.
     */
    IndivdualityBean.RetBean.ListBean programItem;
    /**
     * The current background-music player; loadMusic replaces it, and onPause, onDestroy and
     * stopMusic release it.
     */
    MediaPlayer mp;
    /**
     * Updated by the scroll listener and read on touch release to decide which end to snap to.
     */
    private int scrollX;
    private int maxScrollX;

    /**
     * Glide target wrapping the music icon; calling onStart or onStop on it runs or halts the
     * icon's animation.
     */
    private GlideDrawableImageViewTarget glidImage;
    /**
     * Set by the fl_music toggle; onPrepared checks it so a player that finishes preparing after
     * the user paused stays silent.
     */
    private boolean isPause;
    /**
     * Context passed to newInstance and used as the MediaPlayer data-source context; loadMusic
     * does nothing while it is null.
     */
    private Context mcontext;

    private Dialog dialog;

    /**
     * The host activity's Application must be a TrackApplication, otherwise this cast throws
     * ClassCastException.
     */
    private Trackable getTracker() {
        return ((TrackApplication) getActivity().getApplication()).getTracker();
    }


    /**
     * The item and context are kept in plain fields, so a fragment built with the no-argument
     * constructor has both null.
     */
    public static PosterLastFragment newInstance(IndivdualityBean.RetBean.ListBean programItem, Context context) {
        PosterLastFragment mFragment = new PosterLastFragment();
        mFragment.programItem = programItem;
        mFragment.mcontext = context;
        return mFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        screenWidth = DeviceUtils.getScreenWidth(getActivity());
        screenHight = DeviceUtils.getScreenHeight(getActivity());

        sv_poster_last = (ObservableHorizontalScrollView) getActivity().findViewById(R.id.sv_poster_last);

        // The indicator shows only when the item has extra info; setUserVisibleHint repeats this
        // because it can be called before the views are bound.
        if (indicator != null && programItem != null) {
            indicator.setVisibility(programItem.hasExtInfo() ? View.VISIBLE : View.GONE);
        }

        // init runs last because it needs the screen sizes and the scroll view found above.
        init();
    }

    private void init() {
        // The poster is forced to one screen, so the scroll view's child is wider than the poster
        // by whatever content follows it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenHight;
        draweeView.setLayoutParams(layoutParams);
        if (sv_poster_last != null) {
            sv_poster_last.setOnScollChangedListener(new ObservableHorizontalScrollView.OnScollChangedListener() {
                @Override
                public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                    scrollX = scrollView.getScrollX();
                    // Recomputed on every scroll; e.g. a child 1800 px wide with a 1080 px poster
                    // gives maxScrollX 720.
                    maxScrollX = scrollView.getChildAt(0).getMeasuredWidth() - draweeView.getMeasuredWidth();
                }
            });
            sv_poster_last.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // On finger release the view snaps to whichever end is nearer: with
                            // maxScrollX 720, a release at 400 (over 360) goes to 720, and one at
                            // 300 goes to 0.
                            if (scrollX > maxScrollX / 2) {
                                sv_poster_last.scrollTo(maxScrollX, 0);
                            } else {
                                sv_poster_last.scrollTo(0, 0);
                            }
                            //滑到最右端时隐藏share浮动按钮，回到起点时再显示
                            if (scrollX == maxScrollX) {
                                share.setVisibility(View.INVISIBLE);
                            }
                            if (scrollX == 0) {
                                share.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the scroll view still handle the touch itself, so
                    // dragging and flinging keep working.
                    return false;
                }
            });
        }
        if (programItem != null) {
            //加载音乐图片旋转
            glidImage = new GlideDrawableImageViewTarget(music);
            if (getActivity() != null) {
                // Music is used only when the URL is non-empty, starts with http and ends with
                // .mp3; lazyLoad applies the same test before loading it.
                if (!programItem.getGetBackgroundMusicUrl().equals("") && programItem.getGetBackgroundMusicUrl().endsWith(".mp3") && programItem.getGetBackgroundMusicUrl().startsWith("http")) {
                    Glide.with(getActivity()).load(R.drawable.music).into(glidImage).onStart();
                }
            }
            dataId = programItem.getDataId();
            mTitle = programItem.getTitle();
            mShowImg = programItem.getBigPic();
            mShareImg = programItem.getSharePic();
            mHtmlUrl = programItem.getHtmlURL();
            mLoadUrl = programItem.getLoadURL();
            type = programItem.getType();
            roomId = programItem.getRoomId();
            description = programItem.getDescription();

            //html、special 替换播放图标；html、special、picInfo、webInfo 替换分享图标
            if ("html".equals(type) || "special".equals(type)) {
                play.setImageResource(R.drawable.ic_floating_h5);
            }
            if ("html".equals(type)) {
                shareVideo.setImageResource(R.drawable.ic_floating_share_h5);
            }

            if ("special".equals(type) || "picInfo".equals(type) || "webInfo".equals(type)) {
                shareVideo.setImageResource(R.drawable.ic_floating_share_special);
            }

            if (getActivity() != null) {
                Glide.with(getActivity()).load(Uri.parse(mShowImg)).into(draweeView);
            }
            //当url为空时，播放的图标消失
            if (TextUtils.isEmpty(mLoadUrl)) {
                play.setVisibility(View.GONE);
            }

            mMusicTitle = programItem.getBackgroundMusicName();

            // Returning true consumes the long press, so the click listener below, which closes
            // the activity, does not also fire.
            draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.showDialog(getActivity(), itemsOnClick);
                    return true;
                }
            });
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        }
    }

    /**
     * Handles the save dialog: btn_take_photo downloads the original picture and btn_pick_photo
     * the big picture, each only when its address starts with http, and both then dismiss the
     * dialog held by DialogUtils.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (v.getId()) {
                // 图片下载到本地
                case R.id.btn_take_photo:
                    // 如果图片为服务器端返回图片网络地址
                    if (programItem.getOriginalPic() != null && programItem.getOriginalPic().startsWith("http")) {
                        // 利用AsyncTask在后台下载图片到本地
                        new SetUrlTask().execute(programItem.getOriginalPic());
                    }
                    DialogUtils.getDialog().dismiss();
                    break;
                case R.id.btn_pick_photo:
                    // 如果图片为服务器端返回图片网络地址
                    if (programItem.getBigPic().startsWith("http")) {
                        new SetUrlTask().execute(programItem.getBigPic());
                    }
                    DialogUtils.getDialog().dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void lazyLoad() {
        // loadMusic releases any earlier player first, so repeated lazyLoad calls still leave a
        // single player.
        if (programItem != null && !programItem.getGetBackgroundMusicUrl().equals("") && programItem.getGetBackgroundMusicUrl().endsWith(".mp3") && programItem.getGetBackgroundMusicUrl().startsWith("http")) {
            loadMusic();
        }
    }

    @Override
    protected void stopMusic() {
        //关闭音频
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * 加载音频
     */
    private void loadMusic() {
        if (mcontext != null) {
            //加载音频
            if (mp != null) {
                mp.release();
            }
            try {
                // A new player is built on every call; the data source is the same URL that passed
                // the .mp3/http test.
                mp = new MediaPlayer();
                mp.setDataSource(mcontext, Uri.parse(programItem.getGetBackgroundMusicUrl()));
                //准备播放
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (!isPause) {
                            mediaPlayer.start();
                        }
                    }
                });
                // Preparation runs asynchronously; onPrepared then starts playback unless the user
                // has paused.
                mp.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //播放完成
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        //循环播放音频
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The player is released on error; returning false lets MediaPlayer go on to call the
            // completion listener.
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        //关闭音频
                        mp.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id the binder looks up, or binding fails.
        return R.layout.fragment_poster_item_last;
    }

    // 点击事件
    @OnClick({R.id.play, R.id.btn_top_close, R.id.share, R.id.fl_music, R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            //视频播放
            case R.id.play:
                //统计用户点击播放事件
                getTracker().trackEvent("", "", "click", "3001", null);
                if (!TextUtils.isEmpty(dataId)) {
                    // Items of type video go to the player and close this screen; special opens
                    // the topic list, html a web view, info_pic the atlas and info_web the graphic
                    // page. Any other type, empty included, opens the live room.
                    if ("video".equals(type)) {
                        play();
                    } else if ("special".equals(type)) {
                        Intent intent = new Intent();
                        intent.putExtra("catalogName", mTitle);
                        intent.putExtra("loadURL", mLoadUrl);
                        intent.setClass(getContext(), HomePageTopicMoreActivity.class);
                        getContext().startActivity(intent);
                    } else if ("html".equals(type)) {
                        getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("title", mTitle).putExtra("pic", mShareImg).putExtra("description", description)
                                .putExtra("shareUrl", mHtmlUrl).putExtra("loadURL", mLoadUrl));
                    } else if ("info_pic".equals(type)) {
                        getContext().startActivity(new Intent(getContext(), AtlasActivity.class).putExtra("title", mTitle).putExtra("infoId", dataId));
                    } else if ("info_web".equals(type)) {
                        getContext().startActivity(new Intent(getContext(), GraphicActivity.class).putExtra("title", mTitle).putExtra("infoId", dataId));
                    } else {
                        getContext().startActivity(new Intent(getContext(), PlayLiveActivity.class).putExtra("title", mTitle)
                                .putExtra("pic", mShareImg).putExtra("roomId", roomId)
                                .putExtra("mediaId", dataId).putExtra("shareURL", mHtmlUrl).putExtra("description", description)
                                .putExtra("loadURL", mLoadUrl));
                    }
                }
                break;
            case R.id.btn_top_close:
                getActivity().finish();
                break;
            case R.id.share:
                // isVisible true means the two share buttons are hidden, so the first tap shows
                // them; shareVideo appears only when there is a share URL.
                if (isVisible) {
                    if (!TextUtils.isEmpty(mHtmlUrl)) {
                        shareVideo.setVisibility(View.VISIBLE);
                    }
                    sharePicture.setVisibility(View.VISIBLE);
                    isVisible = false;
                } else {
                    shareVideo.setVisibility(View.GONE);
                    sharePicture.setVisibility(View.GONE);
                    isVisible = true;
                }
                // share re-installs the two buttons' click handlers on every tap; the handlers
                // read the share texts when they are clicked.
                share();
                break;
            case R.id.fl_music:
                // With no player (no music loaded) the toggle does nothing.
                if (mp != null) {
                    if (!isPause) {
                        try {
                            mp.pause();
                        } catch (IllegalStateException e) {
                            mp.release();
                            mp = null;
                            mp = new MediaPlayer();
                        }
                        isPause = true;
                        Glide.with(getActivity()).load(R.drawable.music).into(glidImage).onStop();
                    } else {
                        try {
                            mp.start();
                        } catch (IllegalStateException e) {
                            mp.release();
                            mp = null;
                            mp = new MediaPlayer();
                        }
                        isPause = false;
                        Glide.with(getActivity()).load(R.drawable.music).into(glidImage).onStart();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * True while the share-video and share-picture buttons are hidden; flipped on each share tap.
     */
    Boolean isVisible = true;
    String temp = "";
    String tempVideo = "";
    String tempPicture = "";

    String contentWeb = "";

    String htmlText = "";

    /**
     * 跳转播放
     */
    private void play() {
        Intent intent = new Intent();
        intent.putExtra("title", mTitle);
        intent.putExtra("pic", mShareImg);
        intent.putExtra("mediaId", dataId);
        intent.putExtra("id", "1");
        // The new-task flag is set because the activity is started and this screen is then
        // finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getActivity(), PlayDetailActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 分享
     */
    private void share() {
        if (programItem != null) {
            // Builds the share texts from the title and share URL; the one sent depends on type
            // and on which button is used.
            tempVideo = "我在手机电影看《" + mTitle + "》, 更多精彩大片与直播尽在手机电影@示例影视。观看地址：" + mHtmlUrl;
            tempPicture = "#手机电影# 每天一部好电影，这是我今天想看的。";
            contentWeb = "我在手机电影看《" + mTitle + "》电影专题，更多精彩大片与直播尽在手机电影APP@示例影视。观看地址:" + mHtmlUrl;
            htmlText = mTitle + "—— 一起来看" + mHtmlUrl + "\n" + "(来自@示例影视)";
            // The share summary is the description when it is non-empty and non-null, otherwise
            // the title.
            if ((!"".equals(description)) && (description != null))
                temp = description;
            else
                temp = mTitle;
            shareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picks the share kind and its text by type, tracks a matching event, and then
                    // counts the share in analytics.
                    if ("special".equals(type)) {
                        //统计分享专题的次数
                        getTracker().trackEvent("", "", "click", "3003", null);
                        ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_SPECIAL, mTitle, temp, contentWeb, tempPicture, mShareImg, mHtmlUrl, "false");
                    } else if ("html".equals(type)) {
                        //统计分享H5的次数
                        getTracker().trackEvent("", "", "click", "3004", null);
                        ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_H5, mTitle, temp, htmlText, tempPicture, mShareImg, mHtmlUrl, "false");
                    } else {
                        //统计分享视频的次数
                        getTracker().trackEvent("", "", "click", "3002", null);
                        ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_VIDEO, mTitle, temp, tempVideo, tempPicture, mShareImg, mHtmlUrl, "false");
                    }
                    // 统计分享次数
                    MobclickAgent.onEvent(getActivity(), "sign_on_share_video");
                }
            });
            sharePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picture sharing always uses the image share kind, whatever the item type.
                    ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_IMAGE, mTitle, temp, tempVideo, tempPicture, mShareImg, mHtmlUrl, "false");
                    // 统计分享次数
                    MobclickAgent.onEvent(getActivity(), "sign_on_share_pic");
                }
            });
        }
    }

    // 下载网络图片并保存到本地
    private class SetUrlTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            // result stays an empty string when no URL is passed, and becomes null as soon as one
            // is present, so a failed download leaves null.
            Object result = "";
            if (params.length > 0 && params[0] != null) {
                String url = params[0].toString();
                result = null;
                URL imageUrl;
                try {
                    imageUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl
                            .openConnection();

                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap;
                    try {
                        // The whole response is read into memory before decoding; decodeByteArray
                        // returns null when the bytes are not an image.
                        byte[] bt = SystemTools.getBytes(is);
                        bitmap = BitmapFactory.decodeByteArray(bt, 0,
                                bt.length);
                        result = bitmap;
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                    // The file name is the title plus a random double, so repeated saves of the
                    // same poster get different names; this runs on the background thread.
                    SystemTools.saveToSdcard(getActivity(), bitmap, programItem.getTitle() + Math.random());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                ToastUtil.getShortToastByString(getActivity(), "图片保存成功");
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The player is released whenever the fragment pauses, so music does not outlive the
        // visible screen.
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeats the indicator rule from onActivityCreated, but only once the view exists and
        // only when the page becomes visible.
        if (isVisibleToUser && indicator != null && programItem != null) {
            indicator.setVisibility(programItem.hasExtInfo() ? View.VISIBLE : View.GONE);
        }
    }
}
