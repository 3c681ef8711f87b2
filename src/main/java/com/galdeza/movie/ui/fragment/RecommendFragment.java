/*
 * Hosts the tabbed home screen: a toolbar with search and daily-sign buttons sits above a
 * ViewPager. The pager's child fragments come from a recommend summary fetched over the network,
 * or from its JSON copy cached in SharedPreferences when offline. A successful fetch starts a
 * chain of requests, each begun from the previous one's onCompleted or onError: version check,
 * carrier order status, server popup, then an interstitial ad. A shown dialog, isPopupShow or
 * hasADShown can end the chain early. Each request keeps its Subscription in a field, drops it
 * before reissuing the request, and all are unsubscribed in onDestroy.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlion.ad.moudle.spot.SpotManager;
import cn.vlion.ad.moudle.spot.SpotViewListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.lib.analytics.GaldeZaProbe;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.model.NewVersion;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.model.RestResult;
import com.galdeza.movie.model.SearchListBean;
import com.galdeza.movie.model.UnicomOrderStatus;
import com.galdeza.movie.model.recommend.PageItem;
import com.galdeza.movie.model.recommend.RecommendSummary;
import com.galdeza.movie.ui.MainActivity;
import com.galdeza.movie.ui.PlayHistoryActivity;
import com.galdeza.movie.ui.PosterActivity;
import com.galdeza.movie.ui.SearchActivity;
import com.galdeza.movie.ui.adapter.FragmentPagerAdapter;
import com.galdeza.movie.ui.homePage.ArticleListFragment;
import com.galdeza.movie.ui.homePage.FindMCFragment;
import com.galdeza.movie.ui.homePage.NewsListFragment;
import com.galdeza.movie.ui.homePage.VideoListFragment;
import com.galdeza.movie.ui.homePage.base.LazyLoadFragment;
import com.galdeza.movie.ui.widget.BadgeFactory;
import com.galdeza.movie.ui.widget.BadgeView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CommonUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.Utils;
import com.galdeza.movie.view.NoDoubleClickListener;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

public class RecommendFragment extends LazyLoadFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Child fragments in tab order. loadData appends one per recognized page, and onPageSelected
     * and onTabUnselected index this list by tab position, so it must stay in step with
     * mTabLayout.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    private View view;
    @Bind(R.id.search)
    ImageView ivSearch;
    @Bind(R.id.ivDaySign)
    ImageView ivDaySign;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.btn_restart)
    ImageView btn_restart;
    @Bind(R.id.top_layout)
    Toolbar toolbar_choice;
    @Bind(R.id.net_no)
    ImageView net_no;
    @Bind(R.id.tv_search_hot)
    TextView tv_search_hot;
    @Bind(R.id.ll_search)
    RelativeLayout ll_search;
    /**
     * Summary last applied to the pager. onNext replaces it only on code "200", so on a first load
     * onCompleted finds it null when the response failed that check.
     */
    private RecommendSummary recommendSummary;
    /**
     * Child fragment currently shown, set only from onPageSelected. It stays null until the first
     * page change, so setUserVisibleHint forwards nothing before then.
     */
    private Fragment mCurrentFragment;

    /**
     * Subscription of the recommend-summary request made by initData.
     */
    private Subscription pageSub;
    /**
     * Red dot attached to ivDaySign in onResume while today's sign-in is not recorded.
     */
    private BadgeView mBadgeView;
    public SearchListBean searchListBean;
    /**
     * Hot word handed to SearchActivity as the "hotWords" extra; empty until showRandomHot picks
     * one.
     */
    private String searchHot = "";
    /**
     * Number sent with the popup request; showPopup falls back to "+86" plus AppUtils.userNumber
     * when the device gives none.
     */
    private String phoneNumber = "";

    /**
     * Casts the host Application to TrackApplication, so this throws ClassCastException under any
     * other application class. It also fails if called while the fragment is detached.
     */
    private Trackable getTracker() {
        return ((TrackApplication) getActivity().getApplication()).getTracker();
    }

    /**
     * Content state: hides the loading overlay, the restart button and the no-network image.
     * clearAnimation stops the spin started by a restart click.
     */
    private void hideRestart(){
        rl_loading.setVisibility(View.GONE);
        btn_restart.clearAnimation();
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
    }

    /**
     * Error state: hides the loading overlay and shows the restart button and the no-network
     * image. The spin is cleared so the button comes back still.
     */
    private void showRestart(){
        rl_loading.setVisibility(View.GONE);
        btn_restart.clearAnimation();
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after the views are bound. It shows the loading GIF, wires the clicks, sets the
     * daily-sign icon and toolbar look, then either fetches online or applies the cached summary,
     * and finally reports the screen view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // sph must exist before any fetch or cache read below, since initData's callbacks and the
        // offline branch both use it.
        sph = new SharedPreferencesHelper(getActivity());
        if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        }
        // hideRestart also hides rl_loading, so the overlay is made visible again right after to
        // cover the first load.
        hideRestart();
        rl_loading.setVisibility(View.VISIBLE);
        btn_restart.setOnClickListener(this);
        mBadgeView = BadgeFactory.createDot(getActivity());

        // The stored ip seeds the carrier order-status request. isUnicomUser later replaces it in
        // memory with the ip from the response.
        ip = sph.getValue("ip");

        ivDaySign.setOnClickListener(this);
        // The daily-sign drawable must be a LayerDrawable or this cast throws. Utils.setTodayIcon
        // receives it together with the default time-zone id.
        LayerDrawable icon = (LayerDrawable) ivDaySign.getDrawable();
        Utils.setTodayIcon(icon, getActivity(), TimeZone.getDefault().getID());
        // Both the search bar and the search icon open SearchActivity with the current hot word
        // and a fade transition, and count the tap under the same event name.
        ll_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class)
                        .putExtra("hotWords", searchHot));
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                MTAUtils.countButtonOnClick(getActivity(), "首页-搜索");
            }
        });
        ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class)
                        .putExtra("hotWords", searchHot));
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                MTAUtils.countButtonOnClick(getActivity(), "首页-搜索");
            }
        });

        // Inside a fixed, inclusive range of AppUtils.systemTime, the search bar gets an alternate
        // background, icon and text color. Outside that range, only the toolbar background is set
        // to white.
        if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            ll_search.setBackgroundResource(R.drawable.home_search_bg1);
            ivSearch.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.btn_search_sel1));
            tv_search_hot.setTextColor(getResources().getColor(R.color.color_749c9a));
        }else {
            toolbar_choice.setBackgroundColor(Color.WHITE);
        }

        // Online, both the summary and the hot-search words are requested. Offline, the summary
        // JSON cached under this class's simple name is applied; an empty cache leaves only the
        // restart state.
        if(NetTools.isConnect(getActivity())){
            initData();
            initHostSearchLoad();
        }else{
            jsonHomeData = sph.getValue(getClass().getSimpleName());
            if(TextUtils.isEmpty(jsonHomeData)){
                showRestart();
            }else{
                loadData(AppUtils.jsonToBean(jsonHomeData, RecommendSummary.class));
            }
        }

        // Reports a screen view with a name parameter, plus a probe event on every activity
        // creation.
        Map<String, String> parms = new HashMap<>();
        parms.put("name", "首页");
        getTracker().trackScreen("", "", parms);
        GaldeZaProbe.onEvent("homeNumber");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend, null);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Hot-search entries from the last successful home-page response; showRandomHot draws from
     * this list.
     */
    private List<HomePageBean.RetBean.HotSearchListBean> hostSearchListBean;
    private Subscription homePageSub;

    /**
     * Requests home-page data with the "information" argument, used here only to refresh the
     * hot-search list. Errors are ignored, so the search hint keeps its old text.
     */
    private void initHostSearchLoad() {
        ApiServiceUtil.unsubscribe(homePageSub);
        homePageSub = ApiServiceUtil.getHomePageData(getActivity(), AppUtils.getDeviceId(getActivity()), AppUtils.getChannelFromApk(getActivity()), AppUtils.userId, AppUtils.getAppVersion(getActivity()), "information").subscribe(new Subscriber<HomePageBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomePageBean homePage) {
                // A null body or a code other than "200" leaves the previous list in place.
                if (homePage != null && "200".equals(homePage.getCode())) {
                    hostSearchListBean = homePage.getRet().getHotSearchList();
                    showRandomHot();
                }
            }
        });
    }

    /**
     * Picks a uniformly random entry. Math.random() lies in [0,1), so with size 3 a draw of 0.7
     * gives 2.1, which casts to index 2; the index never reaches size.
     */
    private void showRandomHot() {
        if (hostSearchListBean != null && !hostSearchListBean.isEmpty()) {
            int size = hostSearchListBean.size();
            int num = (int) (Math.random() * size);
            searchHot = hostSearchListBean.get(num).getTagName();
            tv_search_hot.setText(searchHot);
        }
    }

    /**
     * Loads page 1 of the recommend summary. Results are acted on in onCompleted rather than
     * onNext, so the pager is built only after the stream finishes.
     */
    private void initData() {
        ApiServiceUtil.unsubscribe(pageSub);
        pageSub = ApiServiceUtil.getRecommendSummary(getActivity(), 1).subscribe(new Subscriber<RestResult<RecommendSummary>>() {

            @Override
            public void onCompleted() {
                // No summary with code "200" has arrived, so the restart state is shown instead of
                // building tabs.
                if (recommendSummary == null) {
                    showRestart();
                    return;
                }
                // Caches the summary JSON under the class simple name, the same key the offline
                // paths read. It then builds the pager and starts the version-check chain.
                jsonHomeData = AppUtils.beanToJson(recommendSummary);
                sph.setValue(RecommendFragment.this.getClass().getSimpleName(), jsonHomeData);
                loadData(recommendSummary);
                loadNewVersion();
            }

            @Override
            public void onError(Throwable e) {
                // The restart state appears after a 2 second delay. The Timer thread must not
                // touch views, so it posts showRestart to mHandler. Calling cancel inside run ends
                // the Timer after this single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showRestart();
                            }
                        });
                    }
                }, 2 * 1000);
            }

            @Override
            public void onNext(RestResult<RecommendSummary> homePage) {
                if (homePage != null && "200".equals(homePage.getCode())) {
                    recommendSummary = homePage.getRet();
                }
            }
        });
    }

    /**
     * Builds one tab and one child fragment per page: "info", "mc", "video" and "home" map to
     * ArticleListFragment, NewsListFragment, VideoListFragment and FindMCFragment. Other types add
     * neither, which keeps tab and mFragments indices equal. For example, types [home, other,
     * video] give FindMCFragment at 0 and VideoListFragment at 1.
     */
    private void loadData(RecommendSummary data) {
        recommendSummary = data;
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setOnTabSelectedListener(this);
        mViewPager.setVisibility(View.VISIBLE);
        List<String> titles = new ArrayList<>();
        // A null summary skips hideRestart and the tabs, but the adapter below is still set with
        // the current contents of mFragments.
        if (recommendSummary != null) {
            hideRestart();
            List<PageItem> list = recommendSummary.getPageList();
            for (PageItem page : list) {
                switch (page.getType()) {
                    case "info":
                        titles.add(page.getTitle());
                        mTabLayout.addTab(mTabLayout.newTab().setText(page.getTitle()));
                        mFragments.add(new ArticleListFragment());
                        break;
                    case "mc":
                        titles.add(page.getTitle());
                        mTabLayout.addTab(mTabLayout.newTab().setText(page.getTitle()));
                        mFragments.add(new NewsListFragment());
                        break;
                    case "video":
                        titles.add(page.getTitle());
                        mTabLayout.addTab(mTabLayout.newTab().setText(page.getTitle()));
                        mFragments.add(new VideoListFragment());
                        break;
                    case "home":
                        titles.add(page.getTitle());

                        mTabLayout.addTab(mTabLayout.newTab().setText(page.getTitle()));
                        FindMCFragment frag = new FindMCFragment();
                        Bundle bundle = new Bundle();
                        // The home page's fragment receives the summary's banner list under
                        // "extra_key_banner_list".
                        bundle.putParcelableArrayList("extra_key_banner_list", recommendSummary.getBannerList());
                        frag.setArguments(bundle);
                        mFragments.add(frag);
                        break;
                }
            }
        }
        // The adapter gets the same titles and mFragments lists built above. setupWithViewPager
        // then ties the tab strip to the pager's pages.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getFragmentManager(), titles, mFragments);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page stops any playing video and records the new page's fragment for
                // setUserVisibleHint forwarding.
                JCVideoPlayer.releaseAllVideos();
                mCurrentFragment = mFragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The spot ad manager is paused, resumed and destroyed along with this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        SpotManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "enter_home");
        SpotManager.getInstance().onResume();
        // The badge dot is attached while today is not yet signed; the ivDaySign click removes it
        // and records the sign.
        if (!CommonUtils.getTodaySigned(getActivity())) {
            mBadgeView.setBindView(ivDaySign);
        }
        // A new random hot word is shown on every resume.
        showRandomHot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes all five request subscriptions so their callbacks stop after destruction.
        EventBus.getDefault().unregister(this);
        ApiServiceUtil.unsubscribe(pageSub, newVisionSub, popupSub, homePageSub, unicomSub);
        SpotManager.getInstance().onDestroy();
    }

    /**
     * Interstitial ad, created lazily by getIAD and reused by showGDTAD.
     */
    private InterstitialAD iad;
    /**
     * Handler bound to the thread that creates the fragment; it brings the delayed restart state
     * back onto that thread.
     */
    private Handler mHandler = new Handler();
    private Subscription newVisionSub;
    private NewVersion newVisionData;
    /**
     * Set once an ad has been shown, after which showAd does nothing for the rest of this
     * fragment's life.
     */
    private boolean hasADShown;

    /**
     * First link of the chain after a successful load. A non-empty version message is shown in a
     * dialog only while "isNewVersion" is true, and that flag is then stored as false, so the
     * dialog appears once. Every other outcome, including an error, moves on to isUnicomUser
     * unless a popup is already showing.
     */
    private void loadNewVersion() {
        ApiServiceUtil.unsubscribe(newVisionSub);
        newVisionSub = ApiServiceUtil.getNewVersion(getActivity(), "ANDROID", AppUtils.getAppVersion(getActivity())).subscribe(new Subscriber<NewVersion>() {
            @Override
            public void onCompleted() {
                if (newVisionData != null && "200".equals(newVisionData.getCode())) {
                    if (newVisionData.getRet() != null && !TextUtils.isEmpty(newVisionData.getRet().getVersionmessage())) {
                        if (sph.getBoolean("isNewVersion", true)) {
                            isPopupShow = true;
                            sph.setValue("isNewVersion", false);
                            VersionDialogFragment.getInstance(newVisionData).show(getActivity().getSupportFragmentManager(), "patch");
                        } else {
                            if (!isPopupShow)
                                isUnicomUser();
                        }
                    } else {
                        if (!isPopupShow)
                            isUnicomUser();
                    }
                } else {
                    if (!isPopupShow)
                        isUnicomUser();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isPopupShow)
                    isUnicomUser();
            }

            @Override
            public void onNext(NewVersion newVersion) {
                newVisionData = newVersion;
            }
        });
    }

    /**
     * Sent as the Wi-Fi flag of the popup request.
     */
    private String isWifi = "false";
    private Popup popup;
    /**
     * Becomes true when the version dialog or the server popup is shown; the version step checks
     * it before continuing the chain.
     */
    private boolean isPopupShow = false;
    private Subscription popupSub;

    /**
     * Asks the server for a popup using the phone number, Wi-Fi flag, channel and app version. A
     * "200" popup with isShow "true" and a non-empty type is shown as a dialog and ends the chain.
     * Any other result, or an error, falls through to showAd.
     */
    private void showPopup() {
        ApiServiceUtil.unsubscribe(popupSub);
        LogUtils.LOGE("showPopup");
        if (NetTools.wifiState(getActivity())) isWifi = "true";
        if (getActivity() != null) {
            phoneNumber = DeviceUtils.getPhoneNumber(getActivity());
        }
        // An empty or null phone number is replaced by "+86" followed by AppUtils.userNumber.
        if ("".equals(phoneNumber) || phoneNumber == null) {
            phoneNumber = "+86" + AppUtils.userNumber;
        }

        popupSub = ApiServiceUtil.getPopup(getActivity(), phoneNumber, "0", isWifi, AppUtils.getChannelFromApk(getActivity()), AppUtils.getAppVersion(getActivity()), "ANDROID").subscribe(new Subscriber<Popup>() {
            @Override
            public void onCompleted() {
                if (popup != null && "200".equals(popup.getCode())) {
                    if (popup.getRet() != null && "true".equals(popup.getRet().getIsShow()) && !"".equals(popup.getRet().getType())) {
                        isPopupShow = true;
                        PopupDialogFragment.getInstance("1", popup).show(getActivity().getSupportFragmentManager(), "popup");
                    } else {
                        showAd();
                    }
                } else {
                    showAd();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("popup", "failure");
                showAd();
            }

            @Override
            public void onNext(Popup popupData) {
                popup = popupData;
            }
        });
    }

    /**
     * Chooses the ad network from AppUtils.advType: "RS" uses the VLion spot ad and any other
     * value uses the GDT interstitial. Nothing happens once hasADShown is set.
     */
    private void showAd() {
        if(!hasADShown) {
            if (AppUtils.advType.equals("RS")) {
                showVLionAD();
            } else {
                showGDTAD();
            }
        }
    }

    /**
     * Loads the interstitial and shows it as soon as it is received, then sets hasADShown. When no
     * ad is available, only the error code is logged.
     */
    private void showGDTAD() {
        getIAD().setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADReceive() {
                iad.show();
                hasADShown = true;
            }

            @Override
            public void onNoAD(int errorCode) {
                LogUtils.LOGE("onNoAD: " + errorCode);
            }
        });
        iad.loadAD();
    }

    /**
     * Shows the spot ad inside MainActivity's spotAdContainer, so the host activity must be
     * MainActivity. adLayout becomes visible on show success and is hidden again when the ad is
     * clicked or closed.
     */
    private void showVLionAD() {
        SpotManager.getInstance().setSpotViewContainer(((MainActivity)getActivity()).spotAdContainer);
        SpotManager.getInstance().setAdScalingModel(4098);
        SpotManager.getInstance().showSpot(getActivity(), "YOUR_VLION_SPOT_ID", new SpotViewListener() {
            @Override
            public void onRequestSuccess(String spotId, int adWidth, int adHeight, int closeViewHeight) {
                // The container height is adHeight plus closeViewHeight, both as reported by the callback.
                if(getActivity() != null && ((MainActivity)getActivity()).spotAdContainer != null) {
                    ((MainActivity) getActivity()).spotAdContainer.getLayoutParams().width = adWidth;
                    ((MainActivity) getActivity()).spotAdContainer.getLayoutParams().height = adHeight + closeViewHeight;
                }
            }

            @Override
            public void onRequestFailed(String spotId, int errorCode, String errorMsg) {
            }

            @Override
            public void onSwitchSpot(String spotId) {
            }

            @Override
            public void onShowSuccess(String spotId) {
                if(getActivity() != null && ((MainActivity)getActivity()).adLayout != null) {
                    ((MainActivity) getActivity()).adLayout.setVisibility(View.VISIBLE);
                    hasADShown = true;
                }
            }

            @Override
            public void onShowFailed(String spotId, int errorCode, String errorMsg) {
            }

            @Override
            public void onSpotClicked(String spotId) {
                if(getActivity() != null && ((MainActivity)getActivity()).adLayout != null) {
                    ((MainActivity) getActivity()).adLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSpotClosed(String spotId) {
                if(getActivity() != null && ((MainActivity)getActivity()).adLayout != null) {
                    ((MainActivity) getActivity()).adLayout.setVisibility(View.GONE);
                }
            }
        });
        ((MainActivity)getActivity()).adLayout.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch on adLayout, so taps do not pass through to the
            // views beneath it.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }
    /**
     * Creates the interstitial on first use, then returns the same instance every time. showGDTAD
     * reads iad directly inside its listener, which works because this call has already set it.
     */
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(getActivity(), "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID");
        }
        return iad;
    }

    /**
     * Subscription of the order-status request made by isUnicomUser.
     */
    private Subscription unicomSub;
    private UnicomOrderStatus dataMallStatus;

    /**
     * Pseudo key read from the "pseudoKey" preference before each order-status request and written
     * back from a "200" response.
     */
    private String pseudoKey;
    /**
     * Summary JSON, written after a successful load and read back from preferences when offline.
     */
    private String jsonHomeData;
    private boolean isOpenUnicom;
    /**
     * Preference store created in onActivityCreated; everything that reads it must run after that.
     */
    private SharedPreferencesHelper sph;
    private String ip = "";
    private String orderStatus;

    /**
     * Requests the carrier order status with the stored ip, device id, phone number and pseudo
     * key. On code "200" it saves the new pseudo key and takes the ip, open flag and order status
     * from the response. Any other result, or an error, goes straight to showPopup.
     */
    private void isUnicomUser() {
        ApiServiceUtil.unsubscribe(unicomSub);
        pseudoKey = sph.getValue("pseudoKey");
        LogUtils.LOGE("ip= " + ip);
        unicomSub = ApiServiceUtil.getOrderStatus(getActivity(), ip, AppUtils.getDeviceId(getActivity()), DeviceUtils.getPhoneNumber(getActivity()), pseudoKey, "0").subscribe(new Subscriber<UnicomOrderStatus>() {

            @Override
            public void onCompleted() {

                if (dataMallStatus != null && "200".equals(dataMallStatus.getCode())) {
                    sph.setValue("pseudoKey", dataMallStatus.getRet().getPseudoKey());
                    isOpenUnicom = dataMallStatus.getRet().isIsOpen();
                    ip = dataMallStatus.getRet().getUserIp();
                    orderStatus = dataMallStatus.getRet().getOrderStatus();

                    // When SystemTools.getStringData returns "1", the saved "3gIp" is cleared, so
                    // the check below can store a fresh one.
                    String date = SystemTools.getStringData();
                    if ("1".equals(date)) {
                        sph.setValue("3gIp", "");
                    }
                    LogUtils.LOGE("date = " + date);
                    // The ip is saved as "3gIp" only when none is stored, the service is open and
                    // the order status is not "0".
                    if ("".equals(sph.getValue("3gIp")) && isOpenUnicom && !"0".equals(orderStatus)) {
                        sph.setValue("3gIp", ip);
                    }
                    //非WiFi网络且订购状态为2或3时弹出联通提示框
                    if (NetTools.isConnect(getActivity()) && !NetTools.wifiState(getActivity()) && ("2".equals(orderStatus) || "3".equals(orderStatus))) {
                        // Showing the carrier dialog ends the chain here; neither showPopup nor
                        // showAd runs in this case.
                        UnicomDialogFragment.getInstance().show(getActivity().getSupportFragmentManager(), "unicom");
                    } else {
                        showPopup();
                    }
                } else {
                    showPopup();
                }
            }

            @Override
            public void onError(Throwable e) {
                showPopup();
            }

            @Override
            public void onNext(UnicomOrderStatus unicomOrderStatus) {
                dataMallStatus = unicomOrderStatus;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restart:
                // The restart button spins while both requests are retried. hideRestart or
                // showRestart clears the spin when the summary request finishes.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                animation.setInterpolator(new LinearInterpolator());//设置为线性，没有颤动效果
                btn_restart.startAnimation(animation);
                initData();
                initHostSearchLoad();
                break;
            case R.id.ivDaySign:
                // Tapping the daily sign removes the unsigned badge, records today's sign through
                // CommonUtils and opens PosterActivity.
                if (mBadgeView != null && mBadgeView.isShow()) {
                    mBadgeView.removebindView();
                }
                CommonUtils.setDaySign(getActivity());
                startActivity(new Intent(getActivity(), PosterActivity.class));
                MTAUtils.countButtonOnClick(getActivity(), "右上角-日签");
                break;
            case R.id.ivHistory:
                startActivity(new Intent(getActivity(), PlayHistoryActivity.class));
                MTAUtils.countButtonOnClick(getActivity(), "首页-播放历史");
                break;
        }
    }

    /**
     * Moves the pager only when the tab position is less than the pager's current child view
     * count.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mViewPager != null && mViewPager.getChildCount() > tab.getPosition()) {
            mViewPager.setCurrentItem(tab.getPosition());
        }
    }

    /**
     * Leaving a video tab releases every video player. mFragments.get(idx) relies on tab and
     * fragment indices matching.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int idx = tab.getPosition();
        if (mFragments.get(idx) instanceof VideoListFragment) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Lets JCVideoPlayer handle Back first and returns whether it consumed the press.
     */
    public boolean onBackPressed() {
        return JCVideoPlayer.backPress();
    }

    /**
     * Forwards the visibility hint to the current child page; nothing is forwarded before the
     * first page change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Waits 2 seconds off the main thread, then repeats the startup choice on the main thread:
     * fetch when connected, otherwise apply the cached summary. When the cache is empty, it shows
     * the restart state and hides the pager.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (NetTools.isConnect(getActivity())) {
                initData();
                initHostSearchLoad();
            } else {
                jsonHomeData = sph.getValue(RecommendFragment.this.getClass().getSimpleName());
                if (TextUtils.isEmpty(jsonHomeData)) {
                    showRestart();
                    mViewPager.setVisibility(View.GONE);
                } else {
                    loadData(AppUtils.jsonToBean(jsonHomeData, RecommendSummary.class));
                }
            }
        }
    }

}
