package com.galdeza.movie;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.util.CmSdkRequestUtil;
import com.galdeza.movie.util.UserService;
import com.galdeza.pay.CNResponse;
import com.galdeza.pay.Order;
import com.galdeza.pay.SimpleImageView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONObject;

public class UserLoginActivity extends Activity implements View.OnClickListener {

	private static final String TAG = UserLoginActivity.class.getSimpleName();

	private static final int REQUEST_CODE = 2;

	private EditText mInputUname;
	private EditText mInputPwd;
	
	private EditText mInput_check;
	SimpleImageView img ;
	private ProgressDialog dialog = null;

	private boolean fromCommTicket = false;
	
	protected boolean mRequestNewAccount = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_user_login);
		
		init();
		String url="http://203.0.113.10/wap3/mh/p/sy/share/login/index.jsp";
		order.asyncGetBook(url, new Order.LTMOrderHandle(){

			@Override
			public void HandleRet(CNResponse rr) {
				Log.d("my_log","asyncGetUser:"+rr.getCode());
				showImg();
				dismissProgressDialog();
			}
			
		});
		showLoadingProgressDialog();
	}
	
	private void init() {
		
		if ( getIntent().hasExtra("fromCommTicket")) {
			fromCommTicket = true;
		}

		mQueue = Volley.newRequestQueue(this);
		img = (SimpleImageView) findViewById(R.id.image_login_check);
		img.setOnClickListener(this);
		mInputUname = (EditText) findViewById(R.id.input_username);
		mInputPwd = (EditText) findViewById(R.id.input_password);
		mInput_check = (EditText) findViewById(R.id.input_check);
		mInput_check.setOnClickListener(this);
		
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		
		if ( dialog == null ) {
			dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载，请稍等");
		}
	}
	
	/**
	 * 获取验证码，并且显示
	 */
	void showImg(){
		String uuid=UUID.randomUUID().toString();
		String url="http://203.0.113.10/captcha.jpg?random=";
		String id=uuid.replace("-", "");
		String param="";
		try {
			param=URLEncoder.encode(id, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("my_log", e.getMessage(), e);
		}
		Log.e("my_log", "验证码："+url+param+"&key=dyncLogin");
		String ref="http://203.0.113.10/wap3/mh/p/sy/share/login/index.jsp?result=0014&from=userLogin";
		showImg(img, 101, url+param+"&key=login", ref);
	}
	void showImg(SimpleImageView image,int id,String url,String ref){
		image.setTag(id);
		image.setImageUrl(url, id, ref);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = true;

		switch (item.getItemId()) {

		case android.R.id.home:
			this.finish();
			break;

		default:
			bResult = super.onOptionsItemSelected(item);
			break;
		}

		return bResult;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_register:
			// 加载注册界面
			Intent it;
			it = new Intent(this, UserReg1Activity.class);
			startActivity(it);
			break;
		case R.id.image_login_check:
			showImg();
			break;
		case R.id.btn_login:
			//提交登录
			showLoadingProgressDialog();
			phone = mInputUname.getText().toString();
			pwd = mInputPwd.getText().toString();
			CmSdkRequestUtil.phoneNumberLogin(this, phone, pwd.toString(), 1, MovieApplication.key, handler);
			code=mInput_check.getText().toString();
			String ref="http://203.0.113.10/wap3/mh/p/sy/share/login/index.jsp?result=0014&from=userLogin";
			String loginFormat="http://203.0.113.10/userLogin.msp?dispatchSuccUrl=%%2Fmobiletv.jsp&diapatchFailUrl=%%2Fwap3%%2Fmh%%2Fp%%2Fsy%%2Fshare%%2Flogin%%2Findex.jsp&mobile=%s&captchaCode=%s&captchaKey=login&passwd1=%s&autoLogin=on";
			String encPhone=phone, encCode=code, encPwd=pwd;
			try {
				encPhone=URLEncoder.encode(phone, "UTF-8");
				encCode=URLEncoder.encode(code, "UTF-8");
				encPwd=URLEncoder.encode(pwd, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e("my_log", e.getMessage(), e);
			}
			SendLoginURL=String.format(loginFormat,encPhone,encCode,encPwd);
			// the password is masked in log output
			final String maskedLoginURL=String.format(loginFormat,phone,code,"***");
			Log.e(TAG, "SendLoginURL:"+maskedLoginURL);
			order.asyncLogin(SendLoginURL,ref,new Order.LTMOrderHandle(){
				@Override
				public void HandleRet(CNResponse rr) {
					dismissProgressDialog();
					String msg=rr.getData();
	 				if(msg!=null){
						if(msg.contains("密码")&&msg.contains("错")&&msg.contains("重试")){
							showMsg("密码错误，请重试");
						}else if(msg.contains("验证码")&&msg.contains("误")){
							showMsg("验证码错误，请重试");
						}else if(msg.contains("码")&&msg.contains("错")&&msg.contains("试")){
							Log.e("my_log", "网络连接有无，请稍后重试======="+msg);
							showMsg("网络连接错误，请稍后重试");
						}else{
							Log.e("my_log", "和视频登录成功");
							String urlStr=String.format("http://mobile.movie.example/MovieMobile/json/readUserByMobile.action?uname=%s&plat=a", phone);
							Request<JSONObject> request=new JsonObjectRequest(Method.POST, urlStr, null, new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									if(!response.optString("errorMessage").equals("")){
										Log.e("my_log", response.optString("errorMessage"));
										showMsg(response.optString("errorMessage"));
									}else{
										Log.e("my_log", "登录成功");
										Gson gson=new Gson();
										final UserProfile user=gson.fromJson(response.toString(), UserProfile.class);
										UserService mUserService=null;
										mUserService = new UserService(UserLoginActivity.this);
										mUserService.saveUser2DB(user);
										onAuthenticationResult(user.getUid()+"", user.getUname());
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.e("my_log", "登录时报错了"+error.getMessage());
									showMsg("网络连接错误，请稍后重试");
								}
							});
							mQueue.add(request);
							mQueue.start();
						}
					}else{
						Log.e("my_log", "网络连接有无，登录的url打不\ufffd?SendLoginURL="+maskedLoginURL+",msg="+msg);
						showMsg("网络连接错误，请稍后重试");
					}
				}
				
			});
			
			break;
		default:
			break;
		}
	}
	String SendLoginURL;
	String code;
	
	String pwd;
	String phone;
	private ProgressDialog progressDialog;
	/**
	 * 移除progressDialog
	 */
	private void hideProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	/**
	 * 登录验证结果
	 * @param authToken
	 * @param userName
	 */
	public void onAuthenticationResult(String authToken,String userName) {

		boolean result = false;
		if (authToken != null && authToken.length() > 0) {
			result = true;
		} else {
			result = false;
		}
		Log.i(TAG, "onAuthenticationResult(" + result + ")");
		hideProgress();
		if (result) {
			finishLogin(authToken,userName);
		}else {
			Log.e(TAG, "onAuthenticationResult: failed to authenticate");
		}
	}
	/**
	 * create account and finish
	 */
	private void finishLogin(String authToken,String userName) {

		Log.i(TAG, "finishLogin()");
		final Account account = new Account(userName, getString(R.string.ACCOUNT_TYPE));

		AccountManager mAccountManager = AccountManager.get(this);
		
		if (mRequestNewAccount) {
			mAccountManager.addAccountExplicitly(account, pwd, null);
		} else {
			mAccountManager.setPassword(account, pwd);
		}
		finish();
		
	}
	

	
	
	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		final ProgressDialog dialog = new ProgressDialog(this);
		mProgressDialog = dialog;
		return dialog;
	}
	private ProgressDialog mProgressDialog = null;


	@Override
	protected void onStop() {
		super.onStop();
		if (dialog != null)
			dialog.dismiss();
	}

	Order order=Order.GetInstance(this);
	private RequestQueue mQueue;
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
		dismissProgressDialog();
		if (mQueue != null)
			mQueue.stop();
		super.onDestroy();
	}
	// receives the result of CmSdkRequestUtil.phoneNumberLogin
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 120:
				Log.e("my_log","异网用户登录成功");
				break;				

			case 121:
				Log.e("my_log","异网用户登录失败");
			break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
		
	};

/* 
 *等待框
 */
    protected void showLoadingProgressDialog() {
		showProgressDialog("正在处理中，请稍后...");
	}

	public void showProgressDialog(CharSequence message) {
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
			progressDialog = null;
		}
	}
	void showMsg(String msg){
		new AlertDialog.Builder(this).setTitle("标题").setMessage(msg).setPositiveButton("确定",null).show();
	}


}
