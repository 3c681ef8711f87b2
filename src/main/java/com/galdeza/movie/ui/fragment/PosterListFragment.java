/*
 * Shows one poster item full-screen, with buttons to open its content, share it, save its image
 * and toggle background music. newInstance hands in the item and a context; onActivityCreated
 * reads the screen size and calls init, which copies the item's fields into the string fields that
 * the click and share handlers read later. A MediaPlayer held in mp loops the item's music:
 * lazyLoad starts it, the music button pauses and resumes it, and stopMusic, onPause and onDestroy
 * release it. A long press on the poster opens a dialog whose choice starts SetUrlTask, which
 * downloads an image on a worker thread and saves it.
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
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Needs programItem and mContext set by newInstance; a fragment built any other way has both null,
 * so init, lazyLoad and loadMusic skip their work.
 */
public class PosterListFragment extends PosterBaseFragment {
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

    @Bind(R.id.more_indicator)
    View indicator;

    /**
     * The string fields start as "" so the equality checks in click and share work before init
     * fills them.
     */
    private String dataId = "";
    private String mShowImg = "";
    private String mShareImg = "";
    private String mHtmlUrl = "";
    private String mLoadUrl = "";
    private String mTitle = "";
    private String mMusicTitle = "";
    private String type = "";
    /**
     * True once the user pauses music; the prepared listener reads it so that a player that
     * finishes preparing after a pause stays silent.
     */
    private boolean isPause;
    private String roomId = "";
    private String description = "";

    private int screenWidth;
    private int screenHight;
    /**
     * Holds at most one player, because loadMusic releases the previous one before creating
     * another.
     */
    MediaPlayer mp;
    IndivdualityBean.RetBean.ListBean programItem;
    private Context mContext;
    private Dialog dialog;
    /**
     * Handles the save-image dialog: the take-photo button saves the original picture and the
     * pick-photo button saves the big picture, each only when its URL starts with "http". In both
     * cases the shared dialog from DialogUtils is dismissed afterwards.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    if (programItem.getOriginalPic() != null
                            && programItem.getOriginalPic().startsWith("http")) {
                        new SetUrlTask().execute(programItem.getOriginalPic());
                    }
                    DialogUtils.getDialog().dismiss();
                    break;
                case R.id.btn_pick_photo:
                    if (programItem.getBigPic().startsWith("http")) {
                        new SetUrlTask().execute(programItem.getBigPic());
                    }
                    DialogUtils.getDialog().dismiss();
                    break;
            }

        }
    };
    /**
     * Wraps the music icon; calling onStart or onStop on it starts or stops the animation of the
     * drawable it shows.
     */
    private GlideDrawableImageViewTarget glidImage;

    /**
     * Stores the item and context directly on the instance rather than in an arguments Bundle.
     */
    public static PosterListFragment newInstance(IndivdualityBean.RetBean.ListBean programItem, Context context) {
        PosterListFragment fragment = new PosterListFragment();
        fragment.programItem = programItem;
        fragment.mContext = context;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Screen size is read before init because init sizes the poster from it.
        screenWidth = DeviceUtils.getScreenWidth(getActivity());
        screenHight = DeviceUtils.getScreenHeight(getActivity());
        // The more-indicator shows only for items with extra info; init and setUserVisibleHint
        // repeat the same check.
        if (indicator != null && programItem != null) {
            indicator.setVisibility(programItem.hasExtInfo() ? View.VISIBLE : View.GONE);
        }
        init();
    }

    private void init() {
        // MATCH_PARENT is overwritten by exact pixel sizes, so on a 1080x1920 screen the poster is
        // 1080 wide and 1920 high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenHight;
        draweeView.setLayoutParams(layoutParams);

        if (programItem != null) {

            indicator.setVisibility(programItem.hasExtInfo() ? View.VISIBLE : View.GONE);
            glidImage = new GlideDrawableImageViewTarget(music);
            // Uses the same test as lazyLoad (non-empty, starts with http, ends with .mp3), so the
            // icon animates only for items whose music will actually load.
            if (getActivity() != null && !programItem.getGetBackgroundMusicUrl().equals("")
                    && programItem.getGetBackgroundMusicUrl().endsWith(".mp3")
                    && programItem.getGetBackgroundMusicUrl().startsWith("http")) {
                Glide.with(getActivity()).load(R.drawable.music).into(glidImage).onStart();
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
            // Icon choice by type: "html" gets the H5 play and H5 share icons, "special" gets the
            // H5 play and special share icons, "info_pic" and "info_web" get only the special
            // share icon, and any other type keeps the layout defaults.
            if ("html".equals(type) || "special".equals(type)) {
                play.setImageResource(R.drawable.ic_floating_h5);
            }
            if ("html".equals(type)) {
                shareVideo.setImageResource(R.drawable.ic_floating_share_h5);
            }
            if ("special".equals(type) || "info_pic".equals(type) || "info_web".equals(type)) {
                shareVideo.setImageResource(R.drawable.ic_floating_share_special);
            }
            if (getActivity() != null) {
                Glide.with(getActivity()).load(Uri.parse(mShowImg)).into(draweeView);

            }
            // With no load URL there is nothing for the play button to open, so it is hidden.
            if (TextUtils.isEmpty(mLoadUrl))
                play.setVisibility(View.GONE);
            mMusicTitle = programItem.getBackgroundMusicName();
            // Returning true consumes the long press, so the click listener below does not also
            // fire and close the activity.
            draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    DialogUtils.showDialog(getActivity(), itemsOnClick);
                    return true;
                }
            });

