/*
 * Signs a user up by mobile number and logs them in on this device. Pressing the code button
 * checks the number and asks CmSdkRequestUtil to send a verification code. Pressing register
 * checks every field in turn and asks CmSdkRequestUtil to register. CmSdkRequestUtil reports back
 * to the shared handler through message codes. When registration succeeds, register() posts the
 * number and encoded password to two HTTP endpoints, and only the second one's reply decides the
 * outcome. That reply leads to a stored UserProfile, a new AccountManager account and a switch to
 * UserInfoEditActivity; every failure path dismisses the shared progress dialog and shows a
 * message.
 */
package com.galdeza.movie.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.MovieApplication;
import com.galdeza.movie.R;
import com.galdeza.movie.UserInfoEditActivity;
import com.galdeza.movie.WebViewActivity;
import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.util.CmSdkRequestUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserService;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RegistFragment extends Fragment implements View.OnClickListener {

    private Button btn_mobile_identify_code, btn_register;
    private EditText input_user_mobile, input_keycode, input_password, input_password_2, input_nickname;//手机号，认证码，密码，确认密码，昵称。
    private CheckBox checkbox;

    private long identifyCode = 0;
    /**
     * Created once in onCreateView and shown just before the registration request. It is dismissed
     * on message 111, in showRegisterFailed, in finishLogin and in onStop.
     */
    private ProgressDialog dialog = null;

    /**
     * Volley queue shared by every request in register(), including the nested lookup request. It
     * is stopped in onDestroy.
     */
    private RequestQueue mQueue;
    private String key = "";

    /**
     * The key is set directly on the new instance's field rather than passed through an arguments
     * Bundle.
     */
    public static RegistFragment newInstance(String key) {
        RegistFragment mRegistFragment = new RegistFragment();
        mRegistFragment.key = key;
        return mRegistFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist, container, false);
        // The null check makes a recreated view reuse the queue built the first time instead of
        // creating another.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity());
        }

        init(view);
        //进度条设置
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("正在加载，请稍等！");
        }
        return view;
    }

    /**
     * 初始化
     */
    private void init(View v) {
        btn_mobile_identify_code = (Button) v.findViewById(R.id.getmobile_identify_code);
        btn_mobile_identify_code.setOnClickListener(this);

        input_user_mobile = (EditText) v.findViewById(R.id.input_user_mobile);
        input_keycode = (EditText) v.findViewById(R.id.input_keycode);
        input_password = (EditText) v.findViewById(R.id.input_password);
        input_password_2 = (EditText) v.findViewById(R.id.input_password_2);
        input_nickname = (EditText) v.findViewById(R.id.input_nickname);

        checkbox = (CheckBox) v.findViewById(R.id.checkbox);
        btn_register = (Button) v.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);

        // Appends a clickable terms link after the view's existing text. The span covers the whole
        // string from index 0 to its length. Without LinkMovementMethod, taps would never reach
        // the span's onClick.
        TextView tv = (TextView) v.findViewById(R.id.click_text);
        SpannableString spStr = new SpannableString("《用户服务条款》");
        NoLineClickSpan clickSpan = new NoLineClickSpan("http://media4.tvportal.example:8080/19.html");
        spStr.setSpan(clickSpan, 0, spStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.append(spStr);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getmobile_identify_code://获取验证码
                // The blank check runs before isMobileNO, and both failures show the same prompt.
                // A number that passes leads to message 100 or 101 on the handler.
                if (!chickStrings(input_user_mobile.getText().toString())) {
                    SystemTools.show_msg(getActivity(), "请输入11位手机号码！");
                    break;
                }
                Log.i("my_log", "mobile length=" + input_user_mobile.getText().length());
                if (!SystemTools.isMobileNO(input_user_mobile.getText().toString())) {
                    SystemTools.show_msg(getActivity(), "请输入11位手机号码！");
                    break;
                }

                // The connection check runs first so an offline device gets a message instead of a
                // request.
                if (SystemTools.getConnectionState(getActivity())) {
                    String mobile = input_user_mobile.getText().toString();
                    String ccode = identifyCode + "";
                    Log.i("my_log", "getCheckNumber mobile=" + mobile);
                    CmSdkRequestUtil.getCheckNumber(getActivity(), mobile, 1, MovieApplication.key, handler);
                } else {
                    SystemTools.show_msg(getActivity(), "操作失败！请您检查网络是否连接！");
                }
                break;
            case R.id.btn_register://注册
                if (SystemTools.getConnectionState(getActivity())) {
                    checkInput();
                } else {
                    SystemTools.show_msg(getActivity(), "操作失败！请您检查网络是否连接！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false at the first item that is null or blank after trimming. For example, "  "
     * trims to length 0 and fails. Called with no items, the loop never runs and the result is
     * true.
     */
    protected boolean chickStrings(String... items) {
        boolean isOk = true;
        for (String s : items) {
            if ((s == null) || (s.trim().length() < 1)) {
                isOk = false;
                break;
            }
        }
        return isOk;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one message. The
     * order is mobile, code, password, confirmation, match, then the terms checkbox. The early
     * return on a null activity covers a click arriving after the fragment has detached.
     */
    private void checkInput() {
        if (getActivity() == null) {
            return;
        }
        //手机号的校验
        if (!chickStrings(input_user_mobile.getText().toString())) {
            SystemTools.show_msg(getActivity(), "请输入11位手机号码！");
            return;
        }
        // The length test rejects short input before isMobileNO runs. A 10-digit entry fails here
        // whatever isMobileNO would say.
        if (input_user_mobile.getText().length() < 11 || !SystemTools.isMobileNO(input_user_mobile.getText().toString())) {
            SystemTools.show_msg(getActivity(), "请输入11位手机号码");
            return;
        }
        //验证码的校验
        if (!chickStrings(input_keycode.getText().toString())) {
            SystemTools.show_msg(getActivity(), "请输入验证码！");
            return;
        }
        //密码的校验
        if (!chickStrings(input_password.getText().toString())) {
            SystemTools.show_msg(getActivity(), "请输入密码！");
            return;
        }
        // The first password needs at least 8 characters and must pass isPwd.
        if (input_password.getText().toString().length() < 8 || !SystemTools.isPwd(input_password.getText().toString())) {
            SystemTools.show_msg(getActivity(), "您设置的密码不符合要求！ 数字、大小写字母，至少8位 ");
            return;
        }
        //密码2的校验
        if (!chickStrings(input_password_2.getText().toString())) {
            SystemTools.show_msg(getActivity(), "请输入确认密码！");
            return;
        }
        // The confirmation is held only to 6 characters here, but it must then equal the first
        // password. That means it effectively meets the same 8-character rule.
        if (input_password_2.getText().toString().length() < 6 || !SystemTools.isPwd(input_password_2.getText().toString())) {
            SystemTools.show_msg(getActivity(), "您设置的密码不符合要求！");
            return;
        }
        if (!input_password_2.getText().toString().equals(input_password.getText().toString())) {
            SystemTools.show_msg(getActivity(), "两次输入密码不一致！");
            return;
        }
        if (!checkbox.isChecked()) {
            Toast.makeText(getActivity(), "请选中同意条款", Toast.LENGTH_SHORT).show();
            return;
        }

        // The nickname is read here but is not part of the registration call below.
        String mobile = input_user_mobile.getText().toString();
        String pwd = input_password.getText().toString();
        String nickName = input_nickname.getText().toString();

        // The dialog stays up across the SDK call and the HTTP requests that follow. It closes
        // only on a failure path or in finishLogin.
        if (dialog != null) {
            dialog.show();
        }
        Log.e("my_log", "mobile=" + mobile + ",code=" + input_keycode.getText().toString() + ",key=" + MovieApplication.key);
        // The result comes back on the handler as 110 for success or 111 for failure.
        CmSdkRequestUtil.phoneNumberRegister(getActivity(), mobile, pwd, input_keycode.getText().toString(), 12, MovieApplication.key, handler);
    }

    /**
     * Handler bound to the looper of the thread that builds the fragment. It turns the SDK's
     * message codes into UI changes and starts register() on success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("my_log", "wifi user regist handler msg.what=" + msg.what);
            switch (msg.what) {
                case 100://获取注册校验码：成功
                    Log.e("my_log_reg_handler", "获取注册校验码成功");
                    // Returns early when detached, because the following lines call getResources,
                    // which needs an attached fragment.
                    if (getActivity() == null) {
                        break;
                    }
                    SystemTools.show_msg(getActivity(), "验证码已发送!");
                    btn_mobile_identify_code.setBackgroundResource(R.drawable.buttonstyle_sel);
                    btn_mobile_identify_code.setTextColor(getResources().getColor(R.color.gray_line_color));
                    // Greys out and disables the code button, then posts message 1 after 1000 * 30
                    // = 30000 ms to restore it. This limits code requests to one per 30 seconds.
                    btn_mobile_identify_code.setClickable(false);
                    handler.sendEmptyMessageDelayed(1, 1000 * 30);//30s后发送消息
                    break;
                case 101://获取注册校验码：失败
                    Log.e("my_log_reg_handler", "获取注册效验码失败");
                    SystemTools.show_msg(getActivity(), "获取注册效验码失败");
                    break;
                case 1://设置获取校验码按钮状态
                    // Message 1 can arrive after the user has left, so the activity is checked
                    // before resources are read.
                    if (getActivity() != null) {
                        btn_mobile_identify_code.setBackgroundResource(R.drawable.buttonstyle);
                        btn_mobile_identify_code.setTextColor(getActivity().getResources().getColor(R.color.red_line_color));
                        btn_mobile_identify_code.setClickable(true);
                    }
                    break;
                case 110://用户注册：成功
                    Log.e("my_log_reg_handler", "异网用户注册成功");
                    // Reads the mobile number and password from the fields again at callback time
                    // rather than using the values that were checked.
                    register(input_user_mobile.getText().toString(), input_password.getText().toString());
                    break;
                case 111://用户注册：失败
                    Log.e("my_log_reg_handler", "异网用户注册失败" + msg.obj);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    SystemTools.show_msg(getActivity(), "异网用户注册失败");
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    /**
     * Sends two independent POSTs. The first goes to a second server, and its reply is only
     * logged; its error listener is null. The second reply decides the outcome: success, a lookup
     * of the existing user by mobile number, or failure.
     */
    private void register(final String phoneNum, final String pwd) {
        // Uri.encode escapes the password so reserved characters such as & or = cannot break the
        // query string.
        String url = String.format("http://mobile.tvportal.example/PortalMobile/json/registerUser.action?uname=%s&pwd=%s&plat=a&ver=4.0", phoneNum, Uri.encode(pwd));

        final String url0 = String.format("http://203.0.113.10:8081/dms-basic/register.jsp?name=%s&pwd=%s", phoneNum, Uri.encode(pwd));
        mQueue.add(new JsonObjectRequest(Request.Method.POST, url0, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println(response.toString());
                Log.e("my_log", response.toString());
            }
        }, null));

        mQueue.add(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                // optString returns an empty string when errorMessage is absent, so an empty value
                // is treated as success. A non-empty value leads to a lookup by mobile number, and
                // that lookup's reply then decides success or failure.
                if (!response.optString("errorMessage").equals("")) {
                    Log.e("my_log", response.optString("errorMessage"));
                    final String url2 = String.format("http://mobile.tvportal.example/PortalMobile/json/readUserByMobile.action?uname=%s&plat=a", phoneNum);

                    mQueue.add(new JsonObjectRequest(Request.Method.POST, url2, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!response.optString("errorMessage").equals("")) {
                                Log.e("my_log", response.optString("errorMessage"));
                                showRegisterFailed();
                                return;
                            }
                            Log.e("my_log", "注册成功");
                            Gson gson = new Gson();
                            // Gson maps the reply's JSON fields onto UserProfile, and that profile
                            // is saved locally before login finishes.
                            UserProfile profile = gson.fromJson(response.toString(), UserProfile.class);
                            new UserService(getActivity()).saveUser2DB(profile);
                            // The account name comes from the profile's uname, not from the number
                            // the user typed.
                            finishLogin(profile.getUname(), pwd);
                        }
                    }, registerErrorListener()));
                } else {
                    Log.e("my_log", "注册成功");
                    Gson gson = new Gson();
                    UserProfile profile = gson.fromJson(response.toString(), UserProfile.class);
                    new UserService(getActivity()).saveUser2DB(profile);

                    finishLogin(profile.getUname(), pwd);
                }
            }
        }, registerErrorListener()));
    }

    /**
     * Shared by the registration request and the lookup request. It logs the Volley error and
     * takes the same failure path as an errorMessage reply.
     */
    private Response.ErrorListener registerErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("my_log", "register error " + error);
                showRegisterFailed();
            }
        };
    }

    /**
     * Dismisses the dialog before the activity check, so it closes even when no message can be
     * shown.
     */
    private void showRegisterFailed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (getActivity() != null) {
            SystemTools.show_msg(getActivity(), "注册失败！");
        }
    }

    /**
     * Dismisses the dialog first, then returns if detached. It adds an account of the app's
     * account type with the password and no user data. Last, it opens UserInfoEditActivity and
     * finishes the host so back navigation does not return to registration.
     */
    private void finishLogin(String userName, String pwd) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (getActivity() == null) {
            return;
        }
        final Account account = new Account(userName, getString(R.string.ACCOUNT_TYPE));
        AccountManager mAccountManager = AccountManager.get(getActivity());
        mAccountManager.addAccountExplicitly(account, pwd, null);
        Intent intent = new Intent(getActivity(), UserInfoEditActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Span drawn in the theme's link colour with no underline. Clicking it opens WebViewActivity
     * with the stored URL as the intent data and a fixed title extra.
     */
    private class NoLineClickSpan extends ClickableSpan {
        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
            intent.putExtra("title", "用户服务条款");
            intent.setData(Uri.parse(text));
            widget.getContext().startActivity(intent);
        }
    }
}
