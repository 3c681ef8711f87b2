/*
 * Lets a logged-in user attach a mobile number to their account in two steps. Tapping the code
 * button draws a random code into identifyCode and posts it, with the uid and the typed number, to
 * the bind endpoint. When that succeeds, the button greys out and the handler re-enables it thirty
 * seconds later. Tapping bind compares the typed code with identifyCode; only on a match does it
 * post the number to the update endpoint, save it locally through UserService and close the
 * screen. Both taps first check the connection.
 */
package com.galdeza.movie.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.R;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.UserService;

import org.json.JSONObject;

import java.security.SecureRandom;

public class BoundPhoneNumberActivity extends ActionBarActivity implements
		View.OnClickListener {
	private EditText input_user_mobile;
	private EditText input_keycode;
	private Button getmobile_identify_code;
	private Button btn_bound;

	/**
	 * Last code drawn by getNumber6FromMath, and 0 means none has been drawn yet. While it stays
	 * 0, checkInput rejects any code the user types.
	 */
	private long identifyCode = 0;
	private RequestQueue mQueue;
	private final SecureRandom random = new SecureRandom();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.TextColorWhite));
		getSupportActionBar().setTitle("绑定号码");
		
		initView();
	}

	private void initView() {
		mQueue = Volley.newRequestQueue(this);
		input_user_mobile = (EditText) findViewById(R.id.input_user_mobile);
		input_keycode = (EditText) findViewById(R.id.input_keycode);
		getmobile_identify_code = (Button) findViewById(R.id.getmobile_identify_code);
		getmobile_identify_code.setOnClickListener(this);
		btn_bound = (Button) findViewById(R.id.btn_bound);
		btn_bound.setOnClickListener(this);
		
		// Only the presence of a "change" extra is tested, never its value, and its presence makes
		// the notice visible.
		if(getIntent().hasExtra("change")){
			findViewById(R.id.textView_notify).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Offline, neither button does anything except show the connection message.
		if (SystemUtil.getConnectionState(this)) {
			switch (v.getId()) {
			case R.id.getmobile_identify_code:
				// The code is drawn before the request, so the token sent in the URL and the value
				// checkInput later compares are the same number. Each tap draws a new code, so
				// only the most recently drawn one passes.
				getNumber6FromMath();
				getIdentifyCode();
				break;

			case R.id.btn_bound:
				checkInput();
				break;

			default:
				break;
			}
		} else{
			SystemUtil.show_msg(this, getResources().getString(R.string.net_connect_show));
		}
			
	}

	private void checkInput() {
		if (!SystemUtil.chickStrings(input_user_mobile.getText().toString())) {
			SystemUtil.show_msg(this,
					"手机号不能为空！");
		} else if (!SystemUtil.chickStrings(input_keycode.getText().toString())) {
			SystemUtil.show_msg(this,
					"验证码不能为空！");
		} else if (identifyCode == 0 || !input_keycode.getText().toString()
				.equals(String.valueOf(identifyCode))) {
			SystemUtil.show_msg(this,
					"您输入的验证码不正确！");
		} else {
			boundPhoneNumber();
		}
	}

	private void boundPhoneNumber() {
		// The uid is read from the static UserService.appUser, so that user object must already be
		// set when this screen is used.
		String url = String
				.format("https://mobile.app.example/AppMobile/json/updateUserById.action?uid=%s&mobile=%s&plat=a",
						UserService.appUser.getUid(), input_user_mobile
								.getText().toString());
		JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						// An errorCode of "0" means success. Any other value shows the server's
						// errorMessage and leaves the screen open so the user can try again.
						if (response.optString("errorCode").equals("0")) {
							SystemUtil.show_msg(BoundPhoneNumberActivity.this,
									"绑定成功！");
							// The local record is written only after the server confirms the
							// binding.
							new UserService(BoundPhoneNumberActivity.this)
									.updateUserMobile2DB(input_user_mobile
											.getText().toString());
							finish();
						} else {
							SystemUtil.show_msg(BoundPhoneNumberActivity.this,
									response.optString("errorMessage"));
						}

					}
				}, null);
		mQueue.add(req);
	}

	private void getIdentifyCode() {
		if (!SystemUtil.chickStrings(input_user_mobile.getText().toString())) {
			SystemUtil.show_msg(this,
					"手机号不能为空！");
		} else {
			String url = String
					.format("https://mobile.app.example/AppMobile/json/bindMobile.action?uid=%s&mobile=%s&token=%s&plat=a",
							UserService.appUser.getUid(), input_user_mobile
									.getText().toString(), identifyCode);
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url,
					null, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (response.optString("errorCode").equals("0")) {
								SystemUtil.show_msg(
										BoundPhoneNumberActivity.this, "验证码已发送!");
								getmobile_identify_code
										.setBackgroundResource(R.drawable.buttonstyle_sel);
								getmobile_identify_code
										.setTextColor(getResources()
												.getColor(
														R.color.gray_line_color));
								// Disabling clicks, together with message 1 posted after 30000 ms,
								// stops the user asking for another code for thirty seconds.
								getmobile_identify_code.setClickable(false);
								handler.sendEmptyMessageDelayed(1, 30000);
							} else {
								SystemUtil
										.show_msg(
												BoundPhoneNumberActivity.this,
												response.optString("errorMessage"));
							}
						}
					}, null);
			mQueue.add(req);
		}
	}

	public void getNumber6FromMath() {
		// 生成六位随机验证码
		identifyCode = Math.round(random.nextDouble() * 1000000);
		while (identifyCode < 100000) {
			identifyCode = Math.round(random.nextDouble() * 1000000);
		}
	}

	/**
	 * Created with the default constructor, so it is bound to the looper of the thread that builds
	 * the activity. Message 1 restores the code button's normal background, red text and
	 * clickability after the cooldown, and other message codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				getmobile_identify_code
						.setBackgroundResource(R.drawable.buttonstyle);
				getmobile_identify_code.setTextColor(getResources().getColor(
						R.color.red_line_color));
				getmobile_identify_code.setClickable(true);
				break;

			default:
				break;
			}
		}
	};
}
