/*
 * Drives ShareSDK to follow a Weibo account, log in through a third-party platform and share
 * content, and shows the popup where the user picks a platform. A share runs through
 * sharePlatform, then a type-specific builder that fills Platform.ShareParams for each platform,
 * then directShare, whose listener wraps each outcome in a Message handled by callback through
 * UIHandler. State is static: the open popup and the Context saved by sharePlatform, which
 * callback later uses for its toasts. Results can therefore only be shown after sharePlatform has
 * run.
 */
package com.galdeza.movie.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.tencent.stat.StatService;

import java.util.HashMap;

public class ShareSdkUtil {
    /**
     * The what value of every result message; the outcome travels in arg1 (1 success, 2 error, 3
     * cancel) and the action in arg2.
     */
    private static final int MSG_ACTION_CCALLBACK = 4;
    // 分享视频
    public final static int SHARE_VIDEO = 1;
    public final static int SHARE_IMAGE = 2;
    public final static int SHARE_H5 = 3;
    /**
     * Takes the same web-page share path as SHARE_H5 in sharePlatform.
     */
    public final static int SHARE_SPECIAL = 6;

    /**
     * Set only by sharePlatform and read by callback when the share result arrives.
     */
    private static Context mContext;

    /**
     * Holds at most one share popup; building a new one or starting a share dismisses the previous
     * one.
     */
    private static SharePopupWindow popupWindow;
    static int TYPE = 5;

    /**
     * 关注微博
     *
     * @param context
     * @param account       要关注的账号serid
     * @param platformName  平台
     * @param paListener    关注后处理
     */
    public static void attentionWeibo(Context context, String account, String platformName, PlatformActionListener paListener) {
        // Initialises ShareSDK first; the follow result goes to paListener, not to callback.
        initShareSdk(context);

        Platform weibo = ShareSDK.getPlatform(context, platformName);
        weibo.setPlatformActionListener(paListener); // 设置事件回调
        weibo.followFriend(account);//关注指定账号
    }

    /**
     * 第三方平台登录
     */
    public static void loginThirdPlatform(Context context, String platformName, PlatformActionListener paListener) {
        initShareSdk(context);

        //先进行权限验证
        Platform plat = ShareSDK.getPlatform(context, platformName);
        // A valid authorisation only shows a toast; otherwise removeAccount(true) clears the
        // stored account data before showUser runs. In both cases showUser(null) asks for the
        // current user's info and reports the result to paListener.
        if (plat.isAuthValid()) {
            Toast.makeText(MovieApplication.getContext(), "已经授权过了", Toast.LENGTH_SHORT).show();
        } else {
            plat.removeAccount(true);
        }

        plat.setPlatformActionListener(paListener); // 设置事件回调
        //获取用户信息
        plat.showUser(null);
    }

    /**
     * 显示分享界面
     */
    public static void selectSharePlatform(final Activity activity, final int showAtLocationId, final int type, final String title, final String content, final String contentWb, final String contentImage, final String img, final String targetUrl, final String isFullScreen) {
        // A null activity shows nothing; otherwise any open popup is dismissed before the new one
        // is built at the view with id showAtLocationId.
        if (activity != null) {
            if (ShareSdkUtil.popupWindow != null) {
                ShareSdkUtil.popupWindow.dismiss();
            }
            ShareSdkUtil.popupWindow = new SharePopupWindow(activity.findViewById(showAtLocationId), activity, type, title, content, contentWb, contentImage, img, targetUrl, isFullScreen);
        }
    }

    /**
     * 分享
     */
    public static void sharePlatform(Context context, String platformName, int type, String title, String content, String contentWb, String contentImage, String img, String targetUrl) {
        // Saved for the toasts in callback, which can run after this method has returned.
        mContext = context;
        if (ShareSdkUtil.popupWindow != null) {
            ShareSdkUtil.popupWindow.dismiss();
        }
        initShareSdk(context);
        TYPE = type;
        // Types 3 and 6 both share as a web page; any other type builds and shares nothing, though
        // the popup is still dismissed and the SDK still initialised.
        if (type == SHARE_VIDEO) {
            shareMediaVideo(context, platformName, title, content, contentWb, img, targetUrl);
        } else if (type == SHARE_IMAGE) {
            shareMediaImage(context, platformName, title, content, contentImage, img, targetUrl);
        } else if (type == SHARE_H5) {
            shareMediaContent(context, platformName, title, content, contentWb, img, targetUrl);
        } else if (type == SHARE_SPECIAL) {
            shareMediaContent(context, platformName, title, content, contentWb, img, targetUrl);
        }
    }

