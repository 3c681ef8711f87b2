/*
 * Binds a phone number in two stages. "Get code" creates a random six-digit code and sends it with
 * the entered number through mobieNumberRegister; the code is kept in token and the number in
 * phoneNumber. "OK" compares the entered code and number with those values, then submits the
 * number through getChangePhoneData. On success the number is stored in AppUtils.userNumber and
 * "user_info" and returned as "phone"; BandChangePwdActivity opens when the tag is "edit". Both
 * stages share one ProgressDialog, which every callback branch closes. A countdown and a delayed
 * handler message re-enable the code button after 60 seconds.
 */
package com.galdeza.movie.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.UserPhoneBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.tencent.stat.StatService;

import java.security.SecureRandom;

import rx.Subscriber;
import rx.Subscription;

/**
 * 账号绑定
 */
public class UserChangeNumberActivity extends Activity implements View.OnClickListener {

    private ImageView iv_back;
    private Button btn_get_number;
    private Button btn_ok;
    private TextView tv_title;
    private EditText et_number;
    private EditText et_verification_code;
    private Subscription changePhoneSub;
    private UserPhoneBean userPhoneBean;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Number read on the latest get-code tap; the OK step requires the entered number to equal it.
     */
    private String phoneNumber;
    private String verificationCode;
    private Subscription mobileRegistSub;
    private SharedPreferencesHelper sph;
    private String uuid;
    /**
     * The generated code as a string. It is sent with the request and later compared with the
     * user's input.
     */
    private String token;
    /**
     * Passed both as a request parameter and into the signature parameters built by
     * UserCreateParamsUtil.
     */
    private String signatureId = "003_002_03";
    /**
     * Captured once when the page opens, so every code request from this page sends the same
     * timestamp.
     */
    private String time;
    /**
     * Six-digit code from getNumber6FromMath; 0 until the first request.
     */
    private long identifyCode = 0;
    private final SecureRandom random = new SecureRandom();
    private ProgressDialog dialog;
    private CountDownTimerUtils countDownTimerUtils;
    private ErrorMessage errorMessage;
    private String tag;//标识哪个界面发过来的
    private String inputPhone;//手机号
    private String inputCode;//验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_number);
        // The tag stays null when absent, which makes the later "edit" check false.
        if (getIntent().hasExtra("tag"))
            tag = getIntent().getStringExtra("tag");
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_get_number = (Button) findViewById(R.id.btn_get_number);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        et_number = (EditText) findViewById(R.id.et_number);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        //数据初始化
        initData();
    }

    private void initData() {
        tv_title.setText("账号绑定");
        sph = new SharedPreferencesHelper(this);
        uuid = System.currentTimeMillis() + "_" + sph.getValue("DeviceUUID");
        time = System.currentTimeMillis() + "";
        iv_back.setOnClickListener(this);
        btn_get_number.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_get_number://获取验证码
                // Without a connection no code is generated and no request is made.
                if (NetTools.isConnect(this)) {
                    initLoad();
                } else {
                    ToastUtil.getShortToastByString(this, "网络未连接");
                }
                break;
            case R.id.btn_ok://确定
                inputPhone = et_number.getText().toString().trim();
                inputCode = et_verification_code.getText().toString().trim();
                // Holds the same trimmed text as inputCode and is the value compared with token.
                verificationCode = et_verification_code.getText().toString().trim();
                if (inputPhone.isEmpty()) {
                    ToastUtil.getShortToastByString(UserChangeNumberActivity.this, "手机号不能为空");
                } else if (inputCode.isEmpty()) {
                    ToastUtil.getShortToastByString(UserChangeNumberActivity.this, "验证码不能为空");
                } else if (verificationCode.equals(token) && inputPhone.equals(phoneNumber)) {
                    // The "submitting" text replaces any earlier dialog text, because the dialog
                    // instance is shared.
                    showDialog();
                    preservation();
                } else {
                    ToastUtil.getShortToastByString(UserChangeNumberActivity.this, "验证码错误");
                }
                break;

        }
    }

    private void preservation() {
        ApiServiceUtil.unsubscribe(changePhoneSub);
        // inputPhone is sent here; it equals phoneNumber because of the match check in onClick.
        changePhoneSub = ApiServiceUtil.getChangePhoneData(this, AppUtils.userId, inputPhone)
                .subscribe(new Subscriber<UserPhoneBean>() {
                    @Override
                    public void onCompleted() {
                        if (userPhoneBean != null) {
                            // On code 200 the number is stored in AppUtils and in "user_info"
                            // under "userNumber", and RESULT_OK is set with "phone". The result is
                            // set before finish so the caller receives it.
                            if (userPhoneBean.getCode() == 200) {
                                closeDialog();
                                AppUtils.userNumber = phoneNumber;
                                mSharedPreferences = UserChangeNumberActivity.this.getSharedPreferences("user_info", MODE_PRIVATE);
                                editor = mSharedPreferences.edit();
                                editor.putString("userNumber", phoneNumber);
                                editor.commit();
                                ToastUtil.getShortToastByString(UserChangeNumberActivity.this, userPhoneBean.getMsg());
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent.putExtra("phone", inputPhone));
                                // When opened with tag "edit", the password page opens next and
                                // gets the bound number.
                                if ("edit".equals(tag))
                                    startActivity(new Intent(UserChangeNumberActivity.this, BandChangePwdActivity.class).putExtra("phone", inputPhone));
                                finish();
                            } else {
                                closeDialog();
                                ToastUtil.getShortToastByString(UserChangeNumberActivity.this, userPhoneBean.getMsg());
                            }
                        } else {
                            closeDialog();
                            ToastUtil.getShortToastByString(UserChangeNumberActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getLongToastByString(UserChangeNumberActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserPhoneBean userPhone) {
                        userPhoneBean = userPhone;
                    }
                });
    }

    private void initLoad() {
        phoneNumber = et_number.getText().toString().trim();
        // The number must be exactly 11 characters. A 10-digit entry, for example, shows the
        // invalid-number toast and sends nothing.
        if (phoneNumber.length() >= 11 && phoneNumber.length() <= 11) {
            showCodeDialog();
            getNumber6FromMath(); // 产生6位随机验证码
            // The code is created on the device and sent to the server, which is why OK can check
            // it locally against token.
            token = String.valueOf(identifyCode);
            ApiServiceUtil.unsubscribe(mobileRegistSub);
            // The parameter order is fixed; the last argument is built from the same number, code,
            // time and signatureId sent alongside it.
            mobileRegistSub = ApiServiceUtil.mobieNumberRegister(this, "003_002", time, "1.0",
                    signatureId, phoneNumber, "003_002_01", token, UserCreateParamsUtil.getMobieRegisted(phoneNumber, token, time, signatureId))
                    .subscribe(new Subscriber<ErrorMessage>() {
                        @Override
                        public void onCompleted() {
                            if (errorMessage != null) {
                                LogUtils.LOGE("errorCode = " + errorMessage.getErrorCode() + errorMessage.getErrorMessage());
                                // An error code of "0" means the code was sent; any other code
                                // shows the server's message.
                                if (errorMessage.getErrorCode().equals("0")) {
                                    closeDialog();
                                    ToastUtil.getLongToastByString(UserChangeNumberActivity.this, "验证码已发送!");
                                    if (sph != null) {
                                        // Keeps the sent code and number in the preferences helper
                                        // under fixed keys.
                                        sph.setValue("user_mobile_regist_identifyCode", token);
                                        sph.setValue("user_mobile_regist_mobile", phoneNumber);
                                    }
                                    // The timer gets the button, a 60000 ms span and a 1000 ms
                                    // interval. Message 1 is posted after the same 60 s to
                                    // re-enable the button.
                                    countDownTimerUtils = new CountDownTimerUtils(btn_get_number, 60000, 1000);
                                    countDownTimerUtils.start();
                                    handler.sendEmptyMessageDelayed(1, 60000);
                                } else {
                                    closeDialog();
                                    // On failure the button is made clickable again so the user
                                    // can request another code.
                                    setIdentifyCodeClickable(true);
                                    ToastUtil.getLongToastByString(UserChangeNumberActivity.this, errorMessage.getErrorMessage());
                                }
                            } else {
                                closeDialog();
                                setIdentifyCodeClickable(true);
                                ToastUtil.getLongToastByString(UserChangeNumberActivity.this, AppUtils.ERROR_MSG);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            closeDialog();
                            setIdentifyCodeClickable(true);
                            ToastUtil.getLongToastByString(UserChangeNumberActivity.this, AppUtils.ERROR_MSG);
                        }

                        @Override
                        public void onNext(ErrorMessage e) {
                            errorMessage = e;
                        }
                    });
        } else {
            ToastUtil.getLongToastByString(UserChangeNumberActivity.this, "手机号码有误");
        }
    }

    private void getNumber6FromMath() {
        // nextDouble is in [0,1). Scaling by 1000000 and rounding, then redrawing while the result
        // is below 100000, keeps the code from having fewer than six digits. A draw of 0.0421
        // gives 42100 and is redrawn; 0.5834 gives 583400 and is kept.
        identifyCode = Math.round(random.nextDouble() * 1000000);
        while (identifyCode < 100000) {
            identifyCode = Math.round(random.nextDouble() * 1000000);
        }
    }

    /**
     * Handles only message 1, posted 60 s after a successful send, by re-enabling the code button;
     * removeCallbacksAndMessages in onDestroy clears any pending one.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (UserChangeNumberActivity.this != null) {
                        setIdentifyCodeClickable(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both branches set the same text colour; only clickability differs.
     */
    private void setIdentifyCodeClickable(boolean isClickable) {
        if (btn_get_number != null) {
            if (isClickable) {
                btn_get_number.setTextColor(Color.parseColor("#F5A623"));
                btn_get_number.setClickable(true);
            } else {
                btn_get_number.setTextColor(Color.parseColor("#F5A623"));
                btn_get_number.setClickable(false);
            }
        }
    }

    /**
     * Reuses the one shared dialog and shows it only if hidden, so a second call just updates the
     * message.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage("正在提交，请稍等！");
        if (dialog.isShowing() == false) {
            dialog.show();
        }
    }

    /**
     * Same shared dialog as showDialog, with the sending message.
     */
    public void showCodeDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage("正在发送，请稍等！");
        if (dialog.isShowing() == false) {
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so every callback
     * branch can call it.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            //也可以用hide，这种把dialog给隐藏加载到activity的最底层
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page and then passes the event on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking begins here and ends in onPause under the same label.
        StatService.trackBeginPage(this, "账号绑定页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "账号绑定页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests, the pending re-enable message and the countdown, so none of them
        // acts on the destroyed page.
        ApiServiceUtil.unsubscribe(changePhoneSub, mobileRegistSub);
        handler.removeCallbacksAndMessages(null);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
