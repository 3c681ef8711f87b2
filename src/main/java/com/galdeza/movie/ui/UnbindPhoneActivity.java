/*
 * Checks a code sent by SMS before letting the user change the bound phone number. getCode makes a
 * six-digit code locally, keeps it in token and asks the server to send it to AppUtils.userNumber.
 * Success starts a 60-second countdown and a delayed handler message that makes the send button
 * clickable again. Tapping OK compares the typed text with token and, on a match, opens
 * UserChangeNumberActivity and closes this screen. onDestroy cancels the pending message, the
 * timer and the request.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UserCreateParamsUtil;

import java.security.SecureRandom;

import rx.Subscriber;
import rx.Subscription;

public class UnbindPhoneActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * One shared SecureRandom instance draws every verification code.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private ImageView iv_back;
    private TextView tv_title,tv_desc;
    private EditText et_number;
    private Button btn_get_number,btn_ok;
    private ProgressDialog dialog;
    private ErrorMessage errorMessage;
    private Subscription mobileRegistSub;
    private SharedPreferencesHelper sph;//存储util类
    /**
     * token starts empty so the OK check rejects any input until a code has been generated; time
     * is captured once in initData and reused for every request.
     */
    private String token = "",uuid,time;
    /**
     * Sent with each request and also passed into the parameter builder.
     */
    private String signatureId = "003_002_04";
    private SharedPreferences.Editor editor;
    private SharedPreferences mSharedPreferences;
    private long identifyCode = 0;
    /**
     * Created fresh on each successful send.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_unbinding_phone);
        initView();
    }
    private void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        btn_get_number = (Button) findViewById(R.id.btn_get_number);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        et_number = (EditText) findViewById(R.id.et_number);
        initData();
    }
    private void initData(){
        tv_title.setText("解绑手机号");
        String number = AppUtils.userNumber;
        // Masks the middle digits: 12345678901 becomes 123****8901. The number needs at least 7
        // characters for substring(7) to succeed.
        tv_desc.setText("您绑定的手机是" + number.substring(0,3)+"****"+ number.substring(7,number.length()) + "，请验证");
        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_get_number.setOnClickListener(this);
        sph = new SharedPreferencesHelper(this);
        uuid = System.currentTimeMillis() + "_" + sph.getValue("DeviceUUID");
        time = System.currentTimeMillis()+"";
    }
    private void getNumber6FromMath() {
        //生成6位数的随机数
        identifyCode = Math.round(RANDOM.nextDouble() * 1000000);
        while ( identifyCode< 100000) {
            identifyCode = Math.round(RANDOM.nextDouble() * 1000000);
        }
    }

    //设置发送短信是否可点击
    private void setIdentifyCodeClickable(boolean clickable) {
        // Both branches set the same color, so only clickability changes.
        if (btn_get_number != null) {
            if (clickable) {
                btn_get_number.setTextColor(Color.parseColor("#F5A623"));
                btn_get_number.setClickable(true);
            } else {
                btn_get_number.setTextColor(Color.parseColor("#F5A623"));
                btn_get_number.setClickable(false);
            }
        }
    }
    /**
     * The code is generated and stored in token before the request, so the same value goes to the
     * server and to the later OK check.
     */
    private void getCode(){
        showDialog();
        getNumber6FromMath();
        token = String.valueOf(identifyCode);
        // Cancels any earlier send still in flight so only one response can update errorMessage.
        ApiServiceUtil.unsubscribe(mobileRegistSub);
        mobileRegistSub = ApiServiceUtil.mobieNumberRegister(UnbindPhoneActivity.this,"003_002",
                time,"1.0",signatureId,
                AppUtils.userNumber,"003_002_01",token,
                UserCreateParamsUtil.getMobieRegisted(AppUtils.userNumber,token,time,signatureId))
                .subscribe(new Subscriber<ErrorMessage>() {
                    @Override
                    public void onCompleted() {
                        // The outcome is decided in onCompleted from the ErrorMessage that onNext
                        // saved; with no emission, errorMessage keeps its earlier value.
                        if (errorMessage != null){
                            LogUtils.LOGE("errorCode = "+ errorMessage.getErrorCode()+errorMessage.getErrorMessage());
                            // Error code "0" means the SMS was sent; any other code shows the
                            // server's message and re-enables the button.
                            if (errorMessage.getErrorCode().equals("0")){
                                closeDialog();
                                ToastUtil.getLongToastByString(UnbindPhoneActivity.this, "验证码已发送!");
                                if (sph != null){
                                    // Saves the code and number in preferences under the
                                    // registration keys.
                                    sph.setValue("user_mobile_regist_identifyCode",token);
                                    sph.setValue("user_mobile_regist_mobile",AppUtils.userNumber);
                                }
                                // Runs a 60000 ms countdown in 1000 ms ticks on the send button.
                                countDownTimerUtils = new CountDownTimerUtils(btn_get_number,60000,1000);
                                countDownTimerUtils.start();
                                // Posts message 1 after 60 s, matching the countdown length, to
                                // make the send button clickable again.
                                handler.sendEmptyMessageDelayed(1, 1000 * 60);
                            }else {
                                closeDialog();
                                setIdentifyCodeClickable(true);
                                ToastUtil.getLongToastByString(UnbindPhoneActivity.this,errorMessage.getErrorMessage());
                            }
                        }else {
                            closeDialog();
                            setIdentifyCodeClickable(true);
                            ToastUtil.getLongToastByString(UnbindPhoneActivity.this, "验证码发送失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        setIdentifyCodeClickable(true);
                        ToastUtil.getLongToastByString(UnbindPhoneActivity.this, "验证码发送失败");
                    }
                    @Override
                    public void onNext(ErrorMessage errorMessage) {
                        UnbindPhoneActivity.this.errorMessage = errorMessage;
                    }
                });
    }
    /**
     * The handler is built when the activity is constructed, so it posts to the main thread's
     * looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (UnbindPhoneActivity.this != null) {
                        setIdentifyCodeClickable(true);
                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        // Both buttons need a connection first, even though the OK check itself compares against
        // the stored token.
        switch (v.getId()){
            case R.id.btn_get_number:
                if (NetTools.isConnect(UnbindPhoneActivity.this)){
                    getCode();
                }else {
                    ToastUtil.getShortToastByString(UnbindPhoneActivity.this,"网络未连接");
                }
                break;
            case R.id.btn_ok:
                if (NetTools.isConnect(UnbindPhoneActivity.this)){
                    DeviceUtils.hideSoftInput(UnbindPhoneActivity.this);
                    // The input is trimmed before comparing, so surrounding spaces still match.
                    if (!token.isEmpty() && et_number.getText().toString().trim().equals(token)){
                        startActivity(new Intent(UnbindPhoneActivity.this,UserChangeNumberActivity.class));
                        // Finishing means Back from the change-number screen skips this one.
                        finish();
                    }else {
                        ToastUtil.getShortToastByString(UnbindPhoneActivity.this,"验证码不正确");
                    }
                }else {
                    DeviceUtils.hideSoftInput(UnbindPhoneActivity.this);
                    ToastUtil.getShortToastByString(UnbindPhoneActivity.this,"网络未连接");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Creates the dialog once and reuses it on later sends; touching outside it does not dismiss
     * it.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(UnbindPhoneActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在发送，请稍等！");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    public void closeDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * Removes the pending re-enable message, stops the countdown and drops the request so no
     * callback reaches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        ApiServiceUtil.unsubscribe(mobileRegistSub);
    }
}
