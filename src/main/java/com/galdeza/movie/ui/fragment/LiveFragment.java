/*
 * Builds a scrolling live-content screen as a support Fragment. On view creation it looks up its
 * views, sizes them from the screen width, asks for a popup and for the live data, and attaches an
 * ad banner. A live response with code "200" is appended to liveList, and initAddView turns the
 * entry at index 0 into a paged banner of top items, a UGC grid and up to two four-cell section
 * grids; each cell opens a player, web or topic screen chosen by its loadType. currentIndex is
 * shared by the adapter's select callback, page taps, the overlay click and the scroll-state
 * listener. A failed load shows a restart button, and pull-down refresh waits two seconds, clears
 * the list and grids, and loads again.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.LiveBean;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.ui.HomePageMoreActivity;
import com.galdeza.movie.ui.HomePageTopicMoreActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TVLiveMoreActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.adapter.LiveBannerAdapter;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.FastBlurUtil;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.view.NoScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements View.OnClickListener for the restart button and the section "more" labels, and
 * LiveBannerAdapter.OnPageSelectListener so that the banner adapter can report the selected page
 * through select. Clicks from registered views whose ids have no case in onClick fall through the
 * switch and do nothing.
 */
public class LiveFragment extends Fragment implements View.OnClickListener, LiveBannerAdapter.OnPageSelectListener {

    /**
     * Root view inflated in onCreateView. initView finds every child through it, so it must be
     * assigned before initView runs.
     */
    private View view;
    private PullToRefreshScrollView pull_refresh_scrollview;
    private RelativeLayout ll_layout, rl_viewpager, rl_layout, rl_guess, rl_guess_phone, rl_guess_yugao, rl_loading;
    private ImageView image, iv_top_bg, iv_loading, btn_restart, net_no;
    private TextView tv_name, tv_more, tv_more_phone, tv_more_yugao, tv_layout, tv_layout_phone, tv_layout_yugao, tv_top_title, tv_top_title_phone, tv_top_title_yugao;
    private NoScrollViewPager viewpager;
    private GridLayout layout_grid, layout_grid_phone, layout_grid_yugao;
    private LinearLayout layout, layout_phone, layout_yugao;
    /**
     * Holds the successful live responses. All rendering and every click handler read only index
     * 0, so the list must be non-empty before initAddView or any of those handlers runs.
     * GetDataTask clears it before a refresh reloads.
     */
    private List<LiveBean> liveList;
    private float screen_width;
    /**
     * Pixel sizes computed once in initData from screen_width: the width and height of a section
     * grid cell, and the width and height of a banner page.
     */
    private int item_width, item_height, item_width_two, item_height_viewpager;
    /**
     * margin is 8 dp and margin_viewpager is 20 dp, both converted to pixels by SystemTools.dip2px
     * in initData.
     */
    private int margin, margin_viewpager;
    /**
     * Handles of the two requests. initLoad and showPopup unsubscribe the old handle before
     * storing a new one, and onDestroy releases both.
     */
    private Subscription liveSub, popupSub;
    private Context mContext;
    /**
     * Last value emitted by the live-data request. onCompleted reads it, and nothing resets it
     * before a new request is made.
     */
    private LiveBean liveBean;
    private List<ImageView> imageList;
    /**
     * Divisor applied to both sides of a page image before it is blurred for the header
     * background. For example, 70 turns a 1400 x 700 bitmap into 20 x 10.
     */
    int scaleRatio = 70;
    /**
     * Radius passed to FastBlurUtil.doBlur on that shrunken bitmap. The blur therefore works on a
     * few hundred pixels rather than on the full image.
     */
    int blurRadius = 8;

    private LiveBannerAdapter adapter;

    /**
     * Index of the banner item the overlay click opens and the scroll-state listener tests. It is
     * written by select when the adapter reports a page, and by a tap on a page image.
     */
    private int currentIndex = 0;
    /**
     * Last Popup emitted by the popup request. onCompleted decides from it whether to show the
     * dialog.
     */
    private Popup popup;

