/*
 * Collects a mobile number and password, validates them locally, and passes them with the shared
 * handler to CmSdkRequestUtil.phoneNumberLogin. When the handler receives message 120, it fetches
 * the user profile by number with a Volley POST, stores the profile through UserService and passes
 * the uid to onAuthenticationResult. That call registers or updates an Android account and closes
 * the host activity. Message 121 and any request error dismiss the shared progress dialog and show
 * a message instead. The key given to newInstance is passed on to RegistFragment when the user
 * switches to registration.
 */
package com.galdeza.movie.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.LoginActivity;
import com.galdeza.movie.MovieApplication;
import com.galdeza.movie.R;
import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.util.CmSdkRequestUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserService;
import com.google.gson.Gson;

import org.json.JSONObject;

public class LoginFragment extends Fragment implements
		android.view.View.OnClickListener {
	private EditText mInputUname;
	private EditText mInputPwd;
	private RequestQueue mQueue;

	/**
	 * Shown when login starts and dismissed on every end path: the failure message, a request
	 * error, the authentication result, or onStop.
	 */
	private ProgressDialog dialog = null;
	private String key = "";

	/**
	 * Stores the key both in the field and in the arguments Bundle, because a fragment recreated
	 * by the system keeps only its arguments; onCreateView reads it back from there.
	 */
	public static LoginFragment newInstance(String key) {
		LoginFragment mLoginFragment = new LoginFragment();
		mLoginFragment.key = key;
		Bundle args = new Bundle();
		args.putString("key", key);
		mLoginFragment.setArguments(args);
		return mLoginFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		if (getArguments() != null && getArguments().getString("key") != null)
			key = getArguments().getString("key");
		// The queue and the dialog are created once per fragment instance and reused if the view
		// is recreated; the queue is stopped in onDestroy.
		if (mQueue == null)
			mQueue = Volley.newRequestQueue(getActivity());
		init(view);
		if (dialog == null) {
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("正在加载，请稍等！");
		}

		return view;
	}

	private void init(View view) {
		Button btn_login = (Button) view.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		Button btn_regiest = (Button) view.findViewById(R.id.btn_regist);
		btn_regiest.setOnClickListener(this);

		mInputUname = (EditText) view.findViewById(R.id.editText_mobile);
		mInputPwd = (EditText) view.findViewById(R.id.editText_pwd);

		TextView tv_forgot_pwd = (TextView) view
				.findViewById(R.id.tv_forgot_pwd);
		tv_forgot_pwd.setOnClickListener(this);
	}

	/**
	 * The forgot-password TextView is also registered here but matches no case, so tapping it only
	 * hides the keyboard.
	 */
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.btn_regist:
			((LoginActivity) mInputUname.getContext()).addFragment(R.id.login,
					RegistFragment.newInstance(key));
			break;
		case R.id.btn_login:
			if (check_input()) {
				// Validation runs before the connectivity check, so an invalid entry shows its
				// input message even when offline.
				if (SystemTools.getConnectionState(getActivity()))
					login();
				else
					SystemTools.show_msg(getActivity(), "操作失败！请您检查网络是否连接！");
			}
			break;
		}
	}

	/**
	 * A NullPointerException, such as when the fragment is detached and getActivity returns null,
	 * is swallowed so the click handling still continues.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(getActivity().INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mInputUname.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS); // 接着输入需要隐藏的软键盘
		} catch (NullPointerException e) {

		}
	}

	/**
	 * 检查用户输入的合法性
	 */
	private boolean check_input() {
		boolean isOK = false;

		// Phone rules: empty input, fewer than 11 characters, or rejection by isMobileNO all give
		// the same prompt. Password rules: empty input has its own prompt, while fewer than 6
		// characters or rejection by isPwd gives the requirement message. For example, a 5-digit
		// number stops at the phone prompt, and a valid number with password abc stops at the
		// length check.
		if (mInputUname.getText().length() <= 0) {
			SystemTools.show_msg(getActivity(), "请输入11位手机号码");
		} else if (mInputUname.getText().length() >= 11 && SystemTools.isMobileNO(mInputUname.getText().toString()))
		{
			if (mInputPwd.getText().length() <= 0) {
				SystemTools.show_msg(getActivity(), "请输入密码");
			} else {
				if (mInputPwd.getText().toString().length() >= 6) {
					if (SystemTools.isPwd(mInputPwd.getText().toString()))
						isOK = true;
					else
						SystemTools.show_msg(getActivity(), "您输入的密码不符合要求");
				} else {
					SystemTools.show_msg(getActivity(), "您输入的密码不符合要求");
				}
			}
		}else {
			SystemTools.show_msg(getActivity(), "请输入11位手机号码");
		}

		return isOK;
	}

	/**
	 * 登录
	 */
	private void login() {
		// The result comes back asynchronously through handler rather than as a return value, so
		// the dialog stays up until handler or login2 reports.
		dialog.show();
		Log.e("my_log","mobile="+mInputUname.getText().toString());
		CmSdkRequestUtil.phoneNumberLogin(getActivity(), mInputUname.getText()
				.toString(), mInputPwd.getText().toString(), 1,
				 MovieApplication.key, handler);
	}

	/**
	 * 获取异网用户信息
	 */
	private void login2(String phone) {
		String url2 = String
				.format("http://mobile.galdeza.com/GaldezaMobile/json/readUserByMobile.action?uname=%s&plat=a",
						phone);
		JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.POST, url2,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// optString yields an empty string when the key is missing, so a response
						// without errorMessage is treated as success.
						if (!response.optString("errorMessage").equals("")) {
							Log.e("my_log", response.optString("errorMessage"));
							if (dialog != null)
								dialog.dismiss();
							SystemTools.show_msg(getActivity(), response.optString("errorMessage"));
						} else {
							Log.e("my_log", "登录成功");
							Gson gson = new Gson();
							// 数据已请求到
							UserProfile aUserProfile = gson.fromJson(
									response.toString(), UserProfile.class);
							// The profile is saved locally before the account step, and the uid
							// turned into a string serves as the auth token; uid 42 becomes "42",
							// which is non-empty and so completes login.
							UserService userService = new UserService(
									getActivity());
							userService.saveUser2DB(aUserProfile);
							 onAuthenticationResult(aUserProfile.getUid()+"",
							 aUserProfile.getUname());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("my_log", "登录时报错了" + error.getMessage());
						if (dialog != null)
							dialog.dismiss();
						SystemTools.show_msg(getActivity(), "登录失败，请稍后重试");
					}
				});
		mQueue.add(jsonObject);

	}

	/**
	 * Chooses between adding a new account and only replacing the password of an existing one;
	 * nothing in this class sets it to false.
	 */
	protected boolean mRequestNewAccount = true;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; CmSdkRequestUtil reports the outcome here through msg.what, and other codes
	 * are only logged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("my_log", "login handler msg.what=" + msg.what);
			switch (msg.what) {
			case 120: // 异网用户登录成功
				Log.e("my_log", "异网用户登录成功");
				// The number is read from the field again when the message arrives, not captured
				// when login started.
				login2(mInputUname.getText().toString());
				break;
			case 121:// 异网用户登录失败
				Log.e("handler", "异网用户登录失败");
				SystemTools.show_msg(getActivity(), "异网用户登录失败");
				if (dialog != null)
					dialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onStop() {
		super.onStop();
		// Dismissing here keeps the dialog from outliving the visible screen while a request is
		// still pending.
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mQueue != null)
			mQueue.stop();
	}

	/**
	 * 登录结果：authToken 非空时完成登录
	 */
	public void onAuthenticationResult(String authToken, String userName) {

		// A null or empty token counts as failure; the dialog is hidden either way, but failure
		// only logs, so the user stays on this screen.
		boolean result = ((authToken != null) && (authToken.length() > 0));
		Log.i("my_log", "onAuthenticationResult(" + result + ")");

		// Hide the progress dialog
		if (dialog != null)
			dialog.dismiss();

		if (result)
			finishLogin(authToken, userName);
		else {
			Log.e("my_log", "onAuthenticationResult: failed to authenticate");

		}
	}

	private void finishLogin(String authToken, String userName) {
		Log.i("my_log", "finishLogin()");

		// The account is named by the profile's user name and typed by the ACCOUNT_TYPE string
		// resource; the password field's current text is what gets stored.
		final Account account = new Account(userName,
				getString(R.string.ACCOUNT_TYPE));
		AccountManager mAccountManager = AccountManager.get(getActivity());
		if (mRequestNewAccount) {
			mAccountManager.addAccountExplicitly(account, mInputPwd.getText()
					.toString(), null);
		} else {
			mAccountManager.setPassword(account, mInputPwd.getText().toString());
		}
		getActivity().finish();
	}
}
