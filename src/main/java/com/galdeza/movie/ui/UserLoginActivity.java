/*
 * Signs a user in either with a username and password or through Sina Weibo, QZone or WeChat by
 * way of ShareSdkUtil, then posts the login to the server through UserAPI with this activity as
 * the Retrofit callback. Third-party results arrive in onComplete, onError or onCancel, and
 * onComplete picks a commit method by platform name to send the server request. success and
 * failure close the shared progress dialog; a successful reply goes to finishLogin, which records
 * the account, sets MovieApplication.userID, returns result 11 and finishes.
 * isLoginFromThirdPlatform, set just before each server request, tells finishLogin which
 * credentials to store.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.auth.AccountAuthenticatorActivity;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.util.ChannelUtil;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.DeviceUuidFactory;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserCreateParamsUtil;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 登录
 */
public class UserLoginActivity extends AccountAuthenticatorActivity
		implements PlatformActionListener,Callback<User> {

    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_sina_sso)
    LinearLayout btnSinaSso;
    @Bind(R.id.btn_qq_sso)
    LinearLayout btnQqSso;
    @Bind(R.id.btn_wx_sso)
    LinearLayout btnWxSso;
    @Bind(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @Bind(R.id.input_username)
    EditText mUserName;
    @Bind(R.id.input_password)
    EditText mPassword;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.title_zhuce)
    TextView title_zhuce;
    @Bind(R.id.back)
    ImageButton back;

    private static final int REGIST_REQUEST_CODE = 1;
    /**
     * Tells finishLogin which credentials to store; loginUser sets it false and each commit method
     * sets it true just before sending its request.
     */
    private boolean isLoginFromThirdPlatform = false;
    private ProgressDialog mProgressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        toolbar_title.setText("登录");
        // userAPI must exist before any click handler runs, since loginUser and the three commit
        // methods call it without a null check.
        userAPI = RestAdapterUtils.getRestAPI("http://api.videoapp.example/open/api/Mobile",UserAPI.class);
    }

    @OnClick(R.id.btn_login)
    void loginUser(){
        String username = mUserName.getText().toString();
        String password = mPassword.getText().toString();

        // Prefixing the current time in milliseconds gives each request a fresh id of the form
        // millis_deviceUuid, built even when validation later fails.
        String uuid = System.currentTimeMillis() + "_" +  new DeviceUuidFactory(this).getDeviceUuid().toString();

        // Checks run in order, so an empty username is reported alone and the password is only
        // checked once a username is present.
        if(TextUtils.isEmpty(username)) {
            mUserName.setError("用户名不能为空");
        } else if(TextUtils.isEmpty(password)) {
            mPassword.setError("密码不能为空");
        } else {
            DeviceUtils.hideSoftInput(this);
            isLoginFromThirdPlatform = false;
            // Without a connection only a toast appears; the dialog is never shown, so no callback
            // is needed to close it.
            if(SystemTools.getConnectionState(UserLoginActivity.this)){
				showDialog();
                // The same values go both as arguments and through
                // UserCreateParamsUtil.getLoginParams; success or failure on this activity then
                // closes the dialog opened above.
                userAPI.loginUser(uuid, "003_002", "a", username, password,UserCreateParamsUtil.getLoginParams(uuid, username, password),this);
            }else{
                SystemTools.show_msg(this,R.string.toast_msg_no_network);
            }

        }
    }

    @OnClick(R.id.title_zhuce)
    void toRegist(){
        startActivityForResult(new Intent(this, UserRegisterActivity.class),REGIST_REQUEST_CODE);
        // Finishing here removes the login screen, so leaving registration does not return to it.
        finish();
    }

    @OnClick(R.id.back)
    void toBack(){
        finish();
    }

    @OnClick(R.id.tv_forgot_pwd)
    void toReset(){
        Intent intent = new Intent(this,ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_sina_sso)
    void loginSina() {
        if(SystemTools.getConnectionState(this)){
            // The dialog is shown through a queued handler message, so it appears after
            // loginThirdPlatform has been called on this turn of the main loop.
            mHandler.sendEmptyMessage(1);
            ShareSdkUtil.loginThirdPlatform(this, SinaWeibo.NAME, this);
        }else{
            SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
        }
    }

    @OnClick(R.id.btn_qq_sso)
    void loginQQ() {
        if(SystemTools.getConnectionState(this)){
            mHandler.sendEmptyMessage(1);
            ShareSdkUtil.loginThirdPlatform(this, QZone.NAME, this);
        }else{
            SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
        }

    }

    @OnClick(R.id.btn_wx_sso)
    void loginWX(){
        if(SystemTools.getConnectionState(this)){
            mHandler.sendEmptyMessage(1);
            ShareSdkUtil.loginThirdPlatform(this, Wechat.NAME, this);
        }else{
            SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
        }

    }

    /**
     * Sends a QZone login to the server as platform code 2, mapping the gender text to a
     * one-letter sex code.
     */
    private void commitQQData(Platform plat, HashMap<String, Object> res) {
        String uid = plat.getDb().getUserId();
        String userName = (String) res.get("nickname");
        String location = (String) res.get("city");
        Log.e("location",location);
        String uuid = System.currentTimeMillis() + "_" + new DeviceUuidFactory(UserLoginActivity.this).getDeviceUuid().toString();
        String sex = "n";
        String gender = (String) res.get("gender");
        // "男" becomes m, "女" becomes f, and any other value keeps the default n.
        if(gender.equals("男")) sex = "m";
        else if(gender.equals("女")) sex = "f";
        isLoginFromThirdPlatform = true;
        String frmId = ChannelUtil.getChannelFromApk(UserLoginActivity.this);
        userAPI.thirdPartyLoginIn(uuid, "003_002", "a", 2, uid, userName, sex, location, frmId, UserCreateParamsUtil.getThirdPartyLoginIn(uuid, 2, uid, userName, sex, location, frmId), this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // A null or empty profile map is treated as an error: the dialog closes and the action
        // code i is shown in a toast.
        if (null != hashMap && hashMap.size() > 0) {
            // Only these three platform names lead to a server request; any other name leaves this
            // method without further action.
            if (platform.getName().equals(SinaWeibo.NAME)) {
                commitSinaData(platform, hashMap);
            } else if(platform.getName().equals(QZone.NAME)) {
                commitQQData(platform, hashMap);
            } else if(platform.getName().equals(Wechat.NAME)) {
                commitWechatData(platform, hashMap);
            }
        }else {
            closeDialog();
            SystemTools.show_msg(this, "发生错误onComplete：" + i);
        }
    }

    @Override
    public void success(User user, Response response) {
        Log.e("response", response.getUrl());
        closeDialog();
        // An error code of "0" means success; otherwise the server's error message is shown, or a
        // generic retry message when the body is null.
        if (user != null && user.getErrorCode().equals("0")) {
            finishLogin(user);
            SystemTools.show_msg(UserLoginActivity.this, "登录成功！");
        }else{
            SystemTools.show_msg(UserLoginActivity.this, user != null ? user.getErrorMessage() : "登录失败，请重试！");
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        closeDialog();
        SystemTools.show_msg(this, "登录失败，请重试！");
    }

    private void finishLogin(User user) {

        //记录登录信息
        if(isLoginFromThirdPlatform) {
            // Third-party accounts are stored under the server's user name with a fixed password
            // string, while password logins store what was typed in the form.
            com.galdeza.movie.auth.UserService.getInstance(UserLoginActivity.this).signIn(user.getUname(), "mobimovie", user);
        } else {
            com.galdeza.movie.auth.UserService.getInstance(UserLoginActivity.this).signIn(mUserName.getText().toString(), mPassword.getText().toString(), user);
        }
        // A missing uid maps to 0; otherwise the text is parsed, so "42" sets userID to 42.
        if(user.getUid()==null){
            MovieApplication.userID = 0;
        }else {
            MovieApplication.userID = Integer.parseInt(user.getUid());
        }
        // Result code 11 tells the calling activity that login succeeded.
        setResult(11);
        finish();
    }

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
        closeDialog();
        SystemTools.show_msg(this, "登录失败，请重试！");
	}

	@Override
	public void onCancel(Platform platform, int i) {
        closeDialog();
	}

    private UserAPI userAPI;
    /**
     * 请求动画
     */
    private ProgressDialog mProgressDialog_third = null;
    /**
     * 新浪登录的数据回传至服务端
     */
    private void commitSinaData(Platform plat, HashMap<String, Object> res) {
        // Sina passes its gender field through unchanged and uses platform code 1, unlike the QQ
        // and WeChat mappings.
        String uid = plat.getDb().getUserId();
        String userName = (String) res.get("name");
        String location = (String) res.get("location");
        String sex = (String) res.get("gender");
        String uuid = System.currentTimeMillis() + "_" + new DeviceUuidFactory(UserLoginActivity.this).getDeviceUuid().toString();
        isLoginFromThirdPlatform = true;
        String frmId = ChannelUtil.getChannelFromApk(UserLoginActivity.this);
        userAPI.thirdPartyLoginIn(uuid, "003_002", "a", 1, uid, userName, sex, location, frmId, UserCreateParamsUtil.getThirdPartyLoginIn(uuid, 1, uid, userName, sex, location, frmId), this);
    }

    /**
     * 微信登陆
     */

    private void commitWechatData(Platform plat, HashMap<String, Object> res) {

        String uid = plat.getDb().getUserId();
        // WeChat takes the user name from the platform's stored data rather than from the profile
        // map.
        String userName = plat.getDb().getUserName();
        String location = (String) res.get("city");
        String uuid = System.currentTimeMillis() + "_" + new DeviceUuidFactory(UserLoginActivity.this).getDeviceUuid().toString();
        String sex = "n";
        // The sex value is unboxed from an Integer: 1 becomes m, 2 becomes f, and other values
        // leave n.
        int gender = (Integer) res.get("sex");
        if(gender == 1) sex = "m";
        else if(gender == 2) sex = "f";
        isLoginFromThirdPlatform = true;
        String frmId = ChannelUtil.getChannelFromApk(UserLoginActivity.this);
        userAPI.thirdPartyLoginIn(uuid, "003_002", "a", 5, uid, userName, sex, location, frmId, UserCreateParamsUtil.getThirdPartyLoginIn(uuid, 5, uid, userName, sex, location, frmId), this);
    }

    /**
     * Message 1 shows the login dialog, and every other what value is ignored. Created as a field
     * on the main thread, it runs the dialog on that thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    showDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private ProgressDialog dialog;

    /**
     * One ProgressDialog is created lazily and reused for every attempt; the isShowing check keeps
     * repeated calls, such as a handler message after a direct call, from showing it twice.
     */
    public void showDialog(){
        if(dialog==null){
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在登录中，请稍等！");
        }
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
    /**
     * Does nothing when the dialog was never created or is already hidden, so each callback can
     * call it whatever path led there.
     */
    public void closeDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
