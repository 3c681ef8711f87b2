/*
 * Shows a recommendation home screen: a banner pager whose caption follows the selected page, plus
 * a loading panel and a retry panel around a paged fetch of recommendation items. onCreateView
 * inflates and binds the views. onViewCreated reads the banner and item lists from the arguments.
 * onActivityCreated starts the loading GIF, loads page 1 and wires the banner adapter. loadMore
 * either fetches from the network or restores JSON cached in shared preferences under the class's
 * simple name, and both paths end in loadData. The retry button repeats the page-1 load, and
 * onDestroy cancels the request and detaches the page listener.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlion.ad.moudle.spot.SpotManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.lib.analytics.GaldeZaProbe;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.RestResult;
import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.PlayHistoryActivity;
import com.galdeza.movie.ui.PosterActivity;
import com.galdeza.movie.ui.adapter.ImageViewpagerAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.JSONHelper;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

public class RecommendHomeFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.banner_view_pager)
    ViewPager mBannerPager;
    @Bind(R.id.tv_pager_title)
    TextView mTitle;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.btn_restart)
    ImageView btn_restart;
    @Bind(R.id.net_no)
    ImageView net_no;

    /**
     * Created in onActivityCreated. loadMore and the request callbacks read and write the cached
     * JSON through it, so neither may run before that.
     */
    private SharedPreferencesHelper sph;
    private Subscription homePageSub;
    ImageViewpagerAdapter mBannerAdapter;
    ArrayList<BannerItem> bannerList;
    ViewPager.OnPageChangeListener mPageChangeListener;
    ArrayList<RecommendItem> findList;
    /**
     * Collects the items to show. It is seeded from the find list in onViewCreated, cleared and
     * refilled by a page-1 success, and appended to by later pages. It is never reassigned.
     */
    private List<RecommendItem> pageBean = new ArrayList<>();
    /**
     * Holds the last JSON read from or written to the cache.
     */
    private String jsonHomeData;

    /**
     * Needs an attached activity whose application is a TrackApplication; otherwise the cast
     * throws.
     */
    private Trackable getTracker() {
        return ((TrackApplication) getActivity().getApplication()).getTracker();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sph = new SharedPreferencesHelper(getActivity());
        if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.logo_gif)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv_loading);
        }
        // hideRestart also hides the loading panel, so the next line makes it visible again to
        // show progress while loadMore runs.
        hideRestart();
        rl_loading.setVisibility(view.VISIBLE);
        btn_restart.setOnClickListener(this);
        // The request starts before the banner adapter exists. Its callbacks touch only pageBean,
        // the cache and the loading views, not the banner.
        loadMore(1);
        mBannerAdapter = new ImageViewpagerAdapter(getActivity());
        // bannerList was read from the arguments in onViewCreated, which runs before this method.
        // It is null if that argument was absent.
        mBannerAdapter.setData(bannerList);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the caption under the pager in step with the page the user lands on.
                mTitle.setText(mBannerAdapter.getPageTitle(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mBannerPager.addOnPageChangeListener(mPageChangeListener);
        mBannerPager.setAdapter(mBannerAdapter);
        // With no banners the caption keeps its layout text. Otherwise the pager starts at the
        // first page and shows that page's title.
        if (mBannerAdapter.getCount() > 0) {
            mBannerPager.setCurrentItem(0);
            mTitle.setText(mBannerAdapter.getPageTitle(0));
        }
        // Sends a screen event with an empty name and class, so the screen is identified only by
        // the name parameter.
        Map<String, String> params = new HashMap<>();
        params.put("name", "推荐");
        getTracker().trackScreen("", "", params);
        GaldeZaProbe.onEvent("recommendNumber");
    }


    /**
     * The page number is used only on the network path. Offline, the one cached list is restored
     * whatever page is requested.
     */
    private void loadMore(int page) {
        if (NetTools.isConnect(getActivity())) {
            initData(page);
        } else {
            // Falls back to the list that onCompleted stored last. With nothing stored, the retry
            // button and the no-network icon are shown.
            jsonHomeData = sph.getValue(getClass().getSimpleName());
            if (!TextUtils.isEmpty(jsonHomeData)) {
                loadData(JSONHelper.jsonToList(jsonHomeData, RecommendItem.class));
            } else {
                showRestart();
            }
        }
    }

    private void hideRestart() {
        rl_loading.setVisibility(view.GONE);
        // Stops any animation left on the retry button before it is hidden.
        btn_restart.clearAnimation();
        btn_restart.setVisibility(view.GONE);
        net_no.setVisibility(view.GONE);
    }

    /**
     * Replaces the loading panel with the retry button and no-network icon when neither the
     * network nor the cache can supply data.
     */
    private void showRestart() {
        rl_loading.setVisibility(view.GONE);
        btn_restart.setVisibility(view.VISIBLE);
        net_no.setVisibility(view.VISIBLE);
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        // The fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_rec_home, null);
        // Fills the six @Bind fields through the generated ViewBinder before any later callback
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle. A
        // missing key yields a null list.
        bannerList = getArguments().getParcelableArrayList("extra_key_banner_list");
        findList = getArguments().getParcelableArrayList("extra_key_find_list");
        // The seeded items are still shown if the first response is not a success, because only a
        // page-1 success clears them.
        if (findList != null) {
            pageBean.addAll(findList);
        }
    }

    private void initData(int page) {
        // Non-positive pages are clamped. For example, 0 or -3 requests page 1, and the response
        // then also clears pageBean in onNext.
        if (page <= 0) {
            page = 1;
        }
        // A final copy that the anonymous subscriber can read.
        final int pageI = page;
        // The Subscription is kept so onDestroy can unsubscribe. onNext collects the items, and
        // onCompleted caches and shows them.
        homePageSub = ApiServiceUtil.getRecommendData(getActivity(), page, "home")
                .subscribe(new Subscriber<RestResult<List<RecommendItem>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.wtf("hmt %s", pageBean);
                        // pageBean is never null, so this runs on every completion. A non-200
                        // response therefore stores and shows whatever pageBean already held.
                        if (pageBean != null) {
                            // The list is serialised and stored before display, so a later offline
                            // loadMore finds this state.
                            jsonHomeData = AppUtils.beanToJson(pageBean);
                            sph.setValue(RecommendHomeFragment.this.getClass().getSimpleName(), jsonHomeData);
                            loadData(pageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "onError");
                        // The timer task only cancels itself and its timer after two seconds,
                        // which ends the timer thread; it changes no view.
                        showRestart();
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                cancel();
                                timer.cancel();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onNext(RestResult<List<RecommendItem>> homePage) {
                        // Only code "200" adds items, and page 1 or lower replaces the list. For
                        // example, page 1 with 5 items leaves 5, then page 2 with 4 more leaves 9.
                        if ("200".equals(homePage.getCode())) {
                            if (pageI <= 1) {
                                pageBean.clear();
                            }
                            pageBean.addAll(homePage.getRet());
                        }
                        Logger.w("hmt %s", pageBean);
                    }
                });
    }


    /**
     * Hides the loading and retry views, then prints the items to standard output.
     */
    private void loadData(List<RecommendItem> data) {
        hideRestart();
        System.out.println(data);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the ad spot manager singleton.
        SpotManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "enter_home");
    }


    /**
     * Unregisters from the default EventBus and cancels the pending request so no callback reaches
     * the views afterwards. It then detaches the page listener and releases the ad manager before
     * calling the superclass.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ApiServiceUtil.unsubscribe(homePageSub);
        mBannerPager.removeOnPageChangeListener(mPageChangeListener);
        SpotManager.getInstance().onDestroy();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // onActivityCreated registers this listener on btn_restart. The other two ids open the
        // play-history or poster screen and count the click.
        switch (v.getId()) {
            case R.id.ivHistory:
                startActivity(new Intent(getActivity(), PlayHistoryActivity.class));
                MTAUtils.countButtonOnClick(getActivity(), "首页-播放历史");
                break;
            case R.id.ivDaySign:
                startActivity(new Intent(getActivity(), PosterActivity.class));
                MTAUtils.countButtonOnClick(getActivity(), "右上角-日签");
                break;
            case R.id.btn_restart:
                // Resets the panels, shows the loading panel and reloads page 1, which again
                // chooses between the network and the cache.
                hideRestart();
                rl_loading.setVisibility(view.VISIBLE);
                loadMore(1);
                break;
        }
    }

}
