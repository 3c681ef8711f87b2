/*
 * Shows one movie's details. onCreate starts the download service, builds a Volley queue and reads
 * the content and node ids from the intent, then asks CmSdkRequestUtil for the content detail. The
 * SDK answers by sending messages to the handler field, and that handler drives the rest of the
 * screen. A detail message is parsed with Gson into a Detailed and bound to the views; a click on
 * play or on the image sends 501, which runs a play auth; a server-error auth answer stores the
 * play URL and sends 502, which starts the player. When an SDK call returns 2 the code logs in
 * first, and authAfterLogin records which auth message to replay on LOGIN_SUCCESS. Favorites, play
 * history and ratings are kept through ORMLite DAOs, and a chosen rating is also sent as a GET
 * request.
 */
package com.galdeza.movie;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.adapter.BannerAdapter;
import com.galdeza.movie.adapter.DetailViewPagerAdapter;
import com.galdeza.movie.data.DatabaseHelper;
import com.galdeza.movie.download.task.InsertDownloadTask;
import com.galdeza.movie.download.task.MirageTask;
import com.galdeza.movie.download.task.TaskListener;
import com.galdeza.movie.model.Banner;
import com.galdeza.movie.model.Detailed;
import com.galdeza.movie.model.Download;
import com.galdeza.movie.model.Program;
import com.galdeza.movie.model.Rating;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.services.DownloadService;
import com.galdeza.movie.util.CmSdkRequestUtil;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.Processor;
import com.galdeza.movie.util.SystemTools;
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

