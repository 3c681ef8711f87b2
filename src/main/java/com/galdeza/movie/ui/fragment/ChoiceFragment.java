/*
 * Drives the home screen: it loads home-page data, shows it in a RecyclerView and then runs a
 * chain of follow-up requests and dialogs. onActivityCreated wires the listeners and calls
 * initData when online, or else falls back to JSON cached under "homeData". A successful fetch is
 * cached, shown by loadData and then starts loadNewVersion. From there each step passes control on
 * only when it shows nothing: loadNewVersion, then isUnicomUser, then showPopup, then showAd, with
 * isPopupShow and hasADShown as the shared flags. Pull-to-refresh, the restart button and two
 * AsyncTasks re-enter the same load path.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ScrollView;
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
import com.galdeza.movie.model.UnicomOrderStatus;
import com.galdeza.movie.ui.MainActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayHistoryActivity;
import com.galdeza.movie.ui.PosterActivity;
import com.galdeza.movie.ui.SearchActivity;
import com.galdeza.movie.ui.adapter.HomePageAdapter;
import com.galdeza.movie.ui.widget.BadgeFactory;
import com.galdeza.movie.ui.widget.BadgeView;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.ui.widget.ScrollableViewPagerHandler;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CommonUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UiUtils;
import com.galdeza.movie.util.Utils;
import com.galdeza.movie.view.NoDoubleClickListener;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

public class ChoiceFragment extends Fragment implements View.OnClickListener, ScrollableViewPagerHandler.ScrollableViewPager {
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.ivHistory)
    ImageView ivHistory;
    @Bind(R.id.ivDaySign)
    ImageView ivDaySign;
    @Bind(R.id.search)
    ImageView ivSearch;
    @Bind(R.id.tv_search_hot)
    TextView tv_search_hot;
    @Bind(R.id.ll_search)
    RelativeLayout ll_search;
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @Bind(R.id.btn_restart)
    ImageView btn_restart;
    @Bind(R.id.net_no)
    ImageView net_no;
    @Bind(R.id.top_layout)
    Toolbar toolbar_choice;
    @Bind(R.id.rl_history_layout)
    RelativeLayout rl_history_layout;
    @Bind(R.id.tv_name)
    TextView tv_name;
    private View view;
    /**
     * Replaced with a new instance on every loadData call; onPagerChange forwards to whichever
     * instance is current, and does nothing before the first load.
     */
    private HomePageAdapter adapter;
    private DividerLine mDividerLine;
    /**
     * Built in onActivityCreated with this fragment as its ScrollableViewPager; onResume queues
     * SCROLL_VIEWPAGER on it, and onPause and onDestroy remove what is queued.
     */
    private ScrollableViewPagerHandler handler;
    private BadgeView mBadgeView;
    /**
     * Written by the home request's onNext and by loadData, and checked only in onCompleted;
     * onResume also reads it to choose a new hot word.
     */
    private HomePageBean homePageBean;
    private SharedPreferencesHelper sph;
    /**
     * JSON of the last page that returned code "200", saved under "homeData" so the page can be
     * rebuilt from it when there is no connection.
     */
    private String jsonHomeData;
    /**
     * run() reads mHandler, which is declared further down the class; this still works because
     * run() executes only after every field initializer has finished.
     */
    private final Runnable mTimeChangesUpdater = new Runnable() {
        @Override
        public void run() {
            //当日期发生变化时更新今日角标
            Utils.setMidnightUpdater(mHandler, mTimeChangesUpdater, Utils.getTimeZone(getContext(), mTimeChangesUpdater));
        }
    };

    /**
     * Like homePageBean, each response holder below is filled in its request's onNext and judged
     * only in that request's onCompleted.
     */
    private NewVersion newVisionData;
    private Popup popup;
    private InterstitialAD iad;
    private UnicomOrderStatus dataMallStatus;          //数据请求之后的状态码的封装
    private String orderStatus;                        //是否订购的标识
    private boolean isOpenUnicom;                      //订购之后的返回值
    /**
     * Kept so each request can unsubscribe its previous run before starting again, and so
     * onDestroy can cancel all four.
     */
    private Subscription homePageSub, popupSub, newVisionSub, unicomSub;
    /**
     * Holds "false" until the first loadData call, so the history banner and its click listener
     * are set up once per fragment instance.
     */
    private String isFirst = "false";
    private SharedPreferences mSharedPreferences;
    private String title, pic, mediaId;
    private String searchHot = "";
    private String pseudoKey;                         //伪用户的密钥
    private String phoneNumber = "";                   //取不到手机号时为空值
    /**
     * Set to true when the version dialog or the popup dialog is shown; once true, later version
     * results stop before reaching isUnicomUser.
     */
    private boolean isPopupShow = false;               //是否有版本更新跟页面跳转显示
    private String isWifi = "false";                     //是否是wifi
    private String ip = "";
    /**
     * Becomes true after an interstitial shows successfully; from then on showAd does nothing, but
     * until then each showAd call tries again.
     */
    private boolean hasADShown = false;

    private Trackable getTracker() {
        TrackApplication application = (TrackApplication) getActivity().getApplication();
        return application.getTracker();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null){
            // Plays the logo GIF in the loading view until loadData or showRestart hides
            // rl_loading.
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        }

        handler = new ScrollableViewPagerHandler(this);
        sph = new SharedPreferencesHelper(getActivity());
        // Starting IP for isUnicomUser; that request later replaces this field with the IP the
        // server returns, without writing it back to the preferences.
        ip = sph.getValue("ip");
        btn_restart.setOnClickListener(this);
        ivHistory.setOnClickListener(this);
        ivDaySign.setOnClickListener(this);
        mBadgeView = BadgeFactory.createDot(getActivity());
        // The cast needs ivDaySign's drawable to be a LayerDrawable; Utils.setTodayIcon is given
        // it along with the default time zone's id.
        LayerDrawable icon = (LayerDrawable) ivDaySign.getDrawable();
        Utils.setTodayIcon(icon, getActivity(), TimeZone.getDefault().getID());
        // The search box and the search icon do the same thing: they open SearchActivity with
        // whichever hot word loadData or onResume chose last, or "" before any data has loaded.
        ll_search.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hotWords", searchHot));
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                MTAUtils.countButtonOnClick(getActivity(), "首页-搜索");
            }
        });
        ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hotWords", searchHot));
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                MTAUtils.countButtonOnClick(getActivity(), "首页-搜索");
            }
        });
        // Only pull-down is handled; GetDataTask waits 2000 ms before it reloads, and pull-up does
        // nothing.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        //特定时间段内使用活动主题配色
        if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            container.setBackgroundColor(getResources().getColor(R.color.color_0b605a));
            ll_search.setBackgroundResource(R.drawable.home_search_bg1);
            ivSearch.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.btn_search_sel1));
            ivHistory.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.btn_history_sel1));
            tv_search_hot.setTextColor(getResources().getColor(R.color.color_749c9a));
        } else {
            // Outside the time window only the toolbar is recoloured; the container, search box
            // and icons keep their layout defaults.
            toolbar_choice.setBackgroundColor(Color.WHITE);

        }

        // When offline, the page is rebuilt from the cached JSON; with no cache, only the restart
        // and no-network views are shown.
        if (NetTools.isConnect(getActivity())) {
            initData();
        } else {
            jsonHomeData = sph.getValue("homeData");
            if (TextUtils.isEmpty(jsonHomeData)) {
                showRestart();
            } else {
                loadData(AppUtils.jsonToBean(jsonHomeData, HomePageBean.class));
            }
        }


        //首页统计
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("name", "首页");
        getTracker().trackScreen("", "", parms);
        GaldeZaProbe.onEvent("homeNumber");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means no parent layout params are applied to the view;
        // binding must happen here because onActivityCreated reads the bound fields next.
        view = inflater.inflate(R.layout.fragment_choice, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
        // Cancels any request still running, so repeated taps or refreshes never leave two
        // responses writing homePageBean.
        ApiServiceUtil.unsubscribe(homePageSub);
        homePageSub = ApiServiceUtil.getHomePageData(getActivity(), AppUtils.getDeviceId(getActivity()), AppUtils.getChannelFromApk(getActivity()), AppUtils.userId,
                AppUtils.getAppVersion(getActivity()), "information").subscribe(new Subscriber<HomePageBean>() {

            // Only code "200" counts as success: the bean is cached, displayed and then used to
            // start the version check. On any other code the spinners stop, and the restart button
            // appears only if the first-load view is still up, so a failed refresh leaves content
            // already on screen in place.
            @Override
            public void onCompleted() {
                if (homePageBean != null && "200".equals(homePageBean.getCode())) {
                    jsonHomeData = AppUtils.beanToJson(homePageBean);
                    sph.setValue("homeData", jsonHomeData);
                    loadData(homePageBean);
                    loadNewVersion();
                } else {
                    pull_refresh_scrollview.onRefreshComplete();
                    btn_restart.clearAnimation();
                    if (rl_loading.getVisibility() == View.VISIBLE) {
                        showRestart();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same visible handling as a non-200 result, except the restart spin stops 2000 ms
                // later through mHandler rather than at once.
                pull_refresh_scrollview.onRefreshComplete();
                if (rl_loading.getVisibility() == View.VISIBLE) {
                    showRestart();
                }
                // The Timer runs on its own thread, so it posts message 0 to mHandler to stop the
                // restart spin on the main thread 2000 ms after the failure; cancelling the timer
                // ends its thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(0);
                        timer.cancel();
                    }
                }, 2000);
            }

            @Override
            public void onNext(HomePageBean homePage) {
                // Only stores the result; all acting on it happens in onCompleted, after the
                // stream ends.
                homePageBean = homePage;
            }
        });
    }

    /**
     * Needs data.getRet() to be non-null; only the hot-search list inside it is checked. The hot
     * word is chosen at random: with 4 entries, Math.random() of 0.6 gives 2.4, which truncates to
     * index 2, and the index always falls in 0..size-1.
     */
    private void loadData(HomePageBean data) {
        homePageBean = data;
        if (homePageBean.getRet().getHotSearchList() != null && !homePageBean.getRet().getHotSearchList().isEmpty()) {
            int size = homePageBean.getRet().getHotSearchList().size();
            int num = (int) (Math.random() * size);
            searchHot = homePageBean.getRet().getHotSearchList().get(num).getTagName();
            tv_search_hot.setText(searchHot);
        }

        // A new layout manager is built on each call and set on the list together with the new
        // adapter.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            // A new adapter is created on every load with the current page bean.
            mRecyclerView.setAdapter(adapter = new HomePageAdapter(getActivity(), homePageBean));
            adapter.notifyDataSetChanged();
            // Removes the previous divider first; without this, every reload would add another
            // decoration and widen the gaps between items.
            if (mDividerLine != null) {
                mRecyclerView.removeItemDecoration(mDividerLine);
            }
            mDividerLine = new DividerLine(getActivity(), DividerLine.VERTICAL, R.drawable.user_center_line);
            // Sets the divider to 5 dp, converted to pixels for the current screen density.
            mDividerLine.setSize(UiUtils.dip2px(getActivity(), 5));
            mRecyclerView.addItemDecoration(mDividerLine);

            // Success path: hides the loading, restart and no-network views, stops the restart
            // spin and ends any pull-to-refresh in progress.
            rl_loading.setVisibility(View.GONE);
            btn_restart.clearAnimation();
            btn_restart.setVisibility(View.GONE);
            net_no.setVisibility(View.GONE);
            pull_refresh_scrollview.onRefreshComplete();
            // Reads the last-watched title, pic and mediaId from "movie_info"; each defaults to ""
            // when it is absent.
            mSharedPreferences = getActivity().getSharedPreferences("movie_info", Context.MODE_PRIVATE);
            title = mSharedPreferences.getString("title", "");
            pic = mSharedPreferences.getString("pic", "");
            mediaId = mSharedPreferences.getString("mediaId", "");
            // Runs only on the first load. The banner shows only when a title is stored, and
            // HistoryGone hides it after 5 s. The click listener reads title, mediaId and pic when
            // it is clicked, so later loads change what it opens.
            if (isFirst.equals("false")) {
                isFirst = "true";
                tv_name.setText(title);
                if (title.equals("")) {
                    rl_history_layout.setVisibility(View.GONE);
                } else {
                    rl_history_layout.setVisibility(View.VISIBLE);
                    new HistoryGone().execute();
                }

                rl_history_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PlayDetailActivity.class).putExtra("title", title).putExtra("mediaId", mediaId).putExtra("pic", pic));
                    }
                });
            }
        } else {
            pull_refresh_scrollview.onRefreshComplete();
        }
    }

    @Override
    public void onPagerChange() {
        if (adapter != null) {
            adapter.onPagerChange();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending auto-scroll, so the pager does not advance while the fragment is not
        // resumed.
        if (handler != null) {
            handler.removeMessages(ScrollableViewPagerHandler.SCROLL_VIEWPAGER);
        }
        SpotManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the badge dot to the day-sign icon whenever today has not been signed yet.
        if (mBadgeView != null && !CommonUtils.getTodaySigned(getActivity())) {
            mBadgeView.setBindView(ivDaySign);
        }
        MobclickAgent.onEvent(getActivity(), "enter_home");
        // Chooses a new random hot word on each resume, using the same index formula as loadData,
        // once page data exists.
        if (homePageBean != null && homePageBean.getRet().getHotSearchList() != null
                && !homePageBean.getRet().getHotSearchList().isEmpty()) {
            int size = homePageBean.getRet().getHotSearchList().size();
            int num = (int) (Math.random() * size);
            searchHot = homePageBean.getRet().getHotSearchList().get(num).getTagName();
            tv_search_hot.setText(searchHot);
        }
        // Posts SCROLL_VIEWPAGER to the view-pager handler 5000 ms after resume; onPause removes it and
        // onDestroy clears everything queued.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(ScrollableViewPagerHandler.SCROLL_VIEWPAGER, 5000);
        }
        SpotManager.getInstance().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels all four requests, so none of their callbacks reach views after the fragment is
        // destroyed.
        ApiServiceUtil.unsubscribe(homePageSub, newVisionSub, popupSub, unicomSub);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        SpotManager.getInstance().onDestroy();
    }

    /**
     * Starts the follow-up chain once a page has loaded successfully; any earlier version request
     * is cancelled first.
     */
    private void loadNewVersion() {
        ApiServiceUtil.unsubscribe(newVisionSub);
        newVisionSub = ApiServiceUtil.getNewVersion(getActivity(), "ANDROID", AppUtils.getAppVersion(getActivity())).subscribe(new Subscriber<NewVersion>() {

            @Override
            public void onCompleted() {
                // The version dialog is shown at most once per stored flag. "isNewVersion" reads
                // as true when absent and is set to false as the dialog is shown. In every other
                // case, including errors, the chain moves on to isUnicomUser unless a dialog has
                // already set isPopupShow.
                if (newVisionData != null && "200".equals(newVisionData.getCode()) && newVisionData.getRet() != null && !TextUtils.isEmpty(newVisionData.getRet().getVersionmessage())) {
                    if (sph.getBoolean("isNewVersion", true)) {
                        isPopupShow = true;
                        sph.setValue("isNewVersion", false);
                        VersionDialogFragment.getInstance(newVisionData).show(getActivity().getSupportFragmentManager(), "patch");
                    } else {
                        if (!isPopupShow) {
                            isUnicomUser();
                        }
                    }
                } else {
                    if (!isPopupShow) {
                        isUnicomUser();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isPopupShow) {
                    isUnicomUser();
                }
            }

            @Override
            public void onNext(NewVersion newVersion) {
                newVisionData = newVersion;
            }
        });
    }

    private void showPopup() {
        ApiServiceUtil.unsubscribe(popupSub);
        LogUtils.LOGE("showPopup");
        // isWifi is set to "true" only here, when the device is on Wi-Fi, and is sent to the popup
        // request as a string.
        if (NetTools.wifiState(getActivity())) {
            isWifi = "true";
        }
        if (getActivity() != null) {
            phoneNumber = DeviceUtils.getPhoneNumber(getActivity());
        }
        // When no phone number is available, "+86" is prefixed to AppUtils.userNumber; for a
        // userNumber of 123 the request carries "+86123".
        if ("".equals(phoneNumber) || phoneNumber == null) {
            phoneNumber = "+86" + AppUtils.userNumber;
        }
        popupSub = ApiServiceUtil.getPopup(getActivity(), phoneNumber, "0", isWifi, AppUtils.getChannelFromApk(getActivity()), AppUtils.getAppVersion(getActivity()), "ANDROID").subscribe(new Subscriber<Popup>() {

            @Override
            public void onCompleted() {
                // A popup dialog is shown only when the code is "200", ret is present, isShow is
                // "true" and type is not ""; every other outcome, including onError, falls through
                // to showAd.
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

    private void showAd() {
        // AppUtils.advType must be non-null, because equals is called on it; "RS" selects
        // showVLionAD and any other value selects showGDTAD.
        if (!hasADShown) {
            if (AppUtils.advType.equals("RS")) {
                showVLionAD();
            } else {
                showGDTAD();
            }
        }
    }

    private void showGDTAD() {
        // getIAD makes sure iad is set before the listener is attached, so the callback can use
        // the field directly. When no ad is returned, the error code is only logged and hasADShown
        // stays false.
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

    private void showVLionAD() {
        // The hosting activity must be a MainActivity, because its spotAdContainer and adLayout
        // are read through casts throughout this method.
        SpotManager.getInstance().setSpotViewContainer(((MainActivity) getActivity()).spotAdContainer);
        SpotManager.getInstance().setAdScalingModel(4098);
        SpotManager.getInstance().showSpot(getActivity(), "YOUR_VLION_SPOT_ID", new SpotViewListener() {
            @Override
            public void onSwitchSpot(String adId) {

            }

            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight, int closeViewHeight) {
                // Sizes the container to fit the ad plus its close view; for example, viewHeight
                // 600 and closeViewHeight 40 give a height of 640.
                if (getActivity() != null && ((MainActivity) getActivity()).spotAdContainer != null) {
                    ((MainActivity) getActivity()).spotAdContainer.getLayoutParams().width = viewWidth;
                    ((MainActivity) getActivity()).spotAdContainer.getLayoutParams().height = viewHeight + closeViewHeight;
                }
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {

            }

            @Override
            public void onShowSuccess(String adId) {
                // The ad counts as shown only when adLayout exists and is made visible; only then
                // is hasADShown set.
                if (getActivity() != null && ((MainActivity) getActivity()).adLayout != null) {
                    ((MainActivity) getActivity()).adLayout.setVisibility(View.VISIBLE);
                    hasADShown = true;
                }
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {

            }

            @Override
            public void onSpotClicked(String adId) {
                // Clicking or closing the spot ad hides adLayout in the same way.
                if (getActivity() != null && ((MainActivity) getActivity()).adLayout != null) {
                    ((MainActivity) getActivity()).adLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSpotClosed(String adId) {
                if (getActivity() != null && ((MainActivity) getActivity()).adLayout != null) {
                    ((MainActivity) getActivity()).adLayout.setVisibility(View.GONE);
                }
            }
        });
        ((MainActivity) getActivity()).adLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch on adLayout, so views beneath it receive
                // none while it is visible.
                return true;
            }
        });
    }

    /**
     * Creates the interstitial on first use and returns the same instance on every later call.
     */
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(getActivity(), "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        }
        return iad;
    }

    //判断用户是否为联通用户
    private void isUnicomUser() {
        ApiServiceUtil.unsubscribe(unicomSub);
        // Sends the stored pseudoKey, the current ip and the device's phone number; the response
        // stores a new pseudoKey and replaces the ip field.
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
                    // When SystemTools.getStringData() returns "1", the stored "3gIp" is cleared
                    // first. An empty "3gIp" is then filled with the returned IP when isOpen is
                    // true and orderStatus is not "0".
                    String date = SystemTools.getStringData();
                    if ("1".equals(date)) {
                        sph.setValue("3gIp", "");
                    }
                    LogUtils.LOGE("date = " + date);
                    if ("".equals(sph.getValue("3gIp")) && isOpenUnicom && !"0".equals(orderStatus)) {
                        sph.setValue("3gIp", ip);
                    }
                    // For orderStatus "2" or "3" on a connection that is not Wi-Fi, the order
                    // dialog is shown and the chain stops here; any other case, an error or a
                    // non-200 code goes on to showPopup.
                    if (NetTools.isConnect(getActivity()) && !NetTools.wifiState(getActivity()) && ("2".equals(orderStatus) || "3".equals(orderStatus))) {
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

    /**
     * Gives pull-to-refresh a fixed 2000 ms delay on a background thread, then reloads on the main
     * thread in onPostExecute.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If the sleep is interrupted, the exception is swallowed and the reload simply
                // runs sooner.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (NetTools.isConnect(getActivity())) {
                initData();
            } else {
                // When offline with no cache, it also ends the refresh and hides the list, which
                // onActivityCreated's offline branch does not do.
                jsonHomeData = sph.getValue("homeData");
                if (TextUtils.isEmpty(jsonHomeData)) {
                    pull_refresh_scrollview.onRefreshComplete();
                    mRecyclerView.setVisibility(View.GONE);
                    showRestart();
                } else {
                    loadData(AppUtils.jsonToBean(jsonHomeData, HomePageBean.class));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restart:
                // The button spins until loadData clears it, a non-200 result clears it, or
                // onError clears it through mHandler after 2000 ms.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                animation.setInterpolator(new LinearInterpolator());
                btn_restart.startAnimation(animation);
                initData();
                break;
            case R.id.ivDaySign:
                // Removes the badge dot before CommonUtils.setDaySign is called, so returning to
                // the screen starts from the signed state.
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
     * Only message 0 is handled: it stops the restart button's spin. This is a separate handler
     * from the field named handler, so onPause's removeMessages(SCROLL_VIEWPAGER) does not touch it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_restart.clearAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Swaps the first-load spinner for the restart button and the no-network image; the list's
     * visibility is left to the caller.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the last-watched banner 5000 ms after it first appears; the wait runs off the main
     * thread, and the hiding happens in onPostExecute on the main thread.
     */
    private class HistoryGone extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            rl_history_layout.setVisibility(View.GONE);
        }
    }
}
