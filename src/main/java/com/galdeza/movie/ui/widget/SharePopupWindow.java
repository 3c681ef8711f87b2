/*
 * A bottom popup offering four share targets. The constructor stores the share fields and picks
 * the full-screen or normal layout from isFullScreen. It wires the four platform buttons to
 * onClick, sizes and styles the window, and shows it at the bottom of view_parent, so constructing
 * it is enough to display it. Each platform click passes the stored fields unchanged to
 * ShareSdkUtil.sharePlatform with that platform's name and records a StatService custom event. It
 * can be closed by the cancel button (normal layout only) or by a tap above pop_layout.
 */
package com.galdeza.movie.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdeza.movie.R;
import com.galdeza.movie.util.ShareSdkUtil;
import com.tencent.stat.StatService;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context context;
    private int type;
    private String title;
    private String img;
    private String content;
    private String contentWb;
    private String contentImage;
    private String targetUrl;
    /**
     * Compared against the exact string "true". Any other value, including null, picks the normal
     * layout with a cancel button.
     */
    private String isFullScreen;

    private TextView btn_cancel;

    private int preOrientation;
    private Configuration mConfiguration;
    TextView tv_share_title;
    private int preHeight = 0;
    private int navigationBarHeight = 0;
    private View view_parent;




    /**
     * view_parent must already be attached to a window, because showAtLocation uses its window
     * token before this constructor returns.
     */
    @SuppressWarnings("deprecation")
    public SharePopupWindow(View view_parent, Activity context, int type, String title,
                            String content, String contentWb, String contentImage,  String img, String targetUrl, String isFullScreen) {
        super(context);
        this.title = title;
        this.type = type;
        this.img = img;
        this.content = content;
        this.contentWb = contentWb;
        this.contentImage = contentImage;
        this.context = context;
        this.targetUrl = targetUrl;
        this.isFullScreen = isFullScreen;
        this.view_parent = view_parent;
        // Read once at construction, so later configuration changes do not update these values.
        mConfiguration = context.getResources().getConfiguration();
        preOrientation = mConfiguration.orientation;
        // The constant-first equals keeps a null isFullScreen from throwing and treats it as not
        // full screen.
        if ("true".equals(isFullScreen)) {
            LayoutInflater inflater = context.getLayoutInflater();
            mMenuView = inflater.inflate(
                    R.layout.select_share_platform_alert_dialog_fullscreen, null);
        } else {
            LayoutInflater inflater = context.getLayoutInflater();
            mMenuView = inflater.inflate(
                    R.layout.select_share_platform_alert_dialog, null);
            // The cancel button is looked up only in the normal layout, so btn_cancel stays null
            // in full-screen mode.
            btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Both layouts must contain these four ids, or findViewById returns null and the call on
        // it throws.
        mMenuView.findViewById(R.id.share_sina).setOnClickListener(this);
        mMenuView.findViewById(R.id.share_weiXin).setOnClickListener(this);
        mMenuView.findViewById(R.id.share_circle).setOnClickListener(this);
        mMenuView.findViewById(R.id.share_qq).setOnClickListener(this);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The parent's current height, which is 0 if it has not been laid out yet.
        preHeight = view_parent.getHeight();
        navigationBarHeight = getNavigationBarHeight();
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.CustomDialogStyle);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        showAtLocation(view_parent, Gravity.BOTTOM, 0, 0);
        // popup_in is applied to the content view itself, on top of the window-level
        // CustomDialogStyle animation.
        mMenuView.setAnimation(AnimationUtils.loadAnimation(
                mMenuView.getContext(), R.anim.popup_in));

        // a tap above the popup content dismisses the window
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is relative to mMenuView, the same frame as event.getY(). So y
                // below contentTop means the touch landed in the tinted area above the panel.
                int contentTop = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < contentTop) {
                        v.performClick();
                        dismiss();
                    }
                }
                // Consumes every touch that reaches the root, so the down event is claimed and the
                // matching up event arrives here. Touches handled by child buttons never reach
                // this listener.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The popup is not dismissed after a share, so it stays open for another choice.
        switch (v.getId()) {
            case R.id.share_sina:
                ShareSdkUtil.sharePlatform(context, SinaWeibo.NAME, type, title, content, contentWb,
                        contentImage, img, targetUrl);
                // Each platform records its own event label, with an empty value string.
                StatService.trackCustomEvent(context, "分享到微博", "");
                break;
            case R.id.share_weiXin:
                ShareSdkUtil.sharePlatform(context, Wechat.NAME, type, title, content, contentWb,
                        contentImage, img, targetUrl);
                StatService.trackCustomEvent(context, "分享到微信", "");
                break;
            case R.id.share_circle:
                ShareSdkUtil.sharePlatform(context, WechatMoments.NAME, type, title, content, contentWb,
                        contentImage, img, targetUrl);
                StatService.trackCustomEvent(context, "分享到朋友圈", "");
                break;
            case R.id.share_qq:
                ShareSdkUtil.sharePlatform(context, QZone.NAME, type, title, content, contentWb,
                        contentImage, img, targetUrl);
                StatService.trackCustomEvent(context, "分享到QQ", "");
                break;
        }
    }
    /**
     * Looks up the platform dimen navigation_bar_height by name. If that resource does not exist,
     * getIdentifier returns 0 and the height stays 0.
     */
    private int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

}
