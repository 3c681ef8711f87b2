/*
 * Shows a paged catalog screen: a looping banner pager with dot indicators, an optional ad image,
 * a search box seeded with a random hot word, and a grid of items that grows page by page.
 * onCreateView binds views and, if the network is up, initLoad POSTs the current page number to
 * the catalog URL. A successful page 1 builds the banner and ad, and every successful page is
 * appended to mData and shown through a rebuilt CatalogAdapter. Pull-down resets paging to page 1,
 * while pull-up or dragging to the bottom of the scroll view requests the next page. Failures step
 * paging back and show a restart button whose spin animation is cleared later through mHandler.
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
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.NoScrollmViewPager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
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

public class HomePageMoreFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.gridview)
    MyGridView gridView;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.fl_search)
    FrameLayout fl_search;
    @Bind(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.btn_restart)
    ImageView btn_restart;
    @Bind(R.id.net_no)
    ImageView net_no;

    private View view;
    NoScrollmViewPager mViewPager;
    LinearLayout group;
    private ImageView[] indicators;
    TextView title;
    private Context context;
    private List<CatalogBean.RetBean.BannerListBean> view_data;
    protected int item_width, item_height, ad_item_width, ad_item_height;
    protected int margin;
    /**
     * Static, so a tap timestamp is shared by every instance. A banner tap counts only if
     * ACTION_UP follows ACTION_DOWN within click_timeout (110 ms).
     */
    private static long click_time = 0;
    private float click_x = 0;
    private static final long click_timeout = 110;
    private boolean onTouch = false;
    private boolean onShowNext = true;
    private ImageView ad;
    CatalogAdapter adapter;
    private CatalogBean data;
    private HotWordBean bean;
    private BannerAdapter bannerAdapter;
    /**
     * pnum is the last page requested (0 means none yet), and maxPnum is the server's total page
     * count from the latest successful response.
     */
    private int pnum = 0;
    private int maxPnum = 0;
    private boolean isLoading = false;
    /**
     * Accumulates grid items across pages and is cleared only by pull-down refresh, so the adapter
     * always sees every loaded page in order.
     */
    private List<CatalogBean.RetBean.ListBean> mData = new ArrayList<CatalogBean.RetBean.ListBean>();
    private String catalogUrl;
    private String hotWordUrl = "http://api.videoapp.example/front/homePageApi/hotSearchList.do";
    TextView search;
    private String searchHot;
    /**
     * What 0 means: stop the restart button's spin. The failure timer posts it here because the
     * Timer thread must not touch views, and this handler runs on the thread that created the
     * fragment.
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
     * The URL is kept in the arguments and on the instance as given. initLoad appends the device
     * parameters from AppUtils to it.
     */
    public static HomePageMoreFragment newInstance(String loadURL) {
        HomePageMoreFragment instance = new HomePageMoreFragment();
        Bundle args = new Bundle();
        args.putString("loadURL", loadURL);
        instance.setArguments(args);
        // Also set directly so the field is usable at once, while onCreate reads it back from the
        // arguments, which are what survive when the system recreates the fragment.
        instance.catalogUrl = loadURL;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catalogUrl = getArguments().getString("loadURL");
        }
        // Sizes are derived from screen width in pixels with an 8 dp margin. The three-column
        // width goes into a local, and only the height derived from it is kept in item_height.
        float screen_width = DeviceUtils.getScreenWidth(getActivity());
        margin = SystemTools.dip2px(getActivity(), 8);
        int item_width = (int) ((screen_width - margin * 4) / 3);
        // Example: a 1080 px screen with a 24 px margin gives (1080 - 96) / 3 = 328, so
        // item_height = (int)(328 * 1.6307693) = 534.
        item_height = (int) (item_width * 1.6307693f);
        ad_item_width = (int) (screen_width);
        // The ad spans the full width. With 1080 px, ad_item_height = (int)(1080 * 0.140625) =
        // 151, and onSuccess applies this to the ad view's layout.
        ad_item_height = (int) (ad_item_width * 0.140625f);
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
        // The loading animation is started only while the fragment is attached, since Glide.with
        // needs a live activity.
        if (getActivity() != null)
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);

        //计算ViewPager的高度
        int width = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        mViewPager = (NoScrollmViewPager) view.findViewById(R.id.viewpager);
        group = (LinearLayout) view.findViewById(R.id.viewGroup);
        title = (TextView) view.findViewById(R.id.title);
        ad = (ImageView) view.findViewById(R.id.iv_ad);
        search = (TextView) view.findViewById(R.id.search_input);
        fl_search = (FrameLayout) view.findViewById(R.id.fl_search);
        ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        gridView = (MyGridView) view.findViewById(R.id.gridview);
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
        // OnRefreshListener2 separates the two pull directions. Both reload through GetDataTask,
        // which waits a second before calling initLoad.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down starts over: items are dropped and pnum goes to 0, so the next
                // initLoad asks for page 1 and onSuccess also rebuilds the banner and ad.
                mData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                gridView.setFocusable(false);
                pnum = 0;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up keeps pnum, so initLoad asks for the page after the last one loaded.
                new GetDataTask().execute();
            }

        });
        fl_search.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // The pager is sized from the shorter screen side at a 2:1 ratio. A 1080x1920 display
        // gives 1080 wide and 540 high.
        mViewPager.getLayoutParams().width = width;
        mViewPager.getLayoutParams().height = width / 2;
        // Without a connection no request is sent, and the restart button is shown so the user can
        // try again through onClick.
        if (NetTools.isConnect(getActivity())) {//检查网络
            initData();
        } else {
            showRestart();
        }

    }

    private void initData() {
        // A second path to the next page: dragging while the scroll view sits at its bottom edge.
        // Each call to initData registers this listener again, replacing the previous one.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        // 滚动视图变化响应
                        int scrollY = v.getScrollY();
                        // 此时的距离和屏幕的高度
                        int height = v.getHeight();
                        // 滚动view实际高度
                        int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                        // At the bottom the scroll offset plus the visible height equals the
                        // content height. For example, content 2400, view 1600, scrollY 800.
                        if ((scrollY + height) == scrollViewMeasuredHeight) {
                            // isLoading stops repeated MOVE events from firing a request while one
                            // is in flight. Once pnum has reached maxPnum, the user is told there
                            // is no more data.
                            if (pnum != maxPnum && !isLoading) {
                                ToastUtil.getShortToastByString(context, "正在加载，请稍候");
                                initLoad();
                            } else if (pnum == maxPnum) {
                                ToastUtil.getShortToastByString(context, "没有更多数据");
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Returning false leaves the event to the pull-to-refresh view, so scrolling
                // itself still works.
                return false;
            }
        });
        //加载数据
        initLoad();
    }

    //搜索刷新
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search:
                //点击搜索
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hotWords", searchHot));
                break;
            case R.id.btn_restart:
                // The restart button spins at a steady rate while initData retries. The spin is
                // cleared on success, or two seconds after a failure.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
                animation.setInterpolator(new LinearInterpolator());
                btn_restart.startAnimation(animation);
                initData();
                break;
        }
    }

    /**
     * Feeds the banner pager from the banner list. It reports a huge page count so the banners can
     * be swiped endlessly in both directions, with each position mapped back onto the list.
     */
    private class BannerAdapter extends SimplePagerAdapter<CatalogBean.RetBean.BannerListBean> {

        public BannerAdapter(List<CatalogBean.RetBean.BannerListBean> list) {
            super(list);
        }

        @Override
        public int getCount()
        {
            // An empty or null list gives 0 pages, so the pager shows nothing instead of dividing
            // by zero in getItemView.
            return getList() != null && getList().size() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position)
        {
            // Wraps the virtual position onto the list: with 3 banners, position 499 shows banner
            // 1. The item is read from view_data, which setData sets to this same list.
            int i = position % getList().size();
            CatalogBean.RetBean.BannerListBean item = view_data.get(i);
            // A new Fresco view is built per page with the default banner as placeholder and
            // background, so a missing or empty picture URL still shows that image.
            SimpleDraweeView imageview = new SimpleDraweeView(context);
            GenericDraweeHierarchy hierarchy = imageview.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.default_banner);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageview.setBackgroundResource(R.drawable.default_banner);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!TextUtils.isEmpty(item.getPic())) {
                imageview.setImageURI(Uri.parse(item.getPic()));
            }
            return imageview;
        }
    }

    /**
     * Rebuilds one dot per banner inside group. Only the first starts selected, matching the page
     * that setData selects.
     */
    private void addIndicator(int length) {
        indicators = new ImageView[length];
        group.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView indicator = new ImageView(context);
            indicator.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = null;
            if (getActivity() != null) {
                // item_width is reused here as the dots' 4 dp right-hand spacing. The dots are 3
                // px high.
                item_width = DensityUtils.dp2px(getActivity(), 4);
            }
            lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    3);
            lp.setMargins(0, 0, item_width, 0);
            indicator.setLayoutParams(lp);
            indicators[i] = indicator;

            indicators[i]
                    .setImageResource(i == 0 ? R.drawable.ic_banner_select : R.drawable.ic_banner_normal);
            group.addView(indicators[i]);
        }
    }

    /**
     * Installs banner data into the pager. A null or empty list collapses the pager to 1 px
     * instead of hiding it.
     */
    public void setData(List<CatalogBean.RetBean.BannerListBean> list) {
        if (list != null && list.size() > 0) {
            view_data = list;
            mViewPager.getLayoutParams().height = mViewPager.getLayoutParams().width / 2;
            title.setText(view_data.get(0).getTitle());
            // A single banner hides the dots, but one indicator is still built, since
            // onPageSelected walks the indicators array.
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
            // Starts near the middle of the page range on a page that maps to banner 0. With 3
            // banners, 500 - 500 % 3 = 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem(500 - 500 % view_data.size());
            // Keeps every banner's page alive beside the current one.
            mViewPager.setOffscreenPageLimit(view_data.size());
        } else {
            mViewPager.getLayoutParams().height = 1;
        }
    }

    //  PagerChangeListener
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        // Maps the virtual position onto the list to move the selected dot and update the title.
        // With 4 banners, position 502 selects dot 2.
        public void onPageSelected(int position) {
            //设置小圆点为选中样式
            for (int i = 0; i < indicators.length; i++)
                indicators[i]
                        .setImageResource(position % view_data.size() != i ? R.drawable.ic_banner_normal : R.drawable.ic_banner_select);
            //设置标题
            CatalogBean.RetBean.BannerListBean item = view_data.get(position % view_data.size());
            title.setText(item.getTitle());
        }
    };

    /**
     * Tells a tap from a swipe. Scrolling is switched off for a single banner, and a quick release
     * near the touch-down point opens the detail screen for the current banner.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    click_time = System.currentTimeMillis();
                    click_x = ev.getX();
                    onTouch = true;
                    onShowNext = false;
                    // With one banner there is nothing to swipe to, so the pager is locked in
                    // place.
                    if (view_data.size() == 1) {
                        mViewPager.setScroll(false);
                    } else {
                        mViewPager.setScroll(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    onTouch = false;
                    if (bannerAdapter != null && mViewPager != null && bannerAdapter.getCount() > mViewPager.getCurrentItem()) {
                        // A tap needs both speed and little movement: down at x=200 and up at
                        // x=230 within 110 ms opens details, while a 60 px drift or a 150 ms press
                        // does not.
                        if (click_time + click_timeout >= System.currentTimeMillis()
                                && Math.abs(ev.getX() - click_x) < 50) {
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
                    }
                    break;
                }

            }
            // Returning false lets the ViewPager still handle the same events for swiping.
            return false;
        }
    }

    /**
     * pnum is advanced before the request and sent as the body parameter. A failed request steps
     * it back.
     */
    private void initLoad() {
        //加载数据
        pnum++;
        try {
            // The device parameters are appended to the catalog URL. Rebuilding it through the
            // multi-argument URI constructor quotes characters that are illegal in the path or
            // query before the string is sent.
            URL url = new URL(catalogUrl + AppUtils.getParameters(getActivity()));
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("pnum", pnum + "");
            // Set only once the request is about to be sent, and cleared in both callbacks so the
            // bottom-of-scroll trigger can fire again.
            isLoading = true;
            http.send(HttpRequest.HttpMethod.POST, uri + "", params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    isLoading = false;
                    // Only a parsed bean with code "200" updates the screen. A null bean or any
                    // other code leaves the views as they are.
                    data = AppUtils.jsonToBean(responseInfo.result, CatalogBean.class);
                    if (data != null && "200".equals(data.getCode())) {
                        // The hot-word request is repeated on each successful page, so the search
                        // hint may change as more pages load.
                        initHotWord();
                        scrollView.onRefreshComplete();//停止刷新
                        // The banner and ad belong to page 1 only, so later pages just append grid
                        // items.
                        if (pnum == 1) {
                            view_data = data.getRet().getBannerList();
                            if (data.getRet().getAdv() != null) {
                                // The ad is shown only with a non-empty image URL, and it is made
                                // clickable only with a non-empty target URL.
                                if (!data.getRet().getAdv().getImgURL().equals("")) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ad.getLayoutParams();
                                    params.height = ad_item_height;
                                    params.width = ad_item_width;
                                    ad.setVisibility(View.VISIBLE);
                                    if (getActivity() != null) {
                                        Glide.with(getActivity()).load(data.getRet().getAdv().getImgURL()).into(ad);
                                        if (!data.getRet().getAdv().getHtmlURL().equals("")) {
                                            // The click keeps this response's bean, so later page
                                            // responses that replace data do not change where the
                                            // ad leads.
                                            final CatalogBean adData = data;
                                            ad.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    MobclickAgent.onEvent(getActivity(), "app_ad");
                                                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", adData.getRet().getAdv().getTitle()).putExtra("loadURL", adData.getRet().getAdv().getHtmlURL()));
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    ad.setVisibility(View.GONE);
                                }
                            } else {
                                ad.setVisibility(View.GONE);
                            }
                            setData(view_data);
                        }

                        // Appends this page's items after those already loaded, keeping server
                        // order.
                        for (int i = 0; i < data.getRet().getList().size(); i++) {
                            mData.add(data.getRet().getList().get(i));
                        }
                        // The total page count is refreshed from each response, so the
                        // bottom-of-scroll check uses the latest value.
                        maxPnum = data.getRet().getTotalPnum();
                        // A new adapter over the whole of mData is set on each success, which
                        // resets the grid's position. The setSelection below moves it back.
                        adapter = new CatalogAdapter(context, mData);
                        gridView.setAdapter(adapter);
                        ll_layout.setVisibility(View.VISIBLE);
                        rl_loading.setVisibility(View.GONE);
                        btn_restart.clearAnimation();
                        btn_restart.setVisibility(View.GONE);
                        net_no.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        if (pnum > 1) {//显示新加载的条数
                            // Jumps to the first item of the new page. With 20 items already
                            // loaded and 20 new ones, mData holds 40 and selection goes to index
                            // 20.
                            gridView.setSelection(mData.size() - data.getRet().getList().size());
                            ToastUtil.getShortToastByString(context, "数据加载成功");
                        }
                        gridView.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    isLoading = false;
                    // Stepping pnum back means the next attempt requests the same page again. The
                    // restart UI appears only when nothing has loaded yet, so loaded items stay
                    // visible.
                    pnum--;
                    scrollView.onRefreshComplete();
                    rl_loading.setVisibility(View.GONE);
                    if (mData.isEmpty()) {
                        showRestart();
                    }
                    // A one-shot timer clears the restart spin after two seconds. It hands off to
                    // mHandler because TimerTask runs on the Timer's own thread, and it cancels
                    // itself so that thread ends.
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
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches hot search words without parameters. On success a random word becomes both the
     * search box text and the hotWords extra passed to SearchActivity, which stays null until a
     * fetch succeeds. Failures are ignored.
     */
    private void initHotWord() {
        //加载数据
        try {
            URL url = new URL(hotWordUrl);
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST, uri + "", new RequestCallBack<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    bean = AppUtils.jsonToBean(responseInfo.result, HotWordBean.class);
                    if (bean != null && "200".equals(bean.getCode())) {
                        int size = bean.getRet().size();
                        if (size > 0) {
                            // Picks an index in [0, size). With 5 words and Math.random() = 0.73,
                            // rand is 3.
                            int rand = (int) (Math.random() * size);
                            searchHot = bean.getRet().get(rand).getTagName();
                            search.setText(searchHot);
                        }
                    }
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

    //获取数据失败
    private void showRestart() {
        // Replaces the loading view with the restart button and the no-network image. The grid
        // layout's visibility is left unchanged.
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
    }

    /**
     * Delays a reload by one second off the main thread. onPostExecute then runs initLoad back on
     * the main thread, where it may touch views.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        // 后台处理部分
        @Override
        protected Void doInBackground(Void... params) {
            // 模拟耗时的操作
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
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
            // Saves the scroll offset into static fields on AppUtils, so it is shared with
            // anything else that reads or writes them.
            AppUtils.x = scrollView.getRefreshableView().getScrollX();
            AppUtils.y = scrollView.getRefreshableView().getScrollY();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scrollView != null) {
            // Scrolls back to the saved offset, first jumping there and then requesting a smooth
            // scroll to the same point.
            scrollView.getRefreshableView().scrollTo(AppUtils.x, AppUtils.y);
            scrollView.getRefreshableView().smoothScrollTo(AppUtils.x, AppUtils.y);
        }
    }
}
