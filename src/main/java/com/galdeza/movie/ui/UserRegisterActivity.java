/*
 * Runs phone-number registration in two requests. The first sends a code made by
 * getNumber6FromMath for the entered mobile; the second creates the account once the form matches
 * what was saved after that send. getMobileIdentifyCode leads to mobileRegistered, which on
 * success stores the code and number in shared preferences, starts a 60-second countdown on the
 * code button and posts a delayed handler message that re-enables it. onRegisterClick leads to
 * checkInput, which checks fields in order before register posts the form. A success reply signs
 * the user in through finishLogin and closes the screen.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.widget.NoLineClickSpan;
import com.galdeza.movie.util.ChannelUtil;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.DeviceUuidFactory;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.orhanobut.logger.Logger;

import java.security.SecureRandom;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户注册
 */
public class UserRegisterActivity extends BackBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.input_user_mobile)
    EditText input_user_mobile;

    @Bind(R.id.getmobile_identify_code)
    Button btn_mobile_identify_code;

    @Bind(R.id.input_keycode)
    EditText input_keycode;

    @Bind(R.id.input_password)
    EditText input_password;

    @Bind(R.id.reinput_password)
    EditText reinput_password;

    @Bind(R.id.show_pwd)
    CheckBox show_pwd;

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Bind(R.id.click_text)
    TextView click_text;

    /**
     * One generator is shared by every code this class produces and is created once with the
     * class.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    private SharedPreferencesHelper sph;
    private String input_keycode_content;        //验证码

    /**
     * Holds the last generated code; mobileRegistered turns it into token, the string that is sent
     * and, on success, stored for checkInput to compare.
     */
    private long identifyCode = 0;
    private String token;
    /**
     * Built once in onCreate and passed with both the code request and the register request.
     */
    private String uuid;
    private String mUsername;
    private String mPassword;
    private String repeatPassword;

    private boolean isRegisted;
    private ProgressDialog dialog;

    private UserAPI userAPI;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onDestroy() {
        // Drops the pending re-enable message and stops the countdown so neither touches the
        // button after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        setCustomTitle("注册");
        userAPI = RestAdapterUtils.getRestAPI("http://api.movieapp.example/open/api/AppMobile", UserAPI.class);

        sph = new SharedPreferencesHelper(this);

        // The current time in milliseconds is joined to the device id with an underscore.
        uuid = System.currentTimeMillis() + "_" + new DeviceUuidFactory(this).getDeviceUuid().toString();
        SpannableString spStr = new SpannableString("《用户服务条款》");
        String url = getString(R.string.user_service_agreement_url);
        NoLineClickSpan clickSpan = new NoLineClickSpan(url, "用户服务条款");
        // The click span covers the whole text, from 0 to its length. LinkMovementMethod is what
        // lets the TextView deliver taps to the span.
        spStr.setSpan(clickSpan, 0, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        click_text.append(spStr);
        click_text.setMovementMethod(LinkMovementMethod.getInstance());
        show_pwd.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.getmobile_identify_code)
    void getMobileIdentifyCode() {
        mUsername = input_user_mobile.getText().toString();
        // An empty number stops here with a field error and sends nothing; otherwise the code
        // request starts and disables the button.
        if (TextUtils.isEmpty(mUsername)) {
            input_user_mobile.setError("手机号不能为空！");
        } else {
            mobileRegistered();
        }
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        checkInput();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // HideReturnsTransformationMethod shows the password as typed and
        // PasswordTransformationMethod masks it again; the change applies to input_password.
        if (buttonView.getId() == R.id.show_pwd) {
            if (isChecked) {
                //显示为明文
                input_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //显示为密文
                input_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    private void checkInput() {
        // Old errors are cleared first so that only the first failing check below leaves a
        // message.
        input_user_mobile.setError(null);
        input_password.setError(null);
        reinput_password.setError(null);
        input_keycode.setError(null);

        mUsername = input_user_mobile.getText().toString();
        mPassword = input_password.getText().toString();
        repeatPassword = reinput_password.getText().toString();
        input_keycode_content = input_keycode.getText().toString();

        if (TextUtils.isEmpty(mUsername)) {
            input_user_mobile.setError("手机号不能为空！");
        } else if (TextUtils.isEmpty(input_keycode_content)) {
            input_keycode.setError("验证码不能为空！");
        } else if (!mUsername.equals(sph.getValue("user_mobile_regist_mobile")) || !input_keycode_content.equals(sph.getValue("user_mobile_regist_identifyCode"))) {
            input_keycode.setError("您输入的验证码不正确！");
        } else if (TextUtils.isEmpty(mPassword)) {
            input_password.setError("密码不能为空！");
        } else if (TextUtils.isEmpty(repeatPassword)) {
            reinput_password.setError("密码确认不能为空！");
        } else if (!mPassword.equals(repeatPassword)) {
            reinput_password.setError("密码确认不正确，请重新输入！");
        } else {
            // The terms checkbox is checked last, after every field has passed, and fails with a
            // toast rather than a field error.
            if (!checkbox.isChecked()) {
                SystemTools.show_msg(this, "请选中同意条款");
            } else {
                register();
            }
        }
    }

    private void register() {
        // The progress dialog is shown before the request and closed in both callbacks.
        showDialog();
        DeviceUtils.hideSoftInput(this);
        String frmId = ChannelUtil.getChannelFromApk(this);
        // frmId from the APK channel is sent both as its own argument and inside the generated
        // parameters, as are uuid, number and password.
        userAPI.registUser(uuid, "003_002", "a", mUsername, mPassword, frmId, UserCreateParamsUtil.getRegistParams(uuid, mUsername, mPassword, frmId), new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                closeDialog();
                if (user == null) {
                    SystemTools.show_msg(UserRegisterActivity.this, "注册失败，请重试！");
                } else if (user.getErrorCode().equals("0")) {
                    SystemTools.show_msg(UserRegisterActivity.this, "注册成功！Yoho~您的手机电影旅程就此开启");
                    finishLogin(user);
                } else {
                    SystemTools.show_msg(UserRegisterActivity.this, user.getErrorMessage() + "");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                closeDialog();
                SystemTools.show_msg(UserRegisterActivity.this, "注册失败，请重试！");
            }
        });
    }


    public void showDialog() {
        // The dialog is created once and reused, and the isShowing check keeps a second call from
        // showing it again.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在加载，请稍等！");
        }
        if (!dialog.isShowing())
            dialog.show();
    }

    public void closeDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void finishLogin(User user) {
        // Signs in with the number and password from the form. It then stores the uid as
        // MovieApplication.userID, using 0 when the server sent none, before closing this screen.
        UserService.getInstance(this).signIn(mUsername, mPassword, user);
        if (user.getUid() == null) {
            MovieApplication.userID = 0;
        } else {
            MovieApplication.userID = Integer.parseInt(user.getUid());
        }
        finish();
    }

    private void mobileRegistered() {
        // The button is disabled before the request. Every failure path below re-enables it, while
        // success leaves it disabled until the delayed message arrives.
        setIdentifyCodeClickable(false);
        getNumber6FromMath();
        // The code goes out as decimal text, so 583700 becomes "583700", and the same string is
        // stored on success.
        token = String.valueOf(identifyCode);
        userAPI.mobieRegister(uuid, "003_002", "a", mUsername, token, "0", UserCreateParamsUtil.getMobieParams(uuid, mUsername, token), new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                if (errorMessage != null) {
                    if (errorMessage.getErrorCode().equals("0")) {
                        SystemTools.show_msg(UserRegisterActivity.this, "验证码已发送!");
                        // The code and number are saved only after the server reports success, so
                        // checkInput compares against a code that was actually sent.
                        if (sph != null) {
                            sph.setValue("user_mobile_regist_identifyCode", token);
                            sph.setValue("user_mobile_regist_mobile", mUsername);
                        }

                        // Counts down 60000 ms in 1000 ms steps on the code button; the message
                        // posted with the same 60000 ms delay re-enables it.
                        countDownTimerUtils = new CountDownTimerUtils(btn_mobile_identify_code, 60000, 1000);
                        countDownTimerUtils.start();
                        handler.sendEmptyMessageDelayed(1, 60000);
                    } else {
                        SystemTools.show_msg(UserRegisterActivity.this, errorMessage.getErrorMessage());
                        setIdentifyCodeClickable(true);
                    }
                } else {
                    setIdentifyCodeClickable(true);
                    SystemTools.show_msg(UserRegisterActivity.this, "获取验证码失败，请重新获取!");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or HTTP error is only logged, with no message shown, before the button
                // is enabled again.
                Logger.e("HttpRequestError", error);
                setIdentifyCodeClickable(true);
            }
        });
    }

    /**
     * 随机生成6位数验证码
     */
    private void getNumber6FromMath() {
        // nextDouble gives a value in [0, 1), scaled and rounded. For example, 0.0421 gives 42100,
        // which is below 100000 and so is drawn again; 0.5837 gives 583700, which is kept.
        identifyCode = Math.round(secureRandom.nextDouble() * 1000000);
        while (identifyCode < 100000) {
            identifyCode = Math.round(secureRandom.nextDouble() * 1000000);
        }
    }

    /**
     * Handles only what 1, which mobileRegistered posts after a successful send; any other value
     * falls through without effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (UserRegisterActivity.this != null)
                        setIdentifyCodeClickable(true);
                    break;
            }
        }
    };

    /**
     * 验证码点击效果设置
     */
    private void setIdentifyCodeClickable(boolean clickable) {
        // Skips everything when the field is null, as it is after unbind.
        if (btn_mobile_identify_code != null) {
            // The enabled and disabled states change background, text colour and clickability
            // together.
            if (clickable) {
                btn_mobile_identify_code.setBackgroundResource(R.drawable.btn_verification_code_nor);
                btn_mobile_identify_code.setTextColor(getResources().getColor(R.color.text_yellow_color));
                btn_mobile_identify_code.setClickable(true);
            } else {
                btn_mobile_identify_code.setBackgroundResource(R.drawable.btn_verification_code_sel);
                btn_mobile_identify_code.setTextColor(Color.WHITE);
                btn_mobile_identify_code.setClickable(false);
            }
        }
    }

}
