/*
 * Shows the signed-in user's (or device's) watch history as two grids of tiles: items whose
 * createTime is the label "今天" ("today") and all earlier items. onResume calls initLoad, which
 * fetches the history. onNext only stores the response, and onCompleted decides the result: a
 * "200" code rebuilds both grids through initHistory, and any other outcome shows the retry UI
 * through showRestart. Long-pressing a tile deletes that one item through deletePlayHistory, and
 * the toolbar delete icon clears everything through initDeleteAll; each reloads through initLoad
 * on success. Pull-down refresh and the retry timer run on background threads and post messages 1
 * and 0 to mHandler, which handles them on the main thread.
 */
package com.galdeza.movie.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.DeletePlayHistoryBean;
import com.galdeza.movie.model.PlayHistoryBean;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.DeleteAllDialog;
import com.galdeza.movie.view.DeleteDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.squareup.picasso.Picasso;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * Serves as the click listener for the back icon, the delete-all icon, the retry button and the
 * browse-films text, all wired in initData.
 */
public class PlayHistoryActivity extends SwipeBackActivity implements
        View.OnClickListener {
    private ImageView iv_back,iv_delete,net_no;
    private TextView tv_title;
    private GridLayout layout_grid_up;
    private GridLayout layout_grid_down;
    private RelativeLayout rl_layout_up, rl_layout_down,rl_empty_layout,rl_loading;
    private PullToRefreshScrollView pull_refresh_list;
    /**
     * Screen width in pixels, used only to size the history tiles in initData.
     */
    private float screen_width;
    /**
     * selectedPosition and deleteNum together identify the long-pressed item: selectedPosition is
     * its index, and deleteNum picks the list (1 for todayList, any other value for earlierList).
     */
    private int margin, item_width, item_height,selectedPosition;
    /**
     * Each subscription is passed to ApiServiceUtil.unsubscribe before its request is reissued, so
     * at most one request of each kind is live. All three are released in onDestroy.
     */
    private Subscription deleteHistorySub, historySub, deleteHisSub;
    /**
     * Both lists are cleared and refilled by every successful load. Tile listeners look up their
     * item by index when tapped, so they read the list as it stands at that moment.
     */
    private List<PlayHistoryBean.RetBean.ListBean> todayList = new ArrayList<>();
    private List<PlayHistoryBean.RetBean.ListBean> earlierList = new ArrayList<>();
    /**
     * Holds the last value delivered by onNext. It is not reset before a new request, so
     * onCompleted reads whatever response was stored most recently.
     */
    private PlayHistoryBean playHistoryBean;
    /**
     * Response of the delete-all request, read in its onCompleted. The single-item delete keeps
     * its result separately in deletePlayHistory.
     */
    private DeletePlayHistoryBean deletePlayHistoryBean;
    private DeletePlayHistoryBean deletePlayHistory;
    /**
     * Holds the most recently shown DeleteDialog or DeleteAllDialog, so the confirm handlers can
     * dismiss it.
     */
    private Dialog dialog;
    private ViewGroup bannerContainer;
    /**
     * dataId of the item picked for single deletion. itemsOnClick sets it just before
     * deletePlayHistory sends it.
     */
    private String postIds="";
    private String id="";
    private BannerView mBannerView;
    private int deleteNum=0;
    private ImageView btn_restart;
    private TextView tv_watch_movie;
    private TextView tv_title_up,tv_title_down;
    /**
     * Set only when the "RS" ad branch runs and null otherwise, which is why onResume, onPause and
     * onDestroy null-check it.
     */
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up its views.
        setContentView(R.layout.activity_play_movie);
        initView();
    }

    private void initView() {
        tv_title_up = (TextView) findViewById(R.id.tv_title_up);
        tv_title_down = (TextView) findViewById(R.id.tv_title_down);
        tv_watch_movie = (TextView) findViewById(R.id.tv_watch_movie);
        rl_empty_layout= (RelativeLayout) findViewById(R.id.rl_empty_layout);
        rl_loading= (RelativeLayout) findViewById(R.id.rl_loading);
        btn_restart= (ImageView) findViewById(R.id.btn_restart);
        net_no= (ImageView) findViewById(R.id.net_no);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_layout_up = (RelativeLayout) findViewById(R.id.rl_layout_up);
        rl_layout_down = (RelativeLayout) findViewById(R.id.rl_layout_down);
        layout_grid_up = (GridLayout) findViewById(R.id.layout_grid_up);
        layout_grid_down = (GridLayout) findViewById(R.id.layout_grid_down);
        pull_refresh_list = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_list);
        bannerContainer = (ViewGroup) findViewById(R.id.bannerContainer);
        // Runs last because initData wires listeners onto the views found above.
        initData();
    }

    private void initData() {
        tv_title.setText("观看历史");
        screen_width = DeviceUtils.getScreenWidth(this);
        margin= SystemTools.dip2px(this,5);
        // Three tiles per row after reserving 15 margins. For example, a 1080 px screen with a 15
        // px margin gives (1080 - 225) / 3 = 285 px, and the next line makes the height (int) (285
        // * 1.3) = 370 px.
        item_width = (int) ((screen_width-margin*15)/3f);
        item_height = (int) (item_width * 1.3f);
        // Each level of the intent is null-checked, so id stays "" when the extra is absent.
        if (getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getExtras().getString("id")!=null){
            id = getIntent().getExtras().getString("id");
        }
        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_watch_movie.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // Only the pull-down direction does anything; pull-up is left empty.
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Waits one second off the main thread, then posts message 1 so the reload runs on
                // the main thread. The refresh indicator is cleared by onRefreshComplete in
                // initHistory or showRestart.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // mHandler handles message 1 on the main thread and skips the reload once
                        // destroyed is set.
                        mHandler.sendEmptyMessage(1);
                    }
                }).start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        showAd();
    }


    private void showAd() {
        // An advType of "RS" builds the BannerManager banner. Any other value creates the com.qq.e
        // BannerView and starts loading it at once.
        if (AppUtils.advType.equals("RS")) {
            showVLionAd();
        } else {
            initBanner();
            mBannerView.loadAD();
        }
    }

    private void showVLionAd() {
        BannerManager.getInstance().setAdScalingModel(4097);
        vLionBannerView = BannerManager.getInstance().getBannerView(this, "YOUR_VLION_BANNER_ID", new BannerViewListener() {
            @Override
            public void onRequestSuccess(String id, int width, int height) {
                if (null != bannerContainer) {
                    bannerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Scales the container to the ad's aspect ratio, multiplying before dividing
                    // to keep integer precision. For example, a 1080 px screen and a 640x100 ad
                    // give 108000 / 640 = 168 px.
                    bannerContainer.getLayoutParams().height = DeviceUtils.getScreenWidth(PlayHistoryActivity.this) * height / width;
                }
            }

            @Override
            public void onRequestFailed(String id, int errorCodeConstant, String msg) {

            }

            @Override
            public void onShowSuccess(String id) {

            }

            @Override
            public void onSwitchBanner(String id) {

            }

            @Override
            public void onShowFailed(String id, int errorCodeConstant, String msg) {

            }

            @Override
            public void onBannerClicked(String id) {

            }
        });
        // The view goes into the container right away. Its height is only adjusted once
        // onRequestSuccess reports the ad's size.
        bannerContainer.addView(vLionBannerView);
    }

    private void initBanner() {
        this.mBannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        mBannerView.setRefresh(30);
        mBannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(int errorCode) {

            }

            @Override
            public void onADReceiv() {

            }
        });
        // Added to the container before showAd calls loadAD on it.
        bannerContainer.addView(mBannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the initial history
        // fetch happens here rather than in onCreate.
        initLoad();
        // Paired with trackEndPage in onPause under the same page name.
        StatService.trackBeginPage(this,"观看历史页面");
        if (!(vLionBannerView == null)) {
            vLionBannerView.onResume();
        }
    }
    private void initLoad() {
        // Drops any in-flight history request, so a pull-refresh, retry or post-delete reload
        // cannot overlap an earlier one.
        ApiServiceUtil.unsubscribe(historySub);
        historySub = ApiServiceUtil
                .getHistoryData(
                        this,
                        AppUtils.userId,
                        AppUtils.getDeviceId(this), "1"
                )
                .subscribe(
                        new Subscriber<PlayHistoryBean>() {
                            @Override
                            public void onCompleted() {
                                // The decision is made on completion because onNext only stores
                                // the bean. A null bean or any code other than "200" hides the
                                // empty-state layout and shows the retry UI instead of the grids.
                                if (null != playHistoryBean) {
                                    if (playHistoryBean.getCode().equals("200")) {
                                        initHistory(playHistoryBean);
                                        goneRestart();
                                    }else {
                                        rl_empty_layout.setVisibility(View.GONE);
                                        showRestart();
                                    }
                                }else {
                                    rl_empty_layout.setVisibility(View.GONE);
                                    showRestart();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An RxJava Subscriber gets either onError or onCompleted for a
                                // request, so this path mirrors the failure branch of onCompleted.
                                rl_empty_layout.setVisibility(View.GONE);
                                showRestart();
                            }

                            @Override
                            public void onNext(PlayHistoryBean playHistory) {
                                playHistoryBean = playHistory;
                            }
                        }
                );
    }
    /**
     * Rebuilds both sections from scratch on every successful load. It also decides between the
     * empty-state view and the delete icon, and ends any pull-refresh indicator.
     */
    private void initHistory(final PlayHistoryBean playHistoryBean) {
        pull_refresh_list.setVisibility(View.VISIBLE);
        todayList.clear();
        earlierList.clear();
        // An item goes to todayList only when createTime equals the "今天" label exactly; every
        // other value goes to earlierList. Server order is kept within each list.
        for (int i=0;i<playHistoryBean.getRet().getList().size();i++){
            if (playHistoryBean.getRet().getList().get(i).getCreateTime().equals("今天")){
                todayList.add(playHistoryBean.getRet().getList().get(i));
            }else {
                earlierList.add(playHistoryBean.getRet().getList().get(i));
            }
        }
        // Clearing the old tiles first stops repeated loads from stacking duplicates.
        if (layout_grid_up!=null){
            layout_grid_up.removeAllViews();
        }
        if (layout_grid_down!=null){
            layout_grid_down.removeAllViews();
        }
        if (todayList.size()!=0){
            rl_layout_up.setVisibility(View.VISIBLE);
            layout_grid_up.setVisibility(View.VISIBLE);
            for (int i = 0; i < todayList.size(); i++) {
                final int finalI = i;
                // Inflated with attachToRoot false, so the tile can be resized before it is added
                // to the grid.
                View view= LayoutInflater.from(this).inflate(R.layout.history_list_item, layout_grid_up, false);
                TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
                TextView tv_duration= (TextView) view.findViewById(R.id.tv_duration);
                RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.layout);
                RoundCornerImageView iv_pic= (RoundCornerImageView) view.findViewById(R.id.iv_pic);
                tv_title.setText(todayList.get(i).getTitle());
                // An empty or "0" remaining time is shown as 00:00:00; any other string is shown
                // as it is.
                if (todayList.get(i).getHistoryRemainTime().equals("")||todayList.get(i).getHistoryRemainTime().equals("0")){
                    tv_duration.setText("观看至："+"00:00:00");
                }else {
                    tv_duration.setText("观看至："+todayList.get(i).getHistoryRemainTime());
                }
                // An empty pic URL skips Picasso, leaving the image view as the layout defines it.
                if (!todayList.get(i).getPic().equals("")){
                    Picasso.with(this).load(todayList.get(i).getPic()).into(iv_pic);
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on loadtype. "video" opens PlayDetailActivity; "activityLive"
                        // opens PlayLiveActivity with share, description and load URL extras;
                        // "tvLive", "html" and "special" open PlayTVActivity, and the last two
                        // pass only title and loadURL. Any other loadtype does nothing.
                        if (todayList.get(finalI).getLoadtype().equals("video")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayDetailActivity.class)
                                    .putExtra("title",todayList.get(finalI).getTitle())
                                    .putExtra("pic",todayList.get(finalI).getPic())
                                    .putExtra("mediaId",todayList.get(finalI).getDataId()));
                        }else if (todayList.get(finalI).getLoadtype().equals("activityLive")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayLiveActivity.class)
                                    .putExtra("title",todayList.get(finalI).getTitle())
                                    .putExtra("pic",todayList.get(finalI).getPic())
                                    .putExtra("mediaId",todayList.get(finalI).getDataId())
                                    .putExtra("shareURL",todayList.get(finalI).getShareURL())
                                    .putExtra("description",todayList.get(finalI).getDescription())
                                    .putExtra("loadURL",todayList.get(finalI).getLoadURL()));
                        }else if (todayList.get(finalI).getLoadtype().equals("tvLive")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayTVActivity.class)
                                    .putExtra("title",todayList.get(finalI).getTitle())
                                    .putExtra("pic",todayList.get(finalI).getPic())
                                    .putExtra("mediaId",todayList.get(finalI).getDataId())
                                    .putExtra("loadURL",todayList.get(finalI).getLoadURL()));
                        }else if (todayList.get(finalI).getLoadtype().equals("html")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayTVActivity.class)
                                    .putExtra("title",todayList.get(finalI).getTitle())
                                    .putExtra("loadURL",todayList.get(finalI).getLoadURL()));
                        }else if (todayList.get(finalI).getLoadtype().equals("special")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayTVActivity.class)
                                    .putExtra("title",todayList.get(finalI).getTitle())
                                    .putExtra("loadURL",todayList.get(finalI).getLoadURL()));
                        }
                    }
                });
                // Returning true consumes the long press, so the tile's click listener does not
                // also open the item.
                layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        selectedPosition = finalI;
                        deleteNum=1;
                        // Kept in the field so itemsOnClick can dismiss the dialog on confirm.
                        dialog=new DeleteDialog().showDialog(PlayHistoryActivity.this,itemsOnClick);
                        return true;
                    }
                });
                // The cast relies on iv_pic sitting inside a RelativeLayout in history_list_item.
                // The size comes from item_width and item_height set in initData.
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                params.width = item_width;
                params.height = item_height;
                iv_pic.setLayoutParams(params);
                layout_grid_up.addView(view);
            }
        }else {
            rl_layout_up.setVisibility(View.GONE);
            layout_grid_up.setVisibility(View.GONE);
        }
        // Mirrors the today section for earlierList. The only difference is that long presses here
        // set deleteNum to 2.
        if (earlierList.size()!=0){
            rl_layout_down.setVisibility(View.VISIBLE);
            layout_grid_down.setVisibility(View.VISIBLE);
            for (int i = 0; i < earlierList.size(); i++) {
                final int finalI = i;
                View view= LayoutInflater.from(this).inflate(R.layout.history_list_item, layout_grid_down, false);
                TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
                TextView tv_duration= (TextView) view.findViewById(R.id.tv_duration);
                RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.layout);
                RoundCornerImageView iv_pic= (RoundCornerImageView) view.findViewById(R.id.iv_pic);
                tv_title.setText(earlierList.get(i).getTitle());
                if (earlierList.get(i).getHistoryRemainTime().equals("")||earlierList.get(i).getHistoryRemainTime().equals("0")){
                    tv_duration.setText("观看至："+"00:00:00");
                }else {
                    tv_duration.setText("观看至："+earlierList.get(i).getHistoryRemainTime());
                }

                if (!earlierList.get(i).getPic().equals("")){
                    Picasso.with(this).load(earlierList.get(i).getPic()).into(iv_pic);
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (earlierList.get(finalI).getLoadtype().equals("video")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayDetailActivity.class)
                                    .putExtra("title",earlierList.get(finalI).getTitle())
                                    .putExtra("pic",earlierList.get(finalI).getPic())
                                    .putExtra("mediaId",earlierList.get(finalI).getDataId()));
                        }else if (earlierList.get(finalI).getLoadtype().equals("activityLive")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayLiveActivity.class)
                                    .putExtra("title",earlierList.get(finalI).getTitle())
                                    .putExtra("pic",earlierList.get(finalI).getPic())
                                    .putExtra("mediaId",earlierList.get(finalI).getDataId())
                                    .putExtra("shareURL",earlierList.get(finalI).getShareURL())
                                    .putExtra("description",earlierList.get(finalI).getDescription())
                                    .putExtra("loadURL",earlierList.get(finalI).getLoadURL()));
                        }else if (earlierList.get(finalI).getLoadtype().equals("tvLive")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayTVActivity.class)
                                    .putExtra("title",earlierList.get(finalI).getTitle())
                                    .putExtra("pic",earlierList.get(finalI).getPic())
                                    .putExtra("mediaId",earlierList.get(finalI).getDataId())
                                    .putExtra("loadURL",earlierList.get(finalI).getLoadURL()));
                        }else if (earlierList.get(finalI).getLoadtype().equals("html")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayTVActivity.class)
                                    .putExtra("title",earlierList.get(finalI).getTitle())
                                    .putExtra("loadURL",earlierList.get(finalI).getLoadURL()));
                        }else if (earlierList.get(finalI).getLoadtype().equals("special")){
                            startActivity(new Intent(PlayHistoryActivity.this,PlayTVActivity.class)
                                    .putExtra("title",earlierList.get(finalI).getTitle())
                                    .putExtra("loadURL",earlierList.get(finalI).getLoadURL()));
                        }
                    }
                });
                layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        selectedPosition = finalI;
                        // Any value other than 1 makes itemsOnClick read from earlierList.
                        deleteNum=2;
                        dialog=new DeleteDialog().showDialog(PlayHistoryActivity.this,itemsOnClick);
                        return true;
                    }
                });
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                params.width = item_width;
                params.height = item_height;
                iv_pic.setLayoutParams(params);
                layout_grid_down.addView(view);
            }
        }else {
            rl_layout_down.setVisibility(View.GONE);
            layout_grid_down.setVisibility(View.GONE);
        }
        //历史数据为空时显示页面
        if (playHistoryBean.getRet().getList().isEmpty()) {
            iv_delete.setVisibility(View.GONE);
            rl_empty_layout.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
            rl_empty_layout.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
        }
        // Ends the pull-refresh indicator when this load came from a pull-down.
        pull_refresh_list.onRefreshComplete();
    }
    /**
     * Only the confirm button acts. Any other view id, such as cancel, falls to default and does
     * nothing here.
     */
    private View.OnClickListener deleteAllOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_delete_ok:
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    // Offline, only a toast is shown and no request is sent.
                    if (NetTools.isConnect(PlayHistoryActivity.this)){
                        initDeleteAll();
                    }else {
                        ToastUtil.getShortToastByString(PlayHistoryActivity.this,"网络未连接");
                    }
                    break;
                // 取消
                default:
                    break;
            }
        }
    };
    private void initDeleteAll() {
        // Cancels an earlier delete-all request before sending a new one.
        ApiServiceUtil.unsubscribe(deleteHistorySub);
        deleteHistorySub = ApiServiceUtil.getDeleteAllHistoryData(this,
                AppUtils.userId,
                AppUtils.getDeviceId(this)).subscribe(
                new Subscriber<DeletePlayHistoryBean>() {
                    @Override
                    public void onCompleted() {
                        // A "200" code reloads the history and then toasts the server message.
                        // Another code toasts that message without reloading, and a null response
                        // toasts AppUtils.ERROR_MSG.
                        if (deletePlayHistoryBean != null) {
                            if (deletePlayHistoryBean.getCode().equals("200")) {
                                initLoad();
                                ToastUtil.getShortToastByString(PlayHistoryActivity.this,deletePlayHistoryBean.getMsg());
                            } else {
                                ToastUtil.getShortToastByString(PlayHistoryActivity.this,deletePlayHistoryBean.getMsg());
                            }
                        } else {
                            ToastUtil.getShortToastByString(PlayHistoryActivity.this,AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getShortToastByString(PlayHistoryActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(DeletePlayHistoryBean deletePlayHistory) {
                        deletePlayHistoryBean = deletePlayHistory;
                    }
                });
    }
    /**
     * Confirms the single-item delete prepared by a tile's long press, using the deleteNum and
     * selectedPosition stored there.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_delete_ok:
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    if (NetTools.isConnect(PlayHistoryActivity.this)){
                        // selectedPosition indexes the list as it stood at the long press. Both
                        // lists and tiles change only inside initHistory.
                        if (deleteNum==1){
                            postIds = todayList.get(selectedPosition).getDataId();
                        }else {
                            postIds = earlierList.get(selectedPosition).getDataId();
                        }
                        // The grids stay hidden while the delete runs. They reappear through
                        // initHistory after a successful reload, or directly on each failure path
                        // in deletePlayHistory.
                        pull_refresh_list.setVisibility(View.GONE);
                        deletePlayHistory();
                    }else {
                        ToastUtil.getShortToastByString(PlayHistoryActivity.this,"网络未连接");
                    }
                    break;
                // 取消
                default:
                    break;
            }
        }
    };

    private void deletePlayHistory() {
        ApiServiceUtil.unsubscribe(deleteHisSub);
        deleteHisSub = ApiServiceUtil.getDeleteHistoryData(this,
                AppUtils.userId,
                AppUtils.getDeviceId(this),
                postIds).subscribe(
                new Subscriber<DeletePlayHistoryBean>() {
                    @Override
                    public void onCompleted() {
                        // Success reloads the history, and initHistory makes the list visible
                        // again. Other codes and a null response restore the list here and toast
                        // the message or AppUtils.ERROR_MSG.
                        if (deletePlayHistory != null) {
                            if (deletePlayHistory.getCode().equals("200")) {
                                initLoad();
                                ToastUtil.getShortToastByString(PlayHistoryActivity.this,deletePlayHistory.getMsg());
                            } else {
                                pull_refresh_list.setVisibility(View.VISIBLE);
                                ToastUtil.getShortToastByString(PlayHistoryActivity.this,deletePlayHistory.getMsg());
                            }
                        } else {
                            pull_refresh_list.setVisibility(View.VISIBLE);
                            ToastUtil.getShortToastByString(PlayHistoryActivity.this,AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the hidden list so the user is not left with a blank screen
                        // after a failed delete.
                        pull_refresh_list.setVisibility(View.VISIBLE);
                        ToastUtil.getShortToastByString(PlayHistoryActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(DeletePlayHistoryBean deletePlayHistoryBean) {
                        deletePlayHistory = deletePlayHistoryBean;
                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_restart:
                // Spins the retry icon at a steady rate while the reload runs. goneRestart clears
                // the animation on success, and message 0, sent two seconds after showRestart,
                // clears it on failure.
                Animation animation =AnimationUtils.loadAnimation(this, R.anim.refresh);
                //匀速
                animation.setInterpolator(new LinearInterpolator());
                //给ImageView添加动画
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_watch_movie:
                startActivity(new Intent(this,AllFilmActivity.class));
                break;
            case R.id.iv_delete:
                // Opens the delete-all confirmation, which routes its buttons to deleteAllOnClick.
                dialog=new DeleteAllDialog().showDialog(this,deleteAllOnClick,"是否确认清空观看历史");
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, finish is called and the event still falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set in onDestroy and read by mHandler, so a refresh message arriving after destruction does
     * not start a new request.
     */
    private boolean destroyed;

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there.
     * Message 1 comes from the pull-refresh thread and message 0 from the showRestart timer;
     * message 0 is handled even after destruction.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!destroyed) {
                        initLoad();
                    }
                    break;
                case 0:
                    btn_restart.clearAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page tracking opened in onResume.
        StatService.trackEndPage(this,"观看历史页面");
        if (!(vLionBannerView == null)) {
            vLionBannerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBannerView is null when the "RS" branch supplied the ad instead.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        destroyed = true;
        // Releases any of the three requests still running, so their callbacks do not touch views
        // after destruction.
        ApiServiceUtil.unsubscribe(deleteHisSub, deleteHistorySub, historySub);
        if (!(vLionBannerView == null)) {
            vLionBannerView.onDestroy();
        }
    }
    //显示重试按钮，2秒后停止刷新动画
    private void showRestart() {
        // Replaces the loading view with the retry button and no-network icon.
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // Ends a pull-refresh indicator even when the load failed.
        pull_refresh_list.onRefreshComplete();
        // The TimerTask runs on the timer's own thread, so it posts to mHandler instead of
        // touching btn_restart directly. Cancelling the timer after its single run ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                timer.cancel();
            }
        }, 2000);
    }
    //当有网络状态时页面显示正常
    private void goneRestart() {
        // Hides the retry UI after a successful load and stops any retry animation still running.
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        btn_restart.clearAnimation();
    }
}
