/*
 * Builds the membership page from one VipBean fetched through ApiServiceUtil. It shows a looping
 * image carousel from the response's second list entry, a member-gift panel, a header that depends
 * on login and membership, and a six-tile grid from the first list entry. The page loads in three
 * ways: onResume clears the grid and calls initLoad, a pull-down refresh waits two seconds in
 * GetDataTask and does the same, and the restart button calls initLoad directly. The subscriber
 * keeps the last emitted bean and acts only in onCompleted, switching between content and the
 * retry view. One banner ad is added per created view, and its lifecycle is forwarded from
 * onResume, onPause and onDestroy.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.VipBean;
import com.galdeza.movie.ui.LoginActivity;
import com.galdeza.movie.ui.MyMovieTicketsActivity;
import com.galdeza.movie.ui.NewVipActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.UserEditActivity;
import com.galdeza.movie.ui.VipMoreActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.base.SimplePagerAdapter;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DensityUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.NoScrollmViewPager;
import com.galdeza.movie.view.RoundImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

public class VipFragment extends Fragment implements View.OnClickListener {
    private View view;
    private RelativeLayout rl_loading, rl_tickets, rl_guess, rl_h5;
    private ViewGroup bannerContainer;
    private ImageView btn_restart, net_no;
    private ImageView iv_loading;
    private LinearLayout ll_layout, ll_login, ll_no_login, group;
    private NoScrollmViewPager mViewPager;
    private ImageView indicators[];
    private Button btn_open_vip, no_login_btn_open_vip;
    private RoundImageView sdv_user_pic, no_login_sdv_user_pic;
    private GridLayout layout_grid;
    private PullToRefreshScrollView pull_refresh_scrollview;
    private TextView banner_title, tv_vip_time, name, top_name, bottom_name, tv_user_name, tv_top_title, tv_layout;
    /**
     * Holds at most one bean, the latest successful response; it is cleared before a pull refresh
     * reloads. The click handlers check isEmpty before reading index 0.
     */
    private List<VipBean> mData = new ArrayList<>();
    private ImageView iv_vip_pic;
    /**
     * Grid tile size and spacing in pixels, computed once in initData from the screen width.
     */
    private int item_width, item_height, margin;
    private TextView tv_more;
    /**
     * vipBean receives whatever onNext last delivered and is never reset between requests; data is
     * set only when a response has code "200" and is what the carousel page listener reads.
     */
    private VipBean vipBean, data;
    private Context mContext;
    /**
     * Subscription of the in-flight VIP request, so a new load or onDestroy can cancel it.
     */
    private Subscription vipSub;
    private BannerView mBannerView;
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;

    public static VipFragment newInstance() {
        VipFragment fragment = new VipFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_vip, null);
        // Stored for grid inflation and image loading inside initLoadData, which can run long
        // after this call.
        mContext = getActivity();
        initView();
        return view;
    }

    private void initView() {
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        btn_restart = (ImageView) view.findViewById(R.id.btn_restart);
        net_no = (ImageView) view.findViewById(R.id.net_no);
        if (getActivity() != null)
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        ll_no_login = (LinearLayout) view.findViewById(R.id.ll_no_login);
        mViewPager = (NoScrollmViewPager) view.findViewById(R.id.viewpager);
        btn_open_vip = (Button) view.findViewById(R.id.btn_open_vip);
        group = (LinearLayout) view.findViewById(R.id.viewGroup);
        no_login_btn_open_vip = (Button) view.findViewById(R.id.no_login_btn_open_vip);
        iv_vip_pic = (ImageView) view.findViewById(R.id.iv_vip_pic);
        sdv_user_pic = (RoundImageView) view.findViewById(R.id.sdv_user_pic);
        no_login_sdv_user_pic = (RoundImageView) view.findViewById(R.id.no_login_sdv_user_pic);
        tv_vip_time = (TextView) view.findViewById(R.id.tv_vip_time);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        name = (TextView) view.findViewById(R.id.name);
        top_name = (TextView) view.findViewById(R.id.top_name);
        tv_layout = (TextView) view.findViewById(R.id.tv_layout);
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        bottom_name = (TextView) view.findViewById(R.id.bottom_name);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        banner_title = (TextView) view.findViewById(R.id.title);
        rl_guess = (RelativeLayout) view.findViewById(R.id.rl_guess);
        rl_tickets = (RelativeLayout) view.findViewById(R.id.rl_tickets);
        rl_h5 = (RelativeLayout) view.findViewById(R.id.rl_h5);
        layout_grid = (GridLayout) view.findViewById(R.id.layout_grid);
        pull_refresh_scrollview = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        bannerContainer = (ViewGroup) view.findViewById(R.id.bannerContainer);

        // Must run after every lookup above, because initData attaches listeners to those views
        // and reads bannerContainer.
        initData();
    }

    private void initData() {
        rl_h5.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        sdv_user_pic.setOnClickListener(this);
        btn_open_vip.setOnClickListener(this);
        rl_tickets.setOnClickListener(this);
        no_login_btn_open_vip.setOnClickListener(this);
        no_login_sdv_user_pic.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // Example: a 1080 px wide screen with 8 dp = 24 px margin gives item_width = (1080 - 96) /
        // 3 = 328 and item_height = (int)(328 * 1.4) = 459.
        screen_width = DeviceUtils.getScreenWidth(mContext);
        margin = SystemTools.dip2px(getActivity(), 8);
        item_width = (int) ((screen_width - margin * 4) / 3f);
        item_height = (int) (item_width * 1.4);
        // Only pull-down starts a reload; pull-up does nothing.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //调用异步任务
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // Runs once per onCreateView, and each call adds a new ad view to bannerContainer.
        showAd();
    }

    private void showAd() {
        // An advType of "RS" selects one banner SDK; any other value selects the other one, which
        // must be built before loadAD is called.
        if (AppUtils.advType.equals("RS")) {
            showVLionAd();
        } else {
            initBanner();
            mBannerView.loadAD();
        }
    }

    private void initBanner() {
        this.mBannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        this.mBannerView.setRefresh(30);
        this.mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceiv() {

            }
        });
        bannerContainer.addView(mBannerView);
    }

    private void showVLionAd() {
        BannerManager.getInstance().setAdScalingModel(4097);
        vLionBannerView = BannerManager.getInstance().getBannerView(getActivity(),
                "YOUR_VLION_BANNER_ID", new BannerViewListener() {
                    @Override
                    public void onShowFailed(String adId, int code, String msgInfo) {

                    }

                    @Override
                    public void onShowSuccess(String adId) {

                    }

                    @Override
                    public void onRequestSuccess(String adId, int width, int height) {
                        // Stretches the container to full width and keeps the ad's aspect ratio.
                        // Example: screen 1080 and ad 640x100 give 1080 * 100 / 640 = 168 px.
                        // Multiplying before the integer division keeps precision.
                        if (bannerContainer != null) {
                            bannerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.getLayoutParams().height = DeviceUtils.getScreenWidth(getActivity()) * height / width;
                        }
                    }

                    @Override
                    public void onRequestFailed(String adId, int code, String msgInfo) {

                    }

                    @Override
                    public void onSwitchBanner(String adId) {

                    }

                    @Override
                    public void onBannerClicked(String adId) {

                    }
                });
        bannerContainer.addView(vLionBannerView);
    }

    private void initLoad() {
        // Cancels any earlier request so that only the newest response updates the views.
        ApiServiceUtil.unsubscribe(vipSub);
        vipSub = ApiServiceUtil.getVipData(getActivity(), "new")
                .subscribe(new Subscriber<VipBean>() {
                    @Override
                    public void onCompleted() {
                        // The decision happens here, not in onNext, using the bean that onNext
                        // stored. A stream that completes without emitting therefore reuses the
                        // previously stored bean.
                        if (vipBean != null) {
                            // The code is compared as a string; any value other than "200" shows
                            // the retry view.
                            if (vipBean.getCode().equals("200")) {
                                data = vipBean;
                                mData.clear();
                                mData.add(vipBean);
                                initLoadData(vipBean);
                                goneRestart();
                                // Each branch ends the pull-to-refresh state, so the spinner stops
                                // on success, on a non-200 code, on a missing bean and on error.
                                pull_refresh_scrollview.onRefreshComplete();
                            } else {
                                showRestart();
                                pull_refresh_scrollview.onRefreshComplete();
                            }
                        } else {
                            showRestart();
                            pull_refresh_scrollview.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRestart();
                        pull_refresh_scrollview.onRefreshComplete();
                    }

                    @Override
                    public void onNext(VipBean vip) {
                        vipBean = vip;
                    }
                });
    }

    private void initLoadData(VipBean data) {

        // Requires at least two list entries, and the second must have at least one child. Its
        // first child titles the carousel before any page change fires.
        banner_title.setText(data.getRet().getList().get(1).getChildList().get(0).getTitle());

        // With one slide the dots are hidden and swiping is disabled. addIndicator still rebuilds
        // the array, because the page listener loops over it.
        if (data.getRet().getList().get(1).getChildList().size() == 1) {
            group.setVisibility(View.GONE);
            mViewPager.setScroll(false);
            addIndicator(data.getRet().getList().get(1).getChildList().size());
        } else {
            group.setVisibility(View.VISIBLE);
            mViewPager.setScroll(true);
            addIndicator(data.getRet().getList().get(1).getChildList().size());
        }
        adapter = new BannerAdapter(data.getRet().getList().get(1).getChildList(), getActivity());
        mViewPager.setAdapter(adapter);

        mViewPager.setOnPageChangeListener(pagerChangeListener);
        // Starts near the middle of the virtual range on a multiple of the slide count, so the
        // first child shows and the user can swipe backward. Example: with 3 slides, 500 - 500 % 3
        // = 498, and 498 % 3 = 0.
        mViewPager.setCurrentItem(500 - 500 % data.getRet().getList().get(1).getChildList().size());
        adapter.notifyDataSetChanged();

        // mData holds the same bean as the data parameter at this point, since onCompleted adds it
        // just before this call.
        top_name.setText(mData.get(0).getRet().getMemberGift().getName());
        bottom_name.setText(mData.get(0).getRet().getMemberGift().getExplain());

        // An empty userId means not logged in, so the header offering login is shown instead.
        if (AppUtils.userId.equals("")) {
            ll_no_login.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
        } else {
            ll_no_login.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            if (AppUtils.userPic.equals("")) {
                sdv_user_pic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.avatar));
            } else {
                ImageLoader.getInstance().displayImage(AppUtils.userPic, sdv_user_pic);
            }
            // An empty lastTime means no active membership: only the name is shown and the button
            // reads "开通". Otherwise the expiry date and badge show and the button reads "续费".
            if (AppUtils.lastTime.equals("")) {
                name.setVisibility(View.VISIBLE);
                tv_user_name.setVisibility(View.GONE);
                tv_vip_time.setVisibility(View.GONE);
                iv_vip_pic.setVisibility(View.GONE);
                // Falls back to AppUtils.name when userName is empty.
                if (AppUtils.userName.equals("")) {
                    name.setText(AppUtils.name);
                } else {
                    name.setText(AppUtils.userName);
                }
                btn_open_vip.setText("开通");
            } else {
                name.setVisibility(View.GONE);
                tv_user_name.setVisibility(View.VISIBLE);
                tv_vip_time.setVisibility(View.VISIBLE);
                if (AppUtils.userName.equals("")) {
                    tv_user_name.setText(AppUtils.name);
                } else {
                    tv_user_name.setText(AppUtils.userName);
                }
                // Shows the first ten characters of lastTime, so lastTime must have at least ten
                // characters or substring throws StringIndexOutOfBoundsException.
                tv_vip_time.setText("到期时间：" + AppUtils.lastTime.substring(0, 10));
                iv_vip_pic.setVisibility(View.VISIBLE);
                btn_open_vip.setText("续费");
            }
        }

        // The "guess" section header is shown only when the first list entry has a title; the grid
        // check below can hide it again.
        if (!"".equals(mData.get(0).getRet().getList().get(0).getTitle())) {
            tv_top_title.setText(mData.get(0).getRet().getList().get(0).getTitle());
            rl_guess.setVisibility(View.VISIBLE);
        } else {
            rl_guess.setVisibility(View.GONE);
        }
        // The "more" link shows only when moreURL is non-empty; onClick forwards that URL.
        if (mData.get(0).getRet().getList().get(0).getMoreURL().equals("")) {
            tv_more.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.VISIBLE);
        }
        // The grid appears only with at least six children and an even count, and only the first
        // six are shown. Example: 8 children show six tiles, while 7 or 4 children hide the
        // section. The non-short-circuit & gives the same result here because both operands are
        // plain booleans.
        boolean hasSixItems, isEvenCount;
        hasSixItems = mData.get(0).getRet().getList().get(0).getChildList().size() >= 6;
        isEvenCount = mData.get(0).getRet().getList().get(0).getChildList().size() % 2 == 0;
        if (hasSixItems & isEvenCount) {
            tv_layout.setVisibility(View.VISIBLE);
            // Tiles are appended, so layout_grid has to be emptied before this runs; onResume and
            // GetDataTask do that.
            for (int i = 0; i < 6; i++) {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_movie, layout_grid, false);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = item_width;
                // The tile is 32 dp taller than the poster height computed in initData.
                lp.height = item_height + SystemTools.dip2px(mContext, 32);
                // Half a margin on each side puts a full margin between neighbouring tiles, plus a
                // full margin below each row.
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                view.setLayoutParams(lp);
                TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
                RoundCornerImageView iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);
                final ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
                // A final copy of the index for the click listener. The listener reads mData when
                // clicked, not when the tile is built.
                final int item = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                .putExtra("title", mData.get(0).getRet().getList().get(0).getChildList().get(item).getTitle())
                                .putExtra("pic", mData.get(0).getRet().getList().get(0).getChildList().get
                                        (item).getPic()).putExtra("mediaId", mData.get
                                        (0).getRet().getList().get(0).getChildList().get(item).getDataId()));
                    }
                });
                tv_movie_name.setText(mData.get(0).getRet().getList().get(0).getChildList().get(i).getTitle());
                // An empty poster URL loads a local drawable instead.
                if (!mData.get(0).getRet().getList().get(0).getChildList().get(item).getPic().equals("")) {
                    Glide.with(mContext).load(mData.get(0).getRet().getList().get(0).getChildList().get(i).getPic()).into(iv_movie_pic);
                } else {
                    Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(iv_movie_pic);
                }
                // Loads the corner badge from the child's angleIcon URL.
                Glide.with(mContext).load(mData.get(0).getRet().getList().get(0).getChildList().get(i).getAngleIcon()).into(iv_vip);
                layout_grid.addView(view);
            }
        } else {
            // Hides both the section header and the grid label when the grid rules are not met.
            rl_guess.setVisibility(View.GONE);
            tv_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 异步获取数据线程
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                // Only adds a fixed two-second delay before reloading; no data is fetched on this
                // background thread. An interrupt just ends the wait early.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //清除原始数据
            mData.clear();
            // Runs on the main thread after the delay. The grid is cleared because initLoadData
            // appends six new tiles on each success.
            if (layout_grid != null)
                layout_grid.removeAllViews();
            initLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here keeps returning to the page from stacking duplicate tiles.
        if (layout_grid != null)
            layout_grid.removeAllViews();
        initLoad();
        // Records an analytics event named "enter_vip" on each resume.
        MobclickAgent.onEvent(getActivity(), "enter_vip");
        if (vLionBannerView != null) {
            vLionBannerView.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restart:
                // Spins the retry icon while the request runs. goneRestart stops it on success; on
                // failure the handler stops it two seconds after showRestart.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                animation.setInterpolator(new LinearInterpolator());
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.sdv_user_pic:
                startActivity(new Intent(getActivity(), UserEditActivity.class));
                break;
            case R.id.tv_more:
                // Nothing has loaded yet, so there is no catalog to open.
                if (mData.isEmpty()) break;
                startActivity(new Intent(getActivity(), VipMoreActivity.class)
                        .putExtra("catalogName", mData.get(0).getRet().getList().get(0).getTitle())
                        .putExtra("moreURL", mData.get(0).getRet().getList().get(0).getMoreURL()));
                break;
            case R.id.btn_open_vip:
                // Opens the purchase screen with id "1" for both first-time purchase and renewal.
                startActivity(new Intent(getActivity(), NewVipActivity.class).putExtra("id", "1"));
                break;
            case R.id.no_login_sdv_user_pic:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.no_login_btn_open_vip:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.rl_h5:
                if (mData.isEmpty()) break;
                // An empty gift URL shows the toast "活动尚未开始，敬请期待" (the event has not started yet)
                // instead of opening the web view.
                if (mData.get(0).getRet().getMemberGift().getUrl().equals("")) {
                    ToastUtil.getLongToastByString(getActivity(), "活动尚未开始，敬请期待");
                } else {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("loadURL", mData.get(0).getRet().getMemberGift().getUrl())
                            .putExtra("title", mData.get(0).getRet().getMemberGift().getName()));
                }
                break;
            case R.id.rl_tickets:
                startActivity(new Intent(getActivity(), MyMovieTicketsActivity.class));
                break;
        }
    }

    /**
     * Recreated on every successful load in initLoadData.
     */
    private BannerAdapter adapter;

    /**
     * Maps the virtual page position to a real slide with position modulo the slide count. It
     * lights the matching dot and updates the title. It relies on data and indicators both being
     * set by the same initLoadData call, so their sizes match.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource((position % (data.getRet().getList().get(1).getChildList().size()) != i) ?
                        R.drawable.vip_icon_nor : R.drawable.vip_icon_select);
            }
            VipBean.RetBean.ListBean.ChildListBean item = data.getRet().getList().
                    get(1).getChildList().get(position % data.getRet().getList().get(1).getChildList().size());
            banner_title.setText(item.getTitle());
        }
    };

    /**
     * Pages the carousel over a virtual range far larger than the real list, so swiping seems
     * endless.
     */
    public class BannerAdapter extends SimplePagerAdapter<VipBean.RetBean.ListBean.ChildListBean> {
        List<VipBean.RetBean.ListBean.ChildListBean> list;
        private Context context;

        public BannerAdapter(List<VipBean.RetBean.ListBean.ChildListBean> list, Context context) {
            super(list);
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages when there is at least one slide, and 0 for a null
            // or empty list, so ViewPager shows nothing then.
            return (getList() != null && getList().size() > 0) ? Integer.MAX_VALUE : 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // Folds the virtual position back into the list. Example: position 499 with 3 slides
            // gives index 1.
            int i = position % (getList().size());
            final VipBean.RetBean.ListBean.ChildListBean item = list.get(i);
            final SimpleDraweeView imageview = new SimpleDraweeView(context);
            // The placeholder stays visible when the slide has no picture URL, because setImageURI
            // is skipped then.
            imageview.getHierarchy().setPlaceholderImage(R.drawable.ad_banner);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageview.setBackgroundResource(R.drawable.default_loading_bg);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!TextUtils.isEmpty(item.getPic())) {
                imageview.setImageURI(Uri.parse(item.getPic()));
            }
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the target screen from loadType. Any type other than these five does
                    // nothing on tap. For "tvLive" the description goes in as mediaId and the
                    // dataId as mDataId.
                    if (item.getLoadType().equals("video")) {
                        VipFragment.this.getContext().startActivity(new Intent(VipFragment.this.getContext(), PlayDetailActivity.class)
                                .putExtra("title", item.getTitle())
                                .putExtra("pic", item.getPic())
                                .putExtra("mediaId", item.getDataId()));
                    } else if (item.getLoadType().equals("activityLive")) {
                        VipFragment.this.getContext().startActivity(new Intent(VipFragment.this.getContext(), PlayLiveActivity.class)
                                .putExtra("title", item.getTitle())
                                .putExtra("pic", item.getPic())
                                .putExtra("roomId", item.getRoomId()).putExtra("mediaId", item.getDataId())
                                .putExtra("shareURL", item.getShareURL()).putExtra("loadURL", item.getLoadURL()));
                    } else if (item.getLoadType().equals("tvLive")) {
                        VipFragment.this.getContext().startActivity(new Intent(VipFragment.this.getContext(), PlayTVActivity.class)
                                .putExtra("title", item.getTitle()).putExtra("pic", item.getPic())
                                .putExtra("mediaId", item.getDescription())
                                .putExtra("mDataId", item.getDataId())
                                .putExtra("shareURL", item.getShareURL())
                                .putExtra("loadURL", item.getLoadURL()));
                    } else if (item.getLoadType().equals("html")) {
                        VipFragment.this.getContext().startActivity(new Intent(VipFragment.this.getContext(), WebViewActivity.class)
                                .putExtra("title", item.getTitle()).putExtra("pic", item.getPic())
                                .putExtra("loadURL", item.getLoadURL()));
                    } else if (item.getLoadType().equals("special")) {
                        VipFragment.this.getContext().startActivity(new Intent(VipFragment.this.getContext(), TopicListActivity.class)
                                .putExtra("title", item.getTitle())
                                .putExtra("loadURL", item.getLoadURL())
                        );
                    }
                }
            });
            return imageview;
        }
    }

    /**
     * Rebuilds the dot row for count slides, with the first dot selected to match the starting
     * page chosen in initLoadData.
     */
    private void addIndicator(int count) {
        // Replacing the array lets the page listener loop over the new count after a reload
        // changes the number of slides.
        indicators = new ImageView[count];
        group.removeAllViews();
        for (int i = 0; i < count; i++) {
            // 初始化指示器
            ImageView indicator = new ImageView(getContext());
            indicator.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each dot gets 5 dp of right spacing. Its height of 10 is raw pixels, not dp.
            int dotSpacing = DensityUtils.dp2px(getContext(), 5.0f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    10);
            lp.setMargins(0, 0, dotSpacing, 0);
            indicator.setLayoutParams(lp);

            indicators[i] = indicator;
            indicators[i].setImageResource(i == 0
                    ? R.drawable.vip_icon_select : R.drawable.vip_icon_nor);

            group.addView(indicator);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request so its callbacks do not touch views after destruction, then
        // releases whichever banner SDK was created.
        super.onDestroy();
        /**
         * 取消订阅
         */
        ApiServiceUtil.unsubscribe(vipSub);
        if (vLionBannerView != null) {
            vLionBannerView.onDestroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * Pauses only the "RS" banner; the other banner view gets no pause call.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (vLionBannerView != null) {
            vLionBannerView.onPause();
        }
    }

    /**
     * A float, so the tile-width formula in initData divides in floating point before truncating.
     */
    private float screen_width;
    /**
     * Created with the fragment on the main thread, so handleMessage can touch views. What 0 stops
     * the retry icon's spin.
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
     * Hides the loading view and the content and shows the retry button with the no-network image.
     * The spin started in onClick is stopped two seconds later.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        ll_layout.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // The timer task runs on a background thread, so it posts to mHandler instead of touching
        // the view. Each call creates its own timer and cancels it after the one run, so the timer
        // thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                // Cancels the timer after its one run.
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Shows the content after a successful load. It stops the retry spin at once instead of
     * waiting for the timer.
     */
    private void goneRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        ll_layout.setVisibility(View.VISIBLE);
        btn_restart.clearAnimation();
    }
}
