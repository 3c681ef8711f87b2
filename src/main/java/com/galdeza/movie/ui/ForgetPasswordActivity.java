/*
 * Runs a two-step password reset whose steps share the fields of one activity instance. On
 * creation it builds the REST client, an id string from the current time and the stored device
 * UUID, and a six-digit number that becomes the token for both server calls. Tapping the code
 * button sends the phone number and token to the server; on error code "0" the token and phone are
 * saved in shared preferences, and the button counts down for 60 seconds until a delayed handler
 * message makes it clickable again. Tapping confirm checks the form against those saved values
 * and, if every check passes, posts the new password and closes on success.
 */
package com.galdeza.movie.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.CountDownTimerUtils;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.orhanobut.logger.Logger;

import java.security.SecureRandom;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetPasswordActivity extends BackBaseActivity {
    @Bind(R.id.input_user_mobile)
    EditText input_user_mobile;
    @Bind(R.id.input_keycode)
    EditText input_keycode;
    @Bind(R.id.input_new_password)
    EditText input_new_password;
    @Bind(R.id.password_sure)
    EditText password_sure;
    @Bind(R.id.getmobile_identify_code)
    Button btn_mobile_identify_code;
    @Bind(R.id.btn_ensure)
    Button btn_ensure;

    /**
     * Holds the six-digit value drawn by getNumber6FromMath; it is 0 only until onCreate fills it.
     */
    private long identifyCode = 0;
    /**
     * Decimal text of identifyCode, fixed for the life of this activity instance; it is sent with
     * both requests and saved as the expected code.
     */
    private String token;
    /**
     * Built in onCreate as the current time in milliseconds, an underscore, then the stored
     * DeviceUUID value.
     */
    private String uuid;
    private String mUsername;
    private String mNewpassword;
    private String ensurePassword;
    private String input_keycode_content;

    private UserAPI userAPI;
    private SharedPreferencesHelper sph;
    /**
     * One SecureRandom per activity supplies the draws for identifyCode.
     */
    private final SecureRandom random = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        setCustomTitle("忘记密码");

        sph = new SharedPreferencesHelper(this);

        // The client must exist before either button handler runs, since both network methods call
        // through userAPI.
        userAPI = RestAdapterUtils.getRestAPI("http://api.movie-app.example/open/api/Mobile", UserAPI.class);
        uuid = System.currentTimeMillis() + "_" + sph.getValue("DeviceUUID");
        // identifyCode has to be filled before the next line turns it into token; with the two
        // lines swapped, token would be "0".
        getNumber6FromMath();
        token = String.valueOf(identifyCode);
    }

    @OnClick(R.id.getmobile_identify_code)
    void getMobileIdentifyCode() {
        // The number is kept in mUsername, which judgeRegisted sends and, on success, stores.
        mUsername = input_user_mobile.getText().toString();
        // An empty field only shows an error on the input, and no request is sent.
        if (TextUtils.isEmpty(mUsername)) {
            input_user_mobile.setError("手机号不能为空");
        } else {
            judgeRegisted();
        }

    }

    @OnClick(R.id.btn_ensure)
    void onUpdateClick() {
        checkInput();
    }

    private void checkInput() {
        // Reset errors.
        input_user_mobile.setError(null);
        input_new_password.setError(null);
        password_sure.setError(null);
        input_keycode.setError(null);

        // Store values at the time of the reset attempt.
        mUsername = input_user_mobile.getText().toString();
        mNewpassword = input_new_password.getText().toString();
        ensurePassword = password_sure.getText().toString();
        input_keycode_content = input_keycode.getText().toString();

        // Checks run in a fixed order and stop at the first failure, so each tap shows at most one
        // error: phone, code, code match, new password, confirmation, then equality.
        if (TextUtils.isEmpty(mUsername)) {
            input_user_mobile.setError("手机号不能为空");
        } else if (TextUtils.isEmpty(input_keycode_content)) {
            input_keycode.setError("验证码不能为空！");
        } else if (!mUsername.equals(sph.getValue("user_mobile_regist_mobile"))
                || !input_keycode_content.equals(sph.getValue("user_mobile_regist_identifyCode"))) {
            // Both the phone and the typed code must equal what judgeRegisted saved after a
            // successful request, so changing the phone after requesting a code also lands here.
            input_keycode.setError("您输入的验证码不正确！");
        } else if (TextUtils.isEmpty(mNewpassword)) {
            input_new_password.setError("新密码不能为空！");
        } else if (TextUtils.isEmpty(ensurePassword)) {
            password_sure.setError("密码确认不能为空！");
        } else if (!mNewpassword.equals(ensurePassword)) {
            // Comparison is exact String equality, so a trailing space in one field fails it.
            password_sure.setError("密码确认不正确，请重新输入！");
        } else {
            // Reached only when every check above has passed.
            resetPassword();
        }
    }

    /**
     * 判断手机号码是否已注册
     */
    private void judgeRegisted() {
        // Sends the id string, phone and token with fixed arguments and a parameter set built by
        // UserCreateParamsUtil; the callback runs later, after the click handler has returned.
        userAPI.mobieRegister(uuid, "003_002","a", mUsername, token,"1",UserCreateParamsUtil.getMobieParamsRegisted(uuid, mUsername, token),new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                if (errorMessage != null) {
                    // Error code "0" means the request was accepted; any other code re-enables the
                    // button and asks the user to fetch the code again.
                    if (errorMessage.getErrorCode().equals("0")) {
                        if (errorMessage != null) {
                            if (errorMessage.getErrorCode().equals("0")) {     //操作成功，key码已发
                                SystemTools.show_msg(ForgetPasswordActivity.this, "验证码已发送!");
                                if (sph != null) {
                                    // Saving the token with the phone is what lets checkInput
                                    // accept the code later, and both use the same preference
                                    // keys.
                                    sph.setValue("user_mobile_regist_identifyCode", token);
                                    sph.setValue("user_mobile_regist_mobile", mUsername);
                                }
                                // The button counts down 60000 ms in 1000 ms ticks, and the
                                // handler message is scheduled for the same 60000 ms so the
                                // clickable look returns when the count ends.
                                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btn_mobile_identify_code, 60000, 1000);
                                countDownTimerUtils.start();
                                handler.sendEmptyMessageDelayed(1, 60000);
                            } else {
                                SystemTools.show_msg(ForgetPasswordActivity.this, errorMessage.getErrorMessage());
                                setIdentifyCodeClickable(true);
                            }
                        } else {     //请求失败
                            SystemTools.show_msg(ForgetPasswordActivity.this, errorMessage.getErrorMessage());
                        }
                    } else {
                        setIdentifyCodeClickable(true);
                        SystemTools.show_msg(ForgetPasswordActivity.this, "获取验证码失败，请重新获取!");
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure is logged and reported, and the button state is left as it is.
                Logger.e("HttpRequestError", error);
                SystemTools.show_msg(ForgetPasswordActivity.this, "网络错误，请稍后重试!");
            }
        });
    }

    /**
     * 重设密码
     */
    private void resetPassword() {

        // Reuses the same uuid and token as the code request, plus the new password, so both
        // requests carry matching values.
        userAPI.getNewpassword(uuid, "003_002","a",mUsername, token, mNewpassword, UserCreateParamsUtil.getNewpasswordParams(uuid, mUsername, token, mNewpassword), new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                if (errorMessage != null) {
                    // Only error code "0" counts as success; finish then closes the screen, and
                    // onDestroy drops any pending handler message.
                    if (errorMessage.getErrorCode().equals("0")) {
                        SystemTools.show_msg(ForgetPasswordActivity.this, "修改密码成功！");
                        finish();
                    } else {
                        // A server-side failure shows the server's own message and leaves the form
                        // filled in.
                        SystemTools.show_msg(ForgetPasswordActivity.this, errorMessage.getErrorMessage());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.e("HttpRequestError", error);
                SystemTools.show_msg(ForgetPasswordActivity.this, "网络错误，请稍后重试!");
            }
        });
    }

    /**
     * 生成六位随机数
     */
    private void getNumber6FromMath() {
        // nextDouble returns a value in [0,1), so the product truncates to 0..999999. For example,
        // 0.0421 gives 42100, which is below 100000 and triggers another draw, while 0.5731 gives
        // 573100 and is kept.
        identifyCode = (long) (random.nextDouble() * 1000000);
        // Redrawing until the value is at least 100000 keeps it at six digits, and each draw
        // passes with probability 0.9.
        while (identifyCode < 100000) {
            identifyCode = (long) (random.nextDouble() * 1000000);
        }
    }

    /**
     * Switches the button between its normal look (yellow text, clickable) and its selected look
     * (white text, not clickable), and skips the change when the bound button field is null.
     */
    private void setIdentifyCodeClickable(boolean clickable) {
        if (btn_mobile_identify_code != null) {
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

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the delayed re-enable from touching the button after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Message 1 is the one judgeRegisted posts 60 seconds after a code is sent; any other what
     * value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (ForgetPasswordActivity.this != null) {
                        setIdentifyCodeClickable(true);
                    }
                    break;
            }
        }
    };
}
