/*
 * Registers a user by email and password and leaves them logged in. check_input validates the
 * email, password and terms checkbox, then regist() posts both values URL-encoded to the
 * registration endpoint. A reply without errorMessage is parsed into a UserProfile and stored.
 * finishLogin then adds an AccountManager account and finishes the host with RESULT_OK. Any other
 * reply shows the server's message or a generic failure. A checkbox switches the password field
 * between masked and plain text.
 */
package com.galdeza.movie.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.R;
import com.galdeza.movie.WebViewActivity;
import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.UserService;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RegisterByEmailFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Captured in check_input, and mPassword becomes the account password in finishLogin.
     */
    private String mUsername;
    private String mPassword;

    private EditText mInputEmail;
    private EditText mInputPwd;
    private RequestQueue mQueue;
    private CheckBox checkbox;

    public static RegisterByEmailFragment newInstance(boolean fromCommTicket) {
        RegisterByEmailFragment fragment = new RegisterByEmailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_email, container, false);
        init(v);
        return v;
    }

    /**
     * Stops this view's queue. init builds a new queue on every onCreateView, so each view has its
     * own queue.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    private void init(View v) {
        mQueue = Volley.newRequestQueue(getActivity());
        mInputEmail = (EditText) v.findViewById(R.id.input_email);
        mInputPwd = (EditText) v.findViewById(R.id.input_password);
        ((CheckBox) v.findViewById(R.id.show_pwd)).setOnCheckedChangeListener(this);
        ((Button) v.findViewById(R.id.btn_register)).setOnClickListener(this);
        checkbox = (CheckBox) v.findViewById(R.id.checkbox);

        // The span covers the whole link text, and LinkMovementMethod lets taps reach it.
        TextView tv = (TextView) v.findViewById(R.id.click_text);
        SpannableString spStr = new SpannableString("《用户服务条款》");
        NoLineClickSpan clickSpan = new NoLineClickSpan("http://www.tvportal.example/web/tvplive/confirmation.jsp");
        spStr.setSpan(clickSpan, 0, spStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.append(spStr);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                if (SystemUtil.getConnectionState(getActivity())) {
                    check_input();
                } else {
                    SystemUtil.show_msg(getActivity(), getResources().getString(R.string.net_connect_show));
                }
                break;

            default:
                break;
        }
    }


    private void regist() {
        // Both email and password are encoded, so an address containing + or & still reaches the
        // server as one value.
        String url = String.format("http://mobile.tvportal.example/PortalMobile/json/registerUser.action?plat=a&uname=%s&pwd=%s", Uri.encode(mInputEmail.getText().toString()), Uri.encode(mInputPwd.getText().toString()));
        mQueue.add(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                // optString gives an empty string when errorMessage is missing. Any non-empty
                // message is shown as-is and ends the flow with no account created.
                if (!response.optString("errorMessage").equals("")) {
                    SystemUtil.show_msg(getActivity(), response.optString("errorMessage"));
                    return;
                }
                SystemUtil.show_msg(getActivity(), "注册成功！");
                Gson gson = new Gson();
                UserProfile profile = gson.fromJson(response.toString(), UserProfile.class);
                new UserService(getActivity()).saveUser2DB(profile);
                finishLogin(profile.getUname());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                SystemUtil.show_msg(getActivity(), "注册失败，请稍后重试！");
            }
        }));
    }

    /**
     * Runs only from the response listener after its activity check. Passing the host's own intent
     * to setResult tells the caller that registration succeeded.
     */
    private void finishLogin(String userName) {
        final Account account = new Account(userName, getString(R.string.ACCOUNT_TYPE));
        AccountManager mAccountManager = AccountManager.get(getActivity());
        mAccountManager.addAccountExplicitly(account, mPassword, null);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();

    }


    /**
     * Reads both fields once into the member fields, then checks them in order: non-empty email,
     * email format, non-empty password, terms accepted. It stops at the first failure.
     */
    private void check_input() {
        if (getActivity() == null) {
            return;
        }
        mUsername = mInputEmail.getText().toString();
        mPassword = mInputPwd.getText().toString();
        if (!SystemUtil.chickStrings(mUsername)) {
            SystemUtil.show_msg(getActivity(), "邮箱不能为空！");
            return;
        }
        if (!SystemUtil.chickMail(mUsername)) {
            SystemUtil.show_msg(getActivity(), "邮箱格式不正确！");
            return;
        }
        if (!SystemUtil.chickStrings(mPassword)) {
            SystemUtil.show_msg(getActivity(), "密码不能为空！");
            return;
        }
        if (!checkbox.isChecked()) {
            Toast.makeText(getActivity(), "请选中同意条款", Toast.LENGTH_SHORT).show();
            return;
        }
        regist();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.show_pwd:
                if (isChecked) {
                    mInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * Same link span as the mobile registration screen: link colour, no underline, and it opens
     * the URL in WebViewActivity.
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
