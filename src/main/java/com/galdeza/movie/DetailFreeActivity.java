/*
 * Shows the detail page of a free movie: each time the activity becomes visible it checks whether
 * details are loaded, and if not it fetches the detail JSON by the id in the launching intent,
 * parses it with Gson into a Detailed, and then builds the header, tabbed pager and banner from
 * it. The loaded mDetailInfo is the state every handler shares, and the button listeners are only
 * attached after it exists. Play goes through a Wi-Fi check whose startPlay callback records a
 * history row and opens MediaPlayerActivity. Favorites and ratings are kept in local tables, a
 * rating is also sent to the server, and downloads run an insert task whose result is broadcast to
 * DownloadService.
 */
package com.galdeza.movie;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.adapter.BannerAdapter;
import com.galdeza.movie.adapter.DetailViewPagerFreeAdapter;
import com.galdeza.movie.data.DatabaseHelper;
import com.galdeza.movie.download.task.InsertDownloadTask;
import com.galdeza.movie.download.task.MirageTask;
import com.galdeza.movie.download.task.TaskListener;
import com.galdeza.movie.download.util.DBToolsDownload;
import com.galdeza.movie.model.Banner;
import com.galdeza.movie.model.Channel;
import com.galdeza.movie.model.Detailed;
import com.galdeza.movie.model.Download;
import com.galdeza.movie.model.Rating;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.services.DownloadService;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.Processor;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.view.BannerView;
import com.galdeza.movie.viewpager.indicator.TabPageIndicator;
import com.google.gson.Gson;
import com.gridsum.mobiledissector.MobileAppTracker;
import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 免费视频tab化
 */
public class DetailFreeActivity extends BaseActionBarActivity implements View.OnClickListener, TaskListener, CheckWifiListener {

    private static final String TAG = DetailFreeActivity.class.getSimpleName();

    /**
     * Null until the detail request succeeds; addData uses that null check to avoid fetching again
     * once the page is filled.
     */
    private Detailed mDetailInfo;
    private DetailViewPagerFreeAdapter mDetailViewPagerAdapter;
    /**
     * Used when the intent carries an "id" extra, which may arrive either as a long or as a
     * numeric string.
     */
    private long mDetailMovieId;
    /**
     * Used when the intent carries a "home_id" extra instead of "id"; it is placed into the
     * request URL as it stands.
     */
    private String mDetailMovieId_home;

