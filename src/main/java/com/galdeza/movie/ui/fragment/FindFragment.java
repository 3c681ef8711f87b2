/*
 * A fragment page that shows a swipeable banner strip, a paged item list inside a pull-to-refresh
 * scroll view, an ad banner and, when the server asks for it, a popup dialog. onCreateView binds
 * the views; if online, initView requests the popup, the ad and page 1 of banner and list data,
 * and if offline it shows a restart button that reruns initView. Pull gestures go through
 * GetDataTask, which after a one-second pause calls loadBannerData to reload page 1 or load the
 * next page. Each request stores its result in onNext and acts on it in onCompleted.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.FindTop;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.adapter.FindBannerAdapter;
import com.galdeza.movie.ui.adapter.FindListAdapterV2;
import com.galdeza.movie.ui.widget.NoScrollListView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindFragment extends Fragment implements View.OnClickListener{
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    @Bind(R.id.ll_layout)
    RelativeLayout llLayout;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @Bind(R.id.net_no)
    ImageView netNo;
    @Bind(R.id.btn_restart)
    ImageView btnRestart;
    @Bind(R.id.layout_ad)
    LinearLayout layoutAd;
    @Bind(R.id.bannerContainer)
    ViewGroup bannerContainer;
    @Bind(R.id.find_list)
    NoScrollListView findListView;
    @Bind(R.id.layout)
    LinearLayout layout;
    private View view;
    /**
     * The last banner ImageView built by initViewPager; set to null when page 1 reloads.
     */
    private ImageView image;
    /**
     * The current banner adapter, kept so that initViewPager can detach it as a page-change
     * listener before installing its replacement.
     */
    private FindBannerAdapter adapter;
    /**
     * Page counter for pull-up loads. Pull-down sets it to 1, and each pull-up adds one and then
     * sends the new value.
     */
    private int pnum = 1;
    /**
     * Upper bound for pull-up paging: once pnum reaches it, a pull-up shows a toast instead of
     * loading.
     */
    private int maxPage = 9999;
    /**
     * Set by a pull-down so that GetDataTask reloads page 1. It is cleared only when a page-1
     * response with code "200" completes.
     */
    private boolean isDown = false;
    /**
     * The banner ImageViews in banner order, rebuilt by initViewPager and handed to the banner
     * adapter.
     */
    private List<ImageView> imageList = new ArrayList<>();
    /**
     * The items behind the list adapter. A page-1 reload empties this list and each later page
     * appends to it; the field is never reassigned, and the adapter is built from it once.
     */
    private List<RecommendItem> mData = new ArrayList<>();
    /**
     * Content filled by loadMCData, either replaced or extended depending on the page.
     */
    private List<MCResult.MCBean> mMCData = new ArrayList<>();
    private FindListAdapterV2 findListAdapter;
    /**
     * The latest banner and list response. onNext writes it; onCompleted and the banner click and
     * page listeners read it.
     */
    private FindTop findTop;
    private BannerView mBannerView;
    private MCResult mcResult;
    private Popup popup;
    /**
     * Sent to the popup request as the text "true" or "false"; set to "true" when wifi is on.
     */
    private String isWifi = "false";
    /**
     * Number sent to the popup request. If the device reports none, it falls back to +86 followed
     * by AppUtils.userNumber.
     */
    private String phoneNumber = "";
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;
    /**
     * Handles for the in-flight requests. Each loader unsubscribes its previous handle before
     * starting a new request, so only the latest response of each kind is handled.
     */
    private Subscription findTopSub, popupSub, mLinkContentSub;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment framework.
        view = inflater.inflate(R.layout.fragment_find, null);
        // Must run before any bound field is used; initView and showRestart both depend on it.
        ButterKnife.bind(this, view);
        btnRestart.setOnClickListener(this);
        // When starting offline, no request is made; tapping the restart button later calls
        // initView.
        if (NetTools.isConnect(getActivity())) {
            initView();
        } else {
            showRestart();
        }
        return view;
    }

    private void initView() {
        // Checked again because the restart button also calls initView, possibly while still
        // offline; then the content stays hidden but all the requests below are still made.
        if (NetTools.isConnect(getActivity())) {
            layout.setVisibility(View.VISIBLE);
        }
        // The animated loading image keeps playing until a banner response hides rlLoading.
        if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivLoading);
        }
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // isDown makes the task's onPostExecute take the page-1 reload branch.
                isDown = true;
                pnum = 1;
                new GetDataTask().execute();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-up leaves isDown unchanged, so the task loads the next page unless an
                // earlier pull-down has not yet been cleared by a successful page-1 response.
                new GetDataTask().execute();
            }
        });
        // The popup, the ad and the first banner and list page are all requested here; each result
        // arrives on its own.
        showPopup();
        showAd();
        loadBannerData(1);
    }

    private void showPopup(){
        // Checked on each call, so every popup request reports the wifi state at the time it is
        // made.
        if (NetTools.wifiState(getActivity())) {
            isWifi = "true";
        }
        if(getActivity()!=null) {
            phoneNumber = DeviceUtils.getPhoneNumber(getActivity());
        }
        if ("".equals(phoneNumber) || phoneNumber == null) {
            phoneNumber = "+86" + AppUtils.userNumber;
        }
        // Drops any earlier popup request so that its callbacks no longer run.
        ApiServiceUtil.unsubscribe(popupSub);
        popupSub = ApiServiceUtil.getPopup(getActivity(), phoneNumber, "2", isWifi,
                AppUtils.getChannelFromApk(getActivity()), AppUtils.getAppVersion(getActivity()), "ANDROID")
                .subscribe(new Subscriber<Popup>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is shown only when the stored response has code "200", a
                        // non-null ret, an isShow of "true" and a type that is not the empty
                        // string; otherwise nothing happens.
                        if (popup != null && "200".equals(popup.getCode()) && popup.getRet() != null && "true".equals(popup.getRet().getIsShow()) && !"".equals(popup.getRet().getType())) {
                            PopupDialogFragment.getInstance("3", popup).show(getActivity().getSupportFragmentManager(), "popup");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Popup pop) {
                        // Only stored here; the decision to show the dialog is made in
                        // onCompleted.
                        popup = pop;
                    }
                });


    }


    private void loadMCData(final int pageNum) {
        ApiServiceUtil.unsubscribe(mLinkContentSub);
        // Asks for page pageNum with 10 items per page, runs the request on an IO thread and
        // delivers the callbacks on the main thread.
        mLinkContentSub = ApiServiceUtil.getMLinkContent(getActivity(),pageNum,10,"YOUR_MLINK_APP_KEY").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MCResult>() {
            @Override
            public void onCompleted() {
                // Whether the list is replaced or appended to depends on pageNum. With pageNum
                // 0 or 1 the list is replaced; otherwise the page is appended.
                if (mcResult != null && mcResult.getCode() == 0) {
                    if (pageNum <= 1) {
                        if (mMCData != null) {
                            mMCData.clear();
                        }
                        mMCData.addAll(mcResult.getData());
                        return;
                    }

                    mMCData.addAll(mcResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e: " + e.getMessage());
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                    }
                };
                timer.schedule(task, 2000);
            }

            @Override
            public void onNext(MCResult result) {
                // Stored for onCompleted. If a request completes without calling onNext, the
                // previous result is used again.
                mcResult = result;
            }
        });
    }


    /**
     * The parameter hides the pnum field. It is the page requested, and only this value decides
     * whether the stored lists are cleared.
     */
    private void loadBannerData(final int pnum) {
        ApiServiceUtil.unsubscribe(findTopSub);
        findTopSub = ApiServiceUtil.getFindTop(getActivity(), pnum).subscribe(new Subscriber<FindTop>() {
            @Override
            public void onCompleted() {
                // The views are null after onDestroyView and a response can still arrive after
                // that, so the callback stops here.
                if (pullRefreshScrollview == null) {
                    return;
                }
                // Any other code leaves the data as it was and only stops the refresh and loading
                // indicators.
                if (findTop != null && "200".equals(findTop.getCode())) {
                    // A page-1 response replaces all data and ends the pull-down state; responses
                    // for later pages keep the existing items.
                    if (pnum <= 1) {
                        isDown = false;
                        imageList.clear();
                        if (mData != null) {
                            mData.clear();
                        }
                        image = null;
                    }


                    pullRefreshScrollview.onRefreshComplete();
                    rlLoading.setVisibility(View.GONE);
                    // Stops the restart-button spin started in onClick.
                    btnRestart.clearAnimation();
                    btnRestart.setVisibility(View.GONE);
                    netNo.setVisibility(View.GONE);


                    // The banners are rebuilt from every successful response, not only from page
                    // 1, while the list items are appended.
                    initViewPager();
                    mData.addAll(findTop.getRet().getFindList());

                    // The list adapter is created once from mData; later pages only notify it of
                    // the change.
                    if (findListAdapter == null) {
                        findListAdapter = new FindListAdapterV2(getActivity(), mData);
                    }
                    findListView.setAdapter(findListAdapter);
                    findListAdapter.notifyDataSetChanged();
                    findListView.requestLayout();
                } else {
                    pullRefreshScrollview.onRefreshComplete();
                    rlLoading.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e: " + e.getMessage());
                if (pullRefreshScrollview == null) {
                    return;
                }
                // On failure the page keeps whatever it already showed; only the indicators stop.
                rlLoading.setVisibility(View.GONE);
                pullRefreshScrollview.onRefreshComplete();
                // The Timer runs off the main thread, so after two seconds it posts message 0 to
                // mHandler, which clears the restart-button animation, and then the timer cancels
                // itself.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(0);
                        timer.cancel();
                    }
                };
                timer.schedule(task, 2000);
            }

            @Override
            public void onNext(FindTop findTopBean) {
                findTop = findTopBean;
            }
        });

    }

    private void initViewPager() {
        // Drops the previous pages and images so that no banners from an older response remain.
        viewpager.removeAllViews();
        imageList.clear();
        for (int i = 0; i < findTop.getRet().getBannerList().size(); i++) {
            image = new ImageView(getActivity());
            // Captured for the click listener, which reads the banner from findTop at click time,
            // so it sees whatever response is stored at that moment.
            final int finalI = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the screen by loadType. Each of video, activityLive, tvLive, html,
                    // special, info_pic and info_web opens its own screen with extras taken from
                    // the banner; any other type opens nothing, but the click is still recorded
                    // below.
                    if (findTop.getRet().getBannerList().get(finalI).getLoadType().equals("video")) {
                        getContext().startActivity(new Intent(getContext(), PlayDetailActivity.class).putExtra("title", findTop.getRet().getBannerList()
                                .get(finalI).getTitle()).putExtra("pic", findTop.getRet().getBannerList().get(finalI).getPic())
                                .putExtra("mediaId", findTop.getRet().getBannerList().get(finalI).getDataId()));
                    } else if (findTop.getRet().getBannerList().get(finalI).getLoadType().equals("activityLive")) {
                        getContext().startActivity(new Intent(getContext(), PlayLiveActivity.class).putExtra("title", findTop.getRet().getBannerList()
                                .get(finalI).getTitle()).putExtra("pic", findTop.getRet().getBannerList().get(finalI).getPic()).putExtra("roomId", findTop.getRet().getBannerList()
                                .get(finalI).getRoomId()).putExtra("mediaId",findTop.getRet().getBannerList().get(finalI).getDataId()).putExtra("shareURL", findTop.getRet().getBannerList()
                                .get(finalI).getShareURL()).putExtra("description", findTop.getRet().getBannerList().get(finalI).getDescription()).putExtra("loadURL", findTop.getRet().getBannerList()
                                .get(finalI).getLoadURL()));
                    } else if (findTop.getRet().getBannerList().get(finalI).getLoadType().equals("tvLive")) {
                        getContext().startActivity(new Intent(getContext(), PlayTVActivity.class).putExtra("title", findTop.getRet().getBannerList()
                                .get(finalI).getTitle()).putExtra("pic", findTop.getRet().getBannerList().get(finalI).getPic()).putExtra("mediaId", findTop.getRet().getBannerList()
                                .get(finalI).getDescription()).putExtra("mDataId",findTop.getRet().getBannerList().get(finalI).getDataId()).putExtra("shareURL", findTop.getRet().getBannerList().get(finalI)
                                .getShareURL()).putExtra("loadURL", findTop.getRet().getBannerList().get(finalI).getLoadURL()));
                    } else if (findTop.getRet().getBannerList().get(finalI).getLoadType().equals("html")) {
                        // An html banner whose loadURL is empty opens nothing.
                        if (!TextUtils.isEmpty(findTop.getRet().getBannerList().get(finalI).getLoadURL())) {
                            getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", findTop.getRet().getBannerList().get(finalI)
                                    .getTitle()).putExtra("pic", findTop.getRet().getBannerList().get(finalI).getPic()).putExtra("description", findTop.getRet().getBannerList().get(finalI)
                                    .getDescription()).putExtra("shareUrl", findTop.getRet().getBannerList().get(finalI).getShareURL()).putExtra("loadURL", findTop.getRet().getBannerList().get(finalI).getLoadURL()));
                        }
                    } else if(findTop.getRet().getBannerList().get(finalI).getLoadType().equals("special")){
                        getContext().startActivity(new Intent(getContext(), TopicListActivity.class).putExtra("title", findTop.getRet().getBannerList()
                                .get(finalI).getTitle()).putExtra("loadURL", findTop.getRet().getBannerList().get(finalI).getLoadURL()));
                    }else if(findTop.getRet().getBannerList().get(finalI).getLoadType().equals("info_pic")){
                        getContext().startActivity(new Intent(getContext(), AtlasActivity.class).putExtra("title", findTop.getRet().getBannerList()
                                .get(finalI).getTitle()).putExtra("infoId", findTop.getRet().getBannerList().get(finalI).getDataId()));
                    }else if(findTop.getRet().getBannerList().get(finalI).getLoadType().equals("info_web")){
                        getContext().startActivity(new Intent(getContext(), GraphicActivity.class).putExtra("title", findTop.getRet().getBannerList()
                                .get(finalI).getTitle()).putExtra("infoId", findTop.getRet().getBannerList().get(finalI).getDataId()));
                    }
                    MTAUtils.countButtonOnClick(getActivity(), "发现页banner");
                }
            });

            // The default_banner placeholder is shown until the banner picture loads.
            Glide.with(getActivity()).load(findTop.getRet().getBannerList().get(i).getPic()).placeholder(R.drawable.default_banner).into(image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageList.add(image);
        }

        // Detaching the old adapter means only one listener updates the title, however many times
        // the banners are rebuilt.
        if (adapter != null) {
            viewpager.removeOnPageChangeListener(adapter);
        }
        adapter = new FindBannerAdapter(imageList);
        adapter.setOnPageSelectListener(new FindBannerAdapter.OnPageSelectListener() {
            @Override
            public void select(int position) {
                // Positions at or past the banner count are ignored, so the title lookup cannot go
                // past the end of the list.
                if(position<findTop.getRet().getBannerList().size()){
                    tvName.setText(findTop.getRet().getBannerList().get(position).getTitle());
                }
            }
        });
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(adapter);
        viewpager.setOffscreenPageLimit(0);
        // Touches on the wrapper layout are passed on to the pager, so a swipe anywhere in the
        // wrapper moves the banners.
        rlViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });
        // Sets the first banner's title right away, because no page-selected event has fired for
        // the first page.
        if(findTop.getRet().getBannerList().size()>0)
            tvName.setText(findTop.getRet().getBannerList().get(0).getTitle());
        adapter.notifyDataSetChanged();
    }

    private void showAd() {
        // An advType of "RS" selects showVLionAd; any other value selects initAD.
        if (AppUtils.advType.equals("RS")) {
            showVLionAd();
        } else {
            initAD();
        }
    }

    /**
     * 腾讯广告
     */
    private void initAD() {
        mBannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        mBannerView.setRefresh(30);
        mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
                // Hides the whole ad area when no ad is available; the null check covers a view
                // that has already been unbound.
                if (layoutAd != null) {
                    layoutAd.setVisibility(View.GONE);
                }

            }

            @Override
            public void onADReceiv() {
                // The ad view is added to the container only after an ad has been received.
                bannerContainer.addView(mBannerView);
            }
        });
        mBannerView.loadAD();
    }

    /**
     * 威联广告
     */
    private void showVLionAd() {
        BannerManager.getInstance().setAdScalingModel(4097);
        vLionBannerView = BannerManager.getInstance().getBannerView(getActivity(), "YOUR_VLION_BANNER_ID", new BannerViewListener() {

            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {
                if (bannerContainer != null) {
                    bannerContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Fits the container to the screen width while keeping the ad's aspect ratio,
                    // using integer division: a 640x100 ad on a screen 1080 pixels wide gives
                    // 1080*100/640 = 168.
                    bannerContainer.getLayoutParams().height = DeviceUtils.getScreenWidth(getActivity()) * viewHeight / viewWidth;
                }
            }

            @Override
            public void onBannerClicked(String adId) {
            }

            @Override
            public void onRequestFailed(String adId, int errorCode, String errorMsg) {
            }

            @Override
            public void onSwitchBanner(String adId) {
            }

            @Override
            public void onShowSuccess(String adId) {
            }

            @Override
            public void onShowFailed(String adId, int errorCode, String errorMsg) {
            }
        });
        // Added right away; the container is resized later, in onRequestSuccess.
        bannerContainer.addView(vLionBannerView);
    }

    @Override
    public void onClick(View v) {
        // Only the restart button uses this listener. It starts the spin animation and retries
        // initView; the spin stops when a banner response succeeds, or two seconds after one
        // fails.
        switch (v.getId()) {
            case R.id.btn_restart:
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                anim.setInterpolator(new LinearInterpolator());
                btnRestart.startAnimation(anim);
                initView();
                break;
            default:
                break;
        }
    }

    /**
     * Waits one second for a pull gesture, then, on the main thread, either reloads page 1 or
     * loads the next page.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If the sleep is interrupted, the wait simply ends early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (isDown) {
                // Skipped once the views are unbound.
                if (viewpager != null) {
                    viewpager.removeAllViews();
                    loadBannerData(1);
                }
            } else {
                if (pnum < maxPage) {
                    // Pre-increment: with pnum at 2 this requests page 3 and leaves pnum at 3.
                    loadBannerData(++pnum);
                } else {
                    // Reached when pnum has reached maxPage; since no request is made, the refresh
                    // indicator is stopped here directly.
                    ToastUtil.getShortToastByString(getActivity(), "没有更多数据了");
                    pullRefreshScrollview.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vLionBannerView != null) {
            vLionBannerView.onResume();
        }
        // Loads page 1 of this content on every resume, replacing what was held before.
        loadMCData(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vLionBannerView != null) {
            vLionBannerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both ad views and cancels the banner and popup requests so that their callbacks
        // stop.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        ApiServiceUtil.unsubscribe(findTopSub, popupSub);
        if (vLionBannerView != null) {
            vLionBannerView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; callbacks that arrive later check for this.
        ButterKnife.unbind(this);
    }

    /**
     * Offline state: hides the content and loading views and shows the restart button and the
     * no-network image.
     */
    private void showRestart() {
        layout.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        btnRestart.setVisibility(View.VISIBLE);
        netNo.setVisibility(View.VISIBLE);
    }

    /**
     * Tied to the thread that creates the fragment, so the Timer in loadBannerData's onError can
     * have the restart animation cleared on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The null check is needed because the message can arrive after the views have
                    // been unbound.
                    if (btnRestart != null) {
                        btnRestart.clearAnimation();
                    }
                    break;
            }
        }
    };

}