    private static void shareMediaContent(Context context, String platformName, String title, String content, String contentWeb, String img, String targetUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4); // 网页
        sp.setTitleUrl(targetUrl);
        // Only this one fixed title marks img as a local file path; every other title passes img
        // as an image URL.
        if ("手机电影，看我想看的电影".equals(title)) {
            sp.setImagePath(img);
        } else {
            sp.setImageUrl(img);
        }
        // Each platform gets its own fields: Weibo gets contentWeb as text and no page URL, both
        // WeChat targets get targetUrl as the page URL, and QZone adds the site name and download
        // URL. An unlisted platform name gets only the share type, title URL and image.
        if (platformName.equals(SinaWeibo.NAME)) {
            sp.setTitle(title);
            sp.setText(contentWeb);
        } else if (platformName.equals(Wechat.NAME)) {
            sp.setUrl(targetUrl);
            sp.setTitle(title);
            sp.setText(content);
        } else if (platformName.equals(WechatMoments.NAME)) {
            sp.setUrl(targetUrl);
            sp.setTitle(title);
            sp.setText(content);
        } else if (platformName.equals(QZone.NAME)) {
            sp.setTitle(title);
            sp.setText(content);
            sp.setSite("手机电影");
            sp.setSiteUrl(context.getString(R.string.share_program_download_targetUrl));
        }
        directShare(context, platformName, sp);
    }

    private static void shareMediaImage(Context context, String platformName, String title, String content, String contentWb, String img, String targetUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(2); // 图片
        sp.setImageUrl(img);
        // Images always go by URL here; Weibo and QZone get contentWb as text, while the WeChat
        // targets get the title and targetUrl and no text.
        if (platformName.equals(SinaWeibo.NAME)) {
            sp.setTitle(title);
            sp.setText(contentWb);
        } else if (platformName.equals(Wechat.NAME)) {
            sp.setTitle(title);
            sp.setUrl(targetUrl);
        } else if (platformName.equals(WechatMoments.NAME)) {
            sp.setTitle(title);
            sp.setUrl(targetUrl);
        } else if (platformName.equals(QZone.NAME)) {
            sp.setText(contentWb);
            sp.setSite("手机电影");
            sp.setSiteUrl(context.getString(R.string.share_program_download_targetUrl));
        }
        directShare(context, platformName, sp);
    }

    private static void shareMediaVideo(Context context, String platformName, String title, String content, String contentWb, String img, String targetUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(6); // 视频
        sp.setTitle(title);
        sp.setImageUrl(img);
        // Title and image are set for every platform; QZone carries the link as a title URL, the
        // WeChat targets as a page URL, and Weibo gets no link.
        if (platformName.equals(SinaWeibo.NAME)) {
            sp.setText(contentWb);
        } else if (platformName.equals(Wechat.NAME)) {
            sp.setUrl(targetUrl);
            sp.setText(content);
        } else if (platformName.equals(WechatMoments.NAME)) {
            sp.setUrl(targetUrl);
            sp.setText(content);
        } else if (platformName.equals(QZone.NAME)) {
            sp.setTitleUrl(targetUrl);
            sp.setText(content);
            sp.setSite("手机电影");
            sp.setSiteUrl(context.getString(R.string.share_program_download_targetUrl));
        }
        directShare(context, platformName, sp);
    }

    private static void directShare(Context context, String platformName, Platform.ShareParams sp) {
        //通过name获得platform
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Each outcome is wrapped in a Message with its code in arg1 and sent to callback
                // through UIHandler, so the toasts are not shown from inside the listener.
                Message msg = new Message();
                msg.what = MSG_ACTION_CCALLBACK;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg, callback);
            }

            public void onError(Platform platform, int action, Throwable t) {
                t.printStackTrace();
                // 操作失败的处理代码
                Message msg = new Message();
                msg.what = MSG_ACTION_CCALLBACK;
                msg.arg1 = 2;
                msg.arg2 = action;
                // On error obj holds the Throwable instead of the platform; callback reads only
                // arg1.
                msg.obj = t;
                UIHandler.sendMessage(msg, callback);
            }

            public void onCancel(Platform platform, int action) {
                // 操作取消的处理代码
                Message msg = new Message();
                msg.what = MSG_ACTION_CCALLBACK;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg, callback);
            }
        });
        platform.share(sp);
    }

    private static Handler.Callback callback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Switches on arg1 rather than what, and an unknown code shows nothing; only a success
            // also records a StatService event.
            switch (msg.arg1) {
                case 1: {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_msg_share_success), Toast.LENGTH_LONG).show();
                    StatService.trackCustomEvent(mContext, "分享成功", "");
                }
                break;
                case 2: {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_msg_share_fail), Toast.LENGTH_LONG).show();
                }
                break;
                case 3: {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_msg_share_cancel), Toast.LENGTH_LONG).show();
                }
                break;
            }
            return false;
        }
    };

    /**
     * 初始化shareSdk
     */
    public static void initShareSdk(Context context) {
        // Called at the start of attentionWeibo, loginThirdPlatform and sharePlatform.
        ShareSDK.initSDK(context);
    }
}
