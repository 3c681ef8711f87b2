/*
 * Shows a channel-list screen: it requests a ChannelBean, and when the request completes with code
 * "200" it fills three grids with tappable tiles from the first three entries of the returned
 * list; otherwise it shows a retry button. Control runs from onCreate through initView and
 * initchannelBean to initLoad. The subscriber keeps the latest onNext value in channelBean and
 * decides in onCompleted whether to build the tiles or show the retry state. Tapping retry spins
 * the button and reruns initLoad; the spin stops at once on success, or two seconds after a
 * failure through mHandler. The subscription is dropped in onDestroy, and page timing is reported
 * in onResume and onPause.
 */
package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ChannelBean;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.tencent.stat.StatService;

import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * Swipe-back screen that handles both its back and retry clicks through the single onClick below.
 */
public class ChannelActivity extends SwipeBackActivity implements View.OnClickListener {

    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private ImageView btn_restart;
    private ImageView net_no;
    private TextView tv_title;
    private GridLayout glCmZone;
    private GridLayout moreChannel;
    private GridLayout cooperativePartner;
    private RelativeLayout rl_glCmZone;
    private RelativeLayout rl_partner;
    private RelativeLayout rl_more;
    private TextView tv_more;
    private TextView tv_partner;
    private TextView tv_glCmZone;
    private LinearLayout ll_layout;
    private ImageView iv_back;
    /**
     * Current request; it is replaced on each initLoad and unsubscribed before a new request
     * starts and when the activity is destroyed.
     */
    private Subscription channelSub;
    /**
     * Last ChannelBean delivered by onNext and read in onCompleted; it is not reset between
     * requests.
     */
    private ChannelBean channelBean;
    /**
     * Width in pixels given to every tile, a quarter of the screen width set in initchannelBean;
     * it stays 0 until then.
     */
    private int widthUnit = 0;
    /**
     * Pixel value of 4 dp; each tile uses a quarter of it as its top and right margin.
     */
    private int margin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // initView must run after setContentView, since its findViewById calls look up views in
        // that layout.
        initView();
    }

    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        btn_restart = (ImageView) findViewById(R.id.btn_restart);
        net_no = (ImageView) findViewById(R.id.net_no);
        // Loading animation shown as a GIF; DiskCacheStrategy.SOURCE keeps the source data in the
        // disk cache.
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        glCmZone = (GridLayout) findViewById(R.id.glCmZone);
        cooperativePartner = (GridLayout) findViewById(R.id.partner);
        moreChannel = (GridLayout) findViewById(R.id.more);
        tv_glCmZone = (TextView) findViewById(R.id.tv_glCmZone);
        tv_partner = (TextView) findViewById(R.id.tv_partner);
        tv_more = (TextView) findViewById(R.id.tv_more);
        rl_glCmZone = (RelativeLayout) findViewById(R.id.rl_glCmZone);
        rl_partner = (RelativeLayout) findViewById(R.id.rl_partner);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Sizes are computed and the request is started only after every view field is bound,
        // because the request callbacks write to those views.
        initchannelBean();
    }

    private void initchannelBean() {
        // For example, if dip2px returns 8 px here, each tile gets 8 / 4 = 2 px of top and right
        // margin.
        margin = SystemTools.dip2px(this, 4);
        // Integer division: a 1080 px wide screen gives 270 px per tile, so four tiles span the
        // width before margins.
        widthUnit = DeviceUtils.getScreenWidth(this) / 4;
        tv_title.setText("频道列表");
        iv_back.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        initLoad();
    }

    private void initLoad() {
        // Drops any request still in flight, so tapping retry repeatedly leaves only one
        // subscriber writing channelBean.
        ApiServiceUtil.unsubscribe(channelSub);
        channelSub = ApiServiceUtil.getChanneData(this).subscribe(new Subscriber<ChannelBean>() {

            // Builds the grids only when a bean arrived and its code is the string "200". A null
            // bean (no onNext before completion) or any other code shows the retry state. getCode
            // must not return null, or equals throws.
            @Override
            public void onCompleted() {
                if (channelBean != null) {
                    if (channelBean.getCode().equals("200")) {
                        initAddChanne(channelBean);
                        goneRestart();
                    } else {
                        showRestart();
                    }
                } else {
                    showRestart();
                }
            }

            // Any error from the request goes to the retry state; under the RxJava contract
            // onCompleted is not called after onError.
            @Override
            public void onError(Throwable e) {
                showRestart();
            }

            // Only stores the value; if several arrive, the last one wins and is the one
            // onCompleted checks.
            @Override
            public void onNext(ChannelBean channel) {
                channelBean = channel;
            }
        });
    }

    /**
     * Requires getRet().getList() to hold at least three entries: indexes 0, 1 and 2 fill the
     * zone, partner and more grids in that order. A shorter list throws IndexOutOfBoundsException
     * before the loading view is hidden. Each section header is made visible and titled before its
     * tiles are added.
     */
    private void initAddChanne(final ChannelBean channelBean) {
        rl_glCmZone.setVisibility(View.VISIBLE);
        tv_glCmZone.setText(channelBean.getRet().getList().get(0).getTitle());
        for (int i = 0; i < channelBean.getRet().getList().get(0).getChildList().size(); i++) {
            // attachToRoot is false, so the tile joins a grid only through addView below, after
            // its layout params are replaced.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item, glCmZone, false);
            ImageView channelImage = (ImageView) item.findViewById(R.id.channel_item_iv);
            TextView channelItemName = (TextView) item.findViewById(R.id.channel_item_tv);
            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
            // Tiles fill their cell and take widthUnit as width; margins are set on top and right
            // only.
            param.setGravity(Gravity.FILL);
            param.width = widthUnit;
            param.setMargins(0,margin/4,margin/4,0);
            // Copies the loop index into a final local so the listener can look up the same child
            // when tapped later.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch on the child's loadType, looked up again at tap time. "channel" and
                    // "result" both open HomePageMoreActivity with catalogName and loadURL. "html"
                    // opens WebViewActivity with title and loadURL, and "all" and "shop" open
                    // screens with no extras. A loadType matching no branch does nothing, and a
                    // null loadType throws.
                    if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("channel")){
                        startActivity(new Intent(ChannelActivity.this,HomePageMoreActivity.class)
                                .putExtra("catalogName",channelBean.getRet().getList().get(0).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("result")){
                        startActivity(new Intent(ChannelActivity.this,HomePageMoreActivity.class)
                                .putExtra("catalogName",channelBean.getRet().getList().get(0).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("html")){
                       //跳转H5页面
                        startActivity(new Intent(ChannelActivity.this,WebViewActivity.class)
                                .putExtra("title",channelBean.getRet().getList().get(0).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("all")){
                        //全部影片
                        startActivity(new Intent(ChannelActivity.this, AllFilmActivity.class));
                    }else if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("shop")){
                        //商城
                        startActivity(new Intent(ChannelActivity.this, AppShopActivity.class));
                    }else if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("zhibo")){
                        //直播类型的json
                        ChannelBean.RetBean.ListBean.ChildListBean item = channelBean.getRet().getList().get(0).getChildList().get(finalI);
                        // Live entries pass their URL under the key "moreURL" rather than
                        // "loadURL".
                        Intent intent = new Intent();
                        intent.putExtra("catalogName",item.getTitle());
                        intent.putExtra("moreURL",item.getLoadURL());
                        intent.setClass(ChannelActivity.this, TVLiveMoreActivity.class);
                        startActivity(intent);
                    }else if(channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadType().equals("active")){
                        //自定义类型‘active’
                        Intent it = new Intent(ChannelActivity.this, ActivitiesActivity.class);
                        // The "active" type sends only the URL, under the key "url".
                        it.putExtra("url",channelBean.getRet().getList().get(0).getChildList().get(finalI).getLoadURL());
                        startActivity(it);
                    }
                }
            });
            item.setLayoutParams(param);
            // Stores the child bean on the tile; nothing in this class reads the tag back.
            item.setTag(channelBean.getRet().getList().get(0).getChildList().get(i));
            // Image and title are set only when pic is non-empty, so a child without a picture
            // keeps the layout's default image and text.
            if (!TextUtils.isEmpty(channelBean.getRet().getList().get(0).getChildList().get(i).getPic())) {
                Glide.with(this).load(channelBean.getRet().getList().get(0).getChildList().get(i).getPic()).into(channelImage);
                channelItemName.setText(channelBean.getRet().getList().get(0).getChildList().get(i).getTitle());
            }
            if (glCmZone != null) {
                glCmZone.addView(item);
            }
        }
        // Second section: tiles use item_pic, which gets an image but no title. Its click handler
        // covers only channel, result, html, all and shop, so "zhibo" and "active" children do
        // nothing here.
        rl_partner.setVisibility(View.VISIBLE);
        tv_partner.setText(channelBean.getRet().getList().get(1).getTitle());
        for (int i = 0; i < channelBean.getRet().getList().get(1).getChildList().size(); i++) {
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_pic, moreChannel, false);
            ImageView channelImage = (ImageView) item.findViewById(R.id.channel_item_iv);
            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
            param.setGravity(Gravity.FILL);
            param.width = widthUnit;
            param.setMargins(0,margin/4,margin/4,0);
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadType().equals("channel")){
                        startActivity(new Intent(ChannelActivity.this,HomePageMoreActivity.class)
                                .putExtra("catalogName",channelBean.getRet().getList().get(1).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadType().equals("result")){
                        startActivity(new Intent(ChannelActivity.this,HomePageMoreActivity.class)
                                .putExtra("catalogName",channelBean.getRet().getList().get(1).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadType().equals("html")){
                        //跳转H5页面
                        startActivity(new Intent(ChannelActivity.this,WebViewActivity.class)
                                .putExtra("title",channelBean.getRet().getList().get(1).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadType().equals("all")){
                        //全部影片
                        startActivity(new Intent(ChannelActivity.this, AllFilmActivity.class));
                    }else if(channelBean.getRet().getList().get(1).getChildList().get(finalI).getLoadType().equals("shop")){
                        //商城
                        startActivity(new Intent(ChannelActivity.this, AppShopActivity.class));
                    }
                }
            });
            item.setLayoutParams(param);
            item.setTag(channelBean.getRet().getList().get(1).getChildList().get(i));
            // Only the image is loaded for these tiles, and only when pic is non-empty.
            if (!TextUtils.isEmpty(channelBean.getRet().getList().get(1).getChildList().get(i).getPic())) {
                Glide.with(this).load(channelBean.getRet().getList().get(1).getChildList().get(i).getPic()).into(channelImage);
            }
            if (cooperativePartner != null) {
                cooperativePartner.addView(item);
            }
        }
        // Third section is built like the first, with titled tiles, but its clicks handle the same
        // five load types as the second section.
        rl_more.setVisibility(View.VISIBLE);
        tv_more.setText(channelBean.getRet().getList().get(2).getTitle());
        for (int i = 0; i < channelBean.getRet().getList().get(2).getChildList().size(); i++) {
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item, moreChannel, false);
            ImageView channelImage = (ImageView) item.findViewById(R.id.channel_item_iv);
            TextView channelItemName = (TextView) item.findViewById(R.id.channel_item_tv);
            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
            param.setGravity(Gravity.FILL);
            param.width = widthUnit;
            param.setMargins(0,margin/4,margin/4,0);
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadType().equals("channel")){
                        startActivity(new Intent(ChannelActivity.this,HomePageMoreActivity.class)
                                .putExtra("catalogName",channelBean.getRet().getList().get(2).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadType().equals("result")){
                        startActivity(new Intent(ChannelActivity.this,HomePageMoreActivity.class)
                                .putExtra("catalogName",channelBean.getRet().getList().get(2).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadType().equals("html")){
                        //跳转H5页面
                        startActivity(new Intent(ChannelActivity.this,WebViewActivity.class)
                                .putExtra("title",channelBean.getRet().getList().get(2).getChildList().get(finalI).getTitle())
                                .putExtra("loadURL",channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadURL()));
                    }else if(channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadType().equals("all")){
                        //全部影片
                        startActivity(new Intent(ChannelActivity.this, AllFilmActivity.class));
                    }else if(channelBean.getRet().getList().get(2).getChildList().get(finalI).getLoadType().equals("shop")){
                        //商城
                        startActivity(new Intent(ChannelActivity.this, AppShopActivity.class));
                    }
                }
            });
            item.setLayoutParams(param);
            item.setTag(channelBean.getRet().getList().get(2).getChildList().get(i));
            if (!TextUtils.isEmpty(channelBean.getRet().getList().get(2).getChildList().get(i).getPic())) {
                Glide.with(this).load(channelBean.getRet().getList().get(2).getChildList().get(i).getPic()).into(channelImage);
                channelItemName.setText(channelBean.getRet().getList().get(2).getChildList().get(i).getTitle());
            }
            if (moreChannel != null) {
                moreChannel.addView(item);
            }
        }
        // The content layout appears only after all three sections are built.
        rl_loading.setVisibility(View.GONE);
        ll_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Retry and back are the only views registered with this listener.
        switch (v.getId()) {
            case R.id.btn_restart:
                // The refresh animation with a linear interpolator spins at constant speed. It
                // keeps running until goneRestart or the delayed handler message clears it.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
                animation.setInterpolator(new LinearInterpolator());
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed in onPause for the tracker to pair the begin and
        // end events.
        StatService.trackBeginPage(this, "频道列表页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "频道列表页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request so its callbacks do not update the views of a destroyed
        // activity.
        ApiServiceUtil.unsubscribe(channelSub);
    }

    /**
     * Failure state: hides the loader and shows the retry button together with the no-network
     * image. The button's spin keeps running for two seconds before the handler stops it.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // TimerTask.run executes on the timer's own thread. It therefore posts to mHandler instead
        // of touching btn_restart directly. timer.cancel() also ends the timer's thread.
        final Timer timer = new Timer();
        // One-shot task after a 2000 ms delay; each call to showRestart creates its own Timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                cancel();
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Success state: hides the loader, the retry button and the no-network image, and stops the
     * spin at once.
     */
    private void goneRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        btn_restart.clearAnimation();
    }

    /**
     * Created during activity construction on the main thread, so this no-argument Handler
     * delivers messages on the main looper, where views may be touched. Message what 0 is the only
     * one handled, and it clears the retry spin.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }
        }
    };

}
