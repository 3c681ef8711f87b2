/*
 * Shows the signed-in user's profile and routes taps on its rows and buttons to other screens.
 * onResume and onPause pair their work: the user-info receiver is always registered and then
 * unregistered, and while UserService reports online, the voucher sync service is started through
 * a handler message and a second receiver listens for sync results. That second receiver counts
 * unused tickets from the vouchers saved in shared preferences. logout repeats the online-only
 * teardown from onPause before signing out, then switches the layout to its logged-out state.
 */
package com.galdeza.movie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.ticket.BoundPhoneNumberActivity;
import com.galdeza.movie.ticket.MyOrderActivity;
import com.galdeza.movie.ticket.MyTicketActivity;
import com.galdeza.movie.ticket.SyncVouchersService;
import com.galdeza.movie.ticket.TicketHelpActivity;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.UserService;
import com.galdeza.movie.view.AsyncImageView;
import com.galdeza.movieticket.model.ob.VoucherList;
import com.google.gson.Gson;

/**
 * Fields filled in init are used from onClick, the two receivers and addData, so onCreate must run
 * init before any of them can fire.
 */
public class UserCenterActivity extends BaseActionBarActivity implements View.OnClickListener{
	private AsyncImageView async_image_head;
    private TextView my_ticket_title, my_email;
    private Button change_phone, verify_email;
    private LinearLayout user_info, login_layout, layout_login_zhuce;
    private EditText nickName;
    private TextView textView_user_sex;
    private EditText address;
    private ImageView icon;
    /**
     * Index 0 matches gender code "m", index 1 matches "f", and index 2 matches "n" or a null
     * gender.
     */
    private String[] sexs = new String[]{"男", "女", "保密"};
    private Button btn_logout;
    /**
     * Rebuilt from zero on every voucher broadcast, so its value reflects only the latest saved
     * voucher list.
     */
    private int notUseTicketCount = 0;

