/*
 * Settings screen inside BaseActionBarActivity. It shows the cache size, clears the cache after a
 * confirmation, and opens the feedback and about screens. It also stores two on/off switches, push
 * and the non-wifi playback prompt, as "on"/"off" strings in SharedPreferencesHelper. Each switch
 * listener writes its key and posts a code to mHandler, which shows a matching message through
 * SystemUtil.show_msg.
 */
package com.galdeza.movie;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.util.CacheClearHelper;
import com.galdeza.movie.util.DataCleanManager;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.view.SlipButton;
import com.gridsum.mobiledissector.MobileAppTracker;
import com.umeng.fb.FeedbackAgent;

public class UserSettingActivity extends BaseActionBarActivity implements View.OnClickListener {
	/**
	 * The four message codes mHandler handles, one per switch direction.
	 */
	private static final int PUSH_ON=0;
	private static final int PUSH_OFF=1;
	private static final int WIFI_ON=2;
	private static final int WIFI_OFF=3;
    private String ischecked_push,ischecked_wifi;
	
	private TextView mCacheSize;
	
    /**
     * Uses share, which is only assigned in initView. The listener is attached after that
     * assignment.
     */
    SlipButton.SlipButtonChangeListener push_listener=new SlipButton.SlipButtonChangeListener() {
        public void OnChanged(boolean CheckState) {
        	if(CheckState)
        	{
        		mHandler.sendEmptyMessage(PUSH_ON);
        		share.setValue("ischecked_push", "on");
        	}
        	else
        	{
        		mHandler.sendEmptyMessage(PUSH_OFF);
        		share.setValue("ischecked_push", "off");
        	}
        }
    };
    
    SlipButton.SlipButtonChangeListener wifi_listener=new SlipButton.SlipButtonChangeListener() {
        public void OnChanged(boolean CheckState) {
        	if(CheckState)
        	{
        		mHandler.sendEmptyMessage(WIFI_ON);
        		share.setValue("ischecked_wifi", "on");
        	}
        	else
        	{
        		mHandler.sendEmptyMessage(WIFI_OFF);
        		share.setValue("ischecked_wifi", "off");
        	}
        }
    };
    
    private SharedPreferencesHelper share;
    /**
     * The anonymous Handler subclass keeps a reference to the activity, hence the suppressed lint
     * warning.
     */
    @SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PUSH_ON:
				SystemUtil.show_msg(UserSettingActivity.this,"推送消息服务已开启！");			
				break;
			case PUSH_OFF:
				SystemUtil.show_msg(UserSettingActivity.this,"推送消息服务已关闭！");
				break;
			case WIFI_ON:
				SystemUtil.show_msg(UserSettingActivity.this,"非wifi播放提示开启！");
				break;
			case WIFI_OFF:
				SystemUtil.show_msg(UserSettingActivity.this,"非wifi播放提示关闭！");
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("设置");
		addChildView(getLayoutInflater().inflate(R.layout.activity_user_setting, null));
		
		initView();
	}

	private void initView() {

		findViewById(R.id.layout_clear_cache).setOnClickListener(this);
		findViewById(R.id.layout_feedback).setOnClickListener(this);
		findViewById(R.id.layout_about).setOnClickListener(this);

		mCacheSize = (TextView) findViewById(R.id.cache_num);

		// Flag 0 measures the cache directory; flag 1 shows "0KB" without measuring and is used
		// right after clearing.
		caculate_cache_size(0);
		
		
	    share = new SharedPreferencesHelper(this);
	    ischecked_push=share.getValue("ischecked_push");
	    ischecked_wifi=share.getValue("ischecked_wifi");
	    // An empty stored value is treated as unset and saved as "on". The local fields still hold
	    // the empty string.
	    if(ischecked_push.equals(""))
	    {
	    	share.setValue("ischecked_push", "on");
	    }
	    if(ischecked_wifi.equals(""))
	    {
	    	share.setValue("ischecked_wifi", "on");
	    }
	    
	    SlipButton slipButton_push=(SlipButton)findViewById(R.id.slipbutton_push);
	    // Bound after the defaults are written, so each key already holds "on" or "off".
	    slipButton_push.SetOnChangedListener(push_listener,"ischecked_push");
	    SlipButton slipButton_wifi=(SlipButton)findViewById(R.id.slipbutton_wifi);
	    slipButton_wifi.SetOnChangedListener(wifi_listener,"ischecked_wifi");
	}

	// 计算缓存的大小
	private void caculate_cache_size(int flag) {
		try {
			if(flag==0)
			{
			// The threshold is 1 MiB: 3,145,728 bytes shows "3MB", and 524,288 bytes shows
			// "512KB". Any exception is printed and leaves the text unchanged.
			if (DataCleanManager.getFolderSize(getCacheDir()) >= (1024*1024)) {
				mCacheSize
						.setText(DataCleanManager
								.getFolderSize(getCacheDir()) / 1024 / 1024
								+ "MB");
			} else { 		
				mCacheSize
						.setText(DataCleanManager
								.getFolderSize(getCacheDir()) / 1024
								+ "KB");			
			}
			}
			else if(flag==1)
			{
				mCacheSize.setText("0KB");			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action-bar home arrow just closes the screen.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_clear_cache:
			AlertDialog.Builder builder= new AlertDialog.Builder(this);
	        builder.setTitle("提示");
	        builder.setMessage("是否要清除缓存？");
	        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	CacheClearHelper.clearCache(UserSettingActivity.this);
	        		// Shows "0KB" instead of measuring the directory again.
	        		caculate_cache_size(1);
	            }
	        });
	        builder.setNegativeButton("取消", null);
	        builder.show();
			// Tracked as soon as the dialog opens, whether or not the user confirms.
			MobileAppTracker.trackEvent( "缓存", "", "更多", 1, this);
			break;
		case R.id.layout_feedback:
			FeedbackAgent agent=new FeedbackAgent(this);
			agent.startFeedbackActivity();
			MobileAppTracker.trackEvent( "意见反馈", "", "更多", 1, this);
			break;
		case R.id.layout_about:
			Intent intent = new Intent(this, AboutActivity.class);
			// AboutActivity receives its title through this extra.
			intent.putExtra("title", "关于我们");
			startActivity(intent);
			break;
		}
	}
}
