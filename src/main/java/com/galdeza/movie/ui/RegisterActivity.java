/*
 * Registers a new account by phone number in two server round trips. Tapping the get-code button
 * checks for an 11-character number, generates a six-digit code on the device, sends it with the
 * number to the server, and on success starts a 60-second countdown. Tapping register checks the
 * number, code and passwords against that stored state before submitting phone, password and
 * channel. Both requests share one pattern: onNext stores the response in a field, and onCompleted
 * reads it, closes the shared progress dialog and shows a toast. onDestroy releases the
 * subscriptions, the delayed handler message and the countdown.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.tencent.stat.StatService;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * Function: 注册界面
 */
public class RegisterActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView tv_title, click_text;
    private ImageView iv_back;
    private EditText et_number, et_verification_code, et_password, et_re_password;
    private Button btn_get_number, btn_register;
    /**
     * Holds the number read at the last get-code or register tap; register rereads it from the
     * field before comparing.
     */
    private String phoneNumber;
    private String password = "";
    private String rePassword = "";
    private String verificationCode = "";
    /**
     * token is reset to the generated code on every get-code request; signatureId and the literal
     * ids beside it are passed to the server unchanged.
     */
    private String token, uuid, time, signatureId = "003_002_01";
    /**
     * The current code, 0 until a code is requested; register compares its decimal string with the
     * typed code.
     */
    private long identifyCode = 0;
    private final SecureRandom secureRandom = new SecureRandom();
    /**
     * One progress dialog shared by both requests; the two show methods only change its message,
     * so closeDialog dismisses whichever is up.
     */
    private ProgressDialog dialog;
    private CountDownTimerUtils countDownTimerUtils;
    private SharedPreferencesHelper sph;
    /**
     * Kept so a repeated tap can cancel the previous request and onDestroy can cancel both.
     */
    private Subscription mobileRegistSub, registerSub;
    /**
     * Filled by onNext and read in onCompleted; it keeps the last response across requests.
     */
    private ErrorMessage errorMessage;
    private RegisterBean registerBean;

    /**
     * Casts the Application object to TrackApplication, so this throws ClassCastException if the
     * app's Application class does not implement it.
     */
    private Trackable getTracker() {
        TrackApplication application = (TrackApplication) getApplication();
        return application.getTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        // Reports the screen view to the tracker with a single name parameter.
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("name", "注册");
        getTracker().trackScreen("", "", parms);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        click_text = (TextView) findViewById(R.id.click_text);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        btn_get_number = (Button) findViewById(R.id.btn_get_number);
        btn_register = (Button) findViewById(R.id.btn_register);
        et_number = (EditText) findViewById(R.id.et_number);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_re_password = (EditText) findViewById(R.id.et_re_password);
        // 点击事件
        initData();
    }

    private void initData() {
        tv_title.setText("注册");
        sph = new SharedPreferencesHelper(this);
        // Both values come from the moment the screen opened; time is reused by every code
        // request, so repeated requests send the same value.
        uuid = System.currentTimeMillis() + "_" + sph.getValue("DeviceUUID");
        time = System.currentTimeMillis() + "";
        iv_back.setOnClickListener(this);
        click_text.setOnClickListener(this);
        btn_get_number.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    /**
     * Validates the number, shows the sending dialog, makes a fresh code and sends it to the
     * server as the token.
     */
    private void initLoad() {
        phoneNumber = et_number.getText().toString().trim();
        // Accepts exactly 11 characters after trimming; for example, a 10-digit entry gets the
        // error toast and no request is made.
        if (phoneNumber.length() < 11 || phoneNumber.length() > 11) {
            ToastUtil.getLongToastByString(RegisterActivity.this, "手机号码有误");
        } else {
            // Remembered so register can reject a number that was changed after the code was sent.
            AppUtils.saveNumber = phoneNumber;
            showCodeDialog();
            getNumber6FromMath();
            // The generated code doubles as the request token and is stored in preferences after a
            // successful send.
            token = identifyCode + "";
            // Cancels any request still running from an earlier tap before starting a new one.
            ApiServiceUtil.unsubscribe(mobileRegistSub);
            mobileRegistSub = ApiServiceUtil.mobieNumberRegister(this, "003_002", time,
                    "1.0", signatureId, phoneNumber, "003_002_01",
                    token, UserCreateParamsUtil.getMobieRegisted(phoneNumber, token, time, signatureId))
                    .subscribe(new Subscriber<ErrorMessage>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.LOGE("errorCode = " + errorMessage.getErrorCode() + errorMessage.getErrorMessage());
                            if (errorMessage != null) {
                                // Error code "0" means the code was sent: the token and number are
                                // saved, the countdown runs on the button for 60 s in 1 s steps,
                                // and a 60 s delayed message makes the button clickable again.
                                if (errorMessage.getErrorCode().equals("0")) {
                                    closeDialog();
                                    ToastUtil.getLongToastByString(RegisterActivity.this, "验证码已发送!");
                                    if (sph != null) {
                                        sph.setValue("user_mobile_regist_identifyCode", token);
                                        sph.setValue("user_mobile_regist_mobile", phoneNumber);
                                    }
                                    countDownTimerUtils = new CountDownTimerUtils(btn_get_number, 60000, 1000);
                                    countDownTimerUtils.start();
                                    handler.sendEmptyMessageDelayed(0x01, 60000);
                                } else {
                                    closeDialog();
                                    setIdentifyCodeClickable(true);
                                    ToastUtil.getLongToastByString(RegisterActivity.this, errorMessage.getErrorMessage());
                                }
                            } else {
                                closeDialog();
                                setIdentifyCodeClickable(true);
                                ToastUtil.getLongToastByString(RegisterActivity.this, errorMessage.getErrorMessage());
                            }
                        }

                        // A failed request makes the button clickable again so the user can retry.
                        @Override
                        public void onError(Throwable e) {
                            closeDialog();
                            setIdentifyCodeClickable(true);
                            ToastUtil.getShortToastByString(RegisterActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(ErrorMessage errorMessage) {
                            RegisterActivity.this.errorMessage = errorMessage;
                        }
                    });
        }
    }

    /**
     * Created with the activity on the UI thread, so message 0x01 changes the button on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01:
                    if (RegisterActivity.this != null) {
                        setIdentifyCodeClickable(true);
                    }
                    break;
            }
        }
    };

    /**
     * Routes the four listeners set in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_register:
                //注册按钮
                if (NetTools.isConnect(RegisterActivity.this)) {
                    phoneNumber = et_number.getText().toString().trim();
                    DeviceUtils.hideSoftInput(this);
                    // Rejects the tap if the number differs from the one the code was sent to.
                    if (!AppUtils.saveNumber.equals(phoneNumber)) {
                        ToastUtil.getShortToastByString(RegisterActivity.this, "手机号与验证码不匹配，请重新获取！");
                    } else {
                        phoneNumber = et_number.getText().toString().trim();
                        password = et_password.getText().toString().trim();
                        rePassword = et_re_password.getText().toString().trim();
                        verificationCode = et_verification_code.getText().toString().trim();
                        // The checks run in this order and stop at the first failure: empty
                        // fields, empty code, code mismatch, password mismatch, then length; for
                        // example, matching 7-character passwords fail only the last check.
                        if (phoneNumber.equals("") || rePassword.equals("") || password.equals("")) {
                            ToastUtil.getLongToastByString(RegisterActivity.this, "手机号或密码为空");
                        } else if (verificationCode.equals("")) {
                            ToastUtil.getLongToastByString(RegisterActivity.this, "验证码为空");
                        } else if (!String.valueOf(identifyCode).equals(verificationCode)) {
                            ToastUtil.getLongToastByString(RegisterActivity.this, "验证码不正确");
                        } else if (!password.equals(rePassword)) {
                            ToastUtil.getShortToastByString(RegisterActivity.this, "两次输入的密码不一致");
                        } else if (password.length() < 8) {
                            ToastUtil.getLongToastByString(RegisterActivity.this, "密码位数不正确");
                        } else {
                            register();
                        }
                    }
                } else {
                    DeviceUtils.hideSoftInput(this);
                    ToastUtil.getShortToastByString(RegisterActivity.this, "网络未连接");
                }
                break;
            case R.id.click_text:
                startActivity(new Intent(RegisterActivity.this, WebViewActivity.class)
                        .putExtra("title", "用户服务条款").putExtra("loadURL", getString(R.string.user_service_agreement_url)));
                break;

            // Hides the keyboard before the connectivity check, so it is hidden even when offline.
            case R.id.btn_get_number:
                DeviceUtils.hideSoftInput(this);
                if (NetTools.isConnect(RegisterActivity.this)) {
                    initLoad();
                } else {
                    ToastUtil.getShortToastByString(RegisterActivity.this, "网络未连接");
                }
                break;
        }
    }

    /**
     * Submits phone, password and the APK channel; success is code 200 in the response body, after
     * which the statistics event is sent and the screen closes.
     */
    private void register() {
        DeviceUtils.hideSoftInput(this);
        showDialog();
        ApiServiceUtil.unsubscribe(registerSub);
        registerSub = ApiServiceUtil.getRegisterData(RegisterActivity.this, phoneNumber, password, AppUtils.getChannelFromApk(RegisterActivity.this))
                .subscribe(new Subscriber<RegisterBean>() {
                    @Override
                    public void onCompleted() {
                        // Null only if no response has arrived during this screen's life;
                        // otherwise a previous response stays in the field.
                        if (registerBean != null) {
                            if (registerBean.getCode() == 200) {
                                closeDialog();
                                ToastUtil.getLongToastByString(RegisterActivity.this, registerBean.getMsg());
                                StatService.trackCustomEvent(RegisterActivity.this, "register_phone");
                                finish();
                            } else {
                                closeDialog();
                                ToastUtil.getShortToastByString(RegisterActivity.this, registerBean.getMsg());
                            }
                        } else {
                            closeDialog();
                            ToastUtil.getShortToastByString(RegisterActivity.this, AppUtils.ERROR_MSG);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getShortToastByString(RegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(RegisterBean registerBean) {
                        RegisterActivity.this.registerBean = registerBean;
                    }
                });
    }

    /**
     * Redraws until the value reaches 100000: nextDouble is in [0,1), so rounding x*1E06 gives 0
     * to 1000000; for example, 0.0423 gives 42300 and is redrawn, while 0.5127 gives 512700 and is
     * kept.
     */
    private void getNumber6FromMath() {
        identifyCode = Math.round(secureRandom.nextDouble() * 1E06);
        while (identifyCode < 100000) {
            identifyCode = Math.round(secureRandom.nextDouble() * 1E06);
        }
    }

    /**
     * Sets the button's clickability as requested and sets its text colour in both branches.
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
     * Also stops outside touches from cancelling the dialog; because the instance is shared, that
     * setting stays for later code requests.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("正在注册，请稍等！");
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Reuses the register dialog if one exists, changing only its message.
     */
    public void showCodeDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage("正在发送，请稍等！");
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Does nothing if no dialog was created or it is already hidden.
     */
    public void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    /**
     * The begin and end page events pair up around each period the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, "注册页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "注册页面");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both request subscriptions, the pending 0x01 message and the countdown when the
        // screen is destroyed.
        ApiServiceUtil.unsubscribe(mobileRegistSub, registerSub);
        handler.removeCallbacksAndMessages(null);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

}
