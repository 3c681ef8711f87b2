/*
 * Shows a share screen whose five tappable rows each send the same titled promotion, a picture and
 * a link to one social platform through ShareSdkUtil. onCreate inflates the layout, and initView
 * looks up the views and then calls initData. initData sets the title, routes every row's clicks
 * to this activity's onClick, and makes the back icon finish the screen. onClick picks the
 * platform by the clicked view's id, and onResume and onPause bracket each visit for StatService
 * page tracking.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdeza.movie.R;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 用户分享
 */
public class UserSharingActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * The five rows that trigger a share; each one matches exactly one platform case in onClick.
     */
    private LinearLayout share_sina, share_weiXin, share_circle, share_qq, share_q;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Passed as the last argument of every share, and also appended to the text of the SinaWeibo
     * share only.
     */
    private String targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galdeza.movie";
    /**
     * The main text for every platform except WechatMoments, which gets the shorter shareContent1.
     */
    String shareContent = "手机电影客户端是由示例传媒打造的一款电影发烧类产品，为您提供全新电影体验";
    String shareContent1 = "手机电影，看我想看的电影";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sharing);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        share_weiXin = (LinearLayout) findViewById(R.id.share_weiXin);//微信
        share_circle = (LinearLayout) findViewById(R.id.share_circle);//朋友圈
        share_qq = (LinearLayout) findViewById(R.id.share_qq);//qq空间
        share_q = (LinearLayout) findViewById(R.id.share_q);//qq好友
        share_sina = (LinearLayout) findViewById(R.id.share_sina);//新浪

        // Must run after all the findViewById calls above, because it calls methods on these
        // fields.
        initData();
    }

    private void initData() {
        tv_title.setText("分享");
        share_sina.setOnClickListener(this);
        share_weiXin.setOnClickListener(this);
        share_circle.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_q.setOnClickListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_sina:
                // Only this case fills the third text argument, with the content followed directly
                // by the link and no separator; the picture argument is written to storage by
                // SystemTools on each tap before the share call.
                ShareSdkUtil.sharePlatform(this, SinaWeibo.NAME, ShareSdkUtil.SHARE_H5, getString(R.string.share_content_title), shareContent, shareContent + targetUrl, "",
                        SystemTools.saveDrawableToSdcard(this, R.drawable.share_pic), targetUrl);
                break;
            case R.id.share_weiXin:
                ShareSdkUtil.sharePlatform(this, Wechat.NAME, ShareSdkUtil.SHARE_H5, getString(R.string.share_content_title), shareContent, "", "",
                        SystemTools.saveDrawableToSdcard(this, R.drawable.share_pic), targetUrl);
                break;
            case R.id.share_q:
                ShareSdkUtil.sharePlatform(this, QQ.NAME, ShareSdkUtil.SHARE_H5, getString(R.string.share_content_title), shareContent, "", "",
                        SystemTools.saveDrawableToSdcard(this, R.drawable.share_pic), targetUrl);
                break;

            case R.id.share_circle:
                ShareSdkUtil.sharePlatform(this, WechatMoments.NAME, ShareSdkUtil.SHARE_H5, getString(R.string.share_content_title), shareContent1, "", "",
                        SystemTools.saveDrawableToSdcard(this, R.drawable.share_pic), targetUrl);
                break;
            case R.id.share_qq:
                ShareSdkUtil.sharePlatform(this, QZone.NAME, ShareSdkUtil.SHARE_H5, getString(R.string.share_content_title), shareContent, "", "",
                        SystemTools.saveDrawableToSdcard(this, R.drawable.share_pic), targetUrl);
                break;
        }
        // Runs after the switch, so it appears for any click routed here, even from a view with no
        // matching case.
        ToastUtil.getShortToastByString(this,"正在分享");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to trackEndPage in onPause so that begin and end
        // pair up.
        StatService.trackBeginPage(this, "分享页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "分享页面");
    }
}
