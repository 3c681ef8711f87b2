/*
 * Lets a user reset a password with a phone number and a six-digit code. Tapping the get-code
 * button checks for an 11-digit number, makes the code on the device and sends it with the number
 * through ApiServiceUtil.mobieNumberRegister. When the reply's error code is "0", it stores both
 * values and locks the button behind a 60-second countdown. Tapping OK checks that the number is
 * unchanged, the passwords match and the typed code equals the one made, then calls
 * getResetPwdData. Both requests share one ProgressDialog, and each Subscriber saves its onNext
 * value in a field that onCompleted then reads.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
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
import com.galdeza.movie.model.ResetPasswordBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.tencent.stat.StatService;

import java.security.SecureRandom;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 忘记密码(重置密码)
 */
public class ResetPasswordActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back;//返回按钮
    private Button  btn_ok;//完成按钮
    /**
     * Each holds the latest request of its kind. It is unsubscribed before a new one starts and
     * again in onDestroy, so at most one of each is live.
     */
    private Subscription mobileRegistSub,resetPasswordSub;
    private EditText et_number,et_verification_code,et_new_password,et_password_sure;//手机号,验证码,新密码,密码
    private ProgressDialog dialog;
    private Button btn_get_number;
    private SharedPreferencesHelper sph;
    /**
     * The last code made by getNumber6FromMath, kept as a number. initLoad copies its string form
     * into token, and the OK handler checks the typed code against token.
     */
    private long identifyCode = 0;//验证码
    private final SecureRandom secureRandom = new SecureRandom();
    private String uuid;
    private ErrorMessage errorMessage;//注册返回
    /**
     * token starts empty, and an empty typed code is rejected before the comparison. So the code
     * check cannot pass until initLoad has made a code.
     */
    private String token = "", phoneNumber = "";
    /**
     * time is set once in initData, so every code request from this screen sends the same
     * timestamp.
     */
    private String  time, newPassword = "", newPasswordSure = "",code="";
    private ResetPasswordBean resetPasswordBean;//重置密码返回实体
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Sent both as its own request argument and inside the parameters built by
     * UserCreateParamsUtil.getMobieRegisted.
     */
    private String signatureId = "003_002_02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        initView();
    }


    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_get_number = (Button) findViewById(R.id.btn_get_number);
        et_number = (EditText) findViewById(R.id.et_number);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_password_sure = (EditText) findViewById(R.id.et_password_sure);
        initData();
    }

    private void initData() {
        tv_title.setText("重置密码");

        sph = new SharedPreferencesHelper(this);
        uuid = System.currentTimeMillis() + "_" + sph.getValue("DeviceUUID");
        time = System.currentTimeMillis() + "";
        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_get_number.setOnClickListener(this);
    }

    private void initLoad() {
        phoneNumber = et_number.getText().toString().trim();
        // Only a trimmed length of exactly 11 goes on. A 10- or 12-character entry shows a toast
        // and sends nothing.
        if (phoneNumber.length() < 11 || phoneNumber.length() > 11) {
            ToastUtil.getLongToastByString(ResetPasswordActivity.this, "手机号码有误");
            return;
        }
        // The number is recorded in the static AppUtils.saveNumber before the request, and the OK
        // handler compares against it. This means editing the number after asking for a code
        // blocks submission until a new code is requested.
        AppUtils.saveNumber = phoneNumber;
        showCodeDialog();
        // The code must be made before token is copied from it, since token is both sent to the
        // server and used for the local check.
        getNumber6FromMath();
        token = String.valueOf(identifyCode);

        ApiServiceUtil.unsubscribe(mobileRegistSub);
        mobileRegistSub=ApiServiceUtil.mobieNumberRegister(this, "003_002", time,
                "1.0",signatureId, phoneNumber,"003_002_01",token, UserCreateParamsUtil.getMobieRegisted(phoneNumber, token,time,signatureId))
                .subscribe(new Subscriber<ErrorMessage>() {
                    @Override
                    public void onCompleted() {
                        if (errorMessage != null) {
                            LogUtils.LOGE("errorCode = " + errorMessage.getErrorCode() + errorMessage.getErrorMessage());
                            // The error code "0" is the only success case. Every other reply, a
                            // missing reply or an error re-enables the button so the user can
                            // retry.
                            if (errorMessage.getErrorCode().equals("0")) {//返回0，发送验证码成功
                                closeDialog();
                                ToastUtil.getLongToastByString(ResetPasswordActivity.this, "验证码已发送!");
                                if (sph != null) {
                                    sph.setValue("user_mobile_regist_identifyCode", token);//存储验证码
                                    sph.setValue("user_mobile_regist_mobile", phoneNumber);//存储手机号
                                }
                                // Counts down 60000 ms in 1000 ms ticks on the get-code button.
                                countDownTimerUtils = new CountDownTimerUtils(btn_get_number, 60000, 1000);
                                countDownTimerUtils.start();

                                // The delay matches the countdown. Message 1 tells the handler to
                                // make the button clickable again once the countdown ends.
                                handler.sendEmptyMessageDelayed(1, 60000);
                            } else {
                                closeDialog();
                                setIdentifyCodeClickable(true);
                                ToastUtil.getLongToastByString(ResetPasswordActivity.this, errorMessage.getErrorMessage());
                            }
                        } else {
                            closeDialog();
                            setIdentifyCodeClickable(true);
                            ToastUtil.getLongToastByString(ResetPasswordActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        setIdentifyCodeClickable(true);
                        ToastUtil.getLongToastByString(ResetPasswordActivity.this, AppUtils.ERROR_MSG);
                    }

                    @Override
                    public void onNext(ErrorMessage e) {
                        errorMessage = e;
                    }
                });
    }

    private void getNumber6FromMath() {
        // nextDouble is in [0,1), so the product rounds to a whole number from 0 up to 1000000.
        // For example, 0.5271234 gives 527123.
        identifyCode = Math.round(secureRandom.nextDouble() * 1000000);//四舍五入。

        // Values under 100000 are drawn again so the code always has six digits. For example,
        // 0.04213 gives 42130, which is rejected.
        while (identifyCode < 100000) {
            identifyCode = Math.round(secureRandom.nextDouble() * 1000000);
        }
    }

    /**
     * 设置获取验证码按钮检测
     */
    private void setIdentifyCodeClickable(boolean isTrue) {
        if (btn_get_number != null) {
            if (isTrue) {
                btn_get_number.setTextColor(Color.parseColor("#F5A623"));
                btn_get_number.setClickable(true);
            } else {
                btn_get_number.setTextColor(Color.parseColor("#F5A623"));
                btn_get_number.setClickable(false);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is the only message handled, and it is posted only by the successful code
            // request.
            switch (msg.what) {
                case 1:
                    if (ResetPasswordActivity.this != null)  {
                        setIdentifyCodeClickable(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://完成按钮。
                if (NetTools.isConnect(this)) {
                    phoneNumber = et_number.getText().toString().trim();
                    DeviceUtils.hideSoftInput(this);
                    // Runs before the other checks, so a changed number is reported even when the
                    // fields are empty. If no code was ever requested, this comparison reads
                    // AppUtils.saveNumber as left by other code.
                    if (!AppUtils.saveNumber.equals(phoneNumber)) {
                        ToastUtil.getShortToastByString(this,"手机号与验证码不匹配，请重新获取！");
                        return;
                    }
                    newPassword = et_new_password.getText().toString().trim();
                    newPasswordSure = et_password_sure.getText().toString().trim();
                    code=et_verification_code.getText().toString().trim();
                    // Mismatched passwords are reported first. Two empty passwords are equal, so
                    // they fall through to the empty-field check below.
                    if (!newPassword.equals(newPasswordSure)) {
                        ToastUtil.getShortToastByString(this, "两次输入的密码不一致");
                        return;
                    }
                    if (phoneNumber.equals("") || newPassword.equals("")|| newPasswordSure.equals("")){
                        ToastUtil.getLongToastByString(this, "手机号或密码为空");
                        return;
                    }
                    if (code.equals("")) {
                        ToastUtil.getLongToastByString(this, "验证码为空");
                        return;
                    }
                    // Compares with the code from the most recent request on this screen, so an
                    // older SMS code no longer matches after a resend.
                    if (!token.equals(code)) {
                        ToastUtil.getLongToastByString(this, "验证码不正确");
                        return;
                    }
                    // At least six characters are needed. "12345" stops here even when every
                    // earlier check passed.
                    if (newPassword.length()<6){
                        ToastUtil.getLongToastByString(this, "密码位数不正确");
                        return;
                    }

                    resetPassword();
                } else {
                    DeviceUtils.hideSoftInput(this);
                    ToastUtil.getShortToastByString(this, "网络未连接");
                }
                break;
            case R.id.iv_back://返回按钮。
                finish();
                break;
            case R.id.btn_get_number://获取验证码。
                DeviceUtils.hideSoftInput(this);//隐藏软件盘。
                if (NetTools.isConnect(this)) {
                    initLoad();
                } else {
                    ToastUtil.getShortToastByString(this, "网络未连接");
                }
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // Uses the same dialog instance as the code request, and closeDialog dismisses it on every
        // outcome below.
        showDialog();
        ApiServiceUtil.unsubscribe(resetPasswordSub);
        resetPasswordSub= ApiServiceUtil.getResetPwdData(this, phoneNumber, newPassword)
        .subscribe(new Subscriber<ResetPasswordBean>() {
            @Override
            public void onCompleted() {
                if (resetPasswordBean != null) {
                    // 200 means success: the screen shows the server message and closes. Any other
                    // code shows the message and stays open so the user can correct the input.
                    if (resetPasswordBean.getCode() == 200) {
                        closeDialog();
                        ToastUtil.getShortToastByString(ResetPasswordActivity.this, resetPasswordBean.getMsg());
                        finish();
                    } else {
                        closeDialog();
                        ToastUtil.getShortToastByString(ResetPasswordActivity.this, resetPasswordBean.getMsg());
                    }
                } else {
                    closeDialog();
                    ToastUtil.getShortToastByString(ResetPasswordActivity.this, AppUtils.ERROR_MSG);
                }
            }

            @Override
            public void onError(Throwable e) {
                closeDialog();
                // Shows the exception's own message, unlike the code request, which shows
                // AppUtils.ERROR_MSG.
                ToastUtil.getShortToastByString(ResetPasswordActivity.this, e.getMessage());
            }

            @Override
            public void onNext(ResetPasswordBean resetPassword) {
                resetPasswordBean = resetPassword;
            }
        });
    }

    public void showDialog() {
        // The single dialog is created on first use by this method or showCodeDialog and reused by
        // both afterwards.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在提交，请稍等！");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showCodeDialog() {
        // Tapping outside this dialog does not dismiss it, so it stays up until closeDialog runs
        // from the request callbacks.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在发送，请稍等！");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Safe to call when no dialog exists yet or it is already hidden, since each callback path
     * calls it without checking.
     */
    public void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with trackEndPage in onPause, so StatService times each visible stretch of this
        // screen.
        StatService.trackBeginPage(ResetPasswordActivity.this, "重置密码页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(ResetPasswordActivity.this, "重置密码页面");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiServiceUtil.unsubscribe(mobileRegistSub, resetPasswordSub);
        // Removes a pending re-enable message so the handler does not touch the button after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        // The timer exists only after a successful code request, so it may still be null here.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