            // A single tap on the poster closes the host activity.
            draweeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        }
    }

    // Downloads the image at the given URL and saves it to the SD card
    private class SetUrlTask extends AsyncTask {
        protected Object doInBackground(Object... params) {
            Bitmap bitmap = null;
            String url;
            if (params.length > 0 && params[0] != null) {
                url = params[0].toString();
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL imageUrl = new URL(url);
                    conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setRequestMethod("GET");
                    // Only the connect wait is bounded, at 5000 ms.
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    is = conn.getInputStream();

                    byte[] bt = SystemTools.getBytes(is);
                    // Reads the whole response into memory first, then decodes it in one call.
                    bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
                    is.close();
                    conn.disconnect();
                    // A random suffix keeps repeated saves of the same title apart, e.g. the title
                    // followed by 0.4837.
                    SystemTools.saveToSdcard(getActivity(), bitmap, programItem.getTitle() + Math.random());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            } else {
                return "";
            }
            return bitmap;
        }

        protected void onPostExecute(Object result) {

            // Shows the success toast for any non-null result; a failed download returns null and
            // shows nothing.
            if (result != null) {
                ToastUtil.getShortToastByString(getActivity(), "图片保存成功");

            }
        }
    }

    /**
     * Starts music only for an http URL ending in .mp3; loadMusic also needs mContext.
     */
    @Override
    protected void lazyLoad() {
        if (programItem != null && !programItem.getGetBackgroundMusicUrl().equals("")
                && programItem.getGetBackgroundMusicUrl().endsWith(".mp3")
                && programItem.getGetBackgroundMusicUrl().startsWith("http")) {
            loadMusic();
        }
    }

    @Override
    protected void stopMusic() {
        // Releases the player but leaves mp set, so later null checks still see it.
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Replaces any existing player, sets the item's URL as its source and prepares it
     * asynchronously so the UI thread does not block. The listeners make playback loop: each
     * completion calls start again.
     */
    private void loadMusic() {


        if (mContext != null) {
            if (mp != null) {
                mp.release();
            }
            try {
                mp = new MediaPlayer();
                // Uses the context stored by newInstance, not getActivity().
                mp.setDataSource(mContext, Uri.parse(programItem.getGetBackgroundMusicUrl()));
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (!isPause) {
                            mp.start();
                        }
                    }
                });
                // Playback begins in onPrepared, not here; a source that failed to set throws
                // IllegalStateException from this call, which is caught below.
                mp.prepareAsync();

            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Listeners are attached after the try, so they are set on the new player even when
            // setup threw.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mp.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returning false makes MediaPlayer then invoke the completion listener, whose start()
            // on the released player throws IllegalStateException; that is why that call is
            // wrapped.
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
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
        return R.layout.fragment_poster_item;
    }

    /**
     * True while the two share buttons are hidden; each share tap flips it.
     */
    Boolean isVisible = true;

    /**
     * Bound to five views, each through a debouncing listener, so rapid repeat taps are dropped.
     */
    @OnClick({R.id.back, R.id.share, R.id.play, R.id.btn_top_close, R.id.fl_music})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.play:
                // Only items with a data id open anything. By type: "video" goes through play(),
                // "special" to the topic list, "html" to the web view, "info_pic" to the atlas,
                // "info_web" to the graphic view, and any other type to the live player with the
                // room id.
                if (!("").equals(dataId)) {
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
                                .putExtra("title", mTitle).putExtra("pic", mShareImg)
                                .putExtra("description", description)
                                .putExtra("shareUrl", mHtmlUrl)
                                .putExtra("loadURL", mLoadUrl));
                    } else if ("info_pic".equals(type)) {
                        getContext().startActivity(new Intent(getContext(), AtlasActivity.class)
                                .putExtra("title", mTitle)
                                .putExtra("infoId", dataId));
                    } else if ("info_web".equals(type)) {
                        getContext().startActivity(new Intent(getContext(), GraphicActivity.class)
                                .putExtra("title", mTitle)
                                .putExtra("infoId", dataId));
                    } else {
                        getContext().startActivity(new Intent(getContext(), PlayLiveActivity.class)
                                .putExtra("title", mTitle).putExtra("pic", mShareImg)
                                .putExtra("roomId", roomId).putExtra("mediaId", dataId)
                                .putExtra("shareURL", mHtmlUrl)
                                .putExtra("description", description)
                                .putExtra("loadURL", mLoadUrl));
                    }
                }
                break;

            case R.id.btn_top_close:
                getActivity().finish();
                break;

            case R.id.share:
                // The link-share button is shown only when there is a page URL, while the
                // picture-share button is always shown; hiding clears both.
                if (isVisible) {
                    // Only offer the link share when there is a page URL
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
                // Runs on every toggle, rebuilding the captions and listeners from the current
                // field values.
                share();
                break;
            case R.id.fl_music:
                // Does nothing until loadMusic has created a player.
                if (mp != null) {
                    if (!isPause) {
                        try {
                            mp.pause();
                        } catch (IllegalStateException e) {
                            // A player that was already released throws here; the catch swaps in a
                            // fresh player with no source, and isPause still flips.
                            mp.release();
                            mp = null;
                            mp = new MediaPlayer();
                        }
                        isPause = true;
                        // The icon animation is stopped or restarted to match the new pause state.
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
        }
    }


    /**
     * Opens the detail player with id "1" in a new task, then finishes the host activity so it is
     * not left behind.
     */
    private void play() {
        Intent intent = new Intent();
        intent.putExtra("title", mTitle);
        intent.putExtra("pic", mShareImg);
        intent.putExtra("mediaId", dataId);
        intent.putExtra("id", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getActivity(), PlayDetailActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Caption texts, filled by share() and read by the share-button listeners.
     */
    String temp = "";
    String tempVideo = "";
    String tempPicture = "";
    String contentWeb = "";
    String htmlText = "";

    private void share() {
        if (programItem != null) {
            // The video and web captions append the page URL; the picture caption is fixed text.
            tempVideo = "我在手机电影看《" + mTitle + "》, 更多精彩大片与直播尽在手机电影@样例影业。观看地址：" + mHtmlUrl;
            tempPicture = "#手机电影# 每天一部好电影，这是我今天想看的。";
            contentWeb = "我在手机电影看《" + mTitle + "》电影专题，更多精彩大片与直播尽在手机电影APP@样例影业。观看地址:" + mHtmlUrl;
            htmlText = mTitle + "—— 一起来看" + mHtmlUrl + "\n" + "(来自@样例影业)";
            // Falls back to the title when there is no description.
            if (!"".equals(description) && description != null) {
                temp = description;
            } else {
                temp = mTitle;
            }
            shareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share kind follows the item type: "special" sends the topic caption,
                    // "html" the web caption, and any other type the video caption.
                    if ("special".equals(type)) {
                        ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_SPECIAL, mTitle, temp, contentWeb, tempPicture, mShareImg, mHtmlUrl, "false");
                    } else if ("html".equals(type)) {
                        ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_H5, mTitle, temp, htmlText, tempPicture, mShareImg, mHtmlUrl, "false");
                    } else {
                        ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_VIDEO, mTitle, temp, tempVideo, tempPicture, mShareImg, mHtmlUrl, "false");
                    }
                    MobclickAgent.onEvent(getActivity(), "sign_on_share_video");
                }
            });
            sharePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picture sharing always uses SHARE_IMAGE, whatever the item type.
                    ShareSdkUtil.selectSharePlatform(getActivity(), R.id.back, ShareSdkUtil.SHARE_IMAGE, mTitle, temp, tempVideo, tempPicture, mShareImg, mHtmlUrl, "false");
                    MobclickAgent.onEvent(getActivity(), "sign_on_share_pic");
                }
            });
        }
    }


    /**
     * Releases the player on pause but keeps the reference, so resuming music needs another
     * loadMusic.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mp != null) {
            mp.release();
        }
    }


    @Override
    public void onDestroy() {


        super.onDestroy();
        if (mp != null) mp.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The indicator may still be null if this runs before the views are bound, hence the
        // check.
        if (isVisibleToUser && indicator != null && programItem != null) {
            indicator.setVisibility(programItem.hasExtInfo() ? View.VISIBLE : View.GONE);
        }
    }
}