public class DetailActivity extends BaseActionBarActivity implements
		View.OnClickListener, TaskListener, CheckWifiListener {

	private static final String TAG = "my_log_"
			+ DetailActivity.class.getSimpleName();

	private String contentId;
	private String nodeId;

	private String imgurl;

	private ViewPager mViewPager;

	private DetailViewPagerAdapter mDetailViewPagerAdapter;

	private ImageLoadUtil image_util = new ImageLoadUtil();

	private TabPageIndicator detail_indicator;

	// 收藏按钮
	private ImageButton favorite_button;

	/**
	 * Null until REQUEST_DETAIL arrives and getDetailInfo parses it. The play, favorite, rating
	 * and image listeners that read it are only attached in initUIHSP, after parsing.
	 */
	private Detailed mDetailInfo;

	/**
	 * Carries data from a click to play(): the title, the content id (stored in its length field)
	 * and, once auth answers, the m3u8 URL.
	 */
	private Program mProgram = new Program();
	private RequestQueue mQueue;

	/**
	 * Play URL taken from the DOAUTH_ERROR_SERVER message; play() does nothing while it is null or
	 * empty.
	 */
	private String url;
	// The auth message (501 or 503) to send again once the login it asked for succeeds; 0 for none.
	private int authAfterLogin;

	private String trackerPath;

	public DetailActivity() {
		imgurl = null;
	}

	/**
	 * Takes the Banner at the clicked position from the list's BannerAdapter and hands its link to
	 * Processor.ADProcessor.
	 */
	AdapterView.OnItemClickListener banner_clicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Processor.ADProcessor(DetailActivity.this,
					((BannerAdapter) (parent.getAdapter())).getItem(position)
							.getLink());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("电影详情");
		addChildView(getLayoutInflater().inflate(R.layout.activity_detail_new,
				null));

		startService(new Intent(this, DownloadService.class));
		mQueue = Volley.newRequestQueue(getApplicationContext());
		// empty_button_refresh comes from the base class; its click runs addData again when a
		// connection is present.
		empty_button_refresh.setOnClickListener(this);
		addData();
	}

	// 处理actionbar item
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * trackerPath is only overwritten when the extra exists, so a refresh keeps the earlier value.
	 * An "image" extra of "0" is treated like a missing one in initUIHSP and processAction.
	 */
	private void addData() {
		contentId = getIntent().getStringExtra("contId");
		nodeId = getIntent().getStringExtra("nodeId");
		imgurl = getIntent().getStringExtra("image");
		if (getIntent().hasExtra("trackerPath")) {
			trackerPath = getIntent().getStringExtra("trackerPath");
		}
		Log.e("my_log", "接收：" + "contentId=" + contentId + ",nodeId=" + nodeId
				+ "," + trackerPath);
		requestVolleyHSP();
	}

	/**
	 * 请求内容详情，未登录时先登录
	 */
	private void requestVolleyHSP() {

		// The loading dialog appears only when connected, but the SDK call below is made either
		// way.
		if (SystemUtil.getConnectionState(this)) {
			showLoadingProgressDialog();
		}
		Log.e("my_log", "播放页拿到的信息：" + "nodeId:" + nodeId + ",contentId:"
				+ contentId);
		// Return codes decide the next step. 2 means login is needed; its LOGIN_SUCCESS then
		// fetches the detail again, since authAfterLogin is still 0. 1 means no answer will come,
		// so the dialog is closed. Any other value leaves the dialog up until a handler message
		// closes it.
		int cid = CmSdkRequestUtil.getContentDetail(this, nodeId, contentId,
				((MovieApplication) getApplication()).key, handler);
		Log.i("my_log", "详情页得到内容详情信息的接口返回值" + "getContentDetail=" + cid);
		if (cid == 2) {
			int islogin = CmSdkRequestUtil.doLogin(DetailActivity.this,
					((MovieApplication) getApplication()).key, handler);
			Log.e("my_log", "播放页拿节目信息还没登陆需要先登录哦" + "islogin=" + islogin);
		}
		if (cid == 1) {
			dismissProgressDialog();
		}
	}

	/**
	 * Called from REQUEST_DETAIL with the JSON string. The content id is copied into id because
	 * processAction and rating look database rows up by id.
	 */
	private void getDetailInfo(String conts) {
		dismissProgressDialog();
		Gson gson = new Gson();
		mDetailInfo = gson.fromJson(conts, Detailed.class);
		// 把contentId赋值给id，供收藏和播放历史使用
		mDetailInfo.setId(mDetailInfo.getContentId());
		initUIHSP();
	}

	private void initUIHSP() {
		// 播放按钮
		findViewById(R.id.btn_play).setOnClickListener(this);
		// 收藏按钮
		favorite_button = (ImageButton) findViewById(R.id.btn_favorite);
		favorite_button.setOnClickListener(this);

		// 评分
		findViewById(R.id.btn_rating).setOnClickListener(this);

		// 标题
		((TextView) findViewById(R.id.title)).setText(mDetailInfo.getName());

		// 分类
		StringBuffer category = new StringBuffer();
		// Each category is followed by two spaces, so ["Action","Drama"] becomes "Action  Drama
		// ".
		for (String key : mDetailInfo.getCategory()) {
			category.append(key).append("  ");
		}

		((TextView) findViewById(R.id.category_content)).setText(category.toString());

		// 评分
		RatingBar ratingBar = (RatingBar) findViewById(R.id.rating);
		// The rate string is halved into stars, for example "7.6" gives 3.8. A null rate counts as
		// "8", giving 4 stars, while the text view below gets the null itself.
		ratingBar.setRating(Float.valueOf(mDetailInfo.getRate() == null ? "8" : mDetailInfo.getRate()) / 2);
		// 评分数字
		((TextView) findViewById(R.id.rating_text)).setText(mDetailInfo.getRate());

		// 图片
		ImageView imageView = (ImageView) findViewById(R.id.image);
		// An image URL passed in by the caller wins over the detail's own URL unless it is null or
		// "0".
		if (imgurl != null && !imgurl.equals("0")) {
			// 加载传入的图片
			image_util.displayImage(imgurl, imageView, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
		} else {
			// 加载图片
			image_util.displayImage(mDetailInfo.getImgUrl(), imageView, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
		}
		imageView.setOnClickListener(this);

		// 简介、花絮、推荐
		mViewPager = (ViewPager) findViewById(R.id.detail_pager);
		// 为viewpager创建adapter对象
		mDetailViewPagerAdapter = new DetailViewPagerAdapter(mDetailInfo);
		// 设置此viewpager的adapter
		mViewPager.setAdapter(mDetailViewPagerAdapter);

		// The pager already has its adapter when the indicator is bound to it; the indicator
		// builds its tabs from that pager.
		detail_indicator = (TabPageIndicator) findViewById(R.id.detail_indicator);
		detail_indicator.setViewPager(mViewPager);

		// banner view
		List<Banner> banner_list = mDetailInfo.getBanner();
		BannerAdapter banner_adapter = new BannerAdapter(this);
		banner_adapter.setData(banner_list);
		BannerView bannerView = (BannerView) findViewById(R.id.detail_banner);
		bannerView.setAdapter(banner_adapter);
		bannerView.setOnItemClickListener(banner_clicklistener);

	}

	@Override
	public void onClick(View v) {
		// Image and play clicks do the same thing. When the network check passes they fill
		// mProgram and send 501 to start auth. Play history is recorded even when that check
		// fails.
		switch (v.getId()) {
		case R.id.image:
			if (SystemUtil.checkNet(this)) {
				mProgram.setTitle(mDetailInfo.getName());
				mProgram.setLength(mDetailInfo.getContentId());
				showLoadingProgressDialog();
				handler.sendEmptyMessage(501);
			}
			processAction("HISTORY");
			break;
		case R.id.btn_play:

			if (SystemUtil.checkNet(this)) {
				mProgram.setTitle(mDetailInfo.getName());
				mProgram.setLength(mDetailInfo.getContentId());
				showLoadingProgressDialog();
				handler.sendEmptyMessage(501);
			}
			processAction("HISTORY");
			Log.d("my_log", nodeId + contentId);
			break;
		case R.id.btn_favorite:
			processAction("FAVORITES");
			break;
		case R.id.btn_rating:
			rating();
			break;
		case R.id.empty_button_refresh:
			if (isConnect()) {
				addData();
			}
			break;
		}
	}

	/**
	 * Looks for a Recommend row with this type and id, and creates one only when none exists, so
	 * repeated calls never add duplicates. count stays 0 if the DAO throws.
	 */
	private void processAction(String type) {
		// 加入收藏或播放历史
		DatabaseHelper dbHelper = new DatabaseHelper(this);
		int count = 0;
		try {
			Dao<Recommend, Integer> mRecommendDao = dbHelper.getMovieData();
			Map<String, Object> key = new HashMap<String, Object>();
			key.put("type", type);
			key.put("id", mDetailInfo.getId());
			count = mRecommendDao.queryForFieldValues(key).size();
			if (count == 0) {
				// 把详情转换成recommend存入数据库

				if (imgurl != null && !imgurl.equals("0")) {
					// The passed-in picture replaces the detail's URL before saving, so the stored
					// row shows the same image as this screen; this also changes mDetailInfo
					// itself.
					mDetailInfo.setImgUrl(imgurl);
				}
				mRecommendDao.create(mDetailInfo.init_database(type));

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// HISTORY is recorded silently. FAVORITES always shows a dialog, saying either already
		// saved or newly saved.
		if (!type.equals("HISTORY")) {
			if (count != 0) {
				new AlertDialog.Builder(this).setTitle("收藏")
						.setMessage("您已经收藏了该视频")
						.setPositiveButton("确定", null).show();
			} else {
				new AlertDialog.Builder(this).setTitle("收藏")
						.setMessage("成功收藏该视频")
						.setPositiveButton("确定", null).show();
			}
		}
	}

	/**
	 * Allows one rating per id: an existing Rating row blocks a second one. Otherwise a five-item
	 * list is offered.
	 */
	private void rating() {
		try {
			Map<String, Object> keys = new HashMap<String, Object>();
			keys.put("id", mDetailInfo.getId());
			Dao<Rating, Integer> ratingDao = new DatabaseHelper(this)
					.getRatingData();
			// 是否已评分
			int count = ratingDao.queryForFieldValues(keys).size();
			final String[] rateContent = { getString(R.string.like_1),
					getString(R.string.like_2), getString(R.string.like_3),
					getString(R.string.like_4), getString(R.string.like_5) };

			if (count > 0) {
				new AlertDialog.Builder(this).setTitle("评分")
						.setMessage("您已经对该视频评分")
						.setPositiveButton("确定", null).show();
			} else {
				new AlertDialog.Builder(this)
						.setTitle(R.string.string_rating)
						.setItems(rateContent,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										try {
											ratingDao.create(new Rating(
													mDetailInfo.getId()));
											// Maps the item index to a ten-point score, (5 -
											// which) * 2: item 0 gives 10 and item 4 gives 2, so
											// the first string is the highest score. The local row
											// is created before the request is sent.
											int sum = -(which - 5) * 2;
											requestRating(sum + "");
											MobileAppTracker.trackEvent(
													mDetailInfo.getTitle(),
													"评分_" + rateContent[which],
													"电影详情", 1, DetailActivity.this);
										} catch (SQLException e) {
											e.printStackTrace();
										}
									}
								})
						.setNegativeButton(getString(R.string.string_cancel),
								null).show();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the score as a GET with pid and rate; the response is only logged, and no error
	 * listener is set.
	 */
	private void requestRating(String ratingvalue) {
		String url = "http://movie.client.example/json/comment.html?pid="
				+ mDetailInfo.getId()
				+ "&rate="
				+ ratingvalue;
		JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d(TAG, "response:" + response.toString());
					}
				}, null);
		mQueue.add(mJsonObjectRequest);
	}

	/**
	 * The TaskListener callbacks do nothing here; only getContext is used, returning this
	 * activity.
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
	public void onProgressUpdate(MirageTask task, Object... params) {
	}

	@Override
	public void onCancel(MirageTask task) {
	}

	@Override
	public Context getContext() {
		return this;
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
		// Closes the loading dialog so it does not outlive the visible screen.
		dismissProgressDialog();
		MobclickAgent.onPause(this);
		MobileAppTracker.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatch threads, so a rating request still pending is not delivered
		// afterwards.
		mQueue.stop();
	}

	/**
	 * After the base insert finishes, a non-null result is cast to Download and broadcast with
	 * DOWNLOAD status to the DownloadService started in onCreate.
	 */
	public class DetailInsertDownloadTask extends InsertDownloadTask {

		public DetailInsertDownloadTask(TaskListener taskListener) {
			super(taskListener);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result != null) {
				SystemUtil.send_broadcast(DetailActivity.this,
						DownloadService.ReceiverStatus.DOWNLOAD, (Download) result);
			}
		}
	}

	/**
	 * Called through CheckWifiListener; it only records play history.
	 */
	@Override
	public void startPlay(Context context, Intent intent) {
		processAction("HISTORY");
	}

	/**
	 * Message codes the SDK sends to the handler. 10, 501, 502 and 503 are used as literals in the
	 * switch instead.
	 */
	private static final int MSG_NODATA = 150;

	// 订点接口回调msg
	private static final int SUB_ENSURE = 31;
	private static final int SUB_ERROR = 32;
	private static final int SUB_CANCEL = 37;
	// 获取节目内容接口回调msg
	private final static int REQUEST_DETAIL = 71;
	private final static int REQUEST_ERROR = 72;
	private final static int REQUEST_ERROR_AUTH = 73;
	// 鉴权接口回调msg
	private final static int DOAUTH_SUCCESS = 21;
	private final static int DOAUTH_ERROR_SERVER = 22;
	private final static int DOAUTH_ERROR_AUTH = 23;
	// 点播单片接口回调msg（下载）
	private final static int DOAUTH_GETLOCATION_SUCCESS = 24;
	// 登录接口回调msg
	private static final int LOGIN_SUCCESS = 11;

	private static final int LOGIN_ERROR = 12;

	private static final int LOGIN_ERROR_AUTH = 13;

	// 节目列表接口回调msg
	private static final int SELECT_PROGRAM = 61;
	private static final int SELECT_ERROR = 62;
	private static final int SELECT_ERROR_AUTH = 63;

	private static final int KEY_ERROR = 15;

	/**
	 * Created with the no-argument constructor during field setup, so it is bound to the main
	 * looper. That means every case, including the view binding in getDetailInfo, runs on the UI
	 * thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.e("my_log", "内容详细信息接口handle返回值：====" + msg.what);
			String contentList = null;
			String playUrl = null;
			String conts = null;
			switch (msg.what) {
			case SUB_CANCEL:
				// 取消了
				Log.e("my_log", "用户取消订购");
				dismissProgressDialog();
				break;
			case SUB_ERROR:
				Log.e("my_log", "订购失败");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				break;
			case SUB_ENSURE:
				Log.e("my_log", "订购成功");
				break;
			case DOAUTH_SUCCESS:
				Log.e("my_log", "鉴权成功（说明节目没有订购）");
				break;
			case DOAUTH_ERROR_SERVER:
				// The auth answer carries the play URL in obj. It is stored in both mProgram and
				// url, and 502 is posted so that play() runs as a later message.
				playUrl = (String) msg.obj;
				Log.e("my_log", " msg: " + msg.what + " " + "playerUrl:"
						+ playUrl);
				Log.e("my_log", "鉴权失败（说明节目已经订购）");
				mProgram.setM3u8(playUrl);
				url = playUrl;
				handler.sendEmptyMessage(502);
				dismissProgressDialog();
				break;
			case DOAUTH_ERROR_AUTH:
				Log.e("my_log", "鉴权时jar包验证无效，节目参数有误");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				break;
			case DOAUTH_GETLOCATION_SUCCESS:
				playUrl = (String) msg.obj;
				Log.e("my_log", "返回了下载地址");
				// 得到下载地址
				break;

			case SELECT_PROGRAM:
				contentList = (String) msg.obj;
				Log.e("my_log", " msg: " + msg.what + " contentList " + contentList);
				Log.e("my_log", "获取内容列表成功");
				break;
			case SELECT_ERROR:
				Log.e("my_log", "获取内容列表失败");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				break;
			case SELECT_ERROR_AUTH:
				Log.e("my_log", "获取内容列表时jar包验证无效");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				break;
			// 获取内容详情
			case REQUEST_DETAIL:
				conts = (String) msg.obj;
				getDetailInfo(conts);
				Log.e("my_log", " msg: " + msg.what);
				Log.e("my_log", "获取内容详情成功");
				break;
			case REQUEST_ERROR:
				Log.e("my_log", "获取内容详情失败");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				break;
			case REQUEST_ERROR_AUTH:
				Log.e("my_log", "获取内容详情时jar包验证无效");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				break;
			// The request that returned 2 without fetching anything is repeated after login: the
			// auth that asked for the login, or else the detail.
			case LOGIN_SUCCESS:
				String userId = (String) msg.obj;
				Log.e("my_log_handle", " msg: " + msg.what + " " + "userId "
						+ userId);
				Log.e("my_log_handler", "登录成功");
				// The pending auth is cleared after it is replayed, so a later login falls back to
				// fetching the detail.
				if (authAfterLogin != 0) {
					handler.sendEmptyMessage(authAfterLogin);
					authAfterLogin = 0;
				} else {
					CmSdkRequestUtil.getContentDetail(DetailActivity.this, nodeId,
							contentId, ((MovieApplication) getApplication()).key,
							handler);
				}
				break;
			case LOGIN_ERROR:
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				Log.e("my_log_handler", "登录失败");
				break;
			case LOGIN_ERROR_AUTH:
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				Log.e("my_log_handler", "登录时jar包验证无效");
				break;
			case MSG_NODATA:
				Log.e("my_log", "请求无响应");
				dismissProgressDialog();
				SystemTools.show_msg(DetailActivity.this, "网络异常，请稍后重试！");
				finish();
				break;
			// Opens LoginActivity for an explicit login; no request is repeated from here.
			case KEY_ERROR:
				// 异网用户需要进行显式登录
				dismissProgressDialog();
				Intent intent = new Intent(DetailActivity.this,
						LoginActivity.class);
				Log.i("my_log", "handler = 15  key");
				startActivity(intent);
				Log.e("my_log", "异网用户需要进行显式登录");
				break;
			// Requests a login whose result returns here. With authAfterLogin at 0, its
			// LOGIN_SUCCESS refetches the detail.
			case 10:
				Log.e("my_log_handler", "需要调用登录接口");
				CmSdkRequestUtil.doLogin(DetailActivity.this,
						((MovieApplication) getApplication()).key, handler);
				break;

			// 点播单片接口回调msg（在线看）
			case 501:
				Log.e("my_log", "501");
				showLoadingProgressDialog();
				Log.i("my_log", "doAuth nodeId=" + nodeId + "," + "contentId=" + contentId);
				// doAuth
				int dct = CmSdkRequestUtil.doAuthDian(DetailActivity.this, nodeId,contentId, "", ((MovieApplication) getApplication()).key, handler);
				// Same code scheme as the detail request: 2 stores 501 and logs in, so
				// LOGIN_SUCCESS reposts 501; 1 reports a message. Other values wait for the DOAUTH
				// messages.
				if (dct == 2) {
					// 先登录后鉴权
					authAfterLogin = 501;
					CmSdkRequestUtil.doLogin(DetailActivity.this, ((MovieApplication) getApplication()).key, handler);
				} else if (dct == 1) {
					dismissProgressDialog();
					SystemTools.show_msg(DetailActivity.this, "网络异常，请下载最新版安装！");
				}
				break;
			case 502:
				Log.e("my_log", "502");
				dismissProgressDialog();
				play();
				break;
			case 503:
				// doauth
				Log.e("my_log", "503");
				showLoadingProgressDialog();
				// Download auth, following the same login-then-replay scheme as 501, with 503 as
				// the pending message.
				int apk = CmSdkRequestUtil.doAuthDown(DetailActivity.this, nodeId, contentId, "", ((MovieApplication) getApplication()).key, handler);
				if (apk == 2) {
					// 先登录后鉴权
					authAfterLogin = 503;
					CmSdkRequestUtil.doLogin(DetailActivity.this, ((MovieApplication) getApplication()).key, handler);
				} else if (apk == 1) {
					dismissProgressDialog();
					SystemTools.show_msg(DetailActivity.this, "网络异常，请下载最新版安装！");
				}
				break;
			default:
				break;
			}
			// The base Handler implementation is empty, so this adds no behaviour.
			super.handleMessage(msg);
		}
	};

	/**
	 * Starts PEPlayerActivity with the content id as vid, the title, the URL, trackerPath as
	 * nodename and the fixed node id "cm001".
	 */
	private void play() {
		if (url != null && !url.equals("")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			Log.i("my_log", "播放页传给播放器的节目名称：" + mProgram.getTitle());
			bundle.putString("vid", mProgram.getLength());
			bundle.putString("name", mProgram.getTitle());
			bundle.putString("url", url);
			bundle.putBoolean("isLive", false);
			bundle.putString("nodename", trackerPath);
			bundle.putString("nodeid", "cm001");
			bundle.putString("isLive", "1");
			intent.putExtras(bundle);
			intent.setClass(DetailActivity.this, PEPlayerActivity.class);
			DetailActivity.this.startActivity(intent);
		}
	}

	/**
	 * Plain one-button notice dialog built on this activity.
	 */
	void showMsg(String msg) {
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(msg)
				.setPositiveButton("是", null).show();
	}

}
