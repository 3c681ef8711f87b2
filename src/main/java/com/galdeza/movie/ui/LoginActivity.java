/*
 * Signs a user in through one of three routes and stores the resulting profile. The routes are
 * phone number plus password, phone number plus a six-digit SMS code, or a Weibo, QQ or WeChat
 * account through ShareSDK. Click handlers pick the route; text watchers enable or disable the
 * login and get-code controls as the fields change. Each network call is an Rx subscription whose
 * onNext keeps the response in a field and whose onCompleted reads it. On code 200 the profile is
 * copied into the static AppUtils fields and the "user_info" SharedPreferences, and the activity
 * finishes. One shared ProgressDialog covers every request.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.FastLoginBean;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.model.ThreeUpLoadBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;

import java.security.SecureRandom;
import java.util.HashMap;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as the click listener for every button in the layout and as the ShareSDK listener, so the
 * third-party sign-in result comes back to onComplete, onCancel and onError below.
 */
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener,PlatformActionListener {

	private TextView tv_preservation, tv_title, tv_get_code, tv_forgot_pwd;
	private ScrollView detail_view;
	private Button btn_login, btn_fast_login;
	private ImageView iv_back, iv_logo;
	private LinearLayout ll_login, ll_fast_login, ll_sina, ll_qq, ll_wx;
	private RelativeLayout rl_layout;
	private EditText et_username, et_password, et_phone, et_verification_code;
	/**
	 * Holds the last response passed to onNext of the code-login request, so onCompleted can check
	 * it.
	 */
	private FastLoginBean fastLoginBean;

	private Subscription fastLoginSub;

	/**
	 * id comes from the launching intent and only the value "2" changes where a successful login
	 * goes next; isFast "true" means the phone-and-code panel is the active mode, which is the
	 * starting mode.
	 */
	private String fastPhoneNumber, id ="", isFast = "true";
	/**
	 * token keeps the code generated for the last SMS request as text, for login() to check
	 * against what the user typed; isSendMsg is set to "true" on the first get-code tap and
	 * nothing in this class sets it back.
	 */
	private String phoneNumber, phonePassword, token ="", verificationCode, isSendMsg ="false";
	/**
	 * Six-digit-range number made by getNumber6FromMath and turned into token.
	 */
	private long identifyCode = 0l;
	private final SecureRandom secureRandom = new SecureRandom();

	/**
	 * Filled by the commit*Data methods from the platform's account data and sent by threeUpLoad;
	 * upLoadName is set on click to "wechat", "sina" or "QQ".
	 */
	private String threeLoadId,threeLoadPic,threeLoadName,upLoadName;
	private ThreeUpLoadBean threeUpLoadBean;
	/**
	 * registerBean receives password-login responses and mRegisterBean receives SMS-send
	 * responses, so the two flows keep separate results.
	 */
	private RegisterBean registerBean,mRegisterBean;
	/**
	 * A single dialog reused by showDialog and showCodeDialog, which only change its message.
	 */
	private ProgressDialog dialog;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Kept so each request can cancel its previous run and onDestroy can cancel all of them.
	 */
	private Subscription loginSub,threeLoadSub,codeSub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initView finds the views and then calls initData, which attaches listeners to them, so
		// no listener runs before every view field is set.
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tv_preservation = ((TextView) findViewById(R.id.tv_preservation));
		tv_title = ((TextView) findViewById(R.id.tv_title));
		detail_view = ((ScrollView) findViewById(R.id.detail_view));
		btn_login = ((Button) findViewById(R.id.btn_login));
		btn_fast_login = ((Button) findViewById(R.id.btn_fast_login));
		tv_get_code = ((TextView) findViewById(R.id.tv_get_code));
		tv_forgot_pwd = ((TextView) findViewById(R.id.tv_forgot_pwd));
		iv_back = ((ImageView) findViewById(R.id.iv_back));
		iv_logo = ((ImageView) findViewById(R.id.iv_logo));
		ll_login = ((LinearLayout) findViewById(R.id.ll_login));
		ll_fast_login = ((LinearLayout) findViewById(R.id.ll_fast_login));
		rl_layout = ((RelativeLayout) findViewById(R.id.rl_layout));

		et_username = ((EditText) findViewById(R.id.et_username));
		et_password = ((EditText) findViewById(R.id.et_password));
		et_phone = ((EditText) findViewById(R.id.et_phone));
		et_verification_code = ((EditText) findViewById(R.id.et_verification_code));

		ll_sina = ((LinearLayout) findViewById(R.id.ll_sina));
		ll_qq = ((LinearLayout) findViewById(R.id.ll_qq));
		ll_wx = ((LinearLayout) findViewById(R.id.ll_wx));
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		tv_title.setText("登录");
		tv_preservation.setVisibility(View.VISIBLE);
		tv_preservation.setText("注册");
		tv_preservation.setOnClickListener(this);

		btn_login.setOnClickListener(this);
		tv_get_code.setOnClickListener(this);
		tv_forgot_pwd.setOnClickListener(this);
		btn_fast_login.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		
		ll_sina.setOnClickListener(this);
		ll_qq.setOnClickListener(this);
		ll_wx.setOnClickListener(this);
		// Reads the optional "id" extra; when it is missing, id stays "" and no login branch
		// treats it as "2".
		if (null != getIntent() && null != getIntent().getExtras()
				&& null != getIntent().getExtras().getString("id")) {
				id = getIntent().getExtras().getString("id");
		}
		// Runs on every layout pass of the root layout and shows the logo only while the window's
		// visible area reaches the bottom of the screen.
		rl_layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(r);
						int screenHeight = getWindow().getDecorView()
								.getRootView().getHeight();
						// For a root height of 1920 and a visible bottom of 1920 the difference is
						// 0 and the logo shows; if the soft keyboard cuts the visible bottom to
						// 1100, the difference is 820 and the logo is hidden.
						int heightDiff = screenHeight - r.bottom;
						if (heightDiff == 0) {
							iv_logo.setVisibility(View.VISIBLE);
						} else {
							iv_logo.setVisibility(View.GONE);
						}
					}
				});
		et_username.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both fields are re-read on every edit, so the button state always reflects the
				// pair together: for example "138..." with an empty password keeps the login
				// button disabled.
				phoneNumber = et_username.getText().toString().trim();
				phonePassword = et_password.getText().toString().trim();
				if (phonePassword.equals("") || phoneNumber.equals("")) {
					btn_login.setEnabled(false);
					btn_login.setClickable(false);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_no_blue));
				} else {
					btn_login.setEnabled(true);
					btn_login.setClickable(true);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_blue));
				}
			}
		});
		et_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				phoneNumber = et_username.getText().toString().trim();
				phonePassword = et_password.getText().toString().trim();
				if (phonePassword.equals("") || phoneNumber.equals("")) {
					btn_login.setEnabled(false);
					btn_login.setClickable(false);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_no_blue));
				} else {
					btn_login.setEnabled(true);
					btn_login.setClickable(true);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_blue));
				}
			}
		});
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The phone and code fields share this logic, so editing either one refreshes both
				// the get-code control and the login button.
				fastPhoneNumber = et_phone.getText().toString().trim();
				verificationCode = et_verification_code.getText().toString()
						.trim();
				// Exactly 11 characters makes the get-code text clickable; 10 or 12 characters do
				// not.
				if (fastPhoneNumber.length() == 11) {
					setIdentifyCodeClickable(true);
				} else {
					// After a code has been requested, a phone number that is not 11 characters
					// keeps the orange color but blocks clicks, instead of the grey disabled
					// style.
					if (isSendMsg.equals("true")){
						tv_get_code.setTextColor(Color.parseColor("#F5A623"));
						tv_get_code.setClickable(false);
					}else {
						setIdentifyCodeClickable(false);
					}
				}
				// In this mode the login button depends only on the code length being 6; the phone
				// number is checked later in login().
				if (verificationCode.length() == 6) {
					btn_login.setEnabled(true);
					btn_login.setClickable(true);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_blue));
				} else {
					btn_login.setEnabled(false);
					btn_login.setClickable(false);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_no_blue));
				}
			}
		});

		et_verification_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rules as the phone-field watcher, run when the code field changes.
				fastPhoneNumber = et_phone.getText().toString().trim();
				verificationCode = et_verification_code.getText().toString()
						.trim();
				if (fastPhoneNumber.length() == 11) {
					setIdentifyCodeClickable(true);
				} else {
					if (isSendMsg.equals("true")){
						tv_get_code.setTextColor(Color.parseColor("#F5A623"));
						tv_get_code.setClickable(false);
					}else {
						setIdentifyCodeClickable(false);
					}
				}
				if (verificationCode.length() == 6) {
					btn_login.setEnabled(true);
					btn_login.setClickable(true);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_blue));
				} else {
					btn_login.setEnabled(false);
					btn_login.setClickable(false);
					btn_login.setBackground(getResources().getDrawable(R.drawable.shape_no_blue));
				}
			}
		});
	}

	/**
	 * Rx账号密码登录
	 */
	private void initLoad() {
		// Sends the password-login request; phoneNumber and phonePassword must already be set,
		// which login() does just before calling this.
		showDialog();
		// Cancels a request still in flight, so a second tap cannot leave two subscribers writing
		// registerBean.
		ApiServiceUtil.unsubscribe(loginSub);
		loginSub = ApiServiceUtil.getLoginData(this, phoneNumber, phonePassword,AppUtils.getChannelFromApk(this))
				.subscribe(new Subscriber<RegisterBean>() {
					@Override
					public void onCompleted() {
						// registerBean is not reset before a request, so if no response arrived
						// this reads the value left from an earlier attempt, or null on the first
						// one.
						if (null != registerBean) {
							if (registerBean.getCode() == 200) {
								AppUtils.userId = registerBean.getRet()
										.getDataId();
								AppUtils.userPic = registerBean.getRet()
										.getUserPic();
								AppUtils.userName = registerBean.getRet()
										.getName();
								AppUtils.name = registerBean.getRet()
										.getUsername();
								AppUtils.userNumber = String
										.valueOf(registerBean.getRet()
												.getPhoneNumber());
								AppUtils.userSex = registerBean.getRet()
										.getSex();
								AppUtils.lastTime = registerBean.getRet()
										.getLastTime();
								// The password typed here is kept in memory, but this branch
								// writes no "password" key to the preferences.
								AppUtils.password = phonePassword;

								AppUtils.havePassword = "true";
								AppUtils.isThree = "false";
								AppUtils.editPhone = "true";
								AppUtils.editQQ = "false";
								AppUtils.editWX = "false";
								AppUtils.editSina = "false";

								
								closeDialog();
								// Writes the same profile to "user_info" under fixed keys that the
								// code-login and third-party branches also use, so any route
								// leaves one consistent record.
								mSharedPreferences = getSharedPreferences(
										"user_info", MODE_PRIVATE);
								editor = mSharedPreferences.edit();
								editor.putString("userId", registerBean.getRet()
										.getDataId());
								editor.putString("userPic", registerBean.getRet()
										.getUserPic());
								editor.putString("userName", registerBean.getRet()
										.getName());
								editor.putString("name", registerBean.getRet()
										.getUsername());
								editor.putString("userNumber",
										String.valueOf(registerBean.getRet()
												.getPhoneNumber()));
								editor.putString("userSex", registerBean.getRet()
										.getSex());
								editor.putString("lastTime", registerBean.getRet()
										.getLastTime());
								editor.putString("havePassword", "true");
								editor.putString("isThree", "false");
								editor.putString("editQQ", AppUtils.editQQ);
								editor.putString("editWX", AppUtils.editWX);
								editor.putString("editSina", AppUtils.editSina);
								editor.putString("editPhone", AppUtils.editPhone);
								// commit writes synchronously, so the stored profile is in place
								// before the activity starts NewVipActivity or finishes.
								editor.commit();

								// An "id" extra of "2" opens NewVipActivity after login; any other
								// value just returns to the previous screen.
								if (id.equals("2")) {
									startActivity(new Intent(LoginActivity.this,NewVipActivity.class));
									finish();
								}else{
									finish();
								}
								ToastUtil.getShortToastByString(
										LoginActivity.this, registerBean.getMsg());
								StatService.trackCustomEvent(LoginActivity.this, "手机号登录成功", "");
							} else {
								closeDialog();
								ToastUtil.getShortToastByString(
										LoginActivity.this, registerBean.getMsg());
							}
						} else {
							closeDialog();
							ToastUtil.getShortToastByString(
									LoginActivity.this,
									AppUtils.LOGIN_ERROR_MSG);
						}

					}

					@Override
					public void onError(Throwable e) {
						// Network or parse failures close the dialog and show the exception
						// message as the toast text.
						closeDialog();
						ToastUtil.getShortToastByString(LoginActivity.this,
								e.getMessage());
					}

					@Override
					public void onNext(RegisterBean register) {
						// Only the last emitted response is kept; onCompleted decides what to do
						// with it.
						registerBean = register;
					}
				});
	}
	
	/**
	 * Rx发送验证码
	 */
	private void initCodeLoad() {
		// Generates a new code, sends it with the phone number, and records which number it was
		// sent to.
		showCodeDialog();
		getNumber6FromMath();
		fastPhoneNumber = et_phone.getText().toString().trim();
		// The number is stored at send time so login() can reject a login if the phone field
		// changed after the code was requested.
		AppUtils.saveNumber = fastPhoneNumber;
		// Each request replaces token, so only the code from the most recent send can match in
		// login().
		token = String.valueOf(identifyCode);
		ApiServiceUtil.unsubscribe(codeSub);
		codeSub = ApiServiceUtil.getCodeData(this, fastPhoneNumber, token,AppUtils.getChannelFromApk(this))
				.subscribe(new Subscriber<RegisterBean>() {
					@Override
					public void onCompleted() {
						if (null != mRegisterBean) {
							if (mRegisterBean.getCode() == 200) {
								// On success the get-code text counts down for 60 s in 1 s ticks;
								// the delayed message 1 to handler makes it clickable again when
								// that time is up.
								CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_get_code, 60000L, 1000L);
								countDownTimerUtils.start();
								handler.sendEmptyMessageDelayed(1, 60000L);
								closeDialog();
								ToastUtil.getLongToastByString(LoginActivity.this, mRegisterBean.getMsg());
							} else {
								closeDialog();
								ToastUtil.getLongToastByString(LoginActivity.this, mRegisterBean.getMsg());
							}
						} else {
							closeDialog();
							ToastUtil.getLongToastByString(LoginActivity.this,AppUtils.CODE_ERROR_MSG);
						}
					}
					@Override
					public void onError(Throwable e) {
						closeDialog();
						ToastUtil.getLongToastByString(LoginActivity.this,e.getMessage());
					}
					@Override
					public void onNext(RegisterBean register) {
						mRegisterBean = register;
					}
				});
	}

	/**
	 * Rx验证码登录
	 */
	private void initFastLoad() {
		// Sends only the phone number and channel; the code check has already happened in login()
		// before this is called.
		showDialog();
		ApiServiceUtil.unsubscribe(fastLoginSub);
		fastLoginSub = ApiServiceUtil.getFastLoginData(this,
				fastPhoneNumber, AppUtils.getChannelFromApk(this))
				.subscribe(new Subscriber<FastLoginBean>() {
					@Override
					public void onCompleted() {
						if (null != fastLoginBean) {
							// This response's code is compared as a string "200", while the
							// password-login response compares an int 200.
							if (fastLoginBean.getCode().equals("200")) {
								AppUtils.userId = fastLoginBean.getRet()
										.getDataId();
								AppUtils.userPic = fastLoginBean.getRet()
										.getUserPic();
								AppUtils.userName = fastLoginBean.getRet()
										.getName();
								AppUtils.name = fastLoginBean.getRet()
										.getUsername();
								AppUtils.userNumber = String
										.valueOf(fastLoginBean.getRet()
												.getPhoneNumber());
								AppUtils.userSex = fastLoginBean.getRet()
										.getSex();
								AppUtils.lastTime = fastLoginBean.getRet()
										.getLastTime();
								// Code login sets an empty password in memory and in the
								// "password" key, yet still marks havePassword "true".
								AppUtils.password = "";
								AppUtils.havePassword = "true";
								AppUtils.isThree = "false";
								AppUtils.editPhone = "true";
								AppUtils.editQQ = "false";
								AppUtils.editWX = "false";
								AppUtils.editSina = "false";
								
								mSharedPreferences = getSharedPreferences(
										"user_info", MODE_PRIVATE);
								editor = mSharedPreferences.edit();
								editor.putString("userId", fastLoginBean.getRet()
										.getDataId());
								editor.putString("userPic", fastLoginBean.getRet()
										.getUserPic());
								editor.putString("userName", fastLoginBean.getRet()
										.getName());
								editor.putString("name", fastLoginBean.getRet()
										.getUsername());
								editor.putString("userNumber",
										String.valueOf(fastLoginBean.getRet()
												.getPhoneNumber()));
								editor.putString("userSex", fastLoginBean.getRet()
										.getSex());
								editor.putString("lastTime", fastLoginBean.getRet()
										.getLastTime());
								editor.putString("password", "");
								editor.putString("havePassword", "true");
								editor.putString("isThree", "false");
								editor.putString("editQQ", AppUtils.editQQ);
								editor.putString("editWX", AppUtils.editWX);
								editor.putString("editSina", AppUtils.editSina);
								editor.putString("editPhone", AppUtils.editPhone);
								editor.commit();
								
								if (id.equals("2")) {
									startActivity(new Intent(LoginActivity.this,NewVipActivity.class));
									finish();
								}else{
									finish();
								}
								
								closeDialog();
								ToastUtil.getShortToastByString(
										LoginActivity.this, fastLoginBean.getMsg());
								StatService.trackCustomEvent(LoginActivity.this, "快捷登录成功", "");
							} else {
								closeDialog();
								ToastUtil.getShortToastByString(
										LoginActivity.this, fastLoginBean.getMsg());
							}
						} else {
							closeDialog();
							ToastUtil.getShortToastByString(
									LoginActivity.this,
									AppUtils.LOGIN_ERROR_MSG);
						}
					}

					@Override
					public void onError(Throwable e) {
						closeDialog();
						ToastUtil.getShortToastByString(LoginActivity.this,
								e.getMessage());
					}

					@Override
					public void onNext(FastLoginBean fastLogin) {
						fastLoginBean = fastLogin;
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The view id of the tapped control selects the action; views not listed fall through to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_forgot_pwd:
			startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
			break;
		case R.id.tv_get_code:
			//判断网络是否连接
			if (NetTools.isConnect(this)) {
				// Setting the flag before the request changes how the phone watcher styles the
				// get-code text once the number is no longer 11 characters.
				isSendMsg = "true";
				initCodeLoad();
			} else {
				ToastUtil.getShortToastByString(this, "网络未连接");
			}
			
			break;
		case R.id.btn_login:
			 //判断网络是否连接
					if (NetTools.isConnect(this)) {
						// Hides the keyboard on both branches so the toast or dialog is not
						// covered.
						DeviceUtils.hideSoftInput(this);
						login();
						
					} else {
						DeviceUtils.hideSoftInput(this);
						ToastUtil.getShortToastByString(this, "网络未连接");
					}
			break;
		case R.id.btn_fast_login:
			// Switches between the two panels; the button's label names the other mode, which the
			// next tap will switch to.
			if (isFast.equals("true")) {
				isFast = "false";
				ll_fast_login.setVisibility(View.GONE);
				ll_login.setVisibility(View.VISIBLE);
				btn_fast_login.setText("手机号快捷登录");
				// Clearing the fields fires their watchers, so the button is disabled again
				// explicitly afterwards regardless of what they set.
				et_username.setText("");
				et_password.setText("");
				btn_login.setEnabled(false);
				btn_login.setClickable(false);
				btn_login.setBackground(getResources().getDrawable(R.drawable.shape_no_blue));
			} else {
				isFast = "true";
				ll_fast_login.setVisibility(View.VISIBLE);
				ll_login.setVisibility(View.GONE);
				btn_fast_login.setText("账号密码登录");
				et_phone.setText("");
				et_verification_code.setText("");
				btn_login.setEnabled(false);
				btn_login.setClickable(false);
				btn_login.setBackground(getResources().getDrawable(R.drawable.shape_no_blue));
			}
			break;
		case R.id.ll_wx:
			// WeChat sign-in only starts when the WeChat app is installed; Weibo and QQ have no
			// such check here.
			if (AppUtils.isWeixinAvilible(this)) {
				// The edit* flags set at tap time later decide which statistics event and which
				// stored flags threeUpLoad uses.
				upLoadName = "wechat";
				AppUtils.editSina = "false";
				AppUtils.editQQ = "false";
				AppUtils.editWX = "true";
				AppUtils.editPhone = "false";
				if (SystemTools.getConnectionState(this)) {
					// Message 1 shows the progress dialog through mHandler before the platform
					// authorization starts.
					mHandler.sendEmptyMessage(1);
					ShareSdkUtil.loginThirdPlatform(this,Wechat.NAME,this);
				}else{
					SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
				}
				
			}else {
				ToastUtil.getLongToastByString(this, "请安装微信客户端");
			}
			break;
		case R.id.ll_sina:
			upLoadName = "sina";
			AppUtils.editSina = "true";
			AppUtils.editQQ = "false";
			AppUtils.editWX = "false";
			AppUtils.editPhone = "false";
			if (SystemTools.getConnectionState(this)) {
				mHandler.sendEmptyMessage(1);
				ShareSdkUtil.loginThirdPlatform(this,SinaWeibo.NAME,this);
			}else{
				SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
			}
			break;
		case R.id.ll_qq:
			upLoadName = "QQ";
			AppUtils.editSina = "false";
			AppUtils.editQQ = "true";
			AppUtils.editWX = "false";
			AppUtils.editPhone = "false";
			if (SystemTools.getConnectionState(this)) {
				mHandler.sendEmptyMessage(1);
				ShareSdkUtil.loginThirdPlatform(this,QQ.NAME,this);
			}else{
				SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
			}
			break;
		case R.id.tv_preservation:
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Uses isFast to pick the route; in code mode it requires both the same number the code was
	 * sent to and a typed code equal to token.
	 */
	private void login() {
		if (isFast.equals("false")) {
			phoneNumber = et_username.getText().toString().trim();
			phonePassword = et_password.getText().toString().trim();
			initLoad();
		} else {
			verificationCode = et_verification_code.getText().toString().trim();
			// For example, requesting a code for one number and then editing the phone field to
			// another number fails here even when the code is typed correctly.
			if (!AppUtils.saveNumber.equals(fastPhoneNumber)) {
				ToastUtil.getShortToastByString(this,"手机号与验证码不匹配，请重新获取！");
			}else{
				// An empty token only matches an empty code, and the login button stays disabled
				// until the code has 6 characters.
				if (token.equals(verificationCode)) {
					initFastLoad();
				}else{
					ToastUtil.getShortToastByString(this,"手机号与验证码不匹配，请重新获取！");
				}
			}
		}
	}

	/**
	 * Reuses the one dialog and only shows it if it is not already visible, so repeated calls do
	 * not stack dialogs.
	 */
	public void showDialog() {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("正在登录中，请稍等！");
		} else {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("正在登录中，请稍等！");
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
	
	/**
	 * Same as showDialog but with the sending message, used while the SMS request runs.
	 */
	public void showCodeDialog() {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("正在发送，请稍等！");
		} else {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("正在发送，请稍等！");
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
	
	/**
	 * Safe to call before any dialog exists or after it is already dismissed; every request
	 * callback ends here.
	 */
	public void closeDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	 /**
	  * Weibo reads the display name from the "name" key of the result map, QQ from "nickname", and
	  * WeChat from the platform's stored user name; all three then call threeUpLoad.
	  */
	 private void commitSinaData(Platform platform, HashMap<String, Object> res) {
		 threeLoadId = platform.getDb().getUserId();
		 threeLoadPic =platform.getDb().getUserIcon();
		 threeLoadName =(String) res.get("name");
		 threeUpLoad();
	    }
	 
	 private void commitQQData(Platform platform, HashMap<String, Object> res) {
		 threeLoadId = platform.getDb().getUserId();
		 threeLoadPic =platform.getDb().getUserIcon();
		 threeLoadName =(String) res.get("nickname");
		 threeUpLoad();
    }
	 
	 private void commitWechatData(Platform platform, HashMap<String, Object> res) {
		 threeLoadId = platform.getDb().getUserId();
		 threeLoadPic =platform.getDb().getUserIcon();
		 threeLoadName =platform.getDb().getUserName();
		 threeUpLoad();
   }
	
	/**
	 * Message 1 shows the login dialog; message 2 shows a fixed toast.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		   switch (msg.what) {
		case 1:
				showDialog();
			break;
		case 2:
				ToastUtil.getShortToastByString(LoginActivity.this, "qq登录");
			break;
		default:
			break;
		}
			super.handleMessage(msg);
		} 
	};

	@Override
	public void onCancel(Platform plat, int action) {
		closeDialog();
	}

	@Override
	public void onComplete(Platform plat, int action,HashMap<String, Object> res) {
		// An empty or null result only closes the dialog; otherwise the platform name routes to
		// the matching commit method.
		if (null!=res&&res.size()>0) {
			if (plat.getName().equals(SinaWeibo.NAME)) {
				commitSinaData(plat,res);
			}else if (plat.getName().equals(QQ.NAME)) {
				commitQQData(plat,res);
			}else if (plat.getName().equals(Wechat.NAME)) {
				commitWechatData(plat,res);
			}
		}else{
			closeDialog();
		}
		
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		closeDialog();
	}
	
	/**
	 * Rx三方登录
	 */
	 private void threeUpLoad() {
		 // Cancels an earlier third-party request still running before sending a new one.
		 ApiServiceUtil.unsubscribe(threeLoadSub);
		 // Sends the platform tag, the platform user id, device id, name, avatar, channel, app
		 // version and the fixed "ANDROID" label.
		 threeLoadSub = ApiServiceUtil.getThreeLoginData(this,upLoadName,threeLoadId,AppUtils.getDeviceId(this),threeLoadName,
				  threeLoadPic,AppUtils.getChannelFromApk(this),AppUtils.getAppVersion(this),"ANDROID")
					.subscribe(new Subscriber<ThreeUpLoadBean>(){
						@Override
						public void onCompleted() {
							if (null != threeUpLoadBean) {
								if (threeUpLoadBean.getCode().equals("200")) { // 三方登录成功
									AppUtils.userId = threeUpLoadBean.getRet().getDataId();
									AppUtils.userPic = threeUpLoadBean.getRet().getUserPic();
									AppUtils.userName =threeUpLoadBean.getRet().getName();
									AppUtils.name = threeUpLoadBean.getRet().getUsername();
									AppUtils.userNumber = threeUpLoadBean.getRet().getPhoneNumber().trim();
									AppUtils.userSex = threeUpLoadBean.getRet().getSex();
									AppUtils.lastTime = threeUpLoadBean.getRet().getLastTime();
									AppUtils.havePassword = "true";
									AppUtils.isThree = "true";
									// Because the tap set exactly one of editQQ, editWX or
									// editSina to "true", this picks the platform the user chose;
									// any other case counts as Weibo.
									if (AppUtils.editQQ.equals("true")) {
										AppUtils.editQQ = "true";
										AppUtils.editWX = "false";
										AppUtils.editSina = "false";
										AppUtils.editPhone = "false";
										StatService.trackCustomEvent(LoginActivity.this, "QQ登录成功", "");
									}else if (AppUtils.editWX.equals("true")) {
										AppUtils.editQQ = "false";
										AppUtils.editWX = "true";
										AppUtils.editSina = "false";
										AppUtils.editPhone = "false";
										StatService.trackCustomEvent(LoginActivity.this, "微信登录成功", "");
									}else{
										AppUtils.editQQ = "false";
										AppUtils.editWX = "false";
										AppUtils.editSina = "true";
										AppUtils.editPhone = "false";
										StatService.trackCustomEvent(LoginActivity.this, "微博登录成功", "");
									}
									
									mSharedPreferences = getSharedPreferences("user_info",
											MODE_PRIVATE);
									editor = mSharedPreferences.edit();
									editor.putString("userId", threeUpLoadBean.getRet().getDataId());
									editor.putString("userPic", threeUpLoadBean.getRet().getUserPic());
									editor.putString("userName",threeUpLoadBean.getRet().getName());
									editor.putString("name", threeUpLoadBean.getRet().getUsername());
									// The in-memory number is trimmed but the stored one is not,
									// so the two can differ by surrounding spaces.
									editor.putString("userNumber", String.valueOf(threeUpLoadBean.getRet().getPhoneNumber()));
									editor.putString("userSex", threeUpLoadBean.getRet().getSex());
									editor.putString("lastTime", threeUpLoadBean.getRet().getLastTime());
									editor.putString("isThree","true");
									editor.putString("havePassword","true");
									editor.putString("editQQ", AppUtils.editQQ);
									editor.putString("editWX", AppUtils.editWX);
									editor.putString("editSina", AppUtils.editSina);
									editor.putString("editPhone", AppUtils.editPhone);
									editor.commit();
									closeDialog();
									ToastUtil.getLongToastByString(LoginActivity.this,threeUpLoadBean.getMsg());
									// Unlike the phone routes, this success path always finishes
									// without checking id.
									finish();
								} else {
									closeDialog();
									ToastUtil.getLongToastByString(LoginActivity.this,threeUpLoadBean.getMsg());
								}
							} else {
								closeDialog();
								ToastUtil.getLongToastByString(LoginActivity.this,AppUtils.LOGIN_ERROR_MSG);
							}
						}

						@Override
						public void onError(Throwable e) {
							closeDialog();
							ToastUtil.getLongToastByString(LoginActivity.this,e.getMessage());
						}

						@Override
						public void onNext(ThreeUpLoadBean threeUpLoad) {
							threeUpLoadBean = threeUpLoad;
						}
					});
	 }
	 
	 // 生成六位数验证码
	 private void getNumber6FromMath() {
		// nextDouble() is in [0, 1), so the rounded value lies from 0 to 1000000; a draw of 0.0423
		// gives 42300.
		identifyCode =  Math.round(secureRandom.nextDouble()*1000000);
		// Draws again while the value is below 100000, so 42300 is discarded and a later draw such
		// as 0.5678 gives 567800.
		while(identifyCode < 100000){
			identifyCode =  Math.round(secureRandom.nextDouble()*1000000);
		}
	}
	 
	 /**
	     * 设置获取短信验证码可点击或不可点击
	     *
	     * @param clickable：true 可点击，false 不可点击
	     */
	 private void setIdentifyCodeClickable(boolean clickable) {
	        // Orange with clicks allowed means the user may request a code; grey with clicks
	        // blocked means not.
	        if (tv_get_code != null) {
	            if (clickable) {
					tv_get_code.setTextColor(Color.parseColor("#F5A623"));
					tv_get_code.setClickable(true);
	            } else {
					tv_get_code.setTextColor(Color.parseColor("#CACACA"));
					tv_get_code.setClickable(false);
	            }
	        }
	        
	 }
	 
	 /**
	  * Handles the delayed message posted after a successful SMS send and re-enables the get-code
	  * text when the 60 s wait ends.
	  */
	 private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	                case 1:
	                    if (LoginActivity.this != null) {
	                        setIdentifyCodeClickable(true);
	                    }
	                    break;
	                default:
	                    break;
	            }
	        }
	    };
	 
	 @Override
	protected void onResume() {
		super.onResume();
		// Begins page tracking under the same page name that onPause ends, so each visible period
		// is recorded as one page visit.
		StatService.trackBeginPage(LoginActivity.this, "登录界面");
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		StatService.trackEndPage(LoginActivity.this, "登录界面");
	}

	 @Override
		protected void onDestroy() {
			super.onDestroy();
			// Cancels every outstanding request and drops the pending delayed message, so no
			// callback touches the views after the activity is destroyed.
			ApiServiceUtil.unsubscribe(codeSub,fastLoginSub, loginSub, threeLoadSub);
			handler.removeCallbacksAndMessages(null);
		}
	 
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Finishes the activity on the back key and still passes the event to the superclass.
		 if (keyCode == KeyEvent.KEYCODE_BACK) { 
			 finish();
				}
		return super.onKeyDown(keyCode, event);
	}
}
