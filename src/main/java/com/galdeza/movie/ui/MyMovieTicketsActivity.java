/*
 * Shows the signed-in user's movie ticket count and a grid of up to six member titles, loaded
 * through an Rx subscription in initLoad. A load starts on every onResume, from the restart
 * button, and two seconds after a pull-down, through GetDataTask. onNext stores the response, and
 * onCompleted either rebuilds the grid through initLoadData or shows the retry views. A banner ad
 * is also placed in bannerContainer through one of two banner APIs, chosen by AppUtils.advType.
 * Any failed load starts a Timer that posts to mHandler, which stops the restart button's spin
 * animation.
 */
package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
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
import com.galdeza.movie.model.MovieTicketsBean;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/** 我的观影券界面
  */
public class MyMovieTicketsActivity extends SwipeBackActivity implements View.OnClickListener{
    private TextView tv_tickets_num,tv_layout,tv_title,tv_top_title;
    private ImageView iv_back;
    private GridLayout layout_grid;
    private LinearLayout ll_layout;
    private Button btn_buy_ticket;
    /**
     * Holds at most one bean: each successful load clears it and adds the new response, and every
     * reader uses index 0.
     */
    private List<MovieTicketsBean> ticketList;
    private Subscription movieTicketsSub;
    /**
     * Written by onNext and read by onCompleted, so it carries the emitted response across the two
     * callbacks.
     */
    private MovieTicketsBean movieTicketsBean;
    private GetDataTask getDataTask;
    private RelativeLayout rl_guess;
    private PullToRefreshScrollView pull_refresh_scrollview;
    /**
     * item_width, item_height and margin are filled in initData and used to size each grid cell in
     * initLoadData.
     */
    private float screen_width;
    private int item_width,item_height,margin;
    private RelativeLayout rl_loading;
    private ImageView iv_loading,btn_restart,net_no;
    private TextView tv_more;
    private BannerView mBannerView; // 广告条
    private ViewGroup bannerContainer; // 广告容器
    /**
     * Only assigned when advType is "RS", so the lifecycle methods null-check it before forwarding
     * onResume, onPause and onDestroy.
     */
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView; // V联版

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_tickets);
        initView();
    }

    private void initView() {
        rl_loading= (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading= (ImageView) findViewById(R.id.iv_loading);
        btn_restart= (ImageView) findViewById(R.id.btn_restart);
        net_no= (ImageView) findViewById(R.id.net_no);
        // Plays the animated logo in the loading overlay, caching the source GIF on disk.
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        tv_more= (TextView) findViewById(R.id.tv_more);
        tv_tickets_num= (TextView) findViewById(R.id.tv_tickets_num);
        tv_layout= (TextView) findViewById(R.id.tv_layout);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_top_title= (TextView) findViewById(R.id.tv_top_title);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        layout_grid= (GridLayout) findViewById(R.id.layout_grid);
        ll_layout= (LinearLayout) findViewById(R.id.ll_layout);
        btn_buy_ticket= (Button) findViewById(R.id.btn_buy_ticket);
        rl_guess= (RelativeLayout) findViewById(R.id.rl_guess);
        pull_refresh_scrollview= (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        bannerContainer= (ViewGroup) findViewById(R.id.bannerContainer);
        // initData registers listeners and reads sizes from these views, so it must run after
        // every findViewById above.
        initData();
    }

    private void initData() {
        tv_title.setText("我的观影券");
        ticketList=new ArrayList<>();
        screen_width = DeviceUtils.getScreenWidth(this);
        margin = SystemTools.dip2px(this,8);
        // Fits three cells and four margins across the screen; for example, with a 1080 px screen
        // and a 24 px margin, (1080 - 96) / 3 gives 328 px.
        item_width = (int) ((screen_width - margin * 4) / 3);
        // With a width of 328 px, 328 * 1.4 = 459.2, which is truncated to a height of 459 px.
        item_height = (int) ((item_width )* 1.4);
        btn_buy_ticket.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // Pull-down only starts GetDataTask; the refresh header stays open until initLoad's
        // subscriber calls onRefreshComplete. Pull-up does nothing.
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDataTask = new GetDataTask();
                getDataTask.execute();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        showAd();
    }

    /**
     * 展示广告
     */
    private void showAd() {
            // "RS" selects the BannerManager path in showVLionAd; any other value builds and loads
            // a BannerView.
            if(AppUtils.advType.equals("RS")) {// 切换广告模式
                showVLionAd();
            }else{
                initBanner();// 设置 广告条
                mBannerView.loadAD();// 加载广告
            }
    }

    /**
     * 初始化广告条
     */
    private void initBanner() {
        // 创建广告条
        mBannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");

        // 设置广告轮播时间
        mBannerView.setRefresh(30);
        // 设置监听
        mBannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(int errorCode) {

            }

            @Override
            public void onADReceiv() {

            }
        });
        // The banner is attached before loadAD runs in showAd, so it sits in the container while
        // the request is pending.
        bannerContainer.addView(mBannerView);
    }

    private void showVLionAd() {
        BannerManager.getInstance().setAdScalingModel(4097);
        // 获取banner view
        vLionBannerView= BannerManager.getInstance().getBannerView(this, "YOUR_VLION_BANNER_ID", new BannerViewListener() {

            @Override
            public void onShowSuccess(String adId) {
                // 显示成功 需要重新修改广告容器的宽高
                bannerContainer.invalidate();
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {

            }

            @Override
            public void onSwitchBanner(String adId) {

            }

            @Override
            public void onRequestSuccess(String adId, int width, int higth) {
                // Keeps the ad's aspect ratio at full screen width; for example, a 640x100 ad on a
                // 1080 px screen gives 1080*100/640 = 168 px. Multiplying first means integer
                // division truncates only once.
                if (bannerContainer != null) {
                    bannerContainer.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                    bannerContainer.getLayoutParams().height=DeviceUtils.getScreenWidth(MyMovieTicketsActivity.this)*higth/width;
                }
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {

            }

            @Override
            public void onBannerClicked(String adId) {

            }
        });

        // The view is added at once, and onRequestSuccess resizes the container later.
        bannerContainer.addView(vLionBannerView);
    }


    /**
     * Unsubscribes any earlier load first, so only one subscriber writes movieTicketsBean and the
     * grid at a time. Every outcome calls onRefreshComplete so the pull header is released.
     */
    public void initLoad() {
        ApiServiceUtil.unsubscribe(movieTicketsSub);
        movieTicketsSub= ApiServiceUtil.getMovieTicketsData(this, AppUtils.userId).subscribe(new Subscriber<MovieTicketsBean>() {
            @Override
            public void onCompleted() {
                if(movieTicketsBean!=null){
                    // The response code is compared as the string "200"; any other code goes to
                    // the retry views.
                    if (movieTicketsBean.getCode().equals("200")){
                        ticketList.clear();
                        ticketList.add(movieTicketsBean);
                        initLoadData();
                        ll_layout.setVisibility(View.VISIBLE);
                        pull_refresh_scrollview.onRefreshComplete();
                        goneRestart();
                    }else{
                        showRestart();
                        pull_refresh_scrollview.onRefreshComplete();
                    }
                }else{
                    showRestart();
                    pull_refresh_scrollview.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // In RxJava, onCompleted does not follow onError, so this branch must also release
                // the refresh header.
                showRestart();
                pull_refresh_scrollview.onRefreshComplete();
            }

            @Override
            public void onNext(MovieTicketsBean movieTickets) {
                movieTicketsBean=movieTickets;
            }
        });
    }

    /**初始化数据*/
    private void initLoadData() {
        // Appends cells without clearing layout_grid; onResume and GetDataTask remove the old
        // views before calling initLoad.
        tv_top_title.setText("会员热播");
        tv_tickets_num.setText(ticketList.get(0).getRet().getCouponNum());
        tv_more.setOnClickListener(this);
        rl_guess.setVisibility(View.VISIBLE);
        // An empty coupon URL hides the "more" link.
        if(ticketList.get(0).getRet().getCouponUrl().equals("")){
            tv_more.setVisibility(View.GONE);
        }else{
            tv_more.setVisibility(View.VISIBLE);
        }
        // The grid appears only if the list has at least six entries and an even count: 6 or 8
        // shows it, while 4 or 7 hides it.
        boolean showGuessGrid = ticketList.get(0).getRet().getList().size() >= 6 & ticketList.get(0).getRet().getList().size() % 2 == 0 ? true : false;
        if (showGuessGrid) {
            tv_layout.setVisibility(View.VISIBLE);
            // Exactly the first six entries are used, which makes two rows of three at the
            // computed item_width.
            for (int i = 0; i < 6; i++) {
                View view=LayoutInflater.from(this).inflate(R.layout.item_live_movie,layout_grid,false);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width=item_width;
                // Adds 32 dp to the poster height to leave room for the title below it.
                lp.height=item_height+SystemTools.dip2px(this,32);
                // Half a margin on each side gives one full margin between neighbouring cells,
                // plus a full margin below each row.
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                view.setLayoutParams(lp);
                final TextView tv_movie_name= (TextView) view.findViewById(R.id.tv_movie_name);
                final RoundCornerImageView iv_movie_pic= (RoundCornerImageView)view.findViewById(R.id.iv_movie_pic);
                final ImageView iv_vip= (ImageView) view.findViewById(R.id.iv_vip);
                // A final copy of i so the click listener can read the entry it was built for.
                final int itemIndex=i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyMovieTicketsActivity.this,PlayDetailActivity.class)
                                .putExtra("title",ticketList.get(0).getRet().getList().get(itemIndex).getTitle())
                                .putExtra("pic",ticketList.get(0).getRet().getList().get(itemIndex).getPic())
                                .putExtra("mediaId",ticketList.get(0).getRet().getList().get(itemIndex).getDataId())
                        );
                    }
                });
                tv_movie_name.setText(ticketList.get(0).getRet().getList().get(i).getTitle());
                // An empty picture URL loads the item_horizontal_nor drawable instead.
                if(!ticketList.get(0).getRet().getList().get(itemIndex).getPic().equals("")){
                    if(getApplicationContext()!=null) {
                        Glide.with(getApplicationContext()).load(ticketList.get(0).getRet().getList().get(i).getPic()).into(iv_movie_pic);
                    }
                }else{
                    if(getApplicationContext()!=null) {
                        Glide.with(getApplicationContext()).load(R.drawable.item_horizontal_nor).into(iv_movie_pic);
                    }
                }
                if(getApplicationContext()!=null) {
                    Glide.with(getApplicationContext()).load(ticketList.get(0).getRet().getList().get(i).getAngleIcon()).into(iv_vip);
                }
                layout_grid.addView(view);
            }
        }
        else{
            rl_guess.setVisibility(View.GONE);
            tv_layout.setVisibility(View.GONE);
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                //更多按钮点击事件
                startActivity(new Intent(this,VipMoreActivity.class).putExtra("catalogName","会员热播").putExtra("moreURL",ticketList.get(0).getRet().getMoreUrl()));
                break;
            case R.id.iv_back:
                    finish();
                break;
            case R.id.btn_buy_ticket:
                //跳转购买页
                if(AppUtils.userId!=null&&!AppUtils.userId.equals("")){
                startActivity(new Intent(this,BuyMovieTicketsActivity.class));}else{
                    startActivity(new Intent(this,LoginActivity.class).putExtra("id","1"));
                }
                break;
            case R.id.btn_restart:
                // The spin continues until goneRestart clears it after a successful load, or until
                // mHandler clears it two seconds after another failure.
                Animation rotateAnimation= AnimationUtils.loadAnimation(this, R.anim.refresh);// 动画效果
                rotateAnimation.setInterpolator(new LinearInterpolator());
                btn_restart.startAnimation(rotateAnimation);
                initLoad();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(layout_grid!=null){
            // Clears the previous cells first, because each return to this screen reloads and
            // rebuilds the grid.
            layout_grid.removeAllViews();
        }
        initLoad();
        // Paired with trackEndPage in onPause, so each visible stretch of this page is timed.
        StatService.trackBeginPage(this, "我的观影券页面");
        if(vLionBannerView!=null){vLionBannerView.onResume();}
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "我的观影券页面");
        if(vLionBannerView!=null){vLionBannerView.onPause();}
    }

    /**
     * Waits two seconds off the UI thread, then onPostExecute clears the grid and reloads on the
     * UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                // cancel(true) in onDestroy interrupts this sleep, and the exception is ignored. A
                // cancelled AsyncTask runs onCancelled instead of onPostExecute, so no reload
                // follows.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if(layout_grid!=null){
                layout_grid.removeAllViews();
            }
            initLoad();
        }
    }

    /**
     * Hides the loading overlay and shows the retry button and the no-network image.
     */
    private void showRestart(){
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // After 2000ms, posts to mHandler, because the Timer thread must not touch views.
        // timer.cancel() then ends the timer's thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                timer.cancel();
            }
        }, 2000);
    }

    private void goneRestart(){
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        btn_restart.clearAnimation();
    }

    /**
     * Created while the activity is built on the main thread, so messages from the Timer thread
     * are handled where views may be touched. What 0 clears the restart spin.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }}
    };

    /**
     * Releases the banners, cancels the pending refresh delay and unsubscribes the load, so no
     * callback runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        if(getDataTask!=null){
            getDataTask.cancel(true);
        }
        ApiServiceUtil.unsubscribe(movieTicketsSub);
        if(vLionBannerView!=null){vLionBannerView.onDestroy();}
    }
}
