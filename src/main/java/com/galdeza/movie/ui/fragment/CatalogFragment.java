/*
 * Shows one catalog column: a looping banner pager with page indicators, an optional ad image, a
 * hot search word in the search box and a paged grid of videos inside a pull-to-refresh scroll
 * view. onCreateView binds the views and calls initView, which starts initLoad when the device is
 * connected and otherwise shows the restart view. initLoad posts the catalog id and the page
 * counter pnum; on success it fills the banner and ad only for page 1, appends the list items to
 * mData and then fetches a hot word, while failure paths step pnum back. Pulling down resets mData
 * and pnum, pulling up loads the next page, and both wait one second in GetDataTask first.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.model.HotWordBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.SearchActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.adapter.CatalogAdapter;
import com.galdeza.movie.ui.base.SimplePagerAdapter;
import com.galdeza.movie.ui.widget.MyGridView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DensityUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.NoScrollmViewPager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CatalogFragment extends Fragment implements View.OnClickListener {

    protected int item_width;
    protected int item_height;

    @Bind(R.id.gridview)
    MyGridView gridView;
    @Bind(R.id.fl_search)
    FrameLayout fl_search;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;

    CatalogAdapter adapter;
    private View view;
    NoScrollmViewPager mViewPager;
    LinearLayout group;
    TextView title;
    TextView search;
    /**
     * Holds the last page number requested. initLoad raises it before sending, and the non-200 and
     * failure paths lower it again, so a failed load is retried with the same page number. For
     * example, with pnum at 2 a failed request for page 3 leaves it at 2, and the next load asks
     * for page 3 again.
     */
    private int pnum = 0;
    private int maxPnum = 0;
    private List<CatalogBean.RetBean.BannerListBean> view_data;
    private CatalogBean data;
    /**
     * Collects the list items of every loaded page in order; only a pull down clears it. onFailure
     * checks whether it is empty to decide between showing the restart view and keeping the loaded
     * grid.
     */
    private List<CatalogBean.RetBean.ListBean> mData = new ArrayList<>();
    String catalogId;
    private String catalogUrl = "http://api.catalog.example/front/columns/getVideoList.do";// 根据栏目ID请求视频

    private ImageView[] indicators;
    private Context context;
    @Bind(R.id.scrollView)
    PullToRefreshScrollView scrollView;
     /*广告*/
    protected int ad_item_height;
    protected int ad_item_width;
    protected int margin;
    private ImageView iv_ad;

    /*热搜词*/
    private String hotWordUrl = "http://api.catalog.example/front/homePageApi/hotSearchList.do";//热搜词
    private HotWordBean bean;
    private  String searchHot;

    /*错误重新加载*/
    @Bind(R.id.rl_catalog_banner)
    RelativeLayout rl_catalog_banner;
    @Bind(R.id.viewpager_bottm)
    RelativeLayout viewpager_bottm;
    @Bind(R.id.btn_restart)
    ImageView btn_restart;
    @Bind(R.id.net_no)
    ImageView net_no;

    /**
     * Constructed without a Looper argument, this handler runs on the thread that created the
     * fragment. The failure path's Timer sends message 0 from its own thread, and clearAnimation
     * then runs here instead of on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }
        }
    };

    /**
     * 创建一个新的实例
     */
    public static CatalogFragment newInstance(String dataId) {
        // The id is stored both in the field and in the arguments bundle, because onCreate reads
        // it back from the arguments, which survive when the system recreates the fragment.
        CatalogFragment fragment = new CatalogFragment();
        fragment.catalogId = dataId;
        Bundle args = new Bundle();
        args.putString("dataId", dataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catalogId = getArguments().getString("dataId");
        }
        float screen_width = DeviceUtils.getScreenWidth(getActivity());
        margin = SystemTools.dip2px(getActivity(), 8);
        // Fits three grid items and four margins across the screen. With a screen width of 1080
        // and a margin of 24, item_width is (1080 - 96) / 3 = 328 and item_height is (int) (328 *
        // 1.6307693) = 534.
        item_width = (int) ((screen_width - margin * 4) / 3f);
        item_height = (int) (item_width * 1.6307693f);
        //广告
        ad_item_width = (int) screen_width;
        // With a screen width of 1080 the ad is 1080 wide and (int) 151.875 = 151 high.
        ad_item_height = (int) (ad_item_width * 0.140625f);//9:64
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_catalog, null);
        context = getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        }
        // Taking the shorter screen side sizes the banner pager the same in either orientation,
        // and its height is half of that width.
        int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        mViewPager = (NoScrollmViewPager) view.findViewById(R.id.viewpager);
        iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
        group = (LinearLayout) view.findViewById(R.id.viewGroup);
        fl_search = (FrameLayout) view.findViewById(R.id.fl_search);
        title = (TextView) view.findViewById(R.id.title);
        search = (TextView) view.findViewById(R.id.search_input);
        ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        gridView = (MyGridView) view.findViewById(R.id.gridview);
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
        // Pull up only schedules the next page, while pull down first empties mData and sets pnum
        // to 0 so that initLoad requests page 1 again, which also rebuilds the banner and ad.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pnum = 0;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new GetDataTask().execute();
            }
        });
        scrollView.getRefreshableView().scrollTo(0, 0);
        iv_ad.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        fl_search.setOnClickListener(this);
        mViewPager.getLayoutParams().width = width;
        mViewPager.getLayoutParams().height = width / 2;
        // Offline at creation, no request is sent and the restart button is shown; tapping it
        // calls initLoad.
        if (NetTools.isConnect(getActivity())) {
            initLoad();
        } else {
            showRestart();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restart:
                //错误页面重新加载
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                LinearInterpolator interpolator = new LinearInterpolator();  //设置速率
                animation.setInterpolator(interpolator);
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.fl_search:
                // searchHot stays null until initHotWord has succeeded at least once, so the
                // search screen may receive no hot word.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hotWords",searchHot));
                break;
        }
    }

    /**
     * 实例化ImageView，添加到指示器容器中
     */
    private void addIndicator(int count) {
        // The array is rebuilt with one view per banner and replaces the old indicators in group.
        // Only the first starts selected, matching the page setData selects first. onPageSelected
        // walks this array, so its length must match view_data.
        indicators = new ImageView[count];
        group.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(context);
            indicator.setScaleType(ImageView.ScaleType.FIT_XY);
            if (getActivity() != null) {
                item_width = DensityUtils.dp2px(getActivity(), 4);
            }
            // Each indicator is as wide as its image and 3 pixels high.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 3);
            lp.setMargins(0, 0, item_width, 0);
            indicator.setLayoutParams(lp);
            indicators[i] = indicator;
            indicators[i].setImageResource(i == 0 ? R.drawable.ic_banner_select : R.drawable.ic_banner_normal);
            group.addView(indicator);
        }
    }

    /**
     * 设置数据
     *
     * @param list 设置banner图数据
     */
    public void setData(List<CatalogBean.RetBean.BannerListBean> list) {
        // An empty or null list leaves the pager in place but shrinks it to 1 pixel high, so it
        // takes almost no space.
        if (list != null && list.size() > 0) {
            view_data = list;
            mViewPager.getLayoutParams().height = mViewPager.getLayoutParams().width / 2;
            title.setText(view_data.get(0).getTitle());
            // With a single banner the indicator row is hidden, yet one indicator is still built
            // so onPageSelected has an array to update.
            if (view_data.size() == 1) {
                group.setVisibility(View.GONE);
                addIndicator(view_data.size());
            } else {
                group.setVisibility(View.VISIBLE);
                addIndicator(view_data.size());
            }
            mViewPager.setAdapter(bannerAdapter = new BannerAdapter(view_data));
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            mViewPager.setOnTouchListener(new TouchListenerImpl());
            // Starting near position 500 gives room to swipe backwards in the endless pager, and
            // subtracting the remainder lands on a position that maps to banner 0. With 3 banners,
            // 500 % 3 = 2, so the pager starts at 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem(500 - (500 % view_data.size()));
            // The pager keeps every banner page alive on both sides of the current one instead of
            // recreating them while swiping.
            mViewPager.setOffscreenPageLimit(view_data.size());
        } else {
            mViewPager.getLayoutParams().height = 1;
        }
    }

    /**
     * Detects a tap on the banner by recording the time and x position of the finger on
     * ACTION_DOWN and comparing them on ACTION_UP.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    click_time = System.currentTimeMillis();
                    click_x = ev.getX();
                    onTouch = true;
                    onShowNext = false;
                    //当只有一个pager时设置不能滑动
                    if (view_data.size() == 1) {
                        mViewPager.setScroll(false);
                    } else {
                        mViewPager.setScroll(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    onTouch = false;
                    // A touch counts as a tap only if the finger lifted within click_timeout (110
                    // ms) of going down and moved less than 50 pixels sideways, so a swipe does
                    // not open the detail screen.
                    if (bannerAdapter != null && mViewPager != null && bannerAdapter.getCount() > mViewPager.getCurrentItem() &&
                            (click_time + click_timeout) >= System.currentTimeMillis() && Math.abs(ev.getX() - click_x) < 50.0f) {
                        // The pager position is folded back into the banner list, so position 499
                        // with 3 banners opens banner 1.
                        int position = mViewPager.getCurrentItem() % view_data.size();
                        String mediaId = view_data.get(position).getDataId();
                        String title = view_data.get(position).getTitle();
                        String pic = view_data.get(position).getPic();
                        Intent intent = new Intent();
                        intent.putExtra("title", title);
                        intent.putExtra("mediaId", mediaId);
                        intent.putExtra("pic", pic);
                        intent.setClass(getActivity(), PlayDetailActivity.class);
                        context.startActivity(intent);

                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the pager still receives it and
            // swiping keeps working.
            return false;
        }
    }

    private static final long click_timeout = 110;    // 点击事件的有效时间
    private float click_x = 0;                // 记录手指按下时的横坐标。
    private static long click_time = 0;
    private BannerAdapter bannerAdapter;
    private boolean onTouch = false;
    /**
     * 记录是否已经转到下一张
     */
    private boolean onShowNext = true;

    private class BannerAdapter extends SimplePagerAdapter<CatalogBean.RetBean.BannerListBean> {

        public BannerAdapter(List<CatalogBean.RetBean.BannerListBean> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // Reporting Integer.MAX_VALUE for any non-empty list makes the pager appear endless;
            // getItemView and onPageSelected map each position back into the list with the
            // modulus.
            return getList() != null && getList().size() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // Every position maps to a real banner, so positions 0, 3 and 6 all show banner 0 when
            // there are 3 banners.
            final int i = position % getList().size();
            CatalogBean.RetBean.BannerListBean item = view_data.get(i);
            SimpleDraweeView imageview = new SimpleDraweeView(context);
            GenericDraweeHierarchy hierarchy = imageview.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.default_banner);
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(8));
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageview.setBackgroundResource(R.drawable.default_banner);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            // Without a picture address the view shows only the default banner placeholder and
            // background.
            if (!TextUtils.isEmpty(item.getPic())) {
                imageview.setImageURI(Uri.parse(item.getPic()));
            }
            return imageview;
        }

    }

    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        // Marks the indicator whose index equals the folded position as selected, all others as
        // normal, and shows that banner's title.
        public void onPageSelected(final int position) {
            for (int i = 0; i < indicators.length; i++)
                indicators[i].setImageResource(position % view_data.size() != i ? R.drawable.ic_banner_normal : R.drawable.ic_banner_select);
            CatalogBean.RetBean.BannerListBean item = view_data.get(position % view_data.size());
            title.setText(item.getTitle());
        }

    };

    /**
     * 网络请求
     */
    private void initLoad() {
        LogUtils.LOGE("catalogUrl = " + catalogUrl + AppUtils.getCommonParameters(getActivity()) + "&" + catalogId);
        // The counter is raised before the request is built, so the first call after creation or a
        // pull down sends pnum 1.
        pnum++;
        try {
            URL url = new URL(catalogUrl + AppUtils.getCommonParameters(getActivity()));
            // The multi-argument URI constructor quotes characters that are not legal in a path or
            // query, so the common parameters added to the address still form a valid request
            // address.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("catalogId", catalogId);
            params.addBodyParameter("information", "information");
            params.addBodyParameter("pnum", pnum + "");
            httpUtils.send(HttpRequest.HttpMethod.POST, uri + "", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // A response that does not parse into a bean is ignored entirely: pnum
                            // stays raised and the loading view and pull state remain as they
                            // were.
                            data = AppUtils.jsonToBean(responseInfo.result, CatalogBean.class);
                            if (data != null) {
                                if ("200".equals(data.getCode())) {
                                    // A hot word is fetched again after every successful page, so
                                    // the search box text can change on each load.
                                    initHotWord();
                                    scrollView.onRefreshComplete();
                                    btn_restart.clearAnimation();
                                    btn_restart.setVisibility(View.GONE);
                                    net_no.setVisibility(View.GONE);
                                    ll_layout.setVisibility(View.VISIBLE);
                                    // Banner and ad are set up only for the first page; later
                                    // pages just append list items.
                                    if (pnum == 1) {
                                        if (data.getRet().getBannerList() != null && !data.getRet().getBannerList().isEmpty()) {
                                            //banner栏
                                            view_data = data.getRet().getBannerList();
                                            //广告栏
                                            if (data.getRet().getAdv().getImgURL() != null && !data.getRet().getAdv().getImgURL().equals("")) {
                                                // The ad image is shown at the full screen width and
                                                // the height worked out in onCreate.
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_ad.getLayoutParams();
                                                layoutParams.height = ad_item_height;
                                                layoutParams.width = ad_item_width;
                                                iv_ad.setVisibility(View.VISIBLE);
                                                if (getActivity() != null) {
                                                    Glide.with(getActivity()).load(data.getRet().getAdv().getImgURL()).placeholder(
                                                            R.drawable.bg_ad).into(iv_ad);
                                                }
                                                // onClick has no case for iv_ad, so the listener set
                                                // in initView does nothing for it; only this
                                                // listener, set when a page address is given, makes
                                                // a tap open it.
                                                if (!data.getRet().getAdv().getHtmlURL().equals("")) {
                                                    iv_ad.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            MobclickAgent.onEvent(getActivity(), "app_ad");
                                                            startActivity(new Intent(getActivity(), WebViewActivity.class)
                                                                    .putExtra("title", data.getRet().getAdv().getTitle())
                                                                    .putExtra("loadURL", data.getRet().getAdv().getHtmlURL()));
                                                        }
                                                    });
                                                }
                                            } else {
                                                iv_ad.setVisibility(View.GONE);
                                            }
                                            setData(view_data);
                                        } else {
                                            // Without banners the whole banner area is hidden
                                            // rather than shrunk.
                                            rl_catalog_banner.setVisibility(View.GONE);
                                        }
                                    }
                                    //列表
                                    for (int i = 0; i < data.getRet().getList().size(); i++) {
                                        mData.add(data.getRet().getList().get(i));
                                    }
                                    maxPnum = data.getRet().getTotalPnum();//总共多少页
                                    // A new adapter over the same mData list is created and
                                    // attached for every successful page.
                                    adapter = new CatalogAdapter(context, mData);
                                    gridView.setAdapter(adapter);
                                    rl_loading.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    if (pnum > 1) {
                                        // Scrolls the grid to the first item of the page just
                                        // added. With 40 items in mData after adding 20, the
                                        // selection is index 20.
                                        gridView.setSelection(mData.size() - data.getRet().getList().size());
                                        if (context != null) {
                                            ToastUtil.getShortToastByString(context, "数据加载成功");
                                        }
                                    }
                                } else {
                                    // A non-200 code hides the loading view, ends the pull and
                                    // steps the page back. The restart button stays as it was.
                                    rl_loading.setVisibility(View.GONE);
                                    scrollView.onRefreshComplete();
                                    pnum--;
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            rl_loading.setVisibility(View.GONE);
                            pnum--;
                            scrollView.onRefreshComplete();
                            // The restart view appears only when nothing has been loaded yet; with
                            // items already shown, the grid stays.
                            if (mData.isEmpty()) {
                                showRestart();
                            }
                            // The Timer thread cannot touch views, so after two seconds it only
                            // posts message 0 to mHandler, which stops the restart animation.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(0);
                                    // This cancels the timer, so it runs once and its thread ends.
                                    timer.cancel();
                                }
                            }, 2000);
                        }
                    });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /*获取热搜词*/
    private void initHotWord() {
        try {
            // The hot word request carries no parameters, not even the common ones used by
            // initLoad.
            URL url = new URL(hotWordUrl);
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils httpUtils = new HttpUtils();

            httpUtils.send(HttpRequest.HttpMethod.POST, uri + "",
                    new RequestCallBack<String>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            bean = AppUtils.jsonToBean(responseInfo.result, HotWordBean.class);
                            if (bean != null) {
                                if ("200".equals(bean.getCode())) {
                                    int length = bean.getRet().size();
                                    if (length > 0) {
                                        // Math.random() is below 1, so the cast gives an index
                                        // from 0 to length - 1.
                                        int value = (int) (Math.random() * length);
                                        searchHot = bean.getRet().get(value).getTagName();
                                        search.setText(searchHot);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //网络错误重新加载
    private void showRestart() {
        // Hides the loading view and shows both the restart button and the no-network image.
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
    }

    //下拉刷新
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The pause runs on the background thread, and onPostExecute then calls initLoad
                // on the main thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Do nothing
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            initLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scrollView != null) {
            // The scroll offsets are kept in static fields of AppUtils, not in the fragment, so
            // onStop can scroll back to them.
            AppUtils.x = scrollView.getRefreshableView().getScrollX();
            AppUtils.y = scrollView.getRefreshableView().getScrollY();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scrollView != null) {
            // scrollTo jumps to the saved offsets immediately, and smoothScrollTo then asks for
            // the same position with animation.
            scrollView.getRefreshableView().scrollTo(AppUtils.x, AppUtils.y);
            scrollView.getRefreshableView().smoothScrollTo(AppUtils.x, AppUtils.y);
        }
    }
}