    /**
     * Shared by the handler, which starts the service, and by logout and onPause, which stop it,
     * so all of them refer to the same service component.
     */
    private Intent syncService;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle("我的");
        // The layout must be inflated and attached before init, because init looks up every view
        // by id and would get null otherwise.
        addChildView(getLayoutInflater().inflate(R.layout.fragment_center, null));
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r;
        // The home button closes this screen; every other item is handled by the base class.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                r = true;
                break;
            default:
                r = super.onOptionsItemSelected(item);
        }
        return r;
    }

    /**
     * Only binds views and click listeners; user data is filled in later by addData once onResume
     * sees the user online.
     */
    private void init() {
    	async_image_head = (AsyncImageView) findViewById(R.id.async_image_head);
    	syncService = new Intent(this, SyncVouchersService.class);
    	 icon = (ImageView) findViewById(R.id.icon);
         my_ticket_title = (TextView) findViewById(R.id.my_ticket_title);
         my_email = (TextView) findViewById(R.id.my_email);
         change_phone = (Button) findViewById(R.id.change_phone);
         change_phone.setOnClickListener(this);

         verify_email = (Button) findViewById(R.id.verify_email);
         verify_email.setOnClickListener(this);

         nickName = (EditText) findViewById(R.id.textView_user_nickname);

         textView_user_sex = (TextView) findViewById(R.id.textView_user_sex);

         address = (EditText) findViewById(R.id.textView_user_address);

         user_info = (LinearLayout) findViewById(R.id.user_info);
         login_layout = (LinearLayout) findViewById(R.id.login_layout);
         layout_login_zhuce = (LinearLayout) findViewById(R.id.layout_login_zhuce);
         layout_login_zhuce.setOnClickListener(this);

         btn_logout = (Button) findViewById(R.id.btn_logout);
         btn_logout.setOnClickListener(this);
         
         ((TextView) findViewById(R.id.edit_userinfo)).setOnClickListener(this);
         ((Button) findViewById(R.id.recharge)).setOnClickListener(this);

         ((RelativeLayout) findViewById(R.id.layout_my_horizontal)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_my_collect)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_my_setting)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_my_download)).setOnClickListener(this);


         ((RelativeLayout) findViewById(R.id.layout_gift_rec)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_gift_send)).setOnClickListener(this);

         ((RelativeLayout) findViewById(R.id.layout_my_order)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_my_ticket)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_liucheng)).setOnClickListener(this);
         ((RelativeLayout) findViewById(R.id.layout_question)).setOnClickListener(this);
    }

    /**
     * Maps the gender code to a display label, for example "f" gives sexs[1]. A non-null code
     * other than "m", "f" or "n" matches no branch and returns the empty string.
     */
    private String getSexContent() {
        String sex = "";
        if (UserService.appUser.getGender() == null) {
            sex = sexs[2];
        } else if (UserService.appUser.getGender().equals("m")) {
            sex = sexs[0];
        } else if (UserService.appUser.getGender().equals("f")) {
            sex = sexs[1];
        } else if (UserService.appUser.getGender().equals("n")) {
            sex = sexs[2];
        }
        return sex;
    }


    @Override
    public void onClick(View v) {
        // LocalListActivity and MyGiftHistoryActivity are each reused for two rows and told apart
        // by the "type" extra. TicketHelpActivity gets only a "title" extra, which differs between
        // the purchase-flow row and the questions row.
        switch (v.getId()) {
            case R.id.layout_liucheng:
                Intent intent;
                intent = new Intent(this, TicketHelpActivity.class);
                intent.putExtra("title", "购票流程");
                startActivity(intent);
                break;
            case R.id.layout_login_zhuce:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.edit_userinfo:
                startActivity(new Intent(this, UserInfoEditActivity.class));
                break;
            case R.id.layout_my_horizontal:
                Intent intent1 = new Intent(this, LocalListActivity.class);
                intent1.putExtra("type", "HISTORY");
                intent1.putExtra("title", "历史记录");
                startActivity(intent1);
                break;
            case R.id.layout_my_collect:
                Intent intent2 = new Intent(this, LocalListActivity.class);
                intent2.putExtra("type", "FAVORITES");
                intent2.putExtra("title", "我的收藏");
                startActivity(intent2);
                break;
            case R.id.layout_my_download:
                Intent intent3 = new Intent(this, DownloadListActivity.class);
                intent3.putExtra("type", "download");
                intent3.putExtra("title", "下载管理");
                startActivity(intent3);
                break;
            case R.id.layout_my_setting:
                startActivity(new Intent(this, UserSettingActivity.class));
                break;
            case R.id.change_phone:
                Intent intent4 = new Intent(this, BoundPhoneNumberActivity.class);
                startActivity(intent4);
                break;
            case R.id.verify_email:
                startActivity(new Intent(this, UserBoundEmailActivity.class));
                break;
            case R.id.layout_my_order:
                Intent order_intent = new Intent(this, MyOrderActivity.class);
                startActivity(order_intent);
                break;
            case R.id.layout_my_ticket:
                Intent ticket_intent = new Intent(this, MyTicketActivity.class);
                startActivity(ticket_intent);
                break;

            case R.id.layout_gift_rec:
                Intent rec_intent = new Intent(this, MyGiftHistoryActivity.class);
                rec_intent.putExtra("type", "rec");

                startActivity(rec_intent);
                break;
            case R.id.layout_gift_send:
                Intent send_intent = new Intent(this, MyGiftHistoryActivity.class);
                send_intent.putExtra("type", "send");
                startActivity(send_intent);
                break;
            case R.id.recharge:
            	startActivity(new Intent(this, TopupActivity.class));
				break;
            case R.id.layout_question:
                Intent question_intent = new Intent(this, TicketHelpActivity.class);
                question_intent.putExtra("title", "常见问题");
                startActivity(question_intent);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * The online check runs before userService.logout so it matches the state under which onResume
     * registered the sync receiver. Unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private void logout() {
        UserService userService = new UserService(this);
        if(userService.isOnLine()){
        	unregisterReceiver(syncvoucher_broadcastreceiver);
        	stopService(syncService);
        	// Drops a pending start message so the handler cannot start the sync service after it
        	// has been stopped.
        	handler.removeMessages(1);
        }
        userService.logout();
        changeLoginState(false);
    }

    /**
     * Toggles four views between the logged-in and logged-out layouts. Logging out passes an empty
     * URL so the head image no longer shows the previous user's avatar.
     */
    private void changeLoginState(boolean isLogin) {
        if (!isLogin) {
            user_info.setVisibility(View.GONE);
            layout_login_zhuce.setVisibility(View.VISIBLE);
            login_layout.setVisibility(View.GONE);
            btn_logout.setVisibility(View.GONE);
            async_image_head.setUrl("");
        } else {
            user_info.setVisibility(View.VISIBLE);
            layout_login_zhuce.setVisibility(View.GONE);
            login_layout.setVisibility(View.VISIBLE);
            btn_logout.setVisibility(View.VISIBLE);
            async_image_head.setUrl(UserService.appUser.getAvatar());
        }
    }

    /**
     * Fires on the "update_user_info" action while the screen is between onResume and onPause, and
     * refills every profile field from UserService.appUser.
     */
    private BroadcastReceiver update_userinfo_broadcastreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			addData();
		}
	};

    /**
     * Message what 1 starts the voucher sync service. Because the start goes through the message
     * queue, it runs after onResume returns, and removeMessages(1) can cancel it if the screen
     * pauses first.
     */
    private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				case 1:
					startService(syncService);
					break;
				default:
					break;
			}
		};
	};


    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume regardless of login state, which is why onPause unregisters
        // it without any check.
        registerReceiver(update_userinfo_broadcastreceiver, new IntentFilter("update_user_info"));
        
        UserService userService = new UserService(this);
        if(userService.isOnLine()){
        	// The matching removeMessages(1) and stopService calls sit in onPause and logout.
        	handler.sendEmptyMessage(1);
        	registerReceiver(syncvoucher_broadcastreceiver, new IntentFilter(SyncVouchersService.syncvouchers));
        	// The layout is switched before addData so the filled fields are already visible.
        	changeLoginState(true);
        	addData();
        }else{
        	changeLoginState(false);
        }
    }
    /**
     * Reads UserService.appUser directly, so it must only run once a user is set; onResume calls
     * it only on the online path. The phone button shows only when the mobile number is null or
     * empty, and the email button shows only while the email is unverified. For example, a null
     * mobile shows the bind-phone button and the phone title with nothing appended.
     */
    private void addData(){
    	async_image_head.setUrl(UserService.appUser.getAvatar());
        nickName.setText(UserService.appUser.getNickname());
        address.setText(UserService.appUser.getLocation());
        my_email.setText("邮箱：" + UserService.appUser.getEmail());
        
        verify_email.setVisibility(UserService.appUser.isEmailVerify() ? View.GONE: View.VISIBLE);
        change_phone.setVisibility(UserService.appUser.getMobile() == null || UserService.appUser.getMobile().length() <= 0 ? View.VISIBLE : View.GONE);

        textView_user_sex.setText(getSexContent());

        TextView my_phone_title = (TextView) findViewById(R.id.my_phone_title);
        my_phone_title.setText(getResources().getString(R.string.my_phone) + (UserService.appUser.getMobile() == null ? "" : UserService.appUser.getMobile()));
        
        ((TextView) findViewById(R.id.textView_user_name)).setText(UserService.appUser.getUname());

        ((TextView) findViewById(R.id.gift_send_title)).setText("送出的礼物：" + UserService.appUser.getGift_sent());
        ((TextView) findViewById(R.id.gift_rec_title)).setText("收到的礼物：" + UserService.appUser.getGift_rec());

        ((TextView) findViewById(R.id.coin_title)).setText("中国币：" + UserService.appUser.getChina_coin());
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	// Balances the unconditional registration in onResume.
    	unregisterReceiver(update_userinfo_broadcastreceiver);
    	
    	UserService userService = new UserService(this);
    	// Must give the same answer as the check in onResume; otherwise the sync receiver is
    	// either unregistered without being registered, which throws, or left registered.
    	if(userService.isOnLine()){
    		unregisterReceiver(syncvoucher_broadcastreceiver);
    		stopService(syncService);
    		handler.removeMessages(1);
    	}
    }
    
	/**
	 * Runs on each SyncVouchersService broadcast and reads the JSON the service saved under
	 * "syncvouchers", rather than reading the intent.
	 */
	private BroadcastReceiver syncvoucher_broadcastreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
	    	Gson gson = new Gson();
	    	SharedPreferencesHelper sp = new SharedPreferencesHelper(UserCenterActivity.this);
	    	// Gson returns null when the stored value is null, which leads to the else branch at
	    	// the end.
	    	VoucherList mVoucherList = gson.fromJson(sp.getValue("syncvouchers"), VoucherList.class);
	    	if(mVoucherList != null){
	    		Log.e("userProfile mVoucherList.getVouchers().size()", (mVoucherList.getVouchers() == null ? 0 : mVoucherList.getVouchers().size())+"");
	    		// Reset before counting so that repeated broadcasts replace the total instead of
	    		// adding to it.
	    		notUseTicketCount = 0;
	    		if(mVoucherList.getVouchers() != null && mVoucherList.getVouchers().size() > 0){
	    			// For example, voucher statuses "1", "2", "1" give a count of 2.
	    			for(int i=0; i<mVoucherList.getVouchers().size(); i++){
	    				// status "1" marks an unused ticket
	    				if(mVoucherList.getVouchers().get(i).getStatus().equals("1"))
	    					notUseTicketCount++;
	    			}
	    		}
	    			
	    			// With that count of 2, the marker icon is shown and the title gets ":2"
	    			// appended; a count of 0 hides the icon and shows the bare title.
	    			if(notUseTicketCount > 0){
	    				icon.setVisibility(View.VISIBLE);
	    				my_ticket_title.setText("我的影票："+notUseTicketCount);
	    			}else{
	    				// INVISIBLE rather than GONE keeps the icon's space, so the row layout
	    				// does not shift when the count changes.
	    				icon.setVisibility(View.INVISIBLE);
	    				my_ticket_title.setText("我的影票");
	    			}
	    	}else{
    			// A missing or unparsable voucher list is shown the same way as zero unused
    			// tickets.
    			icon.setVisibility(View.INVISIBLE);
    			my_ticket_title.setText("我的影票");
    		}
		}
	};
}
