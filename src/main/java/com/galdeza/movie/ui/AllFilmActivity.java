/*
 * Shows a filterable, paged grid of films inside a pull-to-refresh scroll view. On creation it
 * requests the filter groups, builds one row of tappable labels for each of the first four groups,
 * and loads page 1 of films; tapping a label stores its id in area, videoType, year or toll,
 * empties the grid and reloads from page 1. Pull-down and pull-up both go through GetDataTask,
 * which waits two seconds and then calls initLoad, the one place where pnum is advanced and a page
 * is fetched. The shared flag isDown tells the response handler whether to replace filmList or
 * append to it, and once the scroll passes the top bar's measured height a bar naming the chosen
 * filters appears.
 */
package com.galdeza.movie.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AllFilmBean;
import com.galdeza.movie.model.CommonBean;
import com.galdeza.movie.ui.adapter.AllFilmListViewAdapter;
import com.galdeza.movie.ui.widget.MyGridView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ToastUtil;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 全部影片
 */

public class AllFilmActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Loading overlay with the animated logo; every outcome of a film response hides it, and no
     * code here shows it again.
     */
    private RelativeLayout rl_loading;
    private ImageView iv_loading;

    private TextView tv_title;
    private TextView tv_top_title;
    private ImageView iv_back;
    private LinearLayout ll_top;
    /**
     * rl_layout is the bar that appears once the scroll passes height and scrolls back to the top
     * when tapped; rl_empty_layout is shown when a load fails or returns an empty page.
     */
    private RelativeLayout rl_layout, rl_empty_layout;
    private PullToRefreshScrollView pull_refresh_list;
    private MyGridView gridview;
    /**
     * Films from all pages loaded so far, shared with the adapter; a filter tap empties it at
     * once, while a pull-down empties it only when the next response succeeds.
     */
    private List<AllFilmBean.RetBean.ListBean> filmList;
    private AllFilmListViewAdapter adapter;
    private List<CommonBean> mCommonList;
    private CommonBean commonBean;

    /**
     * Selected filter ids sent with each film request, where an empty string means no choice in
     * that row; initAddTitle also prints them as the title and matches toll against "1" and "0".
     */
    private String area = "";
    private String videoType = "";
    private String year = "";
    private String toll = "";
    /**
     * pnum is the page last requested and is 1-based once initLoad has run; setting it to 0 makes
     * the next initLoad fetch page 1. maxPnum is the page count from the latest successful
     * response.
     */
    private int pnum = 0;
    private int maxPnum = 0;

    /**
     * Set by a pull-down and cleared once a successful response has replaced filmList; GetDataTask
     * also reads it so that a pull-down always reloads.
     */
    private boolean isDown;
    /**
     * Kept so each request can be handed to ApiServiceUtil.unsubscribe before a new one replaces
     * it, and both can be released in onDestroy.
     */
    private Subscription commonSub;
    private Subscription allFilmSub;
    /**
     * Last item delivered by onNext; the completion handler reads this field, so until a new item
     * arrives it still holds the previous response, or null before the first one.
     */
    private AllFilmBean allFilmBean;
    /**
     * Natural height of ll_top, measured once in initData; scrolling past it shows rl_layout.
     */
    private int height;
    private GetDataTask getDataTask;

    /**
     * Casts the Application object, so the app must run with a TrackApplication as its Application
     * class or this throws ClassCastException.
     */
    private Trackable getTracker() {
        TrackApplication app = (TrackApplication) getApplication();
        return app.getTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before initView, because every findViewById there looks up
        // views in it.
        setContentView(R.layout.activity_all_film);
        initView();

        //数据埋点
        Map<String, String> parms = new HashMap<>();
        parms.put("name", "全部影片");//需要传入事件名称（name）
        // Sends a screen event with empty first two arguments and the page name carried only in
        // the map.
        getTracker().trackScreen("", "", parms);
    }

    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // The GIF is loaded with the application context, so the load is not bound to this
        // activity's lifecycle; the SOURCE strategy keeps the original file in the disk cache.
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        rl_empty_layout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        gridview = (MyGridView) findViewById(R.id.gridview);
        pull_refresh_list = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_list);
        // initData wires listeners onto the views found above, so it must run after they are
        // assigned.
        initData();
    }

    private void initData() {
        tv_title.setText("全部影片");

        iv_back.setOnClickListener(this);
        rl_layout.setOnClickListener(this);

        ll_top.setFocusable(true);
        ll_top.setFocusableInTouchMode(true);
        ll_top.requestFocus();

        // Both specs are UNSPECIFIED, so ll_top is measured at its natural size with no limit from
        // a parent, before its first layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        ll_top.measure(w, h);
        height = ll_top.getMeasuredHeight();

        //刷新设置
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting pnum to 0 makes the delayed initLoad ask for page 1; filmList stays
                // filled until that response succeeds.
                pnum = 0;
                isDown = true;
                getDataTask = new GetDataTask();
                getDataTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // pnum is left as it is, so the delayed initLoad asks for pnum + 1, provided
                // onPostExecute finds more pages.
                isDown = false;
                getDataTask = new GetDataTask();
                getDataTask.execute();
            }
        });

        //监听滚动距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.OnScrollChangeListener exists only from API 23, so on older devices scrolling
            // never shows rl_layout.
            pull_refresh_list.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: with height 300 px, scrollY 320 shows the bar and refreshes its
                    // title, while scrollY 120 hides it again.
                    if (scrollY >= height) {
                        rl_layout.setVisibility(View.VISIBLE);
                        initAddTitle();
                    } else {
                        rl_layout.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The filter request and the first film request below both start here and complete
        // independently of each other.
        screeningConditions();

        // filmList must exist before initLoad, whose callbacks append to it and whose filter and
        // pull handlers empty it.
        filmList = new ArrayList<>();
        initLoad();
    }

    /**
     * 请求“筛选条件”网络数据
     */
    private void screeningConditions() {
        // The previous filter subscription is handed to ApiServiceUtil.unsubscribe before the
        // field is overwritten, so its reference is not lost.
        ApiServiceUtil.unsubscribe(commonSub);
        this.commonSub = ApiServiceUtil.getAllFilmCommonData(this, AppUtils.locationId)
                .subscribe(new Subscriber<CommonBean>() {
                    @Override
                    public void onCompleted() {
                        // Only a null bean shows the network toast; a bean whose code is not "200"
                        // leaves the filter rows empty without any message.
                        if (commonBean != null) {
                            if (commonBean.getCode().equals("200")) {
                                mCommonList = new ArrayList<>();
                                mCommonList.add(commonBean);
                                //初始化顶部列表
                                initTopList(commonBean);
                            }
                        } else {
                            ToastUtil.getLongToastByString(AllFilmActivity.this, "网络异常，请重新加载");
                        }
                    }

                    // On an error the filter rows stay empty and a network message is shown.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getLongToastByString(AllFilmActivity.this, "网络异常，请重新加载");
                    }

                    @Override
                    public void onNext(CommonBean common) {
                        // onNext only records the bean; all handling waits for onCompleted.
                        commonBean = common;
                    }
                });
    }

    /**
     * 初始化顶部栏目
     *
     * @param commonBean
     */
    private void initTopList(final CommonBean commonBean) {
        // Groups 0 to 3 of the response fill these four rows in order, so the response must hold
        // at least four groups or get(3) throws IndexOutOfBoundsException.
        final LinearLayout ll_layout_one = (LinearLayout) findViewById(R.id.ll_layout_one);
        final LinearLayout ll_layout_two = (LinearLayout) findViewById(R.id.ll_layout_two);
        final LinearLayout ll_layout_three = (LinearLayout) findViewById(R.id.ll_layout_three);
        final LinearLayout ll_layout_four = (LinearLayout) findViewById(R.id.ll_layout_four);

        // One label per child of group 0; each label's click stores that child's dataId in area.
        for (int i = 0; i < commonBean.getRet().getList().get(0).getChildList().size(); i++) {
            final TextView tv_top = new TextView(this);
            tv_top.setText(commonBean.getRet().getList().get(0).getChildList().get(i).getTitle());
            // setTextSize(float) takes sp, while the padding values are raw pixels.
            tv_top.setTextSize(15);
            // The id is the label's index in its row, so the four rows reuse the same ids.
            tv_top.setId(i);
            tv_top.setPadding(0, 20, 60, 20);
            final int finalI = i;
            tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every label in the row to black by index, which assumes ll_layout_one
                    // holds exactly these labels in this order.
                    for (int i = 0; i < commonBean.getRet().getList().get(0).getChildList().size(); i++) {
                        TextView w = (TextView) ll_layout_one.getChildAt(i);
                        w.setTextColor(Color.parseColor("#000000"));
                    }
                    tv_top.setTextColor(Color.parseColor("#FF3838"));
                    area = commonBean.getRet().getList().get(0).getChildList().get(finalI).getDataId();
                    // Emptying the list and resetting pnum to 0 makes initLoad fetch page 1 for
                    // the new filter set.
                    filmList.clear();
                    pnum = 0;
                    initLoad();
                }
            });
            ll_layout_one.addView(tv_top);
            // The first label starts highlighted while area is still empty.
            if (i == 0) {
                tv_top.setTextColor(Color.parseColor("#FF3838"));
            } else {
                tv_top.setTextColor(Color.parseColor("#000000"));
            }
        }

        // Same pattern as the first row, with group 1 feeding ll_layout_two and videoType.
        for (int i = 0; i < commonBean.getRet().getList().get(1).getChildList().size(); i++) {
            final TextView tv_top = new TextView(this);
            tv_top.setText(commonBean.getRet().getList().get(1).getChildList().get(i).getTitle());
            tv_top.setTextSize(15);
            tv_top.setId(i);
            tv_top.setPadding(0, 20, 60, 20);
            final int finalI = i;
            tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < commonBean.getRet().getList().get(1).getChildList().size(); i++) {
                        TextView w = (TextView) ll_layout_two.getChildAt(i);
                        w.setTextColor(Color.parseColor("#000000"));
                    }
                    tv_top.setTextColor(Color.parseColor("#FF3838"));
                    videoType = commonBean.getRet().getList().get(1).getChildList().get(finalI).getDataId();
                    filmList.clear();
                    pnum = 0;
                    initLoad();
                }
            });
            ll_layout_two.addView(tv_top);
            if (i == 0) {
                tv_top.setTextColor(Color.parseColor("#FF3838"));
            } else {
                tv_top.setTextColor(Color.parseColor("#000000"));
            }
        }

        // Same pattern, with group 2 feeding ll_layout_three and year.
        for (int i = 0; i < commonBean.getRet().getList().get(2).getChildList().size(); i++) {
            final TextView tv_top = new TextView(this);
            tv_top.setText(commonBean.getRet().getList().get(2).getChildList().get(i).getTitle());
            tv_top.setTextSize(15);
            tv_top.setId(i);
            tv_top.setPadding(0, 20, 60, 20);
            final int finalI = i;
            tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < commonBean.getRet().getList().get(2).getChildList().size(); i++) {
                        TextView w = (TextView) ll_layout_three.getChildAt(i);
                        w.setTextColor(Color.parseColor("#000000"));
                    }
                    tv_top.setTextColor(Color.parseColor("#FF3838"));
                    year = commonBean.getRet().getList().get(2).getChildList().get(finalI).getDataId();
                    filmList.clear();
                    pnum = 0;
                    initLoad();
                }
            });
            ll_layout_three.addView(tv_top);
            if (i == 0) {
                tv_top.setTextColor(Color.parseColor("#FF3838"));
            } else {
                tv_top.setTextColor(Color.parseColor("#000000"));
            }
        }

        // Same pattern, with group 3 feeding ll_layout_four and toll.
        for (int i = 0; i < commonBean.getRet().getList().get(3).getChildList().size(); i++) {
            final TextView tv_top = new TextView(this);
            tv_top.setText(commonBean.getRet().getList().get(3).getChildList().get(i).getTitle());
            tv_top.setTextSize(15);
            tv_top.setId(i);
            tv_top.setPadding(0, 20, 60, 20);
            final int finalI = i;
            tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < commonBean.getRet().getList().get(3).getChildList().size(); i++) {
                        TextView w = (TextView) ll_layout_four.getChildAt(i);
                        w.setTextColor(Color.parseColor("#000000"));
                    }
                    tv_top.setTextColor(Color.parseColor("#FF3838"));
                    toll = commonBean.getRet().getList().get(3).getChildList().get(finalI).getDataId();
                    filmList.clear();
                    pnum = 0;
                    initLoad();
                }
            });
            ll_layout_four.addView(tv_top);
            if (i == 0) {
                tv_top.setTextColor(Color.parseColor("#FF3838"));
            } else {
                tv_top.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    /**
     * 滚动后设置顶部标题
     */
    private void initAddTitle() {
        //所有全部
        if (area.equals("") && videoType.equals("") && year.equals("") && toll.equals("")) {
            // The branches cover each mix of empty and non-empty filters, joined with " · " in the
            // order area, videoType, year, toll; a non-empty toll counts only as "1" or "0", and
            // any mix not listed leaves the title unchanged.
            tv_top_title.setText("全部");
        } else if (!area.equals("") && videoType.equals("") && year.equals("") && toll.equals("")) {
            //只有一个
            tv_top_title.setText(area);
        } else if (area.equals("") && !videoType.equals("") && year.equals("") && toll.equals("")) {
            tv_top_title.setText(videoType);
        } else if (area.equals("") && videoType.equals("") && !year.equals("") && toll.equals("")) {
            tv_top_title.setText(year);
        } else if (area.equals("") && videoType.equals("") && year.equals("") && toll.equals("1")) {
            // toll "1" is shown as the VIP label and "0" as the free label, whatever text the
            // tapped label carried.
            tv_top_title.setText("VIP免费");
        } else if (area.equals("") && videoType.equals("") && year.equals("") && toll.equals("0")) {
            tv_top_title.setText("免费");
            //有两个
        } else if (!area.equals("") && !videoType.equals("") && year.equals("") && toll.equals("")) {
            tv_top_title.setText(area + " · " + videoType);
        } else if (!area.equals("") && videoType.equals("") && !year.equals("") && toll.equals("")) {
            tv_top_title.setText(area + " · " + year);
        } else if (!area.equals("") && videoType.equals("") && year.equals("") && toll.equals("1")) {
            tv_top_title.setText(area + " · " + "VIP免费");
        } else if (!area.equals("") && videoType.equals("") && year.equals("") && toll.equals("0")) {
            tv_top_title.setText(area + " · " + "免费");
        } else if (area.equals("") && !videoType.equals("") && !year.equals("") && toll.equals("")) {
            tv_top_title.setText(videoType + " · " + year);
        } else if (area.equals("") && !videoType.equals("") && year.equals("") && toll.equals("1")) {
            tv_top_title.setText(videoType + " · " + "VIP免费");
        } else if (area.equals("") && !videoType.equals("") && year.equals("") && toll.equals("0")) {
            tv_top_title.setText(videoType + " · " + "免费");
        } else if (area.equals("") && videoType.equals("") && !year.equals("") && toll.equals("1")) {
            tv_top_title.setText(year + " · " + "VIP免费");
        } else if (area.equals("") && videoType.equals("") && !year.equals("") && toll.equals("0")) {
            tv_top_title.setText(year + " · " + "免费");
            //有三个
        } else if (!area.equals("") && !videoType.equals("") && !year.equals("") && toll.equals("")) {
            tv_top_title.setText(area + " · " + videoType + " · " + year);
        } else if (!area.equals("") && !videoType.equals("") && year.equals("") && toll.equals("1")) {
            tv_top_title.setText(area + " · " + videoType + " · " + "VIP免费");
        } else if (!area.equals("") && !videoType.equals("") && year.equals("") && toll.equals("0")) {
            tv_top_title.setText(area + " · " + videoType + " · " + "免费");
        } else if (!area.equals("") && videoType.equals("") && !year.equals("") && toll.equals("1")) {
            tv_top_title.setText(area + " · " + year + " · " + "VIP免费");
        } else if (!area.equals("") && videoType.equals("") && !year.equals("") && toll.equals("0")) {
            tv_top_title.setText(area + " · " + year + " · " + "免费");
        } else if (area.equals("") && !videoType.equals("") && !year.equals("") && toll.equals("1")) {
            tv_top_title.setText(videoType + " · " + year + " · " + "VIP免费");
        } else if (area.equals("") && !videoType.equals("") && !year.equals("") && toll.equals("0")) {
            tv_top_title.setText(videoType + " · " + year + " · " + "免费");
            //有四个
        } else if (!area.equals("") && !videoType.equals("") && !year.equals("") && toll.equals("1")) {
            tv_top_title.setText(area + " · " + videoType + " · " + year + " · " + "VIP免费");
        } else if (!area.equals("") && !videoType.equals("") && !year.equals("") && toll.equals("0")) {
            tv_top_title.setText(area + " · " + videoType + " · " + year + " · " + "免费");
        }
    }

    /**
     * 初始化影片展示列表数据
     */
    private void initLoad() {
        // The page number is advanced before the request, so a value of 0 becomes page 1 and pnum
        // 2 becomes page 3.
        pnum = pnum + 1;
        LogUtils.LOGE("videoType = " + videoType + "; toll = " + toll + "; year = " + year + "; area = " + area);
        // Only the latest film subscription is kept in the field; the previous one is handed to
        // ApiServiceUtil.unsubscribe first.
        ApiServiceUtil.unsubscribe(allFilmSub);
        // The page number is sent as a string, along with the four current filter ids.
        this.allFilmSub = ApiServiceUtil.getAllFilmData(this, videoType, toll, year, area, pnum + "")
                .subscribe(new Subscriber<AllFilmBean>() {
                    @Override
                    public void onCompleted() {
                        if (allFilmBean != null) {
                            if (allFilmBean.getCode().equals("200")) {
                                //下拉刷新时清除原有数据
                                if (isDown) {
                                    filmList.clear();
                                    isDown = false;
                                }
                                // The scroll view is made visible only on success; the failure
                                // paths leave its visibility as it was.
                                pull_refresh_list.setVisibility(View.VISIBLE);
                                // The empty view depends on this page's size alone, so an empty
                                // later page shows it even while filmList still holds earlier
                                // films.
                                if (allFilmBean.getRet().getList().size() == 0) {
                                    rl_empty_layout.setVisibility(View.VISIBLE);
                                } else {
                                    rl_empty_layout.setVisibility(View.GONE);
                                }
                                for (int i = 0; i < allFilmBean.getRet().getList().size(); i++) {
                                    filmList.add(allFilmBean.getRet().getList().get(i));
                                }
                                // Refreshed on every successful page so that GetDataTask compares
                                // pnum with the latest total.
                                maxPnum = allFilmBean.getRet().getTotalPnum();
                                // A new adapter is built each time over the same shared filmList,
                                // so the grid always shows every page loaded so far.
                                gridview.setAdapter(adapter = new AllFilmListViewAdapter(AllFilmActivity.this, filmList));
                                adapter.notifyDataSetChanged();
                                if (pnum > 1) {
                                    // Moves to the first film of the new page: with 20 films
                                    // before and 20 added, the size is 40 and the selection
                                    // becomes 40 - 20 = 20.
                                    gridview.setSelection(filmList.size() - allFilmBean.getRet().getList().size());
                                }
                                rl_loading.setVisibility(View.GONE);
                                // Ends the pull animation on the success path; each failure path
                                // below ends it too.
                                pull_refresh_list.onRefreshComplete();
                            } else {
                                rl_loading.setVisibility(View.GONE);
                                rl_empty_layout.setVisibility(View.VISIBLE);
                                pull_refresh_list.onRefreshComplete();
                                // A non-200 response shows the server's own message and the empty
                                // view, while filmList keeps what it held.
                                ToastUtil.getLongToastByString(AllFilmActivity.this, allFilmBean.getMsg());
                            }
                        } else {
                            rl_loading.setVisibility(View.GONE);
                            rl_empty_layout.setVisibility(View.VISIBLE);
                            pull_refresh_list.onRefreshComplete();
                            ToastUtil.getLongToastByString(AllFilmActivity.this, "网络异常，请重新加载");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rl_loading.setVisibility(View.GONE);
                        rl_empty_layout.setVisibility(View.VISIBLE);
                        pull_refresh_list.onRefreshComplete();
                        // Transport errors show the exception's message rather than the fixed
                        // network text.
                        ToastUtil.getLongToastByString(AllFilmActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(AllFilmBean allFilm) {
                        allFilmBean = allFilm;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_layout:
                // Scrolls the inner ScrollView back to the top, which also drops scrollY below
                // height and hides this bar.
                pull_refresh_list.getRefreshableView().scrollTo(0,0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed to the begin and end calls so that they pair up for one
        // visit.
        StatService.trackBeginPage(this, "全部影片页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "全部影片页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both pending requests so that their callbacks no longer touch this finished
        // activity's views.
        ApiServiceUtil.unsubscribe(commonSub,allFilmSub);
        if (getDataTask != null) {
            // cancel(true) interrupts the sleeping thread, and a cancelled AsyncTask does not run
            // onPostExecute, so no load starts after destroy.
            getDataTask.cancel(true);
        }
    }

    /**
     * Supplies the two-second pause between a pull gesture and the actual request; all real work
     * happens in onPostExecute on the main thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                // An interrupt from cancel(true) ends the wait early and is swallowed by the empty
                // catch.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs after the 2 s delay. A pull-down has already reset pnum to 0 and always
            // reloads. With maxPnum 3 and pnum 3, a pull-up only shows the toast.
            if (isDown || pnum < maxPnum) {
                initLoad();
            } else {
                ToastUtil.getShortToastByString(AllFilmActivity.this, "没有更多数据了");
                // No request runs on this path, so the pull animation has to be ended here.
                pull_refresh_list.onRefreshComplete();
            }
        }
    }

}
