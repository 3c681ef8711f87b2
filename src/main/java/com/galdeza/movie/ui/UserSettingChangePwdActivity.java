/*
 * Changes the password in two steps on one screen. Step one generates a six-digit code, sends it
 * to the server for the bound phone and compares the user's input with the stored code; a match
 * swaps the first layout for the second, and backCount records which step is showing. Step two
 * requires both new password fields to match and to have at least 8 characters, then calls the
 * reset API. Success clears the session in AppUtils and user_info, opens LoginActivity and
 * finishes this screen and UserSettingActivity. Both requests are RxJava subscriptions whose
 * onNext saves the item in a field, which onCompleted then acts on. Both requests share one
 * ProgressDialog.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 修改密码界面
 */
public class UserSettingChangePwdActivity extends SwipeBackActivity implements View.OnClickListener {
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    private ImageView iv_back;

    private TextView tv_title,tv_desc;

    private Button btn_get_number,btn_ok,btn_change_ok;

    private LinearLayout ll_layout_one,ll_layout_two;

    private EditText et_number,et_new_pwd,et_real_pwd;

    /**
     * The code generated in initLoad; it stays empty until a code is requested, so before that any
     * non-empty input fails the match in btn_ok.
     */
    private String token = "";

    /**
     * The user's typed code, compared with token.
     */
    private String realToken = "";

    private String old_password = "";

    private String new_password = "";

    private String real_password = "";

    /**
     * Signature id passed both to the send-code request and to the parameter builder.
     */
    private String signatureId = "003_002_04";

    private String uuid;

    /**
     * Timestamp fixed once in initData and reused for every code request made from this screen.
     */
    private String time;

    /**
     * Six-digit code drawn by getNumber6FromMath; zero until the first request.
     */
    private long identifyCode = 0;

    private ProgressDialog dialog;

    private ErrorMessage errorMessage;

    private Subscription mobileRegistSub;

    private Subscription resetPwdSub;

    private ResetPasswordBean resetPasswordBean;

    private SharedPreferencesHelper sph;

    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor editor;