    private ProgressDialog dialog;
    private ImageLoadUtil image_util = new ImageLoadUtil();
    private RequestQueue mQueue;
    private TabPageIndicator detail_indicator;
    private ViewPager mViewPager;
    /**
     * nodeid and nodename come from the last entry of the loaded detail's channel list and are
     * passed on to the player; they stay null if that list is empty.
     */
    private String nodeid;
    private String nodename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle("电影详情");
        addChildView(getLayoutInflater().inflate(R.layout.activity_detail_new_free, null));
        hideCity(true);
        // Starts the download service here so it is already running when a download task later
        // broadcasts to it.
        startService(new Intent(this, DownloadService.class));
        mQueue = Volley.newRequestQueue(getApplicationContext());
        // Only the refresh button is wired here; the other buttons get listeners in initUI, after
        // details exist.
        this.empty_button_refresh.setOnClickListener(this);
    }

    /**
     * Runs once per successful detail response and assumes mDetailInfo is non-null, so it must not
     * be called before onResponse has set it.
     */
    private void initUI() {
        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_favorite).setOnClickListener(this);
        findViewById(R.id.btn_rating).setOnClickListener(this);

        ((TextView) findViewById(R.id.title)).setText(mDetailInfo.getTitle());
        ((TextView) findViewById(R.id.price_num)).setText(mDetailInfo.getPrice() + "元");
        // Each category is followed by two spaces, so ["A","B"] becomes "A  B  ", trailing spaces
        // included.
        StringBuffer category = new StringBuffer();
        for (String key : mDetailInfo.getCategory()) {
            category.append(key).append("  ");
        }
        ((TextView) findViewById(R.id.category_content)).setText(category.toString());
        RatingBar ratingBar = (RatingBar) findViewById(R.id.rating);
        // The rate string is on a ten-point scale while the bar shows stars, so it is halved:
        // "8.4" becomes 4.2 stars.
        ratingBar.setRating(Float.valueOf(mDetailInfo.getRate()) / 2);

        ((TextView) findViewById(R.id.rating_text)).setText(mDetailInfo.getRate());
        ImageView imageView = (ImageView) findViewById(R.id.image);
        image_util.displayImage(mDetailInfo.getImage(), imageView, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
        imageView.setOnClickListener(DetailFreeActivity.this);

        mViewPager = (ViewPager) findViewById(R.id.detail_pager);
        // The pager adapter is built from the whole detail object, and the tab indicator is bound
        // to the pager only after the adapter is set.
        mDetailViewPagerAdapter = new DetailViewPagerFreeAdapter(mDetailInfo);
        mViewPager.setAdapter(mDetailViewPagerAdapter);
        detail_indicator = (TabPageIndicator) findViewById(R.id.detail_indicator);
        detail_indicator.setViewPager(mViewPager);

        List<Banner> banner_list = mDetailInfo.getBanner();

        BannerAdapter banner_adapter = new BannerAdapter(this);
        banner_adapter.setData(banner_list);
        BannerView bannerView = (BannerView) findViewById(R.id.detail_banner);
        bannerView.setAdapter(banner_adapter);
        // A banner tap hands that banner's link to the shared ad handler.
        bannerView.setOnItemClickListener(banner_clicklistener);

        findViewById(R.id.play).setOnClickListener(DetailFreeActivity.this);

    }

    // action_bar触发的事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the activity, and addData is cheap after the first load
        // because it is skipped once mDetailInfo is set.
        addData();
    }

    private void addData() {
        // The "id" extra takes precedence over "home_id"; with neither extra present nothing is
        // requested.
        if (getIntent().hasExtra("id") && mDetailInfo == null) {
            // getLongExtra returns the default 0 when the extra was stored as a String, so a zero
            // result falls back to parsing the string form.
            mDetailMovieId = getIntent().getLongExtra("id", 0);
            if (mDetailMovieId == 0) {
                mDetailMovieId = Long.parseLong(getIntent().getStringExtra("id"));
            }
            requestVolley();
        } else if (getIntent().hasExtra("home_id") && mDetailInfo == null) {
            mDetailMovieId_home = getIntent().getStringExtra("home_id");
            requestVolley();
        }

    }

    @SuppressWarnings("deprecation")
    private void requestVolley() {

        // The progress dialog is shown only when connected, but the request is queued either way
        // and a failure ends in the error toast.
        if (SystemUtil.getConnectionState(this)) {
            if (dialog == null) {
                dialog = new ProgressDialog(this);
                dialog.setMessage("加载中，请稍等…");
            }

            dialog.show();
        }
        String url = "";
        // Matches the branching in addData so that the same id source chosen there is used in the
        // URL.
        if (getIntent().hasExtra("id") && mDetailInfo == null) {
            url = "http://movie.client.example/json/detailpage.html?id=" + mDetailMovieId;
        } else {
            url = "http://movie.client.example/json/detailpage.html?id=" + mDetailMovieId_home;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Gson gson = new Gson();
                mDetailInfo = gson.fromJson(response.toString(), Detailed.class);
                Channel cl = null;
                // The loop overwrites nodeid and nodename on every pass, so only the final
                // channel's values remain.
                List<Channel> chls = mDetailInfo.getChannel();
                if (chls != null && chls.size() > 0) {
                    for (int i = 0; i < chls.size(); i++) {
                        cl = chls.get(i);
                        nodeid = cl.getId();
                        nodename = cl.getName();
                    }
                }
                // The UI is built only on success; on error the page stays unfilled and the
                // refresh button can retry.
                initUI();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                SystemUtil.show_msg(DetailFreeActivity.this, "加载失败");
            }
        });

        mQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        DetailInsertDownloadTask task;
        Download mDownload;
        switch (v.getId()) {
        case R.id.play:
            // Both play and the poster image hand control to the Wi-Fi check with this activity as
            // listener; playback continues in startPlay.
            SystemUtil.checkWifi(DetailFreeActivity.this, null, this);
            break;
        case R.id.image:
        	SystemUtil.checkWifi(DetailFreeActivity.this, null, this);
            break;
        case R.id.btn_favorite:
            processAction("FAVORITES");
            break;
        case R.id.btn_rating:
            rating();
            break;
        case R.id.btn_download:
            // The download table is keyed by an int, so the string id is converted with
            // Integer.valueOf before the lookup for an existing entry.
            mDownload = new DBToolsDownload(v.getContext()).getDownloadItem(Integer.valueOf(mDetailInfo.getId()));
            if (mDownload != null) {
                SystemUtil.show_msg(this, "存在下载项");
            } else {
                task = new DetailInsertDownloadTask(this);
                // The task receives this activity as its TaskListener, and its subclass broadcasts
                // the finished download to the service.
                task.execute(mDetailInfo);
                MobileAppTracker.trackEvent(mDetailInfo.getTitle(), "下载", "电影详情", 1, this);
                SystemUtil.show_msg(this, "已开始下载");
            }
            break;
        case R.id.empty_button_refresh:
            // Requests again only while details are still missing, because addData returns early
            // once mDetailInfo is set.
            if (isConnect()) {
                addData();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Stores the movie in the Recommend table under the given type unless a row with the same type
     * and id exists, then plays it for "HISTORY" or reports the favorite result for other types.
     */
    private void processAction(String type) {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        int count = 0;
        try {
            Dao<Recommend, Integer> mRecommendDao = dbHelper.getMovieData();

            Map<String, Object> key = new HashMap<String, Object>();
            key.put("type", type);
            key.put("id", mDetailInfo.getId());
            // Copies the summary into desc before the row is built from the detail object by
            // init_database.
            mDetailInfo.setDesc(mDetailInfo.getSummary());
            count = mRecommendDao.queryForFieldValues(key).size();
            if (count == 0) {
                mRecommendDao.create(mDetailInfo.init_database(type));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (type.equals("HISTORY")) {
            Intent intent = new Intent(DetailFreeActivity.this, MediaPlayerActivity.class);
            intent.putExtra("vid", mDetailInfo.getId());
            intent.putExtra("video_title", mDetailInfo.getTitle());
            intent.putExtra("video_url", mDetailInfo.getM3u8());
            intent.putExtra("nodename", nodename);
            intent.putExtra("nodeid", nodeid);
            intent.putExtra("isLive", false);
            if (getIntent().hasExtra("trackerPath")) {
                intent.putExtra("trackerPath", getIntent().getStringExtra("trackerPath"));
            }
            if (getIntent().hasExtra("searchKeyWord")) {
                intent.putExtra("searchKeyWord", getIntent().getStringExtra("searchKeyWord"));
            }
            MobileAppTracker.trackEvent(mDetailInfo.getTitle(), "播放", "电影详情", 1, this);
            startActivity(intent);
        } else if (count != 0) {
            new AlertDialog.Builder(DetailFreeActivity.this).setTitle("收藏").setMessage("您已经收藏了该视频").setPositiveButton("确定", null).show();
        } else {
            new AlertDialog.Builder(DetailFreeActivity.this).setTitle("收藏").setMessage("成功收藏该视频").setPositiveButton("确定", null).show();
            MobileAppTracker.trackEvent(mDetailInfo.getTitle(), "收藏", "电影详情", 1, this);
        }
    }

    AdapterView.OnItemClickListener banner_clicklistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Processor.ADProcessor(DetailFreeActivity.this, ((BannerAdapter) parent.getAdapter()).getItem(position).getLink());

        }
    };

    /**
     * A movie counts as rated when any Rating row with its id exists locally; only then is the
     * picker with the five rating labels skipped.
     */
    private void rating() {
        final Dao<Rating, Integer> ratingDao;
        try {
            Map<String, Object> keys = new HashMap<String, Object>();
            keys.put("id", mDetailInfo.getId());
            ratingDao = new DatabaseHelper(DetailFreeActivity.this).getRatingData();
            int count = ratingDao.queryForFieldValues(keys).size();
            final String[] rateContent = new String[] { getString(R.string.like_1), getString(R.string.like_2), getString(R.string.like_3),
                    getString(R.string.like_4), getString(R.string.like_5) };
            if (count > 0) {
                new AlertDialog.Builder(DetailFreeActivity.this).setTitle("评分").setMessage("您已经对该视频评分").setPositiveButton("确定", null).show();
            } else {
                new AlertDialog.Builder(DetailFreeActivity.this).setTitle(R.string.string_rating).setItems(rateContent, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The local row is written before the server request, so a second
                            // rating is blocked even if the request fails; if the insert throws,
                            // nothing is sent.
                            ratingDao.create(new Rating(mDetailInfo.getId()));
                            // first item rates 10, each further item 2 less
                            int sum = -(which - 5) * 2;
                            requestRating(sum + "");
                            MobileAppTracker.trackEvent(mDetailInfo.getTitle(), "评分_" + rateContent[which], "电影详情", 1, DetailFreeActivity.this);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton(getString(R.string.string_cancel), null).show();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void requestRating(String ratingvalue) {
        // pid is the id of the loaded detail.
        String url = "http://movie.client.example/json/comment.html?pid=" + mDetailInfo.getId() + "&rate=" + ratingvalue;
        // Only the response is logged; no error listener is passed, so failures produce no
        // message.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "response:" + response.toString());
            }
        }, null);
        mQueue.add(request);
    }

    /**
     * The TaskListener callbacks are left empty; the activity acts as the task's listener mainly
     * to supply its Context through getContext.
     */
    @Override
    public void onPreExecute(MirageTask task) {

    }

    @Override
    public void onPostExecute(MirageTask task, Object data) {

    }

    @Override
    public void onErrorExecute(MirageTask task, Exception e) {
    }

    @Override
    public void onProgressUpdate(MirageTask task, Object... value) {
    }

    @Override
    public void onCancel(MirageTask task) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Adds to the insert task a broadcast of the created Download to DownloadService once the task
     * finishes.
     */
    public class DetailInsertDownloadTask extends InsertDownloadTask {

        public DetailInsertDownloadTask(TaskListener taskListener) {
            super(taskListener);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A null result means no download item was produced, so no broadcast is sent.
            if (result != null) {
                SystemUtil.send_broadcast(DetailFreeActivity.this, DownloadService.ReceiverStatus.DOWNLOAD, (Download) result);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobileAppTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the activity's window when it goes to
        // the background mid-request.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        MobclickAgent.onPause(this);
        MobileAppTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this activity's Volley queue so it processes no further requests once the activity
        // is gone.
        mQueue.stop();
    }

    @Override
    public void startPlay(Context context, Intent intent) {
        processAction("HISTORY");
    }
}
