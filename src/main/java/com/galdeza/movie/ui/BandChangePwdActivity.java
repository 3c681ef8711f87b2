/*
 * Screen that sets a new login password for the phone number passed in the "phone" intent extra.
 * onClick checks the two entries, and initLoad sends the request through ApiServiceUtil while a
 * progress dialog is shown. The subscriber keeps the bean from onNext and acts on it in
 * onCompleted: a code of 200 stores the phone in AppUtils.userNumber and the "user_info"
 * preferences, then closes the screen. Any other outcome shows a message. Each visible period is
 * bracketed for page statistics, and onDestroy cancels any request still running.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.UserPhoneBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.ToastUtil;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 更改绑定密码页面
 */
public class BandChangePwdActivity extends SwipeBackActivity implements View.OnClickListener {
    //自定义标题
    private TextView tv_title;
    //返回
    private ImageView iv_back;
    //新密码
    private EditText et_pwd;
    //再次输入新密码
    private EditText et_real_pwd;
    //提交
    private Button btn_ok;
    //手机号
    private String phone;
    //新密码
    private String pwd;
    //再次输入新密码
    private String real_pwd;
    private Subscription changePwdSub;
    private UserPhoneBean userPhoneBean;
    //保存用户信息
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_change_pwd);
        initView();
        // The screen name goes in as the "name" entry of the parameter map; both string arguments
        // to trackScreen are left empty.
        Map<String, String> parms = new HashMap<>();
        parms.put("name","设置登录密码");
        //设置屏幕统计
        getTracker().trackScreen("","",parms);

    }
    /**
     * The cast throws ClassCastException unless the Application object is a TrackApplication.
     */
    private Trackable getTracker() {
        return ((TrackApplication)getApplication()).getTracker();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_real_pwd = (EditText) findViewById(R.id.et_real_pwd);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        initData();
    }

    private void initData() {
        // If the extra is missing, phone stays null and is sent as null in the request.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("phone") != null) {
            phone = getIntent().getExtras().getString("phone");
        }
        tv_title.setText("设置登录密码");
        btn_ok.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void initLoad() {
        showDialog();
        // Cancels any earlier request before starting a new one, so repeated taps leave at most
        // one subscription in changePwdSub.
        ApiServiceUtil.unsubscribe(changePwdSub);
        changePwdSub = ApiServiceUtil.getChangePwdData(this, AppUtils.userId, phone, pwd)
                .subscribe(new Subscriber<UserPhoneBean>() {
                    @Override
                    public void onCompleted() {
                        // The bean is set only in onNext, so a null here means no response item
                        // arrived before completion.
                        if (userPhoneBean != null) {
                            if (userPhoneBean.getCode() == 200) {
                                closeDialog();
                                ToastUtil.getShortToastByString(BandChangePwdActivity.this, userPhoneBean.getMsg());
                                AppUtils.userNumber = phone;
                                // commit writes the preferences synchronously before finish, so
                                // the saved number is on disk when the screen closes.
                                mSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                editor = mSharedPreferences.edit();
                                editor.putString("userNumber", phone);
                                editor.commit();
                                BandChangePwdActivity.this.finish();
                            } else {
                                closeDialog();
                                ToastUtil.getShortToastByString(BandChangePwdActivity.this, userPhoneBean.getMsg());
                            }
                        } else {
                            closeDialog();
                            ToastUtil.getLongToastByString(BandChangePwdActivity.this, "网络异常，请重新加载");
                        }
                    }

                    // In RxJava an error ends the stream without calling onCompleted, so the
                    // dialog must also be closed here.
                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getShortToastByString(BandChangePwdActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserPhoneBean userPhone) {
                        userPhoneBean = userPhone;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                pwd = et_pwd.getText().toString().trim();
                real_pwd = et_real_pwd.getText().toString().trim();
                // Runs before the emptiness check. After trimming, "  abc  " has length 3 and is
                // rejected here, so by the next check pwd is always non-empty.
                if (pwd.length() < 8) {
                    ToastUtil.getLongToastByString(BandChangePwdActivity.this, "密码位数不正确");
                    break;
                }
                // Because pwd already has at least 8 characters, the else branch fires only when
                // the confirmation field is empty.
                if (!pwd.isEmpty() && !real_pwd.isEmpty()) {
                    if (!pwd.equals(real_pwd)) {
                        ToastUtil.getLongToastByString(BandChangePwdActivity.this, "两次输入的密码不一致");
                        break;
                    }
                    initLoad();
                } else {
                    ToastUtil.getLongToastByString(BandChangePwdActivity.this, "密码不能为空");
                }

                break;
            case R.id.iv_back:
                BandChangePwdActivity.this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Creates the dialog once and reuses it on later calls; the isShowing check keeps a second tap
     * from showing it twice.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在提交，请稍等！");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so every outcome path can
     * call it.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 页面统计
     */
    protected void onResume() {
        super.onResume();
        // Paired with trackEndPage in onPause using the same page label, so each visible period is
        // counted as one page view.
        StatService.trackBeginPage(BandChangePwdActivity.this, "修改绑定密码页面");
    }

    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(BandChangePwdActivity.this, "修改绑定密码页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late response from showing toasts or calling finish on a
        // destroyed screen.
        ApiServiceUtil.unsubscribe(changePwdSub);
        closeDialog();
    }
}
