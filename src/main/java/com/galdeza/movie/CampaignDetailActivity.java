/*
 * Shows one campaign as nine fixed image banners. onStart reads the "id" and "title" extras, sets
 * the action-bar title and sends a Volley GET for the detail JSON. Gson maps the response into a
 * CampaignDetailPage. fillinfo then loads each banner's image and stores its CampaignBlock as that
 * view's tag. A banner tap reads the tag back, logs an analytics event and routes by block type.
 * Pause and resume are forwarded to two analytics trackers, and onDestroy stops the request queue.
 */
package com.galdeza.movie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.model.CampaignBlock;
import com.galdeza.movie.model.CampaignDetailPage;
import com.galdeza.movie.util.ImageLoadUtil;
import com.google.gson.Gson;
import com.gridsum.mobiledissector.MobileAppTracker;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class CampaignDetailActivity extends ActionBarActivity implements View.OnClickListener {

	private RequestQueue mQueue;

	private ImageView mBigImagBanner;
	private ImageView mExclusiveBanner;

	private ImageView mExclusiveInterviewBanner;
	private ImageView mFirstRunBanner;
	private ImageView mInviteBanner;
	private ImageView mLiveBanner;
	private ImageView mMovieDescBanner;
	private ImageView mPostBanner;
	private ImageView mStagePropertyBuyBanner;
	/**
	 * Campaign id appended to the request URL; it is overwritten from the "id" extra before each
	 * request.
	 */
	private String mId="1";
	private ImageLoadUtil image_util=new ImageLoadUtil();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign_detail);

		// The up arrow is enabled here and handled in onOptionsItemSelected by finishing the
		// activity.
		getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.color.TextColorWhite));
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mBigImagBanner = (ImageView) findViewById(R.id.bigImagBanner);
		mBigImagBanner.setOnClickListener(this);
		mExclusiveBanner = (ImageView) findViewById(R.id.exclusiveBanner);
		mExclusiveBanner.setOnClickListener(this);
		mExclusiveInterviewBanner = (ImageView) findViewById(R.id.exclusiveInterviewBanner);
		mExclusiveInterviewBanner.setOnClickListener(this);
		mFirstRunBanner = (ImageView) findViewById(R.id.firstRunBanner);
		mFirstRunBanner.setOnClickListener(this);
		mInviteBanner = (ImageView) findViewById(R.id.inviteBanner);
		mInviteBanner.setOnClickListener(this);
		mLiveBanner = (ImageView) findViewById(R.id.liveBanner);
		mLiveBanner.setOnClickListener(this);
		mMovieDescBanner = (ImageView) findViewById(R.id.movieDescBanner);
		mMovieDescBanner.setOnClickListener(this);
		mPostBanner = (ImageView) findViewById(R.id.postBanner);
		mPostBanner.setOnClickListener(this);
		mStagePropertyBuyBanner = (ImageView) findViewById(R.id.stagePropertyBuyBanner);
		mStagePropertyBuyBanner.setOnClickListener(this);
		// One queue per activity instance, stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen requests the detail again. With no "id"
		// extra, nothing is requested and the banners stay empty.
		if(getIntent().getExtras().containsKey("id")){
			// An empty title falls back to a fixed default title.
			if (getIntent().getExtras().getString("title").length()>0){
				getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
			}
			else{
				getSupportActionBar().setTitle("手机电影活动详情");
			}
			mId = getIntent().getExtras().getString("id");
			requestVolley();
		}
		
	 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void requestVolley() {
		String targetUrl = "http://movie.client.example/json/activitiesDetail.html?id=" + mId;
		// No error listener is supplied, so nothing here reacts to a failed request and the
		// banners keep their current state.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, targetUrl, null, new Response.Listener<JSONObject>() {
	        @Override
	        public void onResponse(JSONObject response) {
	        	Gson gson = new Gson();
	        	// Gson maps the JSON field names onto CampaignDetailPage, one block per banner.
	        	CampaignDetailPage campaignDetailPage = gson.fromJson(response.toString(), CampaignDetailPage.class);
	        	fillinfo(campaignDetailPage);
	        }
	    }, null);
		mQueue.add(request);
	}
	/**
	 * Each banner's CampaignBlock is kept in its view's tag, which onClick reads back to decide
	 * where the tap leads.
	 */
	private void fillinfo(CampaignDetailPage campaignDetailPage){
		
		image_util.displayImage(campaignDetailPage.getBigImagBanner().getImage(), mBigImagBanner);
		mBigImagBanner.setTag(campaignDetailPage.getBigImagBanner());
		
		image_util.displayImage(campaignDetailPage.getExclusiveBanner().getImage(), mExclusiveBanner);
		mExclusiveBanner.setTag(campaignDetailPage.getExclusiveBanner());
		
		image_util.displayImage(campaignDetailPage.getExclusiveInterviewBanner().getImage(), mExclusiveInterviewBanner);
		mExclusiveInterviewBanner.setTag(campaignDetailPage.getExclusiveInterviewBanner());
		
		image_util.displayImage(campaignDetailPage.getFirstRunBanner().getImage(), mFirstRunBanner);
		mFirstRunBanner.setTag(campaignDetailPage.getFirstRunBanner());
		
		image_util.displayImage(campaignDetailPage.getInviteBanner().getImage(), mInviteBanner);
		mInviteBanner.setTag(campaignDetailPage.getInviteBanner());
		
		image_util.displayImage(campaignDetailPage.getLiveBanner().getImage(), mLiveBanner);
		mLiveBanner.setTag(campaignDetailPage.getLiveBanner());
		
		image_util.displayImage(campaignDetailPage.getMovieDescBanner().getImage(), mMovieDescBanner);
		mMovieDescBanner.setTag(campaignDetailPage.getMovieDescBanner());
		
		image_util.displayImage(campaignDetailPage.getPostBanner().getImage(), mPostBanner);
		mPostBanner.setTag(campaignDetailPage.getPostBanner());
		
		image_util.displayImage(campaignDetailPage.getStagePropertyBuyBanner().getImage(), mStagePropertyBuyBanner);
		mStagePropertyBuyBanner.setTag(campaignDetailPage.getStagePropertyBuyBanner());
		
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A banner tapped before fillinfo has run has no tag, so b is null; the exception that
		// follows is caught and logged, and the tap does nothing.
		try {
			CampaignBlock b = (CampaignBlock) v.getTag();
			//调用数据统计
			
			MobileAppTracker.trackEvent(b.getTitle(), "", "活动首页", 1, this);
			
			link_url_process(b);
			
		} catch (Exception e) {
			Log.e("error","can't convert tag to CampaignBlock");
		}
	}
	
	public void link_url_process(CampaignBlock temp){
		// "blank" blocks do nothing, "web" opens the link in WebViewActivity, "room" only shows a
		// notice, and any other type is ignored.
		if (!temp.getType().equals("blank")){
			if (temp.getType().equals("web")){
				startActivity(new Intent(this, WebViewActivity.class).setData(Uri.parse(temp.getLink())));
     		}
     		else if (temp.getType().equals("room")){
     			Toast.makeText(this, "正在开发中，请等待正式版本...", Toast.LENGTH_SHORT).show();
     		} 
			
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobileAppTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobileAppTracker.onResume(this);

	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers before teardown, so no further queued requests are
		// processed for this activity.
		mQueue.stop();
		super.onDestroy();
	}

}
