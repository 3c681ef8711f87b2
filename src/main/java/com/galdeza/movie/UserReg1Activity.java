package com.galdeza.movie;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.galdeza.pay.CNResponse;
import com.galdeza.pay.Order;
import com.galdeza.pay.SimpleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class UserReg1Activity extends Activity implements View.OnClickListener {

	private final static String VIDEOPATH = "/GaldeZa_me";

	private WebView webView;
	String mUrlAddress;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register_first);
		Log.e("my_log", "到注册页====================");

		findViewById(R.id.btn_reg1).setOnClickListener(this);
		final SimpleImageView img = (SimpleImageView) findViewById(R.id.image_reg1_check);
		img.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				String uuid=UUID.randomUUID().toString();
				String url="http://203.0.113.10/captcha.jpg?key=login&random="+uuid.replace("-", "");
				Log.e("my_log", "验证码："+url);
				String ref="http://203.0.113.10/wap3/mh/p/sy/share/login/yfzc/index.jsp?result=-6&sendResetPasswdMessageCode";
				showImg(img, 101, url, ref);
			}
			
		});
		String uuid=UUID.randomUUID().toString();
		String url="http://wap.video.example/captcha.jpg?random=";
		String id=uuid.replace("-", "");
		String param="";
		try {
			param=URLEncoder.encode(id, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("my_log", e.getMessage(), e);
		}
		Log.e("my_log", "验证码："+url+param);
		String ref="http://203.0.113.10/wap3/mh/p/sy/share/login/yfzc/index.jsp?result=-6&sendResetPasswdMessageCode";
		showImg(img, 101, url+param, ref);
	}

	private ProgressDialog progressDialog;

	
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_reg1:
			EditText editCheck = (EditText) findViewById(R.id.input_reg1_check);
			EditText editPhone=(EditText) findViewById(R.id.input_username);
			phone=editPhone.getText().toString();
			check=editCheck.getText().toString();
			showLoadingProgressDialog();
			getSmsCode();
			break;
		}
	}
	
	Order order=Order.GetInstance(this);
	String phone="";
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
	String check="";
	String incode(String str){
		String param="";
		try {
			param=URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("my_log", e.getMessage(), e);
		}
		return param;
	}
	void getSmsCode(){
		String SendCodeURL="http://203.0.113.10/sendResetPasswdMessageCode.msp?dispatchSuccUrl=%2Fwap3%2Fmh%2Fp%2Fsy%2Fshare%2Flogin%2Fyfzc%2Findex.jsp&diapatchFailUrl=%2Fwap3%2Fmh%2Fp%2Fsy%2Fshare%2Flogin%2Fyfzc%2Findex.jsp&mobile="+phone+"&captchaCode="+check+"&autoLogin=on";
		String ref="http://203.0.113.10/wap3/mh/p/sy/share/login/yfzc/index.jsp";
		order.asyncSmsCode(SendCodeURL, ref,new Order.LTMOrderHandle(){
			@Override
			public void HandleRet(CNResponse rr) {
				Log.d("my_log","asyncGetUser:"+rr.getData());
				dismissProgressDialog();
				Log.d("my_log","asyncGetUser:"+rr.getCode());
				String msg=rr.getData();
 				if(msg!=null){
					if(msg.contains("验证码获取成功")){
						Intent it;
						it = new Intent(UserReg1Activity.this, UserRegisterActivity.class);
						it.putExtra("phoneNum", phone);
	
						startActivity(it);
					}else if(msg.contains("重复操作")){
						showMsg("60秒内不能重复操作");
					}else{
						showMsg("网络连接错误，请稍后重试");
					}
				}else{
					showMsg("网络连接错误，请稍后重试");
				}
			}	
		});
	}
	void showMsg(String msg){
		new AlertDialog.Builder(this).setTitle("标题").setMessage(msg).setPositiveButton("确定",null).show();
	}
	void showImg(SimpleImageView image, int id, String url, String ref) {
		image.setTag(id);
		image.setImageUrl(url, id, ref);
	}

}
