/*
 * Shows the user's purchase records in four tabs: all, unused, used and expired. Setup runs
 * onCreate, then initView (finds views and starts the GIF loading indicator), then initData
 * (fragments, titles, tabs), then initLoad. initLoad requests the list for AppUtils.userId and the
 * device id. A completed response with code "200" is appended to purchaseList, and its items are
 * split by status into three lists. The pager is then attached and the tabs shown; any other
 * outcome shows the retry button. The lists are exposed through public getters. A retry tap spins
 * the button and reloads, and a one-shot timer stops the spin two seconds after a failure through
 * mHandler.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.PurchaseBean;
import com.galdeza.movie.ui.adapter.PurchaseListAdapter;
import com.galdeza.movie.ui.fragment.AllFragment;
import com.galdeza.movie.ui.fragment.ExpiredFragment;
import com.galdeza.movie.ui.fragment.NoUseFragment;
import com.galdeza.movie.ui.fragment.UsedFragment;
import com.galdeza.movie.util.AppUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 购买历史
 */
public class PurchaseHistoryActivity extends SwipeBackActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private TextView tv_title;
    private ImageView iv_back,btn_restart,net_no;
    private ImageView iv_loading;
    /**
     * Index-aligned with title: entry i is the page for tab i, and both lists go to the adapter
     * together.
     */
    private List<Fragment> fragment;
    private List<String> title;
    private PurchaseBean purchaseBean;
    private Subscription purchaseListSub;
    /**
     * Gains one whole response bean per successful load.
     */
    private List<PurchaseBean> purchaseList;
    /**
     * These three lists are never reassigned, so the getters always return the same instances.
     * They are filled only by a successful onCompleted.
     */
    private List<PurchaseBean.RetBean.ListBean> mNoUseData = new ArrayList<>();
    private List<PurchaseBean.RetBean.ListBean> mUsedData = new ArrayList<>();
    private List<PurchaseBean.RetBean.ListBean> mExpiredData = new ArrayList<>();
    private AllFragment allFragment;
    private NoUseFragment noUseFragment;
    private UsedFragment usedFragment;
    private ExpiredFragment expiredFragment;
    private String tabTitle;
    private PurchaseListAdapter adapter;
    private RelativeLayout rl_loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);
        initView();
    }

    /**
     * The loading GIF is loaded with the application context, and DiskCacheStrategy.SOURCE caches
     * its original data.
     */
    private void initView(){
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        btn_restart = (ImageView)findViewById(R.id.btn_restart);
        net_no = (ImageView)findViewById(R.id.net_no);

        //显示加载圈
        Glide.with(getApplicationContext())
                .load(R.drawable.logo_gif)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);

        tv_title=(TextView) findViewById(R.id.tv_title);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tabLayout=(TabLayout) findViewById(R.id.tablayout);
        mViewPager=(ViewPager) findViewById(R.id.viewpager);
        // Runs last because initData uses the title, back button and tab layout found just above.
        initData();
    }

    private void initData(){

        tv_title.setText("购买记录");
        iv_back.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        purchaseList = new ArrayList<>();
        allFragment = new AllFragment();
        noUseFragment = new NoUseFragment();
        usedFragment = new UsedFragment();
        expiredFragment = new ExpiredFragment();
        fragment=new ArrayList<>();
        fragment.add(allFragment);
        fragment.add(noUseFragment);
        fragment.add(usedFragment);
        fragment.add(expiredFragment);
        title=new ArrayList<>();
        title.add("全部");
        title.add("未使用");
        title.add("已使用");
        title.add("已过期");
        // Adds one tab per title in the same order as the fragments, so the tabs exist before any
        // data arrives.
        for (int i = 0; i < title.size(); i++) {
            tabTitle=title.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }

        initLoad();
    }

    /**
     * 初始化加载数据
     *
     **/
    private void initLoad() {

        // Cancels the previous request so a retry tap doesn't leave two subscribers filling the
        // same lists.
        ApiServiceUtil.unsubscribe(purchaseListSub);
        purchaseListSub = ApiServiceUtil.getPurchaseListData(PurchaseHistoryActivity.this, AppUtils.userId, AppUtils.getDeviceId(PurchaseHistoryActivity.this))
                .subscribe(new Subscriber<PurchaseBean>() {
                    @Override
                    public void onCompleted() {
                                // Works on the bean stored by the last onNext. It stays null when
                                // the stream completes without a value, and that case goes to the
                                // retry screen.
                                if(purchaseBean != null){
                                    if (purchaseBean.getCode().equals("200")){
                                        purchaseList.add(purchaseBean);
                                        // Status "0" goes to unused and "1" to used. Anything else
                                        // goes to expired: for statuses "0", "1", "2", each list
                                        // gains one item.
                                        for (int i = 0; i < purchaseBean.getRet().getList().size(); i++) {
                                            //0:未使用;1:已使用;其他:已过期
                                            if (purchaseBean.getRet().getList().get(i).getStatus().equals("0")){
                                                mNoUseData.add(purchaseBean.getRet().getList().get(i));
                                            }else if (purchaseBean.getRet().getList().get(i).getStatus().equals("1")){
                                                mUsedData.add(purchaseBean.getRet().getList().get(i));
                                            }else{
                                                mExpiredData.add(purchaseBean.getRet().getList().get(i));
                                            }
                                        }
                                        // Attaches the pager first, then goneRestart hides the
                                        // loader and retry views and shows the tabs.
                                        initAddViewPager();
                                        goneRestart();
                                    }else {
                                        showRestart();
                                    }
                                }else {
                                    showRestart();
                                }
                            }
                    @Override
                    public void onError(Throwable e) {
                                // Any failure, such as a network error, ends in the retry screen.
                                showRestart();
                            }
                    @Override
                    public void onNext(PurchaseBean purchase) {
                        // Only the latest value is kept; onCompleted decides what to do with it.
                        purchaseBean = purchase;
                            }
                });
    }


    private void initAddViewPager(){
        // MODE_FIXED gives the four tabs equal shares of the bar's width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        adapter = new PurchaseListAdapter(getSupportFragmentManager(),fragment,title);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(tabTitle.length());
        // Opens on page 0, the "all" tab.
        mViewPager.setCurrentItem(0);

        // Swiping the pager moves the tab selection to match.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(mViewPager);
        /**
         * tabLayout标签的选中监听
         */
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the page at the same index.
                int position=tab.getPosition();
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**所有的数据*/
    public List<PurchaseBean> getAllData(){
        // Returns the live list rather than a copy; it stays empty until the first successful
        // load.
        return purchaseList;
    }
    /**未使用*/
    public List<PurchaseBean.RetBean.ListBean> getNoUseData(){
        return mNoUseData;
    }
    /**已使用*/
    public List<PurchaseBean.RetBean.ListBean> getUsedData(){
        return mUsedData;
    }
    /**已过期*/
    public List<PurchaseBean.RetBean.ListBean> getExpiredData(){
        return mExpiredData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.btn_restart:
                // The linear interpolator keeps the spin at a constant speed. The spin is stopped
                // by showRestart two seconds after a failure, or at once by goneRestart on
                // success.
                Animation animation = AnimationUtils.loadAnimation(this,R.anim.refresh);
                LinearInterpolator lir = new LinearInterpolator();
                animation.setInterpolator(lir);
                btn_restart.startAnimation(animation);
                initLoad();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Begin and end are paired in onResume and onPause under the same page name, so
        // StatService measures time spent on this page.
        StatService.trackBeginPage(this, "购买历史页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "购买历史页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late response from touching this destroyed activity's views.
        ApiServiceUtil.unsubscribe(purchaseListSub);
    }

    /**
     * Hides the loader and tabs, and shows the retry button with the no-network image.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        //定时器, 2s后停止刷新动画
        final Timer timer = new Timer();
        // TimerTask runs on the timer's own thread, so it only posts message 0 to mHandler instead
        // of touching the button itself.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                // Cancelling the timer ends its thread after this single run.
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Clears the retry spin at once, since the timer path runs only after a failure.
     */
    private void goneRestart(){
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        btn_restart.clearAnimation();
    }

    /**
     * Created with no Looper during the activity's construction, so it handles messages on the
     * main thread. Message 0 is the only one it acts on.
     */
    private  Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }
        }

    };
}
