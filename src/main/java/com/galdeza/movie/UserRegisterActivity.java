/*
 * Registers the phone number passed in by the caller: it reads the password, its confirmation and
 * the SMS code, and stops if the two passwords differ. It then sends them through
 * Order.asyncRegist and sorts the reply by the text it contains. On the success text it starts a
 * phone-number login that reports to handler, and posts the credentials to two more services on
 * the shared Volley queue. If the second service returns an error, the user is looked up by mobile
 * instead. Either way the JSON becomes a UserProfile, is saved, and finishLogin adds an Android
 * account and opens UserInfoEditActivity.
 */
package com.galdeza.movie;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.util.CmSdkRequestUtil;
import com.galdeza.movie.util.UserService;
import com.galdeza.pay.CNResponse;
import com.galdeza.pay.Order;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class UserRegisterActivity extends Activity implements View.OnClickListener {

	EditText input_password,input_2password,input_sms;
	String phoneNum,smsCode,pwd1,pwd2;
	private boolean fromCommTicket=false;
	/**
	 * Taken from Order.GetInstance while the activity's fields are being set up.
	 */
	Order order=Order.GetInstance(this);
	private RequestQueue mQueue;
	private ProgressDialog progressDialog;
	
	private static final String VIDEOPATH = "/GaldeZa_me";

	// Result of the phone number login started after a successful registration
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The login helper reports 120 for success and 121 for failure; both outcomes are only
			// logged.
			switch (msg.what) {
			case 120:
				Log.e("my_log", "异网用户登录成功");
				break;
			case 121:
				Log.e("my_log", "异网用户登录失败");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_mobile);	
		// Only the presence of the extra matters; its value is never read.
		if (getIntent().hasExtra("fromCommTicket")) {
			fromCommTicket = true;
		}
		// May be null if the caller sent no extra, which is why the log below goes through
		// String.valueOf.
		phoneNum=getIntent().getStringExtra("phoneNum");
		EditText editPhone=(EditText)findViewById(R.id.input_user_mobile);
		editPhone.setText(phoneNum);
		editPhone.setFocusable(false);
		input_password=(EditText)findViewById(R.id.input_password);
		input_2password=(EditText)findViewById(R.id.input_2password);
		input_sms=(EditText)findViewById(R.id.input_smscode);
		// One queue per activity, shared by every follow-up request and stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
	}
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_register:
			smsCode=input_sms.getText().toString();
			pwd2=input_2password.getText().toString();
			pwd1=input_password.getText().toString();
			Log.d("my_log", String.valueOf(phoneNum));
			// A mismatch returns before the dialog or any request. Two empty fields count as equal
			// and pass.
			if(!pwd1.equals(pwd2)){
				showMsg("两次密码不一致");
				break;
			}
			showLoadingProgressDialog();
			// The raw values are the defaults, so if encoding failed the unencoded text would be
			// sent. UTF-8 is a charset every Java platform must support.
			String encPwd1=pwd1, encPwd2=pwd2, encCode=smsCode;
			try {
				encPwd1=URLEncoder.encode(pwd1, "UTF-8");
				encPwd2=URLEncoder.encode(pwd2, "UTF-8");
				encCode=URLEncoder.encode(smsCode, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e("my_log", e.getMessage(), e);
			}
			// The user's three inputs are URL-encoded here, while phoneNum is appended as
			// received.
			String SendRegURL="http://203.0.113.10/userResetPasswd.msp?dispatchSuccUrl=%2Fwap3%2Fmh%2Fp%2Fsy%2Fshare%2Flogin%2Fsuccess%2Findex.jsp&diapatchFailUrl=%2Fwap3%2Fmh%2Fp%2Fsy%2Fshare%2Flogin%2Fyfzc%2Findex.jsp&mobile="+phoneNum+"&passwd1="+encPwd1+"&passwd2="+encPwd2+"&messageCode="+encCode+"&autoLogin=on";
			String ref="http://203.0.113.10/wap3/mh/p/sy/share/login/yfzc/index.jsp?result=01&from=sendResetPasswdMessageCode";		
			order.asyncRegist(SendRegURL, ref, new Order.LTMOrderHandle() {				
				@Override
				public void HandleRet(CNResponse ret) {
					// Dismissed first, so no branch below leaves the spinner showing.
					dismissProgressDialog();
					String msg = ret.getData();		
					// The password-rule text is tested first, then the SMS-code text, then the
					// success text. A reply matching several shows the first match; null or
					// unmatched data shows the network error.
					if(msg!=null){
						if(msg.contains("密码不符合规则")){
							showMsg("密码包含数字、大写字母、小写、特殊字符，至少包含2种，至少8位");
						}else if(msg.contains("验证码")){
							showMsg("验证码输入有误");
						}else if(msg.contains("注册成功")){
							 showMsg("恭喜您！账号"+phoneNum+"已注册成功");
							    	// pwd2 equals pwd1 here because the mismatch case already
							    	// returned.
							    	CmSdkRequestUtil.phoneNumberLogin(UserRegisterActivity.this,phoneNum,pwd2, 1, MovieApplication.key, handler); 
							    String url1 = String.format("http://203.0.113.20:8081/dms-basic/register.jsp?name=%s&pwd=%s",phoneNum,Uri.encode(pwd2));
							    // The reply is only logged, and no error listener is given.
							    mQueue.add(new JsonObjectRequest(Method.POST, url1, null, new Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										 System.out.println (response.toString());
										 
										 Log.e("my_log", response.toString()); 
									}
								}, null));
							    mQueue.start();
								String url = String.format("http://api.example/GaldezaMobile/json/registerUser.action?uname=%s&pwd=%s&plat=a&ver=4.0",phoneNum,Uri.encode(pwd2));
							    mQueue.add(new JsonObjectRequest(Method.POST, url, null, new Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										 // optString gives "" when errorMessage is absent, so a
										 // reply without it counts as success.
										 if (!response.optString("errorMessage").equals("")) {
											 Log.e("my_log",  response.optString("errorMessage"));
											 // On an error the existing profile is fetched by
											 // mobile and goes through the same save-and-finish
											 // steps.
											 String url2 = String.format("http://api.example/GaldezaMobile/json/readUserByMobile.action?uname=%s&plat=a",phoneNum);
											    mQueue.add(new JsonObjectRequest(Method.POST, url2, null, new Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														if (!response.optString("errorMessage").equals("")) {
															 Log.e("my_log",  response.optString("errorMessage"));
														 }
														 else
														 {
															 Log.e("my_log", "注册成功"); 
															 Gson gson = new Gson();
															 // The whole reply object is mapped onto UserProfile
															 // by Gson field names.
															 UserProfile userProfile = gson.fromJson(response.toString(),
															 UserProfile.class);	
															 UserService userService = new UserService(UserRegisterActivity.this);
															 userService.saveUser2DB(userProfile);
															 finishLogin(userProfile.getUname());														 
														 }
														 
													}
												}, null));
											    
											    mQueue.start();
										 }
										 else
										 {
											 Log.e("my_log", "注册成功"); 
											 Gson gson = new Gson();
											 UserProfile userProfile = gson.fromJson(response.toString(),
											 UserProfile.class);	
											 UserService userService = new UserService(UserRegisterActivity.this);
											 userService.saveUser2DB(userProfile);
											 finishLogin(userProfile.getUname());														 
										 }
										 
									}
								}, null));
							    
							    mQueue.start();
							
						}else{
							showMsg("网络连接错误，请稍后重试");
						}
					}else{
						showMsg("网络连接错误，请稍后重试");
					}
				}
			});
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onPause() {		
		super.onPause();

	}
	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			// Stops the dispatcher threads so queued follow-up requests do not run after the
			// activity is gone.
			mQueue.stop();
		}
		super.onDestroy();
	}
	protected void showLoadingProgressDialog() {
	      String message = "正在处理中，请稍后...";
	      showProgressDialog(message);
	}
	public void showProgressDialog(CharSequence message) {
		// Reuses the dialog while it exists. Being cancelable, Back hides it without cancelling
		// the request.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage(message);
		progressDialog.show();

		}
		public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next showProgressDialog builds a fresh dialog.
			progressDialog = null;
		}

		}
	
	void showMsg(String msg){
		new AlertDialog.Builder(this)
		.setTitle("标题")
		.setMessage(msg)
		.setPositiveButton("确定",null)
		.show();
	}
	private void finishLogin(String userName) {
		Account account = new Account(userName, getString(R.string.ACCOUNT_TYPE));

		AccountManager mAccountManager = AccountManager.get(this);
		// The account is named by the profile's uname, not phoneNum. The boolean returned by
		// addAccountExplicitly is ignored.
		mAccountManager.addAccountExplicitly(account, pwd2, null);
		Intent intent;
		intent = new Intent(this,UserInfoEditActivity.class);
		
		this.startActivity(intent);
		// Removes the register screen so Back from the edit screen does not return to it.
		finish();
	}
}