    /**
     * Phone number sent with the popup request. showPopup fills it from the device and falls back
     * to a value built from AppUtils.userNumber when the device returns an empty string or null.
     */
    private String phoneNumber = "";
    /**
     * Sent to the popup request as the text "true" or "false", not as a boolean. It starts as
     * "false", and showPopup only ever changes it to "true".
     */
    private String isWifi = "false";
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that created the fragment. showRestart's Timer thread posts message 0 here, so the
     * restart animation is cleared away from the timer thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }
        }

    };
    /**
     * Container view from the layout that the BannerView built in initBanner is added to.
     */
    private ViewGroup bannerContainer;
    private BannerView mBannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent. mContext is set before initView because initData, which
        // initView calls, uses it for dip2px and for the screen width.
        view = inflater.inflate(R.layout.fragment_live, null);
        mContext = getActivity();
        initView();
        return view;
    }

    private void initView() {
        // Runs before any view lookup. showPopup reads only the activity and fields, not views, so
        // this order does no harm.
        showPopup();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        btn_restart = (ImageView) view.findViewById(R.id.btn_restart);
        net_no = (ImageView) view.findViewById(R.id.net_no);
        if (getActivity() != null) {
            // Plays the logo GIF in the loading view. DiskCacheStrategy.SOURCE caches the original
            // GIF data. The null check skips this if the fragment has no activity.
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        }
        pull_refresh_scrollview = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        ll_layout = (RelativeLayout) view.findViewById(R.id.ll_layout);
        iv_top_bg = (ImageView) view.findViewById(R.id.iv_top_bg);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        rl_viewpager = (RelativeLayout) view.findViewById(R.id.rl_viewpager);
        rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        rl_guess_phone = (RelativeLayout) view.findViewById(R.id.rl_guess_phone);
        rl_guess_yugao = (RelativeLayout) view.findViewById(R.id.rl_guess_yugao);
        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        layout_grid = (GridLayout) view.findViewById(R.id.layout_grid);
        layout_grid_phone = (GridLayout) view.findViewById(R.id.layout_grid_phone);
        layout_grid_yugao = (GridLayout) view.findViewById(R.id.layout_grid_yugao);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        layout_phone = (LinearLayout) view.findViewById(R.id.layout_phone);
        layout_yugao = (LinearLayout) view.findViewById(R.id.layout_yugao);
        tv_layout = (TextView) view.findViewById(R.id.tv_layout);
        tv_layout_phone = (TextView) view.findViewById(R.id.tv_layout_phone);
        tv_layout_yugao = (TextView) view.findViewById(R.id.tv_layout_yugao);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more_phone = (TextView) view.findViewById(R.id.tv_more_phone);
        tv_more_yugao = (TextView) view.findViewById(R.id.tv_more_yugao);
        tv_layout = (TextView) view.findViewById(R.id.tv_layout);
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        tv_top_title_phone = (TextView) view.findViewById(R.id.tv_top_title_phone);
        tv_top_title_yugao = (TextView) view.findViewById(R.id.tv_top_title_yugao);

        rl_guess = (RelativeLayout) view.findViewById(R.id.rl_guess);
        rl_guess_phone = (RelativeLayout) view.findViewById(R.id.rl_guess_phone);
        rl_guess_yugao = (RelativeLayout) view.findViewById(R.id.rl_guess_yugao);

        //广告组件
        bannerContainer = (ViewGroup)view.findViewById(R.id.bannerContainer);

        // All three "more" labels route to this fragment's onClick. Only tv_more_phone and
        // tv_more_yugao have cases there, and tv_more is hidden later in initAddView.
        tv_more.setOnClickListener(this);
        tv_more_phone.setOnClickListener(this);
        tv_more_yugao.setOnClickListener(this);
        // Called last because initData uses views found above: btn_restart,
        // pull_refresh_scrollview and, through initBanner, bannerContainer.
        initData();
    }

    private void initData() {
        // Width in pixels as returned by DeviceUtils. Every size below is derived from it, so
        // rotation or a resize is not reflected until the view is created again.
        screen_width = DeviceUtils.getScreenWidth(mContext);
        margin = SystemTools.dip2px(mContext, 8);
        margin_viewpager = SystemTools.dip2px(mContext, 20);
        liveList = new ArrayList<>();
        imageList = new ArrayList<>();
        // The restart listener is set here rather than with the other listeners in initView. It
        // runs before any request can fail, because initLoad is started further down.
        btn_restart.setOnClickListener(this);

        // Two grid cells share the row with three margins: left, middle and right. With a 1080 px
        // screen and a 24 px margin the result is (1080 - 72) / 2 = 504.
        item_width = (int) (((screen_width - margin * 3) / 2));
        // Banner page width is the full screen less margin_viewpager on each side. With a 1080 px
        // screen and margin_viewpager of 60 px the result is 960.
        item_width_two = (int) (screen_width / 1) - margin_viewpager * 2;
        // Cell image height keeps a fixed aspect. For example, 504 * 0.6574 = 331.3, which is
        // truncated to 331.
        item_height = (int) (item_width * 0.6574f);
        // Page height keeps a fixed aspect. For example, 960 * 0.6644951 = 637.9, which is
        // truncated to 637.
        item_height_viewpager = (int) (item_width_two * 0.6644951f);

        // Only pull-down does work. The pull-up callback is empty.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A new GetDataTask is created for each pull, because an AsyncTask instance can
                // execute only once.
                new GetDataTask().execute();
            }
        });

        initLoad();

        //广告加载
        initBanner();
        // loadAD must follow initBanner, because mBannerView is created there.
        mBannerView.loadAD();

    }

    private void initBanner() {
        this.mBannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
        // Both listener callbacks below are empty, so neither a received ad nor an error code
        // changes anything in this fragment.
        mBannerView.setRefresh(30);
        mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceiv() {
            }
        });
        // The ad view goes into bannerContainer. onDestroy later calls destroy on the same
        // instance.
        bannerContainer.addView(this.mBannerView);
    }

    private void showPopup() {
        // Compared with true explicitly. A false result leaves isWifi at its initial "false".
        if (NetTools.wifiState(getActivity()) == true) {
            isWifi = "true";
        }
        // The device lookup is skipped when the fragment has no activity, which leaves phoneNumber
        // at its earlier value.
        if (getActivity() != null)
            phoneNumber = DeviceUtils.getPhoneNumber(getActivity());
        // "".equals(null) is false, so a null number is caught by the second test. Either case
        // replaces the number with the fixed prefix plus AppUtils.userNumber.
        if ("".equals(phoneNumber) || phoneNumber == null) {
            phoneNumber = "+86" + AppUtils.userNumber;
        }
        // Cancels any earlier popup request so that only the newest one can set popup and show a
        // dialog.
        ApiServiceUtil.unsubscribe(popupSub);
        // Sends the phone number, the literal "2", the Wi-Fi flag text, the APK channel, the app
        // version and "ANDROID". The Subscriber callbacks below receive the Popup result.
        popupSub = ApiServiceUtil.getPopup(getActivity(), phoneNumber, "2", isWifi, AppUtils.getChannelFromApk(getActivity()), AppUtils.getAppVersion(getActivity()), "ANDROID")
                .subscribe(new Subscriber<Popup>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is shown only when all of these hold: a Popup arrived, its
                        // code is "200", ret is non-null, isShow is "true" and type is non-empty.
                        if (popup != null && "200".equals(popup.getCode()) && popup.getRet() != null) {
                            if ("true".equals(popup.getRet().getIsShow()) && !"".equals(popup.getRet().getType())) {
                                // Shown through the activity's support fragment manager with the
                                // tag "popup". getInstance receives "3" and the response.
                                PopupDialogFragment.getInstance("3", popup).show(getActivity().getSupportFragmentManager(), "popup");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Popup pop) {
                        // Only stores the value. The show decision waits for onCompleted, so if
                        // several values arrive the last one wins.
                        popup = pop;
                    }
                });
    }

    private void initLoad() {
        // Drops a request still in flight, so a restart tap or a refresh during a load does not
        // render two responses.
        ApiServiceUtil.unsubscribe(liveSub);
        liveSub = ApiServiceUtil.getLiveData(getActivity()).subscribe(new Subscriber<LiveBean>() {

            @Override
            public void onCompleted() {
                // Three outcomes. A response with code "200" is rendered and the content is shown.
                // A non-200 code, or no response at all, leads to the restart screen. Each path
                // ends the pull-to-refresh indicator.
                if (liveBean != null) {
                    if (liveBean.getCode().equals("200")) {
                        // Page ImageViews from the earlier load are discarded so that initAddView
                        // does not append new pages after old ones.
                        imageList.clear();
                        liveList.add(liveBean);
                        initAddView();
                        pull_refresh_scrollview.onRefreshComplete();
                        goneRestart();
                    } else {
                        pull_refresh_scrollview.onRefreshComplete();
                        showRestart();
                    }
                } else {
                    pull_refresh_scrollview.onRefreshComplete();
                    showRestart();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A request error ends the same way as a non-200 response: the restart screen
                // appears and the refresh indicator stops.
                showRestart();
                pull_refresh_scrollview.onRefreshComplete();
            }

            @Override
            public void onNext(LiveBean live) {
                // Kept until onCompleted rather than rendered here.
                liveBean = live;

            }
        });
    }

    private void initAddView() {
        // The banner area is the page height plus 80 dp, converted by dip2px, leaving room around
        // the page for the title overlay.
        RelativeLayout.LayoutParams rl_params = (RelativeLayout.LayoutParams) rl_viewpager.getLayoutParams();
        rl_params.height = item_height_viewpager + SystemTools.dip2px(mContext, 80);
        rl_viewpager.setLayoutParams(rl_params);

        // The old pages and their listeners go before the new adapter is set.
        viewpager.removeAllViews();
        viewpager.clearOnPageChangeListeners();
        // This listener only toggles rl_layout and the pager's scroll settings. The adapter is
        // added as a second page-change listener further down, once it exists.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            // rl_layout is hidden while the finger drags and shown again at rest. The first page
            // (currentIndex 0) and the last page each get their own pager settings; every other
            // page gets setScrollble(true) and leftOrRight(true).
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    rl_layout.setVisibility(View.GONE);
                    if (currentIndex == 0) {
                        viewpager.setScrollble(false);
                        viewpager.leftOrRight(false);
                    } else if (currentIndex == liveList.get(0).getRet().getTopList().size() - 1) {
                        viewpager.setScrollble(false);
                        viewpager.leftOrRight(true);
                    } else {
                        viewpager.setScrollble(true);
                        viewpager.leftOrRight(true);
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    rl_layout.setVisibility(View.VISIBLE);
                    if (currentIndex == 0) {
                        viewpager.setScrollble(false);
                        viewpager.leftOrRight(false);
                    } else if (currentIndex == liveList.get(0).getRet().getTopList().size() - 1) {
                        viewpager.setScrollble(false);
                        viewpager.leftOrRight(true);
                    } else {
                        viewpager.setScrollble(true);
                        viewpager.leftOrRight(true);
                    }
                }
            }
        });
        // The pager is sized to exactly one page, so it is narrower than the screen by
        // margin_viewpager on each side.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewpager.getLayoutParams();
        param.height = item_height_viewpager;
        param.width = item_width_two;

        viewpager.setLayoutParams(param);
        // Builds one ImageView per top item. Each page's click handler captures its own index in
        // finalI.
        for (int i = 0; i < liveList.get(0).getRet().getTopList().size(); i++) {
            image = new ImageView(getActivity());
            final int finalI = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a page also makes it the current one for currentIndex.
                    currentIndex = finalI;
                    // Chooses the target screen by loadType: "video", "tvLive", "activityLive",
                    // "html" or "special". Any other value opens nothing. getLoadType is called
                    // before equals, so every item must carry a loadType.
                    if (liveList.get(0).getRet().getTopList().get(finalI).getLoadType().equals("video")) {
                        startActivity(new Intent(getActivity(), PlayDetailActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(finalI).getTitle())
                                .putExtra("pic", liveList.get(0).getRet().getTopList().get(finalI).getBigPicURL()).putExtra("mediaId", liveList.get(0).getRet().getTopList().get(finalI).getDataId()));

                    } else if (liveList.get(0).getRet().getTopList().get(finalI).getLoadType().equals("tvLive")) {
                        // For "tvLive", dataId is sent both as mediaId and as mDataId, together
                        // with shareURL and loadURL.
                        startActivity(new Intent(getActivity(), PlayTVActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(finalI).getBigPicURL()).putExtra("mediaId", liveList.get(0).getRet().getTopList().get(finalI).getDataId()).putExtra("mDataId", liveList.get(0).getRet().getTopList().get(finalI).getDataId()).putExtra("shareURL", liveList.get(0).getRet().getTopList().get(finalI).getShareUrl()).putExtra("loadURL", liveList.get(0).getRet().getTopList().get(finalI).getLoadURL()));
                    } else if (liveList.get(0).getRet().getTopList().get(finalI).getLoadType().equals("activityLive")) {
                        startActivity(new Intent(getActivity(), PlayLiveActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(finalI).getBigPicURL()).putExtra("mediaId", liveList.get(0).getRet().getTopList().get(finalI).getDataId()).putExtra("shareURL", liveList.get(0).getRet().getTopList().get(finalI).getShareUrl()).putExtra("loadURL", liveList.get(0).getRet().getTopList().get(finalI).getLoadURL()));
                    } else if (liveList.get(0).getRet().getTopList().get(finalI).getLoadType().equals("html")) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(finalI).getBigPicURL()));
                    } else if (liveList.get(0).getRet().getTopList().get(finalI).getLoadType().equals("special")) {
                        startActivity(new Intent(getActivity(), TopicListActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(finalI).getBigPicURL()));
                    }
                }
            });
            // Reassigned on each pass with the same body. It opens the item at currentIndex when tapped,
            // i.e. the page last selected or tapped.
            rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same loadType dispatch as a page tap but reads the item at
                    // currentIndex. Its "tvLive" and "activityLive" intents carry no shareURL, and
                    // its "tvLive" intent carries no mDataId.
                    if (liveList.get(0).getRet().getTopList().get(currentIndex).getLoadType().equals("video")) {
                        startActivity(new Intent(getActivity(), PlayDetailActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(currentIndex).getTitle())
                                .putExtra("pic", liveList.get(0).getRet().getTopList().get(currentIndex).getBigPicURL()).putExtra("mediaId", liveList.get(0).getRet().getTopList().get(currentIndex).getDataId()));

                    } else if (liveList.get(0).getRet().getTopList().get(currentIndex).getLoadType().equals("tvLive")) {
                        startActivity(new Intent(getActivity(), PlayTVActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(currentIndex).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(currentIndex).getBigPicURL()).putExtra("mediaId", liveList.get(0).getRet().getTopList().get(currentIndex).getDataId()).putExtra("loadURL", liveList.get(0).getRet().getTopList().get(currentIndex).getLoadURL()));
                    } else if (liveList.get(0).getRet().getTopList().get(currentIndex).getLoadType().equals("activityLive")) {
                        startActivity(new Intent(getActivity(), PlayLiveActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(currentIndex).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(currentIndex).getBigPicURL()).putExtra("mediaId", liveList.get(0).getRet().getTopList().get(currentIndex).getDataId()).putExtra("loadURL", liveList.get(0).getRet().getTopList().get(currentIndex).getLoadURL()));
                    } else if (liveList.get(0).getRet().getTopList().get(currentIndex).getLoadType().equals("html")) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(currentIndex).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(currentIndex).getBigPicURL()));
                    } else if (liveList.get(0).getRet().getTopList().get(currentIndex).getLoadType().equals("special")) {
                        startActivity(new Intent(getActivity(), TopicListActivity.class).putExtra("title", liveList.get(0).getRet().getTopList().get(currentIndex).getTitle()).putExtra("pic", liveList.get(0).getRet().getTopList().get(currentIndex).getBigPicURL()));
                    }
                }
            });
            // Picasso loads the big picture into the page asynchronously. FIT_XY stretches it to
            // fill the page.
            Picasso.with(getActivity()).load(liveList.get(0).getRet().getTopList().get(i).getBigPicURL()).into(image);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Padding on every side is taken from the adapter's sWidthPadding and sHeightPadding.
            image.setPadding(adapter.sWidthPadding, adapter.sHeightPadding, adapter.sWidthPadding, adapter.sHeightPadding);
            imageList.add(image);
        }

        // The adapter wraps the page list just built. This fragment is registered to receive
        // select calls, and the adapter itself also listens to page changes.
        adapter = new LiveBannerAdapter(imageList);
        adapter.setOnPageSelectListener(this);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(adapter);
        viewpager.setOffscreenPageLimit(0);

        // Touches anywhere in the wider banner area are handed to the pager, so a swipe beside the
        // narrower page still moves it.
        rl_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });
        // Starts with the settings the scroll-state listener uses for currentIndex 0.
        viewpager.setScrollble(false);
        viewpager.leftOrRight(false);
        // The title starts from the first top item. After that, select keeps it in step with the
        // selected page.
        tv_name.setText(liveList.get(0).getRet().getTopList().get(0).getTitle());

        // Blurs the first item's picture into the header. select repeats this for each later page.
        initBitmap();
        adapter.notifyDataSetChanged();
        //直播热点
        if (liveList.get(0).getRet().getUgcList().size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            if (!"".equals(liveList.get(0).getRet().getUgcList().get(0).getTitle())) {
                tv_top_title.setText(liveList.get(0).getRet().getUgcList().get(0).getTitle());
                tv_top_title.setText("直播热点");
                rl_guess.setVisibility(View.VISIBLE);
            } else {
                rl_guess.setVisibility(View.GONE);
            }
            // This section never shows its "more" label.
            tv_more.setVisibility(View.GONE);
            if (liveList.get(0).getRet().getUgcList().size() != 0) {
                for (int i = 0; i < liveList.get(0).getRet().getUgcList().size(); i++) {
                    // Inflated against layout_grid without attaching, so the grid's LayoutParams
                    // apply. The view is added explicitly at the end of the loop.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.live_item_one, layout_grid, false);
                    ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
                    final int finalI = i;
                    iv_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every UGC tap opens PlayDetailActivity and sends liveId as mediaId,
                            // whatever the entry's other fields say.
                            mContext.startActivity(new Intent(mContext, PlayDetailActivity.class).putExtra("title", liveList.get(0).getRet().getUgcList().get(finalI).getTitle())
                                    .putExtra("pic", liveList.get(0).getRet().getUgcList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getUgcList().get(finalI).getLiveId()));
                        }
                    });
                    // An empty pic string falls back to the item_horizontal_nor drawable. A null
                    // pic would throw here instead.
                    if (!liveList.get(0).getRet().getUgcList().get(finalI).getPic().equals("")) {
                        Glide.with(mContext).load(liveList.get(0).getRet().getUgcList().get(finalI).getPic()).into(iv_ad);
                    } else {
                        Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(iv_ad);
                    }
                    layout_grid.addView(view);
                }
            } else {
                rl_guess.setVisibility(View.GONE);
                tv_layout.setVisibility(View.GONE);
            }

        }
        // The first section needs a non-null, non-empty sectionList. Otherwise its header and
        // tv_layout_phone are hidden below. Its "more" label appears only when moreURL is
        // non-empty.
        if (liveList.get(0).getRet().getSectionList() != null && liveList.get(0).getRet().getSectionList().size() > 0) {
            if (liveList.get(0).getRet().getSectionList().get(0).getMoreURL().equals("")) {
                tv_more_phone.setVisibility(View.GONE);
            } else {
                tv_more_phone.setVisibility(View.VISIBLE);
            }
            // An empty child list hides the whole layout_phone block. In that case the header and
            // label settings further down are not touched.
            if (liveList.get(0).getRet().getSectionList().get(0).getChildList().size() == 0) {
                layout_phone.setVisibility(View.GONE);
            } else {
                layout_phone.setVisibility(View.VISIBLE);
                if (!"".equals(liveList.get(0).getRet().getSectionList().get(0).getTitle())) {
                    tv_top_title_phone.setText(liveList.get(0).getRet().getSectionList().get(0).getTitle());
                    rl_guess_phone.setVisibility(View.VISIBLE);
                } else {
                    rl_guess_phone.setVisibility(View.GONE);
                }
                // The grid is filled only when there are at least four children and the count is
                // even, and exactly the first four are shown. With 6 children, 4 cells appear.
                // With 5 or 3 children, the header and tv_layout_phone are hidden and no cells are
                // added.
                if (liveList.get(0).getRet().getSectionList().get(0).getChildList().size() >= 4 & liveList.get(0).getRet().getSectionList().get(0).getChildList().size() % 2 == 0) {
                    for (int i = 0; i < 4; i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_movie, layout_grid_phone, false);
                        // Each cell is item_width wide and item_height plus 32 dp tall, with space
                        // for the title. Half a margin on each side adds up to one full margin
                        // between neighbours, and one margin goes below.
                        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                        lp.width = item_width;
                        lp.height = item_height + SystemTools.dip2px(mContext, 32);
                        lp.setMargins(margin / 2, 0, margin / 2, margin);
                        view.setLayoutParams(lp);
                        TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
                        RoundCornerImageView iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);
                        ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
                        final int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For "tvLive" children the description is sent as mediaId and
                                // dataId as mDataId. The other types send dataId as mediaId, or no
                                // id at all.
                                if (liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadType().equals("tvLive")) {
                                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getDescription()).putExtra("mDataId", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getDataId()).putExtra("shareURL", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getShareURL()).putExtra("loadURL", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadURL()));
                                } else if (liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadType().equals("video")) {
                                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getTitle())
                                            .putExtra("pic", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getDataId()));
                                } else if (liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadType().equals("activityLive")) {
                                    startActivity(new Intent(getActivity(), PlayLiveActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getDataId()).putExtra("loadURL", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadURL()));
                                } else if (liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadType().equals("html")) {
                                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getPic()));
                                } else if (liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getLoadType().equals("special")) {
                                    startActivity(new Intent(getActivity(), TopicListActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(0).getChildList().get(finalI).getPic()));
                                }
                            }
                        });
                        tv_movie_name.setText(liveList.get(0).getRet().getSectionList().get(0).getChildList().get(i).getTitle());
                        if (!liveList.get(0).getRet().getSectionList().get(0).getChildList().get(i).getPic().equals("")) {
                            Glide.with(mContext).load(liveList.get(0).getRet().getSectionList().get(0).getChildList().get(i).getPic()).into(iv_movie_pic);
                        } else {
                            Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(iv_movie_pic);
                        }
                        // The corner icon is loaded into iv_vip from getAngleIcon, with no
                        // empty-string fallback.
                        Glide.with(mContext).load(liveList.get(0).getRet().getSectionList().get(0).getChildList().get(i).getAngleIcon()).into(iv_vip);
                        layout_grid_phone.addView(view);
                    }
                } else {
                    rl_guess_phone.setVisibility(View.GONE);
                    tv_layout_phone.setVisibility(View.GONE);
                }
            }
        } else {
            rl_guess_phone.setVisibility(View.GONE);
            tv_layout_phone.setVisibility(View.GONE);
        }
        //预告片
        if (liveList.get(0).getRet().getSectionList() != null && liveList.get(0).getRet().getSectionList().size() > 1) {
            if (liveList.get(0).getRet().getSectionList().get(1).getMoreURL().equals("")) {
                tv_more_yugao.setVisibility(View.GONE);
            } else {
                tv_more_yugao.setVisibility(View.VISIBLE);
            }
            if (liveList.get(0).getRet().getSectionList().get(1).getChildList().size() == 0) {
                layout_yugao.setVisibility(View.GONE);
            } else {
                layout_yugao.setVisibility(View.VISIBLE);
                if (!"".equals(liveList.get(0).getRet().getSectionList().get(1).getTitle())) {
                    tv_top_title_yugao.setText(liveList.get(0).getRet().getSectionList().get(1).getTitle());
                    rl_guess_yugao.setVisibility(View.VISIBLE);
                } else {
                    rl_guess_yugao.setVisibility(View.GONE);
                }
                // Same rule as the first section: at least four children and an even count, with
                // exactly four cells shown.
                if (liveList.get(0).getRet().getSectionList().get(1).getChildList().size() >= 4 & liveList.get(0).getRet().getSectionList().get(1).getChildList().size() % 2 == 0) {
                    for (int i = 0; i < 4; i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_movie, layout_grid_yugao, false);
                        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                        lp.width = item_width;
                        lp.height = item_height + SystemTools.dip2px(mContext, 32);
                        lp.setMargins(margin / 2, 0, margin / 2, margin);
                        view.setLayoutParams(lp);
                        TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
                        RoundCornerImageView iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);
                        ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
                        final int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same dispatch as the first section's cells, reading from section
                                // 1. For "tvLive" the description goes out as mediaId and dataId
                                // as mDataId.
                                if (liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadType().equals("tvLive")) {
                                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getDescription()).putExtra("mDataId", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getDataId()).putExtra("shareURL", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getShareURL()).putExtra("loadURL", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadURL()));
                                } else if (liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadType().equals("video")) {
                                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getTitle())
                                            .putExtra("pic", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getDataId()));
                                } else if (liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadType().equals("activityLive")) {
                                    startActivity(new Intent(getActivity(), PlayLiveActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getPic()).putExtra("mediaId", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getDataId()).putExtra("loadURL", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadURL()));
                                } else if (liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadType().equals("html")) {
                                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getPic()));
                                } else if (liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getLoadType().equals("special")) {
                                    startActivity(new Intent(getActivity(), TopicListActivity.class).putExtra("title", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getTitle()).putExtra("pic", liveList.get(0).getRet().getSectionList().get(1).getChildList().get(finalI).getPic()));
                                }
                            }
                        });
                        tv_movie_name.setText(liveList.get(0).getRet().getSectionList().get(1).getChildList().get(i).getTitle());
                        if (!liveList.get(0).getRet().getSectionList().get(1).getChildList().get(i).getPic().equals("")) {
                            Glide.with(mContext).load(liveList.get(0).getRet().getSectionList().get(1).getChildList().get(i).getPic()).into(iv_movie_pic);
                        } else {
                            Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(iv_movie_pic);
                        }
                        Glide.with(mContext).load(liveList.get(0).getRet().getSectionList().get(1).getChildList().get(i).getAngleIcon()).into(iv_vip);
                        layout_grid_yugao.addView(view);
                    }
                } else {
                    rl_guess_yugao.setVisibility(View.GONE);
                    tv_layout_yugao.setVisibility(View.GONE);
                }
            }
        } else {
            rl_guess_yugao.setVisibility(View.GONE);
            tv_layout_yugao.setVisibility(View.GONE);
        }
    }

    private void initBitmap() {
        // Loads the first top item's picture as a Bitmap through a SimpleTarget. The header is set
        // only when Glide delivers the bitmap.
        Glide.with(mContext).load(liveList.get(0).getRet().getTopList().get(0).getBigPicURL()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Both sides are divided by scaleRatio with integer division. A 1400 x 700 image
                // becomes 20 x 10, is scaled without filtering and is then blurred with blurRadius
                // 8.
                int destWidth = resource.getWidth() / scaleRatio;
                int destHeight = resource.getHeight() / scaleRatio;
                Bitmap input = Bitmap.createScaledBitmap(resource, destWidth, destHeight, false);
                Bitmap output = FastBlurUtil.doBlur(input, blurRadius, true);
                iv_top_bg.setImageBitmap(output);
            }
        });
    }

    /**
     * Adapter callback for a newly selected page. It records currentIndex, shows the page's title and
     * re-blurs its image into the header.
     */
    @Override
    public void select(int position) {
        // Updates currentIndex first so that the overlay click and the scroll-state listener act
        // on this page. The blur steps then match initBitmap, using this page's picture.
        currentIndex = position;
        tv_name.setText(liveList.get(0).getRet().getTopList().get(position).getTitle());
        Glide.with(mContext).load(liveList.get(0).getRet().getTopList().get(position).getBigPicURL()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int destWidth = resource.getWidth() / scaleRatio;
                int destHeight = resource.getHeight() / scaleRatio;
                Bitmap input = Bitmap.createScaledBitmap(resource, destWidth, destHeight, false);
                Bitmap output = FastBlurUtil.doBlur(input, blurRadius, true);
                iv_top_bg.setImageBitmap(output);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch reads liveList index 0, so these clicks need a successful load. The restart
        // button works without one.
        switch (v.getId()) {
            case R.id.btn_restart:
                // Plays R.anim.refresh at a uniform speed while the reload runs. goneRestart
                // clears it after a success, and showRestart's timer clears it two seconds after a
                // failure.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
                animation.setInterpolator(lin);
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.tv_more_phone:
                // Chooses the "more" screen by the section's loadType. "specialList" opens
                // HomePageTopicMoreActivity with loadURL. "tvLiveList" and "movieList" open
                // TVLiveMoreActivity with moreURL. Any other type opens HomePageMoreActivity with
                // loadURL. Every branch sends the section title as catalogName.
                if (liveList.get(0).getRet().getSectionList().get(0).getLoadType().equals("specialList")){
                    String url = liveList.get(0).getRet().getSectionList().get(0).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(0).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("loadURL",url).setClass(getContext(),HomePageTopicMoreActivity.class);
                    getContext().startActivity(intent);
                }else if(liveList.get(0).getRet().getSectionList().get(0).getLoadType().equals("tvLiveList")){
                    String url = liveList.get(0).getRet().getSectionList().get(0).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(0).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("moreURL",url).setClass(getContext(),TVLiveMoreActivity.class);
                    getContext().startActivity(intent);
                }else if (liveList.get(0).getRet().getSectionList().get(0).getLoadType().equals("movieList")){
                    String url = liveList.get(0).getRet().getSectionList().get(0).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(0).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("moreURL",url).setClass(getContext(),TVLiveMoreActivity.class);
                    getContext().startActivity(intent);
                }else {
                    String url = liveList.get(0).getRet().getSectionList().get(0).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(0).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("loadURL",url).setClass(getContext(),HomePageMoreActivity.class);
                    getContext().startActivity(intent);
                }
                  break;
            case R.id.tv_more_yugao:
                // Same routing as above, applied to the section at index 1.
                if (liveList.get(0).getRet().getSectionList().get(1).getLoadType().equals("specialList")){
                    String url = liveList.get(0).getRet().getSectionList().get(1).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(1).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("loadURL",url).setClass(getContext(),HomePageTopicMoreActivity.class);
                    getContext().startActivity(intent);
                }else if(liveList.get(0).getRet().getSectionList().get(1).getLoadType().equals("tvLiveList")){
                    String url = liveList.get(0).getRet().getSectionList().get(1).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(1).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("moreURL",url).setClass(getContext(),TVLiveMoreActivity.class);
                    getContext().startActivity(intent);
                }else if (liveList.get(0).getRet().getSectionList().get(1).getLoadType().equals("movieList")){
                    String url = liveList.get(0).getRet().getSectionList().get(1).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(1).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("moreURL",url).setClass(getContext(),TVLiveMoreActivity.class);
                    getContext().startActivity(intent);
                }else {
                    String url = liveList.get(0).getRet().getSectionList().get(1).getMoreURL();
                    String title = liveList.get(0).getRet().getSectionList().get(1).getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName",title).putExtra("loadURL",url).setClass(getContext(),HomePageMoreActivity.class);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner exists only after initData has run, so the null check covers a fragment
        // destroyed before its view was created.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        // Releases both requests so that no callback touches the views after destruction.
        ApiServiceUtil.unsubscribe(liveSub, popupSub);
    }

    /**
     * Hides the loading view and the content, and shows the restart button with the no-network
     * image.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        ll_layout.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // A one-shot Timer fires after 2000 ms, posts message 0 so the animation is cleared on
        // mHandler's thread, and then cancels itself so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                timer.cancel();
            }
        }, 2 * 1000);
    }

    /**
     * Shows the content and stops the restart animation started in onClick.
     */
    private void goneRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        ll_layout.setVisibility(View.VISIBLE);
        btn_restart.clearAnimation();
    }

    /**
     * Drives pull-down refresh: a fixed two-second wait off the main thread, then a reload started
     * from onPostExecute.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interruption is swallowed, and onPostExecute still runs and reloads.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread. It empties liveList and the three grids so the reload's
            // onCompleted leaves the new response at index 0 and the cells are not doubled.
            liveList.clear();
            if (viewpager != null)
                viewpager.removeAllViews();
            if (layout_grid != null)
                layout_grid.removeAllViews();
            if (layout_grid_phone != null)
                layout_grid_phone.removeAllViews();
            if (layout_grid_yugao != null)
                layout_grid_yugao.removeAllViews();
            // Starts the request again. onCompleted then ends the refresh indicator on every path.
            initLoad();
        }
    }
}
