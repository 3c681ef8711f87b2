/*
 * Lists campaigns inside the base activity's child area using an XListView with pull-refresh and
 * load-more turned off. When no page is held yet, init asks HttpRequest.getCampaign for a
 * CampaignPage. The listener stores the page in mCampaigns and passes its events to the adapter.
 * Each row shows the campaign image and title. Tapping a row logs an analytics event, then opens
 * WebViewActivity with the link for type "web", or CampaignDetailActivity with the link as the id
 * for any other type.
 */
package com.galdeza.movie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.ui.adapter.SimpleAdapter;
import com.galdeza.movie.model.Campaign;
import com.galdeza.movie.model.CampaignPage;
import com.galdeza.movie.util.HttpRequest;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.view.XListView;
import com.gridsum.mobiledissector.MobileAppTracker;

public class CampaignActivity extends  BaseActionBarActivity implements AdapterView.OnItemClickListener {
	
	private XListView listview;
	private static final int load_campaign=1;
	/**
	 * Last page received; when it is non-null, init skips the network fetch.
	 */
	private  CampaignPage mCampaigns =null;
	private ImageLoadUtil image_util=new ImageLoadUtil();
	
	
	
	private RequestItemListener<CampaignPage> getCampaignListener = new RequestItemListener<CampaignPage>() {

		@Override
		public void deliverResponse(CampaignPage response) {
			// A null response is ignored, so the list keeps whatever items it already had.
			if(response!=null){
				
				adapter.refreshItems((mCampaigns=response).getEvent());
			}
		}
	

	};
	
	private SimpleAdapter<Campaign> adapter = new SimpleAdapter<Campaign>() {
		
		public View getView(int position, View view, ViewGroup parent) {
			
			// A fresh row is inflated on every call; the recycled view passed in is not reused.
			View v = LayoutInflater.from(CampaignActivity.this).inflate(R.layout.huodong_layout,null);

			String ic = getItem(position).getImage();
			ImageView image=(ImageView) v.findViewById(R.id.url_image);
			
			// loading_banner shows as the placeholder until the remote image has loaded.
			image_util.displayImage(getItem(position).getImage(), image,ImageLoadUtil.getDisplayImageOptions(R.drawable.loading_banner));
			
		    
			TextView textView=(TextView) v.findViewById(R.id.text_title);
			
			String title=getItem(position).getTitle();
			
			textView.setText(title);
			
			return v;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setCustomTitle("活动");
		
		addChildView(getLayoutInflater().inflate(R.layout.campaign_list, null));	
		
		init();
		
	}

	private void init(){
		
		 listview = (XListView) findViewById(android.R.id.list);
		 listview.setCacheColorHint(0);
		 // Leaves a 20-pixel gap between campaign rows.
		 listview.setDividerHeight(20);
		 listview.setPullLoadEnable(false);
		 listview.setPullRefreshEnable(false);
		 listview.setOnItemClickListener(this);
		 listview.setAdapter(adapter);
		

		 if (mCampaigns==null){
			HttpRequest.getCampaign(this, getCampaignListener);
		 }

	}
	
	

	protected void load_data(int f_id){
		switch(f_id){
		case load_campaign:
			if (SystemUtil.showConnectionState(this)) {
				
			}
			
			break;
			
		}

	}
	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this==null){
			return;
		}
		
		
		
		if (!(adapter.getCount()>id)){
			return;
		}
		
		Campaign campaign=(Campaign)parent.getItemAtPosition(position);
		
		// Rows without a title are ignored, because the title is used both as the analytics label
		// and as the next screen's title.
		if (campaign==null || campaign.getTitle()==null || campaign.getTitle().equals("")) return;
		
		//调用数据统计
				
			MobileAppTracker.trackEvent(campaign.getTitle(), "", "活动", 1, this);
			
			// For type "web" the link is a URL shown in a web view; for any other type the link is
			// sent to the detail screen as its campaign id.
			if (campaign.getType().equals("web")){
				startActivity(new Intent(this, WebViewActivity.class).setData(Uri.parse(campaign.getLink())).putExtra("title", campaign.getTitle()));
			}
			else{
				startActivity(new Intent(this, CampaignDetailActivity.class).putExtra("id", campaign.getLink()).putExtra("title", campaign.getTitle()));

			}
		
	}

}