    /**
     * 0 while the code step shows, 1 on the new-password step; the back icon uses it to step back
     * rather than close.
     */
    private int backCount = 0;

    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_change_pwd);
        initView();
    }

    private void initView() {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_desc = (TextView)findViewById(R.id.tv_desc);
        btn_get_number = (Button)findViewById(R.id.btn_get_number);
        btn_ok = (Button)findViewById(R.id.btn_ok);
        btn_change_ok = (Button)findViewById(R.id.btn_change_ok);
        et_number = (EditText)findViewById(R.id.et_number);
        et_new_pwd = (EditText)findViewById(R.id.et_new_pwd);
        et_real_pwd = (EditText)findViewById(R.id.et_real_pwd);
        ll_layout_one = (LinearLayout)findViewById(R.id.ll_layout_one);
        ll_layout_two = (LinearLayout)findViewById(R.id.ll_layout_two);

        initData();
    }

    private void initData() {
        tv_title.setText("修改密码");
        String userNumber = AppUtils.userNumber;

        // Needs userNumber to have at least seven characters; an 11-digit number shows its first
        // three and last four digits around the asterisks.
        tv_desc.setText("您绑定的手机是" + userNumber.substring(0,3) + "****" + userNumber.substring(7,userNumber.length()) + "，请验证");

        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_change_ok.setOnClickListener(this);
        btn_get_number.setOnClickListener(this);

        // uuid and time are built from the same clock reading taken at setup, so every request
        // from this screen carries that timestamp.
        sph = new SharedPreferencesHelper(this);
        uuid = System.currentTimeMillis() + "_" +sph.getValue("DeviceUUID");
        time = System.currentTimeMillis() + "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // The network check comes before any input check, so offline taps only show the
                // not-connected toast.
                if (NetTools.isConnect(this)){
                    DeviceUtils.hideSoftInput(this);
                    realToken = et_number.getText().toString().trim();
                    if (realToken.equals("")){
                        ToastUtil.getLongToastByString(this,"验证码为空");
                        return;
                    }else if (!token.equals(realToken)){
                        ToastUtil.getLongToastByString(this,"验证码有误");
                        return;
                    }else {
                        backCount++;
                        ll_layout_one.setVisibility(View.GONE);
                        ll_layout_two.setVisibility(View.VISIBLE);
                        tv_title.setText("设置新密码");
                    }
                }else {
                    DeviceUtils.hideSoftInput(this);
                    ToastUtil.getShortToastByString(this, "网络未连接");
                    return;
                }
                break;

            case R.id.iv_back:
                // 0 closes the screen, 1 goes back to the code step; any other value does nothing.
                if (backCount == 0) {
                    finish();
                } else if (backCount == 1) {
                    backCount--;
                    tv_title.setText("修改密码");
                    ll_layout_one.setVisibility(View.VISIBLE);
                    ll_layout_two.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_get_number:
                if (NetTools.isConnect(this)){
                    initLoad();
                }else {
                    ToastUtil.getShortToastByString(this, "网络未连接");
                    return;
                }
                break;

            case R.id.btn_change_ok:

                new_password = et_new_pwd.getText().toString().trim();
                real_password = et_real_pwd.getText().toString().trim();

                // The length check only sets a lower bound of 8; when both checks fail, e.g. "abc"
                // and "abd", both toasts are shown.
                if (new_password.equals(real_password) && new_password.length() >= 8){
                    DeviceUtils.hideSoftInput(this);
                    initChangePwd();
                }else {

                    if (new_password.length() < 8){
                        ToastUtil.getLongToastByString(this,"请输入8-16位字母或数字");
                    }

                    if (!new_password.equals(real_password)){
                        ToastUtil.getLongToastByString(this,"输入密码不一致");
                    }
                    return;
                }

                break;
        }
    }

    private void initChangePwd() {
        showDialog();

        // Drops any earlier reset subscription so only the newest request's callbacks run.
        ApiServiceUtil.unsubscribe(resetPwdSub);

        resetPwdSub = ApiServiceUtil.getResetPwdData(this,AppUtils.userNumber,new_password)
                .subscribe(new Subscriber<ResetPasswordBean>() {
                    @Override
                    public void onCompleted() {
                        // A null field means no item reached onNext before the stream completed.
                        if (resetPasswordBean != null) {
                            // 200 is the success code; any other code shows the server's message
                            // and leaves the user on the form.
                            if (resetPasswordBean.getCode() == 200) {
                                ll_layout_one.setVisibility(View.GONE);
                                backCount--;
                                // Marks a password as set, then blanks the session below, so the
                                // user has to log in again with the new password.
                                mSharedPreferences=getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                editor = mSharedPreferences.edit();
                                editor.putString("havePassword","true");
                                editor.commit();
                                AppUtils.password = new_password;
                                AppUtils.havePassword = "true";
                                AppUtils.isUserFirst = 0;
                                AppUtils.userId = "";
                                AppUtils.userName="";
                                AppUtils.userPic="";
                                AppUtils.userNumber = "0";
                                AppUtils.userSex = "";
                                AppUtils.lastTime = "";
                                mSharedPreferences=getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                editor = mSharedPreferences.edit();
                                editor.putString("userId","");
                                editor.putString("userPic","");
                                editor.putString("userName","");
                                editor.putString("userNumber","");
                                editor.putString("userSex","");
                                editor.putString("lastTime","");
                                editor.commit();
                                ToastUtil.getShortToastByString(UserSettingChangePwdActivity.this, "修改成功，请重新登陆");
                                startActivity(new Intent(UserSettingChangePwdActivity.this,LoginActivity.class));
                                // Closes the settings screen through its static reference, which
                                // UserSettingActivity sets in onCreate.
                                UserSettingActivity.instance.finish();
                                closeDialog();
                                ToastUtil.getShortToastByString(UserSettingChangePwdActivity.this, resetPasswordBean.getMsg());
                                UserSettingChangePwdActivity.this.finish();
                            } else {
                                closeDialog();
                                ToastUtil.getShortToastByString(UserSettingChangePwdActivity.this, resetPasswordBean.getMsg());
                            }
                        } else {
                            closeDialog();
                            ToastUtil.getShortToastByString(UserSettingChangePwdActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onCompleted does not follow onError, so the dialog must be
                        // closed here.
                        closeDialog();
                        ToastUtil.getShortToastByString(UserSettingChangePwdActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(ResetPasswordBean resetPassword) {
                        resetPasswordBean = resetPassword;
                    }
                });
    }

    /**
     * The code is generated and stored in token before the request, so the user can type it as
     * soon as it arrives.
     */
    private void initLoad() {
        showCodeDialog();

        getNumber6FromMath();

        token = String.valueOf(identifyCode);

        ApiServiceUtil.unsubscribe(mobileRegistSub);

        mobileRegistSub = ApiServiceUtil.mobieNumberRegister(this,"003_002",time,"1.0",signatureId,AppUtils.userNumber,"003_002_01",token,
                UserCreateParamsUtil.getMobieRegisted(AppUtils.userNumber,token,time,signatureId))
                .subscribe(new Subscriber<ErrorMessage>() {
                    @Override
                    public void onCompleted() {
                        if (errorMessage != null){
                            LogUtils.LOGE("errorCode = " + errorMessage.getErrorCode() + errorMessage.getErrorMessage());
                            // "0" means the code was sent: it is saved to preferences, the button
                            // counts down 60 seconds, and message 1 makes it clickable again after
                            // the same 60 seconds.
                            if (errorMessage.getErrorCode().equals("0")){
                                closeDialog();
                                ToastUtil.getLongToastByString(UserSettingChangePwdActivity.this, "验证码已发送!");
                                if (sph != null){
                                    sph.setValue("user_mobile_regist_identifyCode", token);
                                    sph.setValue("user_mobile_regist_mobile", AppUtils.userNumber);
                                }

                                countDownTimerUtils = new CountDownTimerUtils(btn_get_number, 60000,1000);
                                countDownTimerUtils.start();
                                handler.sendEmptyMessageDelayed(1, 60000);
                            }else {
                                closeDialog();
                                // On a failed send the button is made clickable so the user can
                                // retry.
                                setIdentifyCodeClickable(true);
                                ToastUtil.getLongToastByString(UserSettingChangePwdActivity.this, errorMessage.getErrorMessage());
                            }
                        }else {
                            closeDialog();
                            setIdentifyCodeClickable(true);
                            ToastUtil.getLongToastByString(UserSettingChangePwdActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getShortToastByString(UserSettingChangePwdActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(ErrorMessage e) {
                        errorMessage = e;
                    }
                });
    }

    /**
     * Redraws until the value reaches 100000, e.g. 0.05 gives 50000 and is drawn again, while
     * 0.4321237 gives round(432123.7) = 432124.
     */
    private void getNumber6FromMath() {
        identifyCode = Math.round(SECURE_RANDOM.nextDouble() * 1000000);
        while (identifyCode < 100000) {
            identifyCode = Math.round(SECURE_RANDOM.nextDouble() * 1000000);
        }
    }

    /**
     * Both branches set the same color; only whether the button can be clicked changes.
     */
    private void setIdentifyCodeClickable(boolean clickable) {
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
     * Message 1 is the delayed 60-second release of the send-code button; pending copies are
     * removed in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (UserSettingChangePwdActivity.this != null) {
                        setIdentifyCodeClickable(true);
                    }
                    break;
            }
        }
    };

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            // Outside-touch cancel is turned off only when this method creates the dialog; a
            // dialog first made by showCodeDialog keeps its default.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage("正在修改，请稍等！");
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showCodeDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage("正在发送，请稍等！");
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        // Dismisses only a dialog that is showing, so callbacks can call it whatever state the
        // dialog is in.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, "修改密码页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "修改密码页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both requests, the countdown and any pending message, so no callback touches views
        // after the screen is gone.
        ApiServiceUtil.unsubscribe(mobileRegistSub, resetPwdSub);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
