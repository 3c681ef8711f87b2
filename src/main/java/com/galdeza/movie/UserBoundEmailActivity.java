/*
 * Lets the logged-in user bind an email address to the account. The field is prefilled with the
 * stored email; a button tap checks that the text is non-empty and well-formed, a confirm dialog
 * warns that the email becomes the login, and on confirm with a connection uploadMail posts plat,
 * uid and email as form fields. On success the notice view is shown, the button hidden and the
 * email saved through UserService. The mail field carries the text from onClick to the request's
 * getParams and to the success handler.
 */
package com.galdeza.movie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.UserService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBoundEmailActivity extends  BaseActionBarActivity implements  View.OnClickListener {
	private EditText bind_edit_mail;
	private Button  bind_btn_mail;
	private RequestQueue mQueue;
	/**
	 * Text captured at click time and read later by getParams and by the success handler, so it
	 * must be set before uploadMail runs.
	 */
	private String mail;
	private UserService user_service;
	private View bind_alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("验证邮箱");
	    addChildView(getLayoutInflater().inflate(R.layout.activity_user_email_bound,null));
		mQueue= Volley.newRequestQueue(this);
		init();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers once the screen is destroyed.
		mQueue.stop();
	}
	private void init(){
		user_service=new UserService(this);
		bind_edit_mail=(EditText) findViewById(R.id.bind_edit_mail);
		bind_btn_mail=(Button) findViewById(R.id.bind_btn_mail);
		bind_btn_mail.setOnClickListener(this);
		bind_alert=findViewById(R.id.bind_alert);
		// Prefills with the email currently held on the in-memory user.
		bind_edit_mail.setText(UserService.appUser.getEmail());
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
	        finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_btn_mail:
			
			mail=bind_edit_mail.getText().toString();
			// The empty check runs before the format check, so blank input gets the empty-field
			// message, not the format one.
			if(!SystemUtil.chickStrings(mail)){
				SystemUtil.show_msg(v.getContext(),R.string.string_usermail_null);
			}else if(!SystemUtil.chickMail(mail)){
				SystemUtil.show_msg(v.getContext(),R.string.string_usermail_error);
			}else{
				boundDialog();
			}
			break;
		default:
			break;
		}
	}
	private void boundDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(UserBoundEmailActivity.this);
		builder.setTitle("提示");
		builder.setMessage("如果您进行邮箱绑定，将用此邮箱登录，原登录账号失效。");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) { 
				// Connectivity is checked only after confirmation; offline, nothing is sent and a
				// network message is shown.
				if(SystemUtil.getConnectionState(UserBoundEmailActivity.this)){
					uploadMail();
				}else{
					SystemUtil.show_msg(UserBoundEmailActivity.this, getResources().getString(R.string.net_connect_show));
				}
			}
		});
		builder.setNegativeButton("取消",null);
		builder.show();
	}

	public void uploadMail() {
		String url = "http://mobile.movieapp.example/AppMobile/json/verifyEmail.action";
		Log.i("my_log", "url="+url);
		StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject object=new JSONObject(response);
					// Both an empty errorMessage and the literal "success" count as success; any
					// other text is shown to the user as the error.
					if (!object.optString("errorMessage").equals("")
							&& !object.optString("errorMessage").equals("success")) {
						SystemUtil.show_msg(UserBoundEmailActivity.this,object.optString("errorMessage"));
					}else{
						bind_alert.setVisibility(View.VISIBLE);
						bind_btn_mail.setVisibility(View.GONE);
						// The local copy changes only after the server accepts, using the mail
						// captured at click time.
						user_service.updateUserEmail2DB(mail);
					}
				} catch (JSONException e) {
					Log.e("user profile", "can't convert to json");
					SystemUtil.show_msg(UserBoundEmailActivity.this, "绑定失败，请稍后重试");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				SystemUtil.show_msg(UserBoundEmailActivity.this, "绑定失败，请稍后重试");
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Log.i("my_log","uid="+Integer.toString(UserService.appUser.getUid())+"&email="+mail+"&plat=a");
				Map<String, String> params = new HashMap<String, String>();
				params.put("plat","a");
				params.put("uid",Integer.toString(UserService.appUser.getUid()));
				params.put("email",mail);
				return params;
			}
		};
		mQueue.add(stringRequest);
		mQueue.start();
	}
}
