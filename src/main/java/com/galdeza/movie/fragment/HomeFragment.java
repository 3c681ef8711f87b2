/*
 * Builds the home screen as a list with a banner carousel header and a trends header above channel
 * rows. The page data comes from an activity intent extra or from HttpRequest.getHomeRequest,
 * whose home_listener hands it to init_home_page. That method fills the banner pager, the trends
 * header and HomeListAdapter. Banner clicks are routed by banner type to a web page, the detail
 * screen or a live request, which opens the player through videolive_listener. The header views
 * and the adapter live as long as the fragment instance, so they survive view recreation and are
 * detached from the old list in onDestroyView.
 */
package com.galdeza.movie.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.CampaignActivity;
import com.galdeza.movie.DetailActivity;
import com.galdeza.movie.MediaPlayerActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.WebViewActivity;
import com.galdeza.movie.adapter.HomeItemCache;
import com.galdeza.movie.adapter.SimpleAdapter;
import com.galdeza.movie.adapter.SimplePagerAdapter;
import com.galdeza.movie.model.Banner;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeItem;
import com.galdeza.movie.model.HomeItemType;
import com.galdeza.movie.model.MainPage;
import com.galdeza.movie.model.MainPageItem;
import com.galdeza.movie.model.NewTrends;
import com.galdeza.movie.model.VideoLive;
import com.galdeza.movie.ticket.view.HomeTicketView;
import com.galdeza.movie.util.HttpRequest;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.view.CibnView;
import com.galdeza.movie.view.XListView;
import com.galdeza.movie.viewpager.indicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页大图和海报墙
 */
public class HomeFragment extends BaseFragment {
	/** 加载首页接口 */
	private static final int load_home = 1;
	/** 大图轮播 */
	private ViewPager header_viewpager;
	private UnderlinePageIndicator header_indicator;
	private ImageView[] dots;//滑动图片小点图标 
	private int currentIndex; //当前图片小点坐标
	private View header_view;
	private HomeTicketView ticket_view;
	private NewTrendsView trends_view;
	private static CibnView cibn_view;
	/**
	 * Created in init and stopped in onDestroyView, so each view lifetime gets its own queue.
	 */
	private RequestQueue mQueue;

