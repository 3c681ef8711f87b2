/*
 * Shows the user's favourites as a paged grid loaded from the server through RxJava subscriptions,
 * and lets the user open an entry, delete one entry, or clear them all. Paging rests on two shared
 * counters: pnum is the last page requested and maxPnum is the page total from the latest
 * response. initLoad advances pnum, and showRestart rolls it back when a load fails. Every resume,
 * every successful delete and every pull-down resets pnum to 0 and empties collectionList before
 * loading again, so the list is rebuilt from page one. Pull gestures go through GetDataTask, which
 * waits two seconds and then either loads the next page or reports that there is none.
 */
package com.galdeza.movie.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.CollectionBean;
import com.galdeza.movie.model.DeleteCollectionBean;
import com.galdeza.movie.ui.adapter.CollectionAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.DeleteAllDialog;
import com.galdeza.movie.view.DeleteDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * @Description 收藏
 */
public class CollectionActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView iv_back;
    /**
     * Holds whichever delete dialog is showing, single or clear-all. Both confirm listeners
     * dismiss it before they do anything else.
     */
    private Dialog dialog;
    private TextView tv_watch_movie;
    private RelativeLayout rl_empty_layout;
    private RelativeLayout rl_loading;
    private PullToRefreshGridView listview;
    private CollectionAdapter adapter;
    /**
     * Accumulates every loaded page in order. Grid positions from the click listeners index into
     * it, and the adapter is rebuilt around this same list after each load.
     */
    private List<CollectionBean.RetBean.ListBean> collectionList;
    /**
     * Gap in pixels, 5 dp converted by SystemTools.dip2px. It is passed to CollectionAdapter
     * together with the item size.
     */
    private int margin;
    private int item_width;
    private int item_height;
    private float screen_width;
    /**
     * dataId of the entry chosen for single deletion. It is also the preference key set to "false"
     * once the server confirms the delete.
     */
    private String postIds = "";
    private TextView tv_title;
    /**
     * Grid position of the last click or long-press.
     */
    private int selectedPosition;
    private ImageView iv_delete;
    private ImageView iv_loading, btn_restart, net_no;
    //当前页
    private int pnum = 0;
    /**
     * Page total from the most recent successful response. GetDataTask loads another page only
     * while pnum is below it.
     */
    private int maxPnum = 0;
    /**
     * Last response stored by the clear-all request's onNext and read in its onCompleted.
     */
    private DeleteCollectionBean deleteCollectionBean;
    private Subscription deleteAllDataSub,collectionSub,deleteCollectionSub;
    SharedPreferencesHelper sph;
    //重新加载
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
     * 单个删除
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_delete_ok:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (NetTools.isConnect(CollectionActivity.this)) {
                        // selectedPosition is the position recorded by the long-press listener. It
                        // indexes collectionList as it stands when the dialog is confirmed.
                        postIds=collectionList.get(selectedPosition).getDataId();
                        deleteCollection();//单个删除收藏
                    } else {
                        ToastUtil.getShortToastByString(CollectionActivity.this, "网络未连接");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 全部删除
     */
    private View.OnClickListener deleteAllOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_delete_ok:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (NetTools.isConnect(CollectionActivity.this)) {
                        initDeleteAll();//删除全部收藏
                    } else {
                        ToastUtil.getShortToastByString(CollectionActivity.this, "网络未连接");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Result of the single-delete request, set in onNext and checked in onCompleted.
     */
    private CollectionBean collectionBean;
    /**
     * Latest page response, set by initLoad's onNext and consumed in its onCompleted.
     */
    private CollectionBean mCollectionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite);

        initView();

    }

    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        btn_restart = (ImageView) findViewById(R.id.btn_restart);
        net_no = (ImageView) findViewById(R.id.net_no);
        Glide.with(getApplicationContext())
                .load(R.drawable.logo_gif)                 //设置gif
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_watch_movie = (TextView) findViewById(R.id.tv_watch_movie);
        rl_empty_layout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        listview = (PullToRefreshGridView) findViewById(R.id.listview);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        initData();
    }

    /**
     * Value of the "id" intent extra, or empty when the extra or its bundle is absent.
     */
    private String id = "";

    private void initData() {
        tv_title.setText("我的收藏");
        //计算每项的宽高和边距
        screen_width = DeviceUtils.getScreenWidth(this);
        margin = SystemTools.dip2px(this, 5f);
        // Three columns share the screen width minus fifteen margins. With a 1080 px screen and a
        // 15 px margin the width is (1080 - 225) / 3 = 285 px and the height is 285 * 1.2 = 342
        // px, both truncated to int.
        item_width = (int) ((screen_width - margin * (3 * 5)) / 3.0f);
        item_height = (int) (item_width * 1.2f);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("id") != null) {
            id = getIntent().getExtras().getString("id");
        }

        tv_watch_movie.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        //列表点击，进入播放等页面
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                selectedPosition = position;
                // Routes by the entry's loadtype. video opens PlayDetailActivity, activityLive
                // opens PlayLiveActivity with description and loadURL, and tvLive opens
                // PlayTVActivity with mediaId. html or special open PlayTVActivity with only title
                // and loadURL, and any other type opens nothing.
                if (collectionList.get(selectedPosition).getLoadtype().equals("video")) {
                    startActivity(new Intent(CollectionActivity.this, PlayDetailActivity.class)
                            .putExtra("title", collectionList.get(selectedPosition).getTitle())
                            .putExtra("pic", collectionList.get(selectedPosition).getPic())
                            .putExtra("mediaId", collectionList.get(selectedPosition).getDataId()));
                }else if(collectionList.get(selectedPosition).getLoadtype().equals("activityLive")){
                    startActivity(new Intent(CollectionActivity.this, PlayLiveActivity.class)
                            .putExtra("title", collectionList.get(selectedPosition).getTitle())
                            .putExtra("pic", collectionList.get(selectedPosition).getPic())
                            .putExtra("mediaId", collectionList.get(selectedPosition).getDataId())
                            .putExtra("description",collectionList.get(selectedPosition).getDescription())
                            .putExtra("loadURL",collectionList.get(selectedPosition).getLoadURL()));
                }else if(collectionList.get(selectedPosition).getLoadtype().equals("tvLive")){
                    startActivity(new Intent(CollectionActivity.this,PlayTVActivity.class)
                            .putExtra("title", collectionList.get(selectedPosition).getTitle())
                            .putExtra("pic", collectionList.get(selectedPosition).getPic())
                            .putExtra("mediaId", collectionList.get(selectedPosition).getDataId())
                            .putExtra("loadURL",collectionList.get(selectedPosition).getLoadURL()));
                }else if(collectionList.get(selectedPosition).getLoadtype().equals("html")){
                    startActivity(new Intent(CollectionActivity.this,PlayTVActivity.class)
                            .putExtra("title", collectionList.get(selectedPosition).getTitle())
                            .putExtra("loadURL",collectionList.get(selectedPosition).getLoadURL()));
                }else if(collectionList.get(selectedPosition).getLoadtype().equals("special")){
                    startActivity(new Intent(CollectionActivity.this,PlayTVActivity.class)
                            .putExtra("title", collectionList.get(selectedPosition).getTitle())
                            .putExtra("loadURL",collectionList.get(selectedPosition).getLoadURL()));
                }

            }
        });
        //长按
        listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // Set on the inner GridView and returns true so the press is consumed. The stored
            // position is what itemsOnClick deletes after confirmation.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                selectedPosition = position;
                dialog = (new DeleteDialog()).showDialog(CollectionActivity.this, itemsOnClick);//底部弹框对话框
                return true;
            }
        });

        listview.setShowIndicator(false);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down restarts from page zero with an empty list. GetDataTask then fetches
                // page 1 only if maxPnum is above zero.
                pnum = 0;
                collectionList.clear();
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up appends the next page after GetDataTask's delay.
                new GetDataTask().execute();
            }
        });

        // Created last in initData. The listeners above only use it once their events fire.
        collectionList = new ArrayList<>();
    }

    private void initLoad() {
        // pnum advances before the request, so the first call asks for page "1". It is rolled
        // back if the request fails.
        pnum++;
        //个人收藏
        ApiServiceUtil.unsubscribe(collectionSub);
        // Cancelling the previous load first stops an older response from also appending to
        // collectionList. The request is keyed by AppUtils.userId and the device id.
        collectionSub = ApiServiceUtil.getCollectionData(this, AppUtils.userId, AppUtils.getDeviceId(this), "" + pnum)
                .subscribe(new Subscriber<CollectionBean>() {
                    @Override
                    public void onCompleted() {
                        // onNext only stores the response, and all view updates happen here once
                        // the stream completes, using the last stored value. A null value or a
                        // code other than "200" goes to showRestart, which also undoes the page
                        // increment.
                        if (mCollectionBean != null) {
                            if (mCollectionBean.getCode().equals("200")) {
                                listview.setVisibility(View.VISIBLE);
                                //放到数组里面
                                for (int i = 0; i < mCollectionBean.getRet().getList().size(); i++) {
                                    collectionList.add(mCollectionBean.getRet().getList().get(i));
                                }
                                maxPnum=mCollectionBean.getRet().getTotalPnum();
                                // A new adapter is built over the whole accumulated list on every
                                // page, so the grid redraws from the top. The selection below then
                                // scrolls back to the new rows.
                                adapter = new CollectionAdapter(CollectionActivity.this, collectionList, margin, item_width, item_height);
                                listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                if (pnum > 1) {
                                    // Selects the index size minus page size plus one. For
                                    // example, 12 items after a 6-item page 2 gives 12 - 6 + 1 =
                                    // 7.
                                    listview.getRefreshableView().setSelection(collectionList.size() - mCollectionBean.getRet().getList().size() + 1);
                                }
                                // The emptiness test uses only this page's list, so an empty page
                                // hides the grid and delete button and shows the empty layout.
                                if (mCollectionBean.getRet().getList().isEmpty()) {
                                    iv_delete.setVisibility(View.GONE);
                                    listview.setVisibility(View.GONE);
                                    rl_empty_layout.setVisibility(View.VISIBLE);
                                    rl_loading.setVisibility(View.GONE);
                                } else {
                                    listview.setVisibility(View.VISIBLE);
                                    iv_delete.setVisibility(View.VISIBLE);
                                    rl_empty_layout.setVisibility(View.GONE);
                                    rl_loading.setVisibility(View.GONE);
                                }
                                // Ends the pull indicator and hides the retry controls after a
                                // good response.
                                listview.onRefreshComplete();
                                goneRestart();
                            } else {
                                rl_empty_layout.setVisibility(View.GONE);
                                showRestart();
                            }
                        } else {
                            rl_empty_layout.setVisibility(View.GONE);
                            showRestart();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors take the same retry path as a bad code.
                        rl_empty_layout.setVisibility(View.GONE);
                        showRestart();
                    }

                    @Override
                    public void onNext(CollectionBean collection) {
                        mCollectionBean=collection;

                    }
                });
    }

    private void initDeleteAll() {
        //删除全部收藏
        ApiServiceUtil.unsubscribe(deleteAllDataSub);
        // Asks the server to remove all favourites for this user and device. On code "200" every
        // entry then held in collectionList is marked "false" in preferences, and the list reloads
        // from page one.
        deleteAllDataSub = ApiServiceUtil.getDeleteAllData(this,AppUtils.userId, AppUtils.getDeviceId(this))
                .subscribe(new Subscriber<DeleteCollectionBean>() {
                    @Override
                    public void onCompleted() {
                        //删除成功
                        if(deleteCollectionBean!=null){
                            if(deleteCollectionBean.getCode().equals("200")){
                                sph = new SharedPreferencesHelper(CollectionActivity.this);
                                //收藏状态存入键值对
                                for(int i=0;i<collectionList.size();i++){
                                    sph.setValue(collectionList.get(i).getDataId(),"false");
                                }
                                ToastUtil.getShortToastByString(CollectionActivity.this,"删除成功");
                                //置空重新加载
                                pnum = 0;
                                collectionList.clear();
                                initLoad();
                            }else{
                                ToastUtil.getShortToastByString(CollectionActivity.this,"删除失败");
                            }
                        }else{
                            ToastUtil.getShortToastByString(CollectionActivity.this,"删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the exception's message.
                        ToastUtil.getShortToastByString(CollectionActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteCollectionBean deleteCollection) {
                        deleteCollectionBean=deleteCollection;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restart:
                // Spins the restart button while a load runs. showRestart already rolled pnum
                // back, so this retries the page that failed. goneRestart stops the spin on
                // success, and mHandler stops it two seconds after another failure.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);// 创建对象，参数为动画xml文件的ID
                LinearInterpolator lin = new LinearInterpolator();// 这个是设置动画的插入器，为线性，匀速也就是无特效
                animation.setInterpolator(lin);
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_watch_movie:
                startActivity(new Intent(this, AllFilmActivity.class));
                break;
            case R.id.iv_delete:
                // Confirmation is handled by deleteAllOnClick, which checks for a connection
                // before clearing.
                dialog = (new DeleteAllDialog()).showDialog(this, deleteAllOnClick, "是否确认清空全部收藏");
                break;
            default:
                break;
        }
    }



    private void deleteCollection() {
        ApiServiceUtil.unsubscribe(deleteCollectionSub);
        // Removes the single entry whose dataId is in postIds. On code "200" it marks that id
        // "false" in preferences and reloads from page one; any other outcome shows a failure
        // toast.
        deleteCollectionSub = ApiServiceUtil.getDeleteData(this, AppUtils.userId, AppUtils.getDeviceId(this), postIds)
                .subscribe(new Subscriber<CollectionBean>() {
                    @Override
                    public void onCompleted() {
                        if (collectionBean != null) {
                            if (collectionBean.getCode().equals("200")) {
                                //置空重新加载
                                pnum = 0;
                                collectionList.clear();
                                sph = new SharedPreferencesHelper(CollectionActivity.this);
                                sph.setValue(postIds, "false");
                                ToastUtil.getShortToastByString(CollectionActivity.this, "删除成功");
                                initLoad();
                            } else {
                                ToastUtil.getShortToastByString(CollectionActivity.this, "删除失败");
                            }
                        } else {
                            ToastUtil.getShortToastByString(CollectionActivity.this, "删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getShortToastByString(CollectionActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(CollectionBean collection) {
                        collectionBean = collection;
                    }
                });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rebuilds the list from page one, including after returning from any screen
        // opened here.
        pnum = 0;
        collectionList.clear();
        initLoad();
        // Paired with trackEndPage in onPause under the same page name, so the time on this screen
        // is measured.
        StatService.trackBeginPage(this, "收藏页面");//统计量时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "收藏页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all three requests so no callback updates views after the activity is destroyed.
        ApiServiceUtil.unsubscribe(collectionSub,deleteAllDataSub,deleteCollectionSub);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly, and super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    //重新加载
    private void showRestart() {
        // Failure path for every load. It shows the retry controls and decrements pnum so the next
        // attempt requests the same page again.
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        pnum--;
        listview.onRefreshComplete();
        // A one-shot Timer waits two seconds, posts message 0 to mHandler to stop the spin on the
        // main thread, then cancels itself so its thread ends.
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
        // Counterpart to showRestart on success. It hides the loading and retry views and stops
        // the spin, leaving pnum unchanged.
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        btn_restart.clearAnimation();
    }
    /**
     * Gives pull gestures a two-second pause off the main thread. onPostExecute then runs on the
     * main thread and decides whether to load.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Load the next page if there is one, otherwise finish refreshing.
            if (pnum < maxPnum) {
                // initLoad advances pnum itself. The refresh indicator is only completed once a
                // response arrives.
                initLoad();
            } else {
                // No request is made when pnum has reached maxPnum, so the pull indicator is
                // finished here instead.
                ToastUtil.getShortToastByString(CollectionActivity.this, "没有更多数据了");
                listview.onRefreshComplete();
            }

        }
    }

}