	/**
	 * Written by the BannerAdapter constructor and read by every banner page to decide how many
	 * dots it draws.
	 */
	private int banner_size = 0;
	private XListView listview;
	/**
	 * The last page data received; once it is non-null, a recreated view skips reloading and
	 * load_data no longer shows the failure screen.
	 */
	private MainPage home_page;
	private HomeListAdapter adapter;
	/**
	 * One loader shared by banner pages, the trends image and the list row caches.
	 */
	private ImageLoadUtil image_loader = new ImageLoadUtil();
	/** 协议请求 */
	private RequestItemListener<MainPage> home_listener = new RequestItemListener<MainPage>() {
		@Override
		public void deliverResponse(MainPage response) {
			// A null response keeps any previous page data, but showLoadEnd still runs so the
			// loading state ends on failure too.
			if (response != null) {
				home_page = response;
				init_home_page(home_page);
			}
			showLoadEnd(load_home);
		}
	};
	/** 协议请求 */
	private RequestItemListener<VideoLive> videolive_listener = new RequestItemListener<VideoLive>() {
		@Override
		public void deliverResponse(VideoLive response) {
			// Closes the dialog opened by a live banner click before anything else, whether or not
			// a response came back.
			dismissProgressDialog();
			if (response != null) {
				Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
				intent.putExtra("vid", response.getMediaId());
				String video_title = response.getTitle();
				intent.putExtra("video_title", video_title);
				intent.putExtra("request_play_url", response.getMAM_VideoUrl_a());
				intent.putExtra("nodename", video_title);
				intent.putExtra("nodeid", response.getMediaId());
				intent.putExtra("trackerPath", "直播/" + video_title);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void load_data(int id) {
		switch(id){
		case load_home:
			// When offline, the failure view is shown only if nothing has been loaded yet; content
			// already on screen stays visible.
			if(SystemUtil.showConnectionState(getActivity())){
				HttpRequest.getHomeRequest(getActivity(), home_listener);
			}else{
				if(home_page == null){
					showConnectionFail(load_home);
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return init(inflater.inflate(R.layout.fragment_list, container, false));
	}

	private View init(View view) {
		mQueue = Volley.newRequestQueue(getActivity());
		listview = (XListView) view.findViewById(android.R.id.list);
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		// The banner header is added before the trends header, so it sits at the top of the list.
		listview.addHeaderView(getHeaderView());
		// trends_view is created once per fragment instance and reused when the view is
		// recreated. It is removed from the list in onDestroyView so it can be added to the next
		// list as a header.
		listview.addHeaderView((trends_view == null)?
				trends_view = new NewTrendsView(getActivity()) : trends_view);
		listview.setEmptyView(view.findViewById(android.R.id.empty));
		// The adapter is reused across view recreation, so a restored list keeps its rows without
		// a new request.
		listview.setAdapter(adapter = (adapter == null)? new HomeListAdapter() : adapter);
		init_empty_view(view);
		// 首页数据
		if (home_page == null) {
			// Data the activity already loaded and passed in its intent avoids a second request.
			if (getActivity().getIntent().hasExtra("loaded_data")) {
				home_page = (MainPage) getActivity().getIntent()
						.getSerializableExtra("loaded_data");
			}
			if (home_page == null) {
				load_data(load_home);
			} else {
				init_home_page(home_page);
			}
		}
		return view;
	}

	private void init_home_page(MainPage home_page) {
		// The keyword list is saved as one string under "hotkeys" so other screens can read it
		// from preferences.
		SharedPreferencesHelper mSharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
		mSharedPreferencesHelper.setValue("hotkeys", SystemUtil.list2String(home_page.getKeyword()));

		header_viewpager.setAdapter(new BannerAdapter(home_page.getBanner()));
		// Keeping as many offscreen pages as there are banners keeps every page alive, and each
		// page carries its own dot row.
		header_viewpager.setOffscreenPageLimit(home_page.getBanner().size());
		header_indicator.setViewPager(header_viewpager);
		
		// The returned view is ignored because NewTrendsView fills itself in place.
		trends_view.getView(home_page.getNewTrends());

		List<HomeItem> item_list = new ArrayList<HomeItem>();
		// A Title row is added only for the channel named 微电影 when the ticket flag is 1, and a
		// Cidn row only for channel id 2 when the cibn flag is 1.
		for(HomeChannelItem item : home_page.getChannels()){
			if(item.getCname() != null && item.getCname().equals("微电影") &&
					home_page.getTicket() == 1){
				item_list.add(new HomeItem(HomeItemType.Title, item.getCid(), item.getCname()));
			}
			if(item.getCname() != null && item.getCid() == 2 && home_page.getCibn() == 1){
				item_list.add(new HomeItem(HomeItemType.Cidn, item.getCid(), item.getCname()));
			}
			// Splits a channel's items into Program rows of up to three. For 7 items, i runs 0 to
			// 2 and gives rows of 3, 3 and 1. For 6 items, i=2 hits size == i*3 and is skipped,
			// which leaves two rows. With 0 items no Program row is added.
			for(int i = 0; i < item.getItem().size() / 3 + 1; i++){
				if(item.getItem().size() == i*3){
					continue;
				}
				List<MainPageItem> sub_list = new ArrayList<MainPageItem>();
				if(item.getItem().size() > i*3){
					sub_list.add(item.getItem().get(i*3));
				}
				if(item.getItem().size() > i*3 + 1){
					sub_list.add(item.getItem().get(i*3 + 1));
				}
				if(item.getItem().size() > i*3 + 2){
					sub_list.add(item.getItem().get(i*3 + 2));
				}
				item_list.add(new HomeItem(HomeItemType.Program, item.getCid(), sub_list));
			}
			// Each channel ends with a Line row as its separator.
			item_list.add(new HomeItem(HomeItemType.Line, item.getCid(), item.getCname()));
		}
		adapter.refreshItems(item_list);
	}

	@Override
	public void onDestroyView() {
		// The cached headers must leave the old list, because a view can have only one parent and
		// init adds them to the next list.
		if(header_view != null){
			((ListView) getView().findViewById(android.R.id.list)).removeHeaderView(header_view);
		}
		if(ticket_view != null){
			((ListView) getView().findViewById(android.R.id.list)).removeHeaderView(ticket_view);
		}
		if(trends_view != null){
			((ListView) getView().findViewById(android.R.id.list)).removeHeaderView(trends_view);
		}
		if(mQueue != null){
			mQueue.stop();
		}
		super.onDestroyView();
	}

	private View getHeaderView() {
		if(header_view == null){
			// Uses the shorter screen side so the banner has the same size in either orientation.
			// For example, 1080x1920 gives a 1080x540 pager, a 2:1 ratio.
			int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
			header_view = LayoutInflater.from(getActivity()).inflate(R.layout.view_banner, listview, false);
			header_viewpager = (ViewPager) header_view.findViewById(R.id.viewpager);
			header_viewpager.getLayoutParams().width = width;
			header_viewpager.getLayoutParams().height = width/2;
			header_indicator = (UnderlinePageIndicator) header_view.findViewById(R.id.viewpager_indicator);
		}
		return header_view;
	}

	/**
	 * Builds each banner page in code: a full-size image, a title bar along the bottom and a dot
	 * row in the bottom-right corner. The image carries its Banner as its tag for click handling.
	 */
	private class BannerAdapter extends SimplePagerAdapter<Banner> implements View.OnClickListener{
		Context bannerContext;

		public BannerAdapter(List<Banner> result) {
			super(result);
			banner_size = result.size();
		}

		@Override
		public View getItemView(ViewGroup container, final int position) {

			// Stored on every page build so onClick can check the same context.
			bannerContext = container.getContext();
			// Returns null for a page when the fragment is detached.
			if (bannerContext == null || !isAdded()) {
				return null;
			}
			RelativeLayout banner_layout = new RelativeLayout(bannerContext);
			RelativeLayout.LayoutParams view_name = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			view_name.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			TextView banner_name = new TextView(bannerContext);
			banner_name.setText(getItem(position).getTitle());
			banner_name.setTextColor(getResources().getColor(
					R.color.TextColorWhite));
			banner_name.setBackgroundResource(R.drawable.homebannername);
			banner_name.setPadding(40, 0, 0, 0);
			banner_name.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams view_banner = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			ImageView img = new ImageView(bannerContext);
			image_loader.displayImage(getItem(position).getImage(), img, ImageLoadUtil.getDisplayImageOptions(R.drawable.loading_banner));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setOnClickListener(this);
			img.setTag(getItem(position));
			banner_layout.addView(img, view_banner);
			banner_layout.addView(banner_name, view_name);
			// 创建广告滑动小点点
			RelativeLayout.LayoutParams view_dot = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			view_dot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			view_dot.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			LinearLayout linearLayout = new LinearLayout(bannerContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);//设置横向线性方向
			linearLayout.setPadding(0, 12, 0, 0);
			// Each page draws the whole dot row and disables only its own index, so the marked dot
			// seems to move as pages swipe. With 3 banners, page 1 shows enabled, disabled,
			// enabled.
			for(int i = 0; i < banner_size; i++){
				ImageView dot = new ImageView(bannerContext);
				dot.setBackgroundResource(R.drawable.dot);
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 20, 20);//设置边距
				dot.setLayoutParams(params);
				if (position == i) {
					dot.setEnabled(false);//当前图片标记
				} else {
					dot.setEnabled(true);//不是当前图片标记
				}
				linearLayout.addView(dot);//添加到线性布局
			}
			banner_layout.addView(linearLayout, view_dot);
			return banner_layout;
		}

		@Override
		public void onClick(View view) {
			if (bannerContext == null || !isAdded()) {
				return;
			}
			Banner item = (Banner) view.getTag();
			// Dispatches on the banner type string; any type other than web, movie or live does
			// nothing.
			if (item.getType().equals("web")) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.setData(Uri.parse(item.getLink()));
				startActivity(intent);
			} else if (item.getType().equals("movie")) {
				movie_grid_item(item.getLink(), "首页/大图推荐");
			} else if (item.getType().equals("live")) {
				String channel_id = item.getLink();
				HttpRequest.getVideoLiveRequest(getActivity(), videolive_listener, channel_id);
				showLoadingProgressDialog();
			}
		
		}
	}

	/** 跳转电影介绍页 */
	private void movie_grid_item(String id, String tracker) {
		Intent intent = new Intent(getActivity(), DetailActivity.class);
		// The link is expected as nodeId|contId|image. The pipe is escaped because split takes a
		// regular expression.
		String[] split = id.split("\\|");
		intent.putExtra("nodeId", split[0]);
		intent.putExtra("contId", split[1]);
		intent.putExtra("image", split[2]);
		// Trackers containing 热门 get "20" and all others "5". The banner tracker 首页/大图推荐 therefore
		// gets "5".
		if(tracker.contains("热门")){
			intent.putExtra("rmb", "20");
		}else{
			intent.putExtra("rmb", "5");
		}
		intent.putExtra("trackerPath", tracker);
		startActivity(intent);
	}

	/**
	 * Rows reuse convertView and keep a HomeItemCache in its tag, which binds each HomeItem to the
	 * row layout.
	 */
	private class HomeListAdapter extends SimpleAdapter<HomeItem>{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeItem item = getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home, parent, false);
				convertView.setTag(new HomeItemCache(convertView, image_loader));
			}
			// Overwritten on every bound row, so it holds the ticket view from the most recently
			// bound row.
			ticket_view = ((HomeItemCache) convertView.getTag()).init(item, parent.getContext());
			return convertView;
		}
	}
	
	 /**
	  * These fields belong to the fragment, not the header view. The trends layout is therefore
	  * inflated once per fragment instance and reused on later calls.
	  */
	 TextView mNewTrends_title1 = null; 
	 TextView mNewTrends_title2 =null;
	 ImageView mNewTrends_image =null;
	 View mNewTrends_view = null;
	 /**
	  * A list header that shows the first three trends: an image that opens the campaign screen
	  * and two titles that open web pages.
	  */
	 private class NewTrendsView extends RelativeLayout implements View.OnClickListener{ 
		 Context mcontext;

		 public NewTrendsView (final Context context) {
			 super(context);
			 mcontext = context;
		 }
		 public View getView(final List<NewTrends> mNewTrends ) { 
			 if (mcontext == null || !isAdded()) {
				 return null;
			 }
			 if (mNewTrends_view==null) {
				 // Inflating with this view as root attaches the layout, so the returned view is
				 // the header itself.
				 mNewTrends_view = LayoutInflater.from(mcontext).inflate(R.layout.newtrends_home,NewTrendsView.this); 
				 mNewTrends_title1 = (TextView) mNewTrends_view.findViewById(R.id.trend_title1); 
				 mNewTrends_title2 = (TextView) mNewTrends_view.findViewById(R.id.trend_title2);
				 mNewTrends_image = (ImageView)mNewTrends_view.findViewById(R.id.trend_image);

				 mNewTrends_image.setOnClickListener(this);
				 mNewTrends_title1.setOnClickListener(this);
				 mNewTrends_title2.setOnClickListener(this);
			 }
			
			 // Index 0 sets the image and indexes 1 and 2 set the titles and links; later entries
			 // are ignored. A shorter list leaves the earlier values in place.
			 for(int i =0; i< mNewTrends.size();i++){
				 NewTrends newTrend = mNewTrends.get(i);
				 switch (i) {
				 case 0:
					   image_loader.displayImage(newTrend.getImgurl(),mNewTrends_image,ImageLoadUtil.getDisplayImageOptions(R.drawable.newtrends));
						break;
				 case 1:
						title1 = newTrend.getName();
						mNewTrends_title1.setText(title1);
		                url1 = newTrend.getImgurl();
						break;
				 case 2:
						title2 = newTrend.getName();
						mNewTrends_title2.setText(title2);
					 	url2 = newTrend.getImgurl();
						break;
				 }
		     }
			 
			 return mNewTrends_view; 
		  }
		 /**
		  * These stay empty until a trend at index 1 or 2 has been delivered.
		  */
		 String url1 = "";
		 String url2 = "";
		 String title1 = "";
		 String title2 = "";
		 @Override 
		 public void onClick(View view){
			 Intent intent = null;
			 Log.e("my_log","mcontext ======"+mcontext);
			 if (mcontext == null || !isAdded()) {
				 Log.e("my_log","mcontext ====="+mcontext);
				 return;
			 }
			 switch (view.getId()) {
			 // The image opens the campaign screen with no data, while each title opens the web
			 // view with its own link and title.
			 case R.id.trend_image:
				 intent = new Intent(mcontext,CampaignActivity.class);
				 startActivity(intent);
				 break;
			 case R.id.trend_title1:
				    intent = new Intent(mcontext,WebViewActivity.class).setData(Uri.parse(url1)).putExtra("title", title1);
					startActivity(intent); 
				 break;
			 case R.id.trend_title2:
				 intent =  new Intent(mcontext,WebViewActivity.class).putExtra("title", title2);
				 Log.e("my_log","url2="+url2);
				 startActivity(intent.setData(Uri.parse(url2)));
				 break;
			 default: 
			 break;
			} 
		 } 
	 }
	/**
	 * Delegates to the ticket view of the last bound row; does nothing before any such row has
	 * been bound.
	 */
	public void init_ticket() {
		if(ticket_view != null){
			ticket_view.init_ticket();
		}
	}
}
